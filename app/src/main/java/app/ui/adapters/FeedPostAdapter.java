/*
 * Binds a list of feed posts to list rows, using one row layout for polls and another for every
 * other post type, and reuses inflated rows through a view holder kept in each row's tag. The
 * constructor loads the icon and emoji typefaces, reads from the active app configuration whether
 * poll results are hidden, and builds the image loader options; getView then reads those fields
 * for each row. getItemViewType and getViewTypeCount tell the list which layout a recycled row
 * has, so getView can rely on the holder fields for that layout being filled. Taps on the author
 * name or avatar go through openAuthorProfile, and a tap on a post image opens an image screen
 * with the post's details.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PostImageActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PollOption;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.UserV2;

import app.navigation.StringUtils;
import app.navigation.NetworkUtils;
import app.guest.session.UserStatusManager;
import app.ui.widget.DateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FeedPostAdapter extends ArrayAdapter<FeedPost> {

    /**
     * Set from configuration in the constructor: true when the poll-results feature is disabled,
     * in which case polls with no chosen option show no percentages and no bars.
     */
    public boolean pollResultsHidden = false;
    public Resources resources;
    /**
     * The same list that is handed to the ArrayAdapter superclass; getCount and getView read it
     * directly, so its size sets the row count.
     */
    public ArrayList<FeedPost> posts;
    public String eventId;
    /**
     * Set to true in getView when a poll has a chosen option; the option binding then shows
     * results whatever pollResultsHidden says.
     */
    public boolean hasChosenOption;
    public LayoutInflater inflater;
    public Typeface iconTypeface, emojiTypeface;
    public ImageLoader imageLoader;
    public Context context;
    /**
     * avatarOptions round avatars into circles; imageOptions load post images with no rounding
     * displayer.
     */
    public DisplayImageOptions avatarOptions, imageOptions;


    public FeedPostAdapter(Context context, ArrayList<FeedPost> _posts, String eventId,
                           String post_type, String feed_post_type) {
        // Resource id 0 is passed because getView inflates its own layouts and never uses the
        // superclass's default row.
        super(context, 0, _posts);
        resources = context.getResources();
        // The avatar size is read only to derive the rounding radius below.
        int avatarSize =
                resources.getDimensionPixelSize(R.dimen.user_listing_image_size);
        this.context = context;
        this.eventId = eventId;
        this.posts = _posts;
        // Negates the feature flag: an enabled poll-results feature gives false here, so results
        // show.
        this.pollResultsHidden = !AppConfiguration.getInstance().getActiveConfiguration()
                .getFeatures().getEnabled().isPollResults();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
            emojiTypeface = Typeface.createFromAsset(context.getAssets(), "emojione-android.ttf");
        } catch (Exception e) {
            // the typefaces stay null when the assets can't be loaded
        }
        // IMAGE LOADER
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A radius of half the avatar size turns a square avatar of that side into a circle, e.g.
        // a 96 px side gives a radius of 48.
        builder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        // EXACTLY_STRETCHED scales the bitmap to the exact size of the target view; RGB_565 stores
        // two bytes per pixel instead of four and has no alpha channel.
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        avatarOptions = builder.build();
        builder = new DisplayImageOptions.Builder();
        builder.displayer(new RoundedBitmapDisplayer(
                resources.getDimensionPixelSize(R.dimen.padding_2)));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.build();

        // Post images get a plain builder: no displayer and no scale type are set, so the library
        // defaults apply and no rounding is done.
        builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
    }

    /**
     * Holds the child views found once per inflated row; fields that belong only to the other
     * layout stay null, e.g. postText on a poll row.
     */
    public static class FeedPostViewHolder {
        public TextView displayName, timeText, replyIcon, replyCounter, postText;
        public ImageView userImage, pollImage, separator;
        public TextView viewAllText, companyText, questionText;
        public LinearLayout reactionsContainer;
        public LinearLayout optionsContainer;
        public TextView reactionsCounter;
        public ProgressBar progressBar;
    }

    @Override
    public int getCount() {
        return posts.size();
    }


    /**
     * Two layouts give the list two recycle pools, so every value from getItemViewType must be 0
     * or 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Poll posts get type 0 and all other types get 1; getView picks the layout from the same
        // number.
        FeedPost post = posts.get(position);
        if (post.getType().equals(PostTypeV2.POLL.getValue())) {
            return 0;
        }

        return 1;
    }

    @Override
    public View getView(final int position1Based, View convertView, ViewGroup parent) {
        // The position indexes posts directly, so the first row is 0 and the last row is
        // posts.size() - 1.
        final FeedPost post = posts.get(position1Based);
        View view = null;
        FeedPostViewHolder viewHolder = null;
        int type = getItemViewType(position1Based);
        // A row is inflated only when the list has none to recycle; the findViewById lookups run
        // once here, and later binds reach the views through the tag.
        if (convertView == null) {
            viewHolder = new FeedPostViewHolder();
            // Type 1 rows carry post text and an image; type 0 rows carry poll options, the
            // question and a view-all label.
            if (type == 1) {
                view = inflater.inflate(R.layout.home_event_post_item_list,
                        null);
                viewHolder.postText = (TextView) view.findViewById(R.id.post_text);
                viewHolder.pollImage = (ImageView) view
                        .findViewById(R.id.post_poll_image);
            } else if (type == 0) {
                view = inflater.inflate(R.layout.home_event_poll_item_list,
                        null);
                viewHolder.optionsContainer = (LinearLayout) view
                        .findViewById(R.id.options);
                viewHolder.questionText = (TextView) view.findViewById(R.id.questionText);
                viewHolder.viewAllText = (TextView) view.findViewById(R.id.view_all);
            }
            // These lookups are the same for either type.
            if (view != null) {
                viewHolder.progressBar = (ProgressBar) view
                        .findViewById(R.id.progressBar1);
                // LightingColorFilter multiplies each colour channel by black (zero) and then adds
                // theme1, so the spinner takes theme1's colour and keeps its own alpha.
                viewHolder.progressBar.getIndeterminateDrawable()
                        .setColorFilter(
                                new LightingColorFilter(Color.BLACK, context
                                        .getResources().getColor(R.color.theme1)));
                viewHolder.companyText = (TextView) view.findViewById(R.id.title_company);
                viewHolder.userImage = (ImageView) view
                        .findViewById(R.id.user_image);
                viewHolder.displayName = (TextView) view
                        .findViewById(R.id.display_name);
                viewHolder.reactionsContainer = (LinearLayout) view
                        .findViewById(R.id.reactions_container);
                viewHolder.reactionsCounter = (TextView) view
                        .findViewById(R.id.reactions_counter);
                viewHolder.replyCounter = (TextView) view
                        .findViewById(R.id.reply_counter);
                viewHolder.replyIcon = (TextView) view
                        .findViewById(R.id.reply_icon);
                // The reply icon is drawn as text, so it needs iconTypeface.
                viewHolder.replyIcon.setTypeface(iconTypeface);
                viewHolder.timeText = (TextView) view
                        .findViewById(R.id.time);
                viewHolder.separator = (ImageView) view.findViewById(R.id.separator);

                // Storing the holder on the row lets the else branch below take it back from a
                // recycled convertView.
                view.setTag(viewHolder);
            }
        } else {
            view = convertView;
            viewHolder = (FeedPostViewHolder) convertView.getTag();
        }

        // Null posts and posts with no author return the row as inflated or recycled, without
        // binding it.
        if (post == null) {
            return view;
        }

        final UserV2 author = post.getAuthor();
        final String feedType = post.getType();

        if (author == null) {
            return view;
        }

        // Only the last row hides its separator; the else branch makes it visible again because
        // recycled rows may have hidden it.
        if (position1Based == posts.size() - 1) {
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.separator.setVisibility(View.VISIBLE);
        }

        // Visibility is reset first because a recycled row may have hidden it. Title "Manager" and
        // company "Example Ltd" give "Manager at Example Ltd"; either one alone is shown by
        // itself; with neither, the line is hidden.
        viewHolder.companyText.setVisibility(View.VISIBLE);
        if (StringUtils.Companion.isNotEmpty(author.getTitle()) && StringUtils.Companion.isNotEmpty(author.getCompany())) {
            viewHolder.companyText.setText(author.getTitle() + " at " + author.getCompany());
        } else {
            if (StringUtils.Companion.isNotEmpty(author.getTitle()) && StringUtils.Companion.isEmpty(author.getCompany())) {
                viewHolder.companyText.setText(author.getTitle());
            } else {
                if (StringUtils.Companion.isEmpty(author.getTitle()) && StringUtils.Companion.isNotEmpty(author.getCompany())) {
                    viewHolder.companyText.setText(author.getCompany());
                } else {
                    viewHolder.companyText.setVisibility(View.GONE);
                }
            }
        }
        viewHolder.timeText.setText(DateHelper.getRelativeTimeSpan(post.getCreated_at()));

        // The counter and the icon show or hide together; e.g. 3 comments shows "3" next to the
        // icon, and 0 hides both.
        if (post.getTotal_comments() > 0) {
            viewHolder.replyCounter.setVisibility(View.VISIBLE);
            viewHolder.replyIcon.setVisibility(View.VISIBLE);
            viewHolder.replyCounter.setText(String.valueOf(post.getTotal_comments()));
        } else {
            viewHolder.replyCounter.setVisibility(View.GONE);
            viewHolder.replyIcon.setVisibility(View.GONE);
        }

        // Cleared first because recycled rows still hold the previous post's reaction icons.
        viewHolder.reactionsContainer.removeAllViews();
        ArrayList<FeedReaction> todayReactions = post.getReactions();
        // Sorts the list object from getReactions in place, highest count first, because rhs is
        // compared with lhs; e.g. counts 3, 7, 1 become 7, 3, 1.
        Collections.sort(todayReactions, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return Integer.valueOf(((FeedReaction) rhs).getReaction_count()).compareTo(((FeedReaction) lhs).getReaction_count());
            }
        });
        // The counter shows the sum of all counts, e.g. 7 + 3 + 1 = 11; when the sum is 0 the text
        // is not set.
        int totalReactionCount = 0;

        for (int i = 0; i < todayReactions.size(); i++) {
            totalReactionCount += todayReactions.get(i).getReaction_count();
        }
        if (totalReactionCount > 0) {
            viewHolder.reactionsCounter.setText("" + totalReactionCount);
        }

        // Each reaction gets its own inflated icon view, and they are added in sorted order; only
        // those whose code converts to a non-empty string are added.
        for (int i = 0; i < todayReactions.size(); i++) {
            FeedReaction postReaction = post.getReactions().get(i);
            View reactionIcon = inflater.inflate(R.layout.reaction_item_icon,
                    null);
            TextView emojiIcon = (TextView) reactionIcon.findViewById(R.id.reaction_item_icon);
            emojiIcon.setTypeface(emojiTypeface);
            // hexToEmoji returns an empty string when the code after the prefix isn't hexadecimal,
            // so such reactions are skipped.
            if (StringUtils.Companion.isNotEmpty(hexToEmoji(postReaction.getReaction_unicode()))) {
                emojiIcon.setText(hexToEmoji(todayReactions.get(i).getReaction_unicode()));
                viewHolder.reactionsContainer.addView(emojiIcon);
            }
        }

        // The avatar loads asynchronously with the round options, and the default profile drawable
        // shows until it arrives.
        imageLoader.displayImage(author.getAvatar().getLarge(), viewHolder.userImage, avatarOptions);
        viewHolder.displayName.setText(author.getName());
        // The name and the avatar both open the author's profile, but only for users who aren't
        // guests; for guests the tap does nothing.
        viewHolder.displayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserStatusManager.getInstance(context).isGuest())
                    openAuthorProfile(FeedPostAdapter.this, author.getId());
            }
        });

        viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserStatusManager.getInstance(context).isGuest())
                    openAuthorProfile(FeedPostAdapter.this, author.getId());
            }
        });


        // Only poll rows reach this branch, and their layout is the one whose holder has
        // optionsContainer, questionText and viewAllText filled.
        if (feedType.equals(PostTypeV2.POLL.getValue())) {
            // Cleared so a recycled poll row doesn't keep the previous poll's option rows.
            viewHolder.optionsContainer.removeAllViews();

            if (post.getOptions() != null) {
                // The loop works on a copy of the options list.
                ArrayList<PollOption> eventPollOptions = new ArrayList<>(post.getOptions());
                int optionsCount = eventPollOptions.size();
                // Stops at the first chosen option.
                for (int i = 0; i < eventPollOptions.size(); i++) {
                    if (eventPollOptions.get(i).isChosen()) {
                        hasChosenOption = true;
                        break;
                    }
                }
                // At most two options are drawn, and the view-all label appears when there are
                // more; e.g. 5 options draw 2 rows plus the label, while 2 options draw both and
                // hide it.
                if (optionsCount > 2) {
                    viewHolder.viewAllText.setVisibility(View.VISIBLE);
                    optionsCount = 2;
                } else {
                    viewHolder.viewAllText.setVisibility(View.GONE);
                }

                // Each option row is freshly inflated and filled by one of the three branches,
                // then by the block that repeats the shown-results binding.
                for (int y = 0; y < optionsCount; y++) {
                    PollOption option = eventPollOptions.get(y);
                    View pollOptionView = inflater.inflate(R.layout.poll_option_layout, null);
                    TextView optionHits = (TextView) pollOptionView.findViewById(R.id.option_hits);

                    // Results view: the text is the percentage, e.g. 40 shows "40%".
                    if (hasChosenOption) {
                        optionHits.setText(option.getPercentage() + "%");
                        ((TextView) pollOptionView.findViewById(R.id.option_name)).setText(option.getName());
                        View bar = pollOptionView.findViewById(R.id.poll_result_bar);
                        if (option.getPercentage() > 0) {
                            // A width of 0 with weight percentage / 100 lets the LinearLayout size
                            // the bar by weight, e.g. 40 gives 0.4f; at 0 percent the bar's layout
                            // params are left as inflated.
                            float weightSum = (float) option.getPercentage() / 100f;
                            bar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weightSum));
                        }

                        TextView optionIcon = (TextView) pollOptionView.findViewById(R.id.option_icon);
                        // The chosen option shows the success glyph in theme1; the others show no
                        // icon.
                        if (option.isChosen()) {
                            optionIcon.setTypeface(iconTypeface);
                            optionIcon.setText(resources.getString(R.string.ic_bookmark_success));
                            optionIcon.setTextColor(resources.getColor(R.color.theme1));
                        } else {
                            optionIcon.setTypeface(iconTypeface);
                            optionIcon.setText("");
                        }
                    } else if (pollResultsHidden) {
                        optionHits.setText("");
                        ((TextView) pollOptionView.findViewById(R.id.option_name)).setText(option.getName());
                        View bar = pollOptionView.findViewById(R.id.poll_result_bar);
                        if (option.getPercentage() > 0) {
                            float weightSum = 0f;
                            bar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weightSum));
                        }

                        TextView optionIcon = (TextView) pollOptionView.findViewById(R.id.option_icon);
                        optionIcon.setTypeface(iconTypeface);
                        optionIcon.setText("");

                    } else {
                        // Results are visible by configuration but no option is chosen: same
                        // binding as the chosen case.
                        optionHits.setText(option.getPercentage() + "%");
                        ((TextView) pollOptionView.findViewById(R.id.option_name)).setText(option.getName());
                        View bar = pollOptionView.findViewById(R.id.poll_result_bar);
                        if (option.getPercentage() > 0) {
                            float weightSum = (float) option.getPercentage() / 100f;
                            bar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weightSum));
                        }
                        TextView optionIcon = (TextView) pollOptionView.findViewById(R.id.option_icon);
                        if (option.isChosen()) {
                            optionIcon.setTypeface(iconTypeface);
                            optionIcon.setText(resources.getString(R.string.ic_bookmark_success));
                            optionIcon.setTextColor(resources.getColor(R.color.theme1));
                        } else {
                            optionIcon.setTypeface(iconTypeface);
                            optionIcon.setText("");
                        }
                    }

                    // This block repeats the shown-results binding only when results are
                    // visible, so the hidden-results branch keeps what it set.
                    if (hasChosenOption || !pollResultsHidden) {
                    optionHits.setText(option.getPercentage() + "%");
                    ((TextView) pollOptionView.findViewById(R.id.option_name)).setText(option.getName());
                    View bar = pollOptionView.findViewById(R.id.poll_result_bar);
                    if (option.getPercentage() > 0) {
                        float weightSum = (float) option.getPercentage() / 100f;
                        bar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weightSum));
                    }

                    TextView optionIcon = (TextView) pollOptionView.findViewById(R.id.option_icon);
                    if (option.isChosen()) {
                        optionIcon.setTypeface(iconTypeface);
                        optionIcon.setText(resources.getString(R.string.ic_bookmark_success));
                        optionIcon.setTextColor(resources.getColor(R.color.theme1));
                    } else {
                        optionIcon.setTypeface(iconTypeface);
                        optionIcon.setText("");
                    }
                    }

                    // Every option row is added, whichever branch filled it.
                    viewHolder.optionsContainer.addView(pollOptionView);

                }
            }

            // An empty question hides its text view instead of leaving a blank line.
            if (StringUtils.Companion.isNotEmpty(post.getQuestion())) {
                viewHolder.questionText.setVisibility(View.VISIBLE);
                viewHolder.questionText.setText(post.getQuestion());
            } else {
                viewHolder.questionText.setVisibility(View.GONE);
            }

        } else {
            // Non-poll rows show only the first image; getImages() must not be null here.
            if (post.getImages().size() > 0) {
                viewHolder.pollImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(
                        post.getImages().get(0).getLarge(),
                        viewHolder.pollImage, imageOptions);

                // The tap hands the image screen the event and post ids, the first image's URL,
                // the author's name, avatar, title and company, the post type, time, comment count
                // and reactions, and from_listing set to true; extras named by string resources
                // use those resources' values as keys.
                viewHolder.pollImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostImageActivity.class);
                        intent.putExtra(context.getString(R.string.event_id), eventId);
                        intent.putExtra(context.getString(R.string.post_id), post.getId());
                        intent.putExtra("image", post.getImages().get(0).getLarge());
                        intent.putExtra(context.getString(R.string.user_name), post.getAuthor().getName());
                        intent.putExtra("user_image", post.getAuthor().getAvatar().getLarge());
                        intent.putExtra("post_type", post.getType());
                        intent.putExtra("post_time", post.getCreated_at());
                        intent.putExtra("title", post.getAuthor().getTitle());
                        intent.putExtra("company", post.getAuthor().getCompany());
                        intent.putExtra("comments_count", post.getTotal_comments());
                        intent.putExtra("reaction-list", post.getReactions());
                        intent.putExtra("from_listing", true);
                        intent.putExtra("feed_type", feedType);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Posts without images hide the image view, so a recycled row doesn't show an old
                // picture.
                viewHolder.pollImage.setVisibility(View.GONE);
            }

            // A check-in with an empty body shows the "checked in" text instead. A check-in always
            // shows postText.
            if (feedType.equals(PostTypeV2.CHECKIN.getValue())) {
                viewHolder.postText.setVisibility(View.VISIBLE);
                if (StringUtils.Companion.isEmpty(post.getBody())) {
                    viewHolder.postText.setText(context.getResources().getString(R.string.checked_in));
                } else {
                    viewHolder.postText.setText(post.getBody());
                }
            } else if (StringUtils.Companion.isNotEmpty(post.getBody())) {
                // Other non-poll posts show the body only when it is non-empty.
                viewHolder.postText.setText(post.getBody());
                viewHolder.postText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.postText.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public final String hexToEmoji(String hex) {
        try {
            // Drop the "U+" prefix of codes like U+1F469
            hex = hex.substring(2);

            // E.g. 1F469 parses to 128105, which is above 0xFFFF, so toChars returns a surrogate
            // pair of two chars; text that isn't hex throws NumberFormatException and yields an
            // empty string.
            int code = Integer.parseInt(hex, 16);
            return new String(Character.toChars(code));
        } catch (NumberFormatException nfe) {
            return "";
        }
    }

    /**
     * Static, so the click handlers pass the adapter in. The author's id is compared with the
     * logged-in user's id from NetworkUtils: a match opens the own-profile screen, otherwise the
     * other-attendee screen opens with the author id; both get the adapter's event id.
     */
    public static void openAuthorProfile(FeedPostAdapter adapter, String authorId) {
        Intent intent;
        String userId = NetworkUtils.getUserId(adapter.getContext());
        if (authorId.equals(userId)) {
            intent = MyAttendeeProfileActivity.Companion.createIntent(adapter.getContext(), adapter.eventId);
        } else {
            intent = OtherAttendeeActivity.Companion.createIntent(adapter.getContext(), adapter.eventId, authorId, "");
        }

        // Started from the context given to the constructor.
        adapter.context.startActivity(intent);
    }


}
