/*
 * Binds a paged list of feed posts for one event into list rows, using three row layouts chosen by
 * post type: regular posts, polls and announcements. getView builds or reuses a row through
 * ViewHolder and fills it from the FeedPost at that position. It also wires clicks that open the
 * image, post-detail, session and profile screens, or the share/report/delete and reaction popups.
 * When the last row is bound and more pages are expected, it starts one FeedPostsFetcher and
 * appends its posts to the shared posts list, guarded by isLoading and hasMorePages. Reactions go
 * from showReactionPicker to addReaction, which sends the reaction; on success, updateReactions
 * changes the post's own reaction list in place and rebinds the row's horizontal reaction strip.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PostImageActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.FeedDirection;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PollOption;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.data.UserV2;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestUser;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.UserStatusManager;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.FeedPostsFetcher;
import app.network.tasks.PostReactor;
import app.ui.widget.DateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Row data lives in the posts field, which is the same list object given to the base adapter.
 * getCount and every binding read it directly, so a change to posts followed by
 * notifyDataSetChanged is what the list shows.
 */
public class FeedListAdapter extends ArrayAdapter<FeedPost> {

    /**
     * Icon font loaded from assets once per adapter; the more, reply, comment, add-reaction and
     * poll-option glyph views are switched to it.
     */
    public Typeface iconTypeface;
    /**
     * Pagination appends to this list and reaction updates mutate its posts in place, so the same
     * FeedPost objects back every rebind.
     */
    public ArrayList<FeedPost> posts;
    public LayoutInflater inflater;
    public Context context;
    public Resources resources;
    /**
     * eventId goes into the detail, image, session, profile and share intents; eventKey and
     * eventName go only into the page fetcher; announcementImage is the avatar shown on
     * announcement rows and passed to announcement details.
     */
    public String eventId, eventName, eventKey, announcementImage;
    /**
     * Pixel size of a listing avatar; half of it becomes the avatar corner radius.
     */
    public int avatarSize;
    /**
     * replyClicked is forwarded to the detail screen and is set, to true, only by the reply icon
     * and reply text; compactMode suppresses the session link and check-in label in typeText.
     */
    public boolean replyClicked, compactMode;
    /**
     * Cleared when a page fetch succeeds but returns no posts; while true, binding the last row
     * shows the spinner and may start a fetch.
     */
    public boolean hasMorePages = true;
    public ImageLoader imageLoader;
    public DisplayImageOptions avatarOptions, announcementOptions, defaultOptions;
    /**
     * True while one page fetch is in flight, so repeated binds of the last row during scrolling
     * start no second request.
     */
    public boolean isLoading = false;
    public ArrayList<String> tags;
    /**
     * On each page load isFiltered becomes the fetcher's mine flag and feedFilter its cursor.
     */
    public boolean isFiltered;
    public String feedFilter;

    /**
     * Stores the event data and the shared posts list, then builds three image option sets once so
     * every row bind reuses them. Layout resource 0 goes to the base adapter because getView
     * inflates its own layouts.
     */
    public FeedListAdapter(Context context, ArrayList<FeedPost> posts, String eventId, String announcementImage, String eventKey, String eventName, ArrayList<String> tags) {
        super(context, 0, posts);
        resources = context.getResources();
        // Read once here because the avatar displayer below needs it for its radius.
        avatarSize = resources.getDimensionPixelSize(R.dimen.user_listing_image_size);
        this.context = context;
        this.eventId = eventId;
        this.announcementImage = announcementImage;
        this.eventName = eventName;
        this.eventKey = eventKey;
        this.tags = tags;
        this.posts = posts;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
        // getInstance returns the loader shared across the process; rows only call displayImage on
        // it with one of the three option sets.
        imageLoader = ImageLoader.getInstance();

        // Round avatar images, with the default profile drawable as placeholder
        DisplayImageOptions.Builder avatarBuilder = new DisplayImageOptions.Builder();
        // A corner radius of half the avatar size makes a square avatar of that size render as a
        // circle.
        avatarBuilder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        avatarBuilder.cacheInMemory(true);
        avatarBuilder.cacheOnDisk(true);
        avatarBuilder.showImageOnLoading(R.drawable.ic_default_profile);
        // EXACTLY_STRETCHED scales the decoded bitmap to the exact target size, scaling up if
        // needed.
        avatarBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        avatarBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving bitmap memory;
        // the other two option sets use the same config.
        avatarBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        avatarOptions = avatarBuilder.build();

        // The small padding dimension doubles as the corner radius for announcement images.
        int paddingRadius = resources.getDimensionPixelSize(R.dimen.padding_2);

        // Announcement images with slightly rounded corners
        DisplayImageOptions.Builder announcementBuilder = new DisplayImageOptions.Builder();
        announcementBuilder.displayer(new RoundedBitmapDisplayer(paddingRadius));
        announcementBuilder.cacheInMemory(true);
        announcementBuilder.cacheOnDisk(true);
        announcementBuilder.showImageOnLoading(R.drawable.rounded_background);
        announcementBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        announcementBuilder.considerExifParams(true);
        announcementBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        announcementOptions = announcementBuilder.build();

        // Post images, not rounded
        DisplayImageOptions.Builder defaultBuilder = new DisplayImageOptions.Builder();
        // No displayer or scale type is set, so post images use the loader's defaults and keep
        // square corners.
        defaultBuilder.cacheInMemory(true);
        defaultBuilder.cacheOnDisk(true);
        defaultBuilder.showImageOnLoading(R.drawable.rounded_background);
        defaultBuilder.considerExifParams(true);
        defaultBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        defaultOptions = defaultBuilder.build();
    }

    /**
     * Caches one row's child views in the view's tag. Each view type fills only the fields its
     * layout has. For announcement rows the reaction, comment, reply, footer and poll fields stay
     * null, and getView only touches them for the other types.
     */
    public static class ViewHolder {
        public RelativeLayout feedItemParent, totalContainer;
        public ImageView userImage, postImage;
        public TextView displayName, questionText, postText, typeText, timeText, titleCompany, moreIcon, reactionsAddText,
                reactionsAdd, commentsIcon, commentsCounter, replyIcon, replyText, totalVotes, viewAll;
        public View footer1, footer2;
        public LinearLayout optionsContainer;
        public RecyclerView reactionsContainer;
        public ProgressBar progressBar;
    }

    /**
     * Counts from posts, so appended pages appear once notifyDataSetChanged runs.
     */
    @Override
    public int getCount() {
        return posts.size();
    }

    /**
     * Declares separate recycle pools so a convertView always comes from a row of the same type;
     * getItemViewType produces 0, 1 and 2.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Poll maps to 1, announcement to 2, and everything else, check-ins included, to 0, matching
     * type strings without regard to case. getView's own type checks use the same comparisons, so
     * the inflated layout and the bound fields agree.
     */
    @Override
    public int getItemViewType (int position) {
        // Guard for an empty list, where posts.get would throw.
        if(getCount() == 0){
            return 0;
        } else if (posts.get(position).getType().equalsIgnoreCase(PostTypeV2.POLL.getValue())) {
            return 1;
        } else if (posts.get(position).getType().equalsIgnoreCase(PostTypeV2.ANNOUNCEMENT.getValue())) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Builds or reuses the row, binds it from the post, and on the last row triggers the next page
     * load. A recycled row still carries the visibility, text and listeners of the post it showed
     * before. That is why most settings here are made on both sides of each condition.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        FeedPost item = null;

        // item stays null on an empty list, so binding is skipped and only the pagination check
        // runs.
        if (getCount() > 0) {
            item = posts.get(position);
        }
        // Computed before inflation so a new row gets the layout that matches its post type.
        int viewType = getItemViewType(position);
        // Only a new row is inflated and its holder filled; a reused convertView already carries a
        // holder for the same layout.
        if (view == null) {
            holder = new ViewHolder();
            if(viewType == 0){
                // Inflated with no parent, so the list attaches the row itself when it is
                // returned.
                view = inflater.inflate(R.layout.feed_list_post_item, null);
                HorizontalScrollView recordReactionsParent = (HorizontalScrollView) view.findViewById(R.id.reactions_parent);

                holder.titleCompany = (TextView) view.findViewById(R.id.title_company);
                holder.postText = (TextView) view.findViewById(R.id.post_text);
                holder.reactionsAdd = (TextView) view.findViewById(R.id.reactions_add);
                holder.reactionsAddText = (TextView) view.findViewById(R.id.reactions_add_text);
                holder.reactionsContainer = (RecyclerView) view.findViewById(R.id.reactions_container);
                holder.commentsCounter = (TextView) view.findViewById(R.id.comments_counter);
                holder.commentsIcon = (TextView) view.findViewById(R.id.comments_icon);
                TextView reactionsReplyCounted = (TextView) view.findViewById(R.id.reply_counter);
                holder.footer1 = view.findViewById(R.id.feed_list_item_footer1);
                holder.footer2 = view.findViewById(R.id.feed_list_item_footer2);
                holder.replyIcon = (TextView) view.findViewById(R.id.reply_icon);
                holder.replyText = (TextView) view.findViewById(R.id.reply_text);

                // The add-reaction, reply and comment glyphs are drawn with the icon font.
                holder.reactionsAdd.setTypeface(iconTypeface);
                holder.replyIcon.setTypeface(iconTypeface);
                holder.commentsIcon.setTypeface(iconTypeface);
            } else if(viewType == 1){
                // Poll rows look up the question, option list, vote total and view-all label in
                // addition to the same footer views as post rows.
                view = inflater.inflate(R.layout.feed_list_poll_item, null);
                holder.titleCompany = (TextView) view.findViewById(R.id.title_company);
                holder.optionsContainer = (LinearLayout) view.findViewById(R.id.options);
                holder.questionText = (TextView) view.findViewById(R.id.questionText);
                holder.totalContainer = (RelativeLayout) view.findViewById(R.id.total_container);
                holder.viewAll = (TextView) view.findViewById(R.id.view_all);
                holder.totalVotes = (TextView) view.findViewById(R.id.total_votes);

                holder.reactionsAddText = (TextView) view.findViewById(R.id.reactions_add_text);
                holder.reactionsAdd = (TextView) view.findViewById(R.id.reactions_add);
                HorizontalScrollView recordReactionsParent = (HorizontalScrollView) view.findViewById(R.id.reactions_parent);
                holder.reactionsContainer = (RecyclerView) view.findViewById(R.id.reactions_container);
                holder.commentsCounter = (TextView) view.findViewById(R.id.comments_counter);
                holder.commentsIcon = (TextView) view.findViewById(R.id.comments_icon);
                TextView reactionsReplyCounted = (TextView) view.findViewById(R.id.reply_counter);
                holder.footer1 = view.findViewById(R.id.feed_list_item_footer1);
                holder.footer2 = view.findViewById(R.id.feed_list_item_footer2);
                holder.replyIcon = (TextView) view.findViewById(R.id.reply_icon);
                holder.replyText = (TextView) view.findViewById(R.id.reply_text);
                holder.reactionsAdd.setTypeface(iconTypeface);
                holder.replyIcon.setTypeface(iconTypeface);
                holder.commentsIcon.setTypeface(iconTypeface);
            } else if(viewType == 2){
                // Announcement rows add only the body text; they have no reaction, comment or
                // reply views.
                view = inflater.inflate(R.layout.feed_list_announcement_item, null);
                holder.postText = (TextView) view.findViewById(R.id.post_text);
            }
            //common stuff
            if (view != null) {
                // Views shared by all three layouts are looked up here for every type.
                holder.feedItemParent = (RelativeLayout) view.findViewById(R.id.feed_item_parent);

                holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                // LightingColorFilter multiplies each colour channel by the first colour and adds
                // the second. With zero RGB in the multiplier, the spinner is drawn in the solid
                // theme1 colour.
                holder.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000,context.getResources().getColor(R.color.theme1)));

                holder.postImage = (ImageView) view.findViewById(R.id.post_poll_image);
                holder.userImage = (ImageView) view.findViewById(R.id.user_image);
                holder.displayName = (TextView) view.findViewById(R.id.display_name);
                holder.timeText = (TextView) view.findViewById(R.id.time);

                holder.moreIcon = (TextView) view.findViewById(R.id.more);
                holder.typeText = (TextView) view.findViewById(R.id.type);
                holder.moreIcon.setTypeface(iconTypeface);
                // Storing the holder in the tag lets later calls with this convertView skip the
                // lookups.
                view.setTag(holder);
            }
        } else {
            // Reused row: the cached holder is rebound with this position's post.
            holder = (ViewHolder) view.getTag();
        }

        // Binding needs both a post and an author; without an author, nothing above the pagination
        // step is rebound.
        if (item != null) {
            final UserV2 user = item.getAuthor();
            final String type = item.getType();
            //check for null
            if (user != null) {
                //all type of posts
                holder.timeText.setText(DateHelper.getRelativeTimeSpan(item.getCreated_at()));
                // Only the first image is shown, at its large size. Rows without images hide the
                // view so an image from a recycled row is not left showing.
                if (item.getImages().size() > 0) {
                    holder.postImage.setVisibility(View.VISIBLE);
                    // Large URL of the first image; the same URL is passed to the full image
                    // screen on tap.
                    String filename = item.getImages().get(0).getLarge();
                    imageLoader.displayImage(filename, holder.postImage, defaultOptions);

                    // Copied into a final local so the anonymous listener can capture it.
                    final FeedPost currentPost = item;
                    holder.postImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The full image screen gets the post's author, type, time, comment
                            // count, reactions and event id as extras.
                            Intent wallIntent = new Intent(context, PostImageActivity.class);
                            wallIntent.putExtra(context.getString(R.string.post_id),currentPost.getId());
                            wallIntent.putExtra("image",currentPost.getImages().get(0).getLarge());
                            wallIntent.putExtra(context.getString(R.string.user_name), currentPost.getAuthor().getName());
                            wallIntent.putExtra("user_image", currentPost.getAuthor().getAvatar().getLarge());
                            wallIntent.putExtra("post_type", currentPost.getType());
                            wallIntent.putExtra("post_time", currentPost.getCreated_at());
                            wallIntent.putExtra("title", currentPost.getAuthor().getTitle());
                            wallIntent.putExtra("company", currentPost.getAuthor().getCompany());
                            wallIntent.putExtra("comments_count", currentPost.getTotal_comments());
                            wallIntent.putExtra("reaction-list",currentPost.getReactions());
                            wallIntent.putExtra("from_listing", true);
                            wallIntent.putExtra("from_listing", true);
                            wallIntent.putExtra("feed_type", type);
                            wallIntent.putExtra(context.getString(R.string.event_id), eventId);
                            context.startActivity(wallIntent);
                        }
                    });
                } else {
                    holder.postImage.setVisibility(View.GONE);
                }

                // Final copy of the post, captured by the more-menu, row, session and reply
                // listeners below.
                final FeedPost currentPost = item;
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final PopupWindow popupWindow;

                        // The menu is inflated anew on each tap, so each popup's listeners are
                        // bound to this row's post.
                        View layout = inflater.inflate(R.layout.feed_more_item_list, null);


                        LinearLayout  shareLayout = (LinearLayout) layout.findViewById(R.id.share_layout);
                        TextView shareText = (TextView) layout.findViewById(R.id.share_icon);

                        LinearLayout  reportLayout = (LinearLayout) layout.findViewById(R.id.report_layout);
                        TextView reportText = (TextView) layout.findViewById(R.id.report_icon);

                        LinearLayout  deleteLayout = (LinearLayout) layout.findViewById(R.id.delete_layout);
                        TextView deleteText = (TextView) layout.findViewById(R.id.delete_icon);

                        shareText.setTypeface(iconTypeface);
                        reportText.setTypeface(iconTypeface);
                        deleteText.setTypeface(iconTypeface);

                        // Creating the PopupWindow
                        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Outside-touchable with focus and a non-null background lets a tap
                        // outside or Back close the popup.
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // Shown as a drop-down anchored to the more icon.
                        popupWindow.showAsDropDown(v);
                        // Share and report rows get their listeners from
                        // FeedPostShareClickListener and DismissClickListener, each given this
                        // adapter and the popup.
                        shareLayout.setOnClickListener(new FeedPostShareClickListener(FeedListAdapter.this, currentPost, popupWindow));
                        reportLayout.setOnClickListener(new DismissClickListener(FeedListAdapter.this, popupWindow));

                        // Delete is offered only when the author's id equals the signed-in user id
                        // from NetworkUtils.
                        if (currentPost.getAuthor().getId().equals(NetworkUtils.getUserId(context))) {
                            deleteLayout.setVisibility(View.VISIBLE);
                        } else {
                            deleteLayout.setVisibility(View.GONE);
                        }
                        // The delete listener is attached regardless; when the row is hidden it
                        // cannot be tapped.
                        deleteLayout.setOnClickListener(new PostOptionClickListener(FeedListAdapter.this, currentPost, popupWindow));
                    }
                });
                // Tapping the row body opens the detail screen with the current replyClicked
                // value.
                holder.feedItemParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPostDetails(currentPost);
                    }
                });


                // Polls are bound in this branch; announcements, check-ins and other posts go to
                // the else branch.
                if (type.equalsIgnoreCase(PostTypeV2.POLL.getValue())) {
                    holder.displayName.setText(user.getName());
                    // Final copy so the picker listener reaches this row's reaction strip, which a
                    // chosen reaction later rebinds.
                    final ViewHolder holderCopy = holder;
                    holder.reactionsAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showReactionPicker(v, position, holderCopy.reactionsContainer);
                        }
                    });

                    // Shows "title at company" when both have text, otherwise whichever one has
                    // text, and hides the line when neither does. Example: title Engineer with an
                    // empty company shows just Engineer.
                    holder.titleCompany.setVisibility(View.VISIBLE);
                    if (StringUtils.notifier.hasText(user.getTitle()) && StringUtils.notifier.hasText(user.getCompany())) {
                        holder.titleCompany.setText(user.getTitle() + " at " + user.getCompany());
                    } else if (StringUtils.notifier.hasText(user.getTitle()) && StringUtils.notifier.isEmpty(user.getCompany())) {
                        holder.titleCompany.setText(user.getTitle());
                    } else if (StringUtils.notifier.isEmpty(user.getTitle()) && StringUtils.notifier.hasText(user.getCompany())) {
                        holder.titleCompany.setText(user.getCompany());
                    } else {
                        holder.titleCompany.setVisibility(View.GONE);
                    }
                    // Author avatar, drawn round through avatarOptions.
                    imageLoader.displayImage(user.getAvatar().getLarge(), holder.userImage, avatarOptions);
                    // The comment counter, icon and both footers appear only when the post has
                    // comments. A count of 1 uses the singular string and higher counts use the
                    // plural, so 1 and 3 take different resource words.
                    if (item.getTotal_comments() > 0) {
                        holder.commentsIcon.setVisibility(View.VISIBLE);
                        holder.commentsCounter.setVisibility(View.VISIBLE);
                        holder.footer1.setVisibility(View.VISIBLE);
                        holder.footer2.setVisibility(View.VISIBLE);
                        if (item.getTotal_comments() == 1) {
                            holder.commentsCounter.setText(String.valueOf(item.getTotal_comments()) + " " + context.getString(R.string.comment));
                        } else {
                            holder.commentsCounter.setText(String.valueOf(item.getTotal_comments()) + " " + context.getString(R.string.comments));
                        }
                    } else {
                        holder.commentsIcon.setVisibility(View.GONE);
                        holder.commentsCounter.setVisibility(View.GONE);
                        holder.footer1.setVisibility(View.GONE);
                        holder.footer2.setVisibility(View.GONE);
                    }

                    // Zero or negative hits hide the totals block; any hits show it again.
                    holder.totalContainer.setVisibility(View.VISIBLE);
                    if (item.getHitsCount() == 1) {
                        holder.totalVotes.setText(item.getHitsCount() + " " + context.getString(R.string.vote));
                    } else if (item.getHitsCount() > 1) {
                        holder.totalVotes.setText(item.getHitsCount() + " " + context.getString(R.string.votes));
                    } else {
                        holder.totalContainer.setVisibility(View.GONE);
                    }

                    // Cleared first because a recycled row still holds the option views of the
                    // poll it showed before.
                    holder.optionsContainer.removeAllViews();
                    if (item.getOptions() != null) {
                        ArrayList<PollOption> arr = new ArrayList<>(item.getOptions());
                        // Runs to the smaller of the option count and 4; a poll with 6 options
                        // draws the first 4 and shows the view-all label below.
                        for (int i=0;arr.size() > 4?i<4:i<arr.size();i++) {
                            PollOption option = arr.get(i);
                            View v = inflater.inflate(R.layout.poll_option_layout, null);
                            TextView hits = (TextView) v.findViewById(R.id.option_hits);
                            hits.setText(String.valueOf(option.getPercentage()) + "%");
                            TextView name = (TextView) v.findViewById(R.id.option_name);
                            name.setText(option.getName());

                            // The bar gets zero base width and a weight of percentage over 100, so
                            // 40 percent gives weight 0.4. Options at 0 percent keep the params
                            // from their layout.
                            View bar = v.findViewById(R.id.poll_result_bar);
                            if (option.getPercentage() > 0) {
                                float results = (option.getPercentage()) / 100f;
                                LinearLayout.LayoutParams param = new
                                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, results);
                                bar.setLayoutParams(param);
                            }

                            TextView chosenIcon = (TextView) v.findViewById(R.id.option_icon);
                            // Chosen options show the success glyph in theme1; the rest get empty
                            // text in the same font.
                            if (option.isChosen()) {
                                chosenIcon.setTypeface(iconTypeface);
                                chosenIcon.setText(resources.getString(R.string.ic_bookmark_success));
                                chosenIcon.setTextColor(resources.getColor(R.color.theme1));
                            } else {
                                chosenIcon.setTypeface(iconTypeface);
                                chosenIcon.setText("");
                            }
                            holder.optionsContainer.addView(v);
                        }
                        // view-all appears only when options were cut off at 4.
                        if (arr.size() > 4) {
                            holder.viewAll.setVisibility(View.VISIBLE);
                        } else {
                            holder.viewAll.setVisibility(View.GONE);
                        }
                    }
                    // With reactions, the add-reaction hint hides and the strip shows them.
                    // Without reactions, an empty list still rebinds the strip so reactions from a
                    // recycled row vanish. The empty reaction string means no toggle, only sort
                    // and bind.
                    if(item.getReactions() != null && item.getReactions().size() > 0){
                        holder.reactionsAddText.setVisibility(View.GONE);
                        updateReactions(position, holder.reactionsContainer,"", item.getReactions());
                    } else {
                        holder.reactionsAddText.setVisibility(View.VISIBLE);
                        updateReactions(position, holder.reactionsContainer,"", new ArrayList<FeedReaction>());
                    }
                    // The question line is hidden when the poll has no question text.
                    if (StringUtils.notifier.hasText(item.getQuestion())) {
                        holder.questionText.setVisibility(View.VISIBLE);
                        holder.questionText.setText(item.getQuestion());
                    } else {
                        holder.questionText.setVisibility(View.GONE);
                    }
                } else {
                    // Announcements show the postable name and the shared announcement image
                    // instead of an author name and avatar, and bind no reactions or comments.
                    if (type.equalsIgnoreCase(PostTypeV2.ANNOUNCEMENT.getValue())) {
                        holder.displayName.setText(item.getPostable_name());
                        // announcementOptions draws the shared image with slightly rounded
                        // corners.
                        imageLoader.displayImage(announcementImage, holder.userImage, announcementOptions);
                    } else {
                        // Regular posts and check-ins get the same reaction, comment, title and
                        // avatar handling as polls.
                        final ViewHolder holderCopy = holder;
                        holder.reactionsAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showReactionPicker(v, position, holderCopy.reactionsContainer);
                            }
                        });

                        if (item.getTotal_comments() > 0) {
                            holder.commentsIcon.setVisibility(View.VISIBLE);
                            holder.commentsCounter.setVisibility(View.VISIBLE);
                            holder.footer1.setVisibility(View.VISIBLE);
                            holder.footer2.setVisibility(View.VISIBLE);
                            if (item.getTotal_comments() == 1) {
                                holder.commentsCounter.setText(String.valueOf(item.getTotal_comments()) + " " + context.getString(R.string.comment));
                            } else {
                                holder.commentsCounter.setText(String.valueOf(item.getTotal_comments()) + " " + context.getString(R.string.comments));
                            }
                        } else {
                            holder.commentsIcon.setVisibility(View.GONE);
                            holder.commentsCounter.setVisibility(View.GONE);
                            holder.footer1.setVisibility(View.GONE);
                            holder.footer2.setVisibility(View.GONE);
                        }

                        holder.titleCompany.setVisibility(View.VISIBLE);
                        if (StringUtils.notifier.hasText(user.getTitle()) && StringUtils.notifier.hasText(user.getCompany())) {
                            holder.titleCompany.setText(user.getTitle() + " at " + user.getCompany());
                        } else if (StringUtils.notifier.hasText(user.getTitle()) && StringUtils.notifier.isEmpty(user.getCompany())) {
                            holder.titleCompany.setText(user.getTitle());
                        } else if (StringUtils.notifier.isEmpty(user.getTitle()) && StringUtils.notifier.hasText(user.getCompany())) {
                            holder.titleCompany.setText(user.getCompany());
                        } else {
                            holder.titleCompany.setVisibility(View.GONE);
                        }

                        imageLoader.displayImage(user.getAvatar().getLarge(), holder.userImage, avatarOptions);
                        // Posts on a session show the author in bold followed by the
                        // commented-on-session string. Outside compactMode, typeText shows the
                        // session name and opens that session with its id, name and eventId.
                        if (item.getPostable_type().equalsIgnoreCase(PostableType.SESSION.getValue())) {
                            if (holder.typeText != null && !compactMode) {
                                holder.displayName.setText(Html.fromHtml("<b>" + user.getName() + "</b> " + context.getString(R.string.commented_on_session)));
                                holder.typeText.setVisibility(View.VISIBLE);
                                holder.typeText.setText(item.getPostable_name());
                                holder.typeText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent sessionIntent = new Intent(context, SessionDetailsTabActivity.class);
                                        sessionIntent.putExtra(context.getString(R.string.const_session),currentPost.getPostable_id());
                                        sessionIntent.putExtra(context.getString(R.string.session_name),currentPost.getPostable_name());
                                        sessionIntent.putExtra(context.getString(R.string.event_id), eventId);
                                        context.startActivity(sessionIntent);
                                    }
                                });
                            } else {
                                holder.displayName.setText(Html.fromHtml("<b>" + user.getName() + "</b> " + context.getString(R.string.commented_on_session)));
                            }
                        } else {
                            // Posts not tied to a session hide typeText and get a listener that
                            // does nothing, so a session listener left from a recycled row no
                            // longer fires.
                            holder.displayName.setText(Html.fromHtml("<b>" + user.getName() + "</b> "));
                            holder.typeText.setVisibility(View.GONE);
                            holder.typeText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        if(item.getReactions() != null && item.getReactions().size() > 0){
                            holder.reactionsAddText.setVisibility(View.GONE);
                            updateReactions(position, holder.reactionsContainer,"", item.getReactions());
                        } else {
                            holder.reactionsAddText.setVisibility(View.VISIBLE);
                            updateReactions(position, holder.reactionsContainer,"", new ArrayList<FeedReaction>());
                        }
                    }
                    // Check-ins always show a body line: the check-in string when the body is
                    // empty, otherwise the body plus the check-in string in typeText unless
                    // compactMode is on. This runs after the session branch, so a session check-in
                    // with a body ends with the check-in label in typeText while its tap still
                    // opens the session.
                    if (type.equalsIgnoreCase(PostTypeV2.CHECKIN.getValue())) {
                        holder.postText.setVisibility(View.VISIBLE);
                        if (StringUtils.notifier.isEmpty(item.getBody())) {
                            holder.postText.setText(context.getResources().getString(R.string.checked_in));
                        } else {
                            holder.postText.setText(item.getBody());
                            if (!compactMode) {
                                holder.typeText.setText(context.getResources().getString(R.string.checked_in));
                                holder.typeText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (StringUtils.notifier.hasText(item.getBody())) {
                        holder.postText.setText(item.getBody());
                        holder.postText.setVisibility(View.VISIBLE);
                    } else {
                        holder.postText.setVisibility(View.GONE);
                    }
                }
                // Announcement rows have no reply views and open no author profile, so these
                // listeners are set only for post and poll rows.
                if (viewType != 2) {
                    holder.userImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Guests cannot open profiles, so the tap does nothing for them. The
                            // author is read from posts by position when the tap happens.
                            if (!UserStatusManager.getInstance(context).isGuest()) {
                                openAttendeeProfile(posts.get(position).getAuthor().getId());
                            }
                        }
                    });
                    holder.displayName.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!UserStatusManager.getInstance(context).isGuest()){
                                openAttendeeProfile(posts.get(position).getAuthor().getId());
                            }
                        }
                    });
                    // Reply taps set replyClicked before opening the detail screen so it receives
                    // true.
                    holder.replyIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            replyClicked = true;
                            openPostDetails(currentPost);
                        }
                    });
                    holder.replyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            replyClicked = true;
                            openPostDetails(currentPost);
                        }
                    });
                }
            }
        }

        // Binding the last row is what starts loading the next page.
        if(position == getCount()-1){
            if(hasMorePages){
                holder.progressBar.setVisibility(View.VISIBLE);
                // isLoading keeps another bind of this row from starting a parallel fetch while
                // one is running.
                if(!isLoading) {
                    isLoading = true;
                    // The last loaded post's creation timestamp and the PAST direction are the
                    // page anchor, so each page continues from the end of the current list.
                    final FeedPostsFetcher fetcher = new FeedPostsFetcher(context, eventKey, eventName, tags, posts.get(position).getCreated_at_timestamp(), FeedDirection.PAST.getValue());
                    fetcher.mine = isFiltered;
                    fetcher.cursor = feedFilter;
                    // The callback hides the spinner through this captured holder, which belongs
                    // to whatever row uses this view when the fetch ends.
                    final ViewHolder loadHolder = holder;
                    fetcher.setListener(new TaskCallback() {
                        @Override
                        public void TaskCallBack(boolean result) {
                            isLoading = false;
                            loadHolder.progressBar.setVisibility(View.GONE);
                            // On success, a non-empty page is appended and the list refreshed,
                            // which binds a new last row and can chain the next fetch; an empty
                            // page ends paging. On failure only isLoading is reset, so the next
                            // bind of the last row tries again.
                            if (result == true) {
                                if(fetcher.feedPosts != null && fetcher.feedPosts.size() > 0) {
                                    posts.addAll(fetcher.feedPosts);
                                    notifyDataSetChanged();
                                } else {
                                    hasMorePages = false;
                                }
                            }
                        }
                    });
                    fetcher.fetchPosts();
                }
            }
        } else {
            // Rows other than the last hide the spinner a recycled last row may still show.
            holder.progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Shares a link built from eventId and the post id as plain text through the system chooser.
     */
    public final void sharePostText(FeedPost post) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        String link = "Check out this post http://feed.example/event/"+eventId+"/status/"+post.getId();
        intent.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Opens the signed-in user's own profile when the id matches the stored user id, and the
     * other-attendee screen for that id otherwise; both receive eventId.
     */
    public void openAttendeeProfile(String attendeeId) {
        Intent intent;
        if (attendeeId.equals(NetworkUtils.getUserId(getContext()))) {
            intent = MyAttendeeProfileActivity.Companion.createIntent(getContext(), eventId);
        } else {
            intent = OtherAttendeeActivity.Companion.createIntent(getContext(), eventId, attendeeId, "");
        }
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen for the post's type and passes what the row already holds: author,
     * counts, reactions, body and poll data. It is started for a result with request code 3509.
     * That requires context to be an Activity, and that Activity receives the reply in
     * onActivityResult.
     */
    public final void openPostDetails(FeedPost item) {
        Intent commentIntent = null;
        if (item.getType().equalsIgnoreCase(PostTypeV2.POLL.getValue())) {
            commentIntent = new Intent(context, TimelinePollActivity.class);
        } else if (item.getType().equalsIgnoreCase(PostTypeV2.ANNOUNCEMENT.getValue())) {
            commentIntent = new Intent(context, TimelineAnnouncementDetails.class);
            // Only announcements get the shared announcement image.
            commentIntent.putExtra("image", announcementImage);
        } else {
            commentIntent = new Intent(context, TimelinePostDetails.class);
        }
        commentIntent.putExtra(resources.getString(R.string.event_id), eventId);
        commentIntent.putExtra(resources.getString(R.string.event_name), item.getPostable_name());
        // Passes replyClicked as it stands at call time.
        commentIntent.putExtra("isReplyClicked", replyClicked);
        commentIntent.putExtra(context.getString(R.string.user_name), item.getAuthor().getName());
        commentIntent.putExtra("user_image", item.getAuthor().getAvatar().getLarge());
        commentIntent.putExtra("post_type", item.getType());
        commentIntent.putExtra("post_time", item.getCreated_at());
        commentIntent.putExtra("title", item.getAuthor().getTitle());
        commentIntent.putExtra("company", item.getAuthor().getCompany());
        commentIntent.putExtra("comments_count", item.getTotal_comments());
        commentIntent.putExtra("reaction-list", item.getReactions());
        commentIntent.putExtra("post_txt", item.getBody());
        commentIntent.putExtra("poll_ques", item.getQuestion());
        commentIntent.putExtra("poll_hits", item.getHitsCount());
        commentIntent.putExtra("poll_options", item.getOptions());
        commentIntent.putExtra(resources.getString(R.string.post_id), item.getId());
        ((Activity)context).startActivityForResult(commentIntent, 3509);
    }

    /**
     * Applies one reaction tap to reactions in place, sorts the list by count and binds the strip
     * at recordReactionsContainer. An empty reaction string skips the toggle, which is how getView
     * binds without changing anything. addReaction passes the post's own list, so the change stays
     * in the model.
     */
    public final void updateReactions(int position, RecyclerView recordReactionsContainer, String reaction, ArrayList<FeedReaction> reactions){
        if(StringUtils.notifier.hasText(reaction)){
            boolean found = false;
            for(int i = 0; i < reactions.size(); i++){
                if(reactions.get(i).getReaction_unicode().equalsIgnoreCase(reaction)){
                    // Tapping the reaction already chosen takes it back: a count of 3 becomes 2
                    // and is unchosen, and a count of 1 removes the entry.
                    if(reactions.get(i).is_chosen()){
                        if(reactions.get(i).getReaction_count() > 1){
                            reactions.get(i).setIs_chosen(false);
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count()-1);
                        } else {
                            reactions.remove(i);
                        }
                    } else {
                        // Choosing an existing, unchosen reaction adds one to it, so 4 becomes 5.
                        // Other chosen entries with a count of 1 are removed; chosen entries with
                        // higher counts stay as they are.
                        reactions.get(i).setIs_chosen(true);
                        reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() + 1);
                        for(int k = 0; k < reactions.size(); k++){
                            if(k != i){
                                if(reactions.get(k).is_chosen()){
                                    if(reactions.get(k).getReaction_count() == 1){
                                        reactions.remove(k);
                                    }
                                }
                            }
                        }
                    }
                    // Only the first entry whose code matches is toggled.
                    found = true;
                    break;
                }
            }
            // A reaction not yet in the list: chosen entries above 1 lose one and are unchosen,
            // chosen entries at 1 are removed, and the new reaction is appended with count 1 and
            // chosen.
            if(!found){
                for(int i = 0; i < reactions.size(); i++){
                    if(reactions.get(i).is_chosen()){
                        if(reactions.get(i).getReaction_count() > 1){
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count()-1);
                            reactions.get(i).setIs_chosen(false);
                        } else {
                            reactions.remove(i);
                        }
                    }
                }
                reactions.add(new FeedReaction(reaction, 1, true));
            }
        }
        // Sorts by count, highest first, because rhs is compared with lhs: counts 2, 5, 1 become
        // 5, 2, 1. This reorders the list it was given, the post's own list included.
        Collections.sort(reactions, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return ((Integer) ((FeedReaction)rhs).getReaction_count()).compareTo(((Integer) ((FeedReaction)lhs).getReaction_count()));
            }
        });
        // The strip shows at most five reactions, and the counts of the rest are summed into
        // extraCount. Example: counts 9, 7, 5, 4, 3, 2, 1 show the first five and give extraCount
        // 3.
        if(reactions.size() > 5){
            // subList is a view over reactions, not a copy; the adapter also gets the post id, its
            // full reaction list and eventId.
            FeedReactionsAdapter adapter = new FeedReactionsAdapter(context, reactions.subList(0, 5), posts.get(position).getId(), posts.get(position).getReactions(), eventId);
            int extras = 0;

            for(int i = 5; i < reactions.size(); i++){
                extras += reactions.get(i).getReaction_count();
            }
            adapter.extraCount = extras;
            recordReactionsContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recordReactionsContainer.setAdapter(adapter);
        } else {
            // Five or fewer reactions are all shown, with no extra count.
            FeedReactionsAdapter adapter = new FeedReactionsAdapter(context, reactions, posts.get(position).getId(), posts.get(position).getReactions(), eventId);
            recordReactionsContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recordReactionsContainer.setAdapter(adapter);
        }
    }

    /**
     * Logs an analytics event and two counters for the reaction, then sends it through
     * PostReactor. The local list changes only after the request succeeds, and position is read
     * again when the callback runs.
     */
    public final void addReaction(final int position, final String reaction, final RecyclerView recyclerView){
        // Tracking failures are printed and swallowed so they never stop the reaction request.
        try {
            AnalyticsTracker tracker = new AnalyticsTracker(context);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("Post ID", posts.get(position).getId());
            properties.put("Reaction Code", reaction);
            tracker.trackEventWithData("Add Reaction", properties);
            tracker.incrementProperty("Reactions", 1);
            tracker.incrementProperty("Reactions " + eventId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final PostReactor reactor = new PostReactor(context, posts.get(position).getId(), reaction);
        reactor.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                if(result){
                    // A post with no reaction list gets an empty one first, so updateReactions has
                    // a list to append to and the post keeps it.
                    if (posts.get(position).getReactions() == null) {
                        posts.get(position).setReactions(new ArrayList<FeedReaction>());
                    }
                    updateReactions(position, recyclerView,reaction,posts.get(position).getReactions());
                }
            }
        });
        reactor.reactToPost();
    }

    /**
     * Shows an eight-reaction picker as a popup over the tapped view. A guest's pick stores the
     * pending action and opens guest login instead of reacting, while a signed-in pick goes to
     * addReaction. The popup is dismissed either way.
     */
    public final void showReactionPicker(View view, final int position, final RecyclerView recyclerView) {
        final ArrayList<String> reactions = new ArrayList<>();
        reactions.add(context.getString(R.string.emoji_1));
        reactions.add(context.getString(R.string.emoji_2));
        reactions.add(context.getString(R.string.emoji_3));
        reactions.add(context.getString(R.string.emoji_4));
        reactions.add(context.getString(R.string.emoji_5));
        reactions.add(context.getString(R.string.emoji_6));
        reactions.add(context.getString(R.string.emoji_7));
        reactions.add(context.getString(R.string.emoji_8));
        View layout = inflater.inflate(R.layout.react_on_post_dialog, null);

        RecyclerView recr = (RecyclerView) layout.findViewById(R.id.react_on_post_rv);
        // Four columns, so the eight reactions sit in two rows.
        recr.setLayoutManager(new GridLayoutManager(context, 4));
        EmojiPickerAdapter adapter = new EmojiPickerAdapter(context, reactions);
        recr.setAdapter(adapter);

        // Same outside-tap and Back dismissal setup as the more-menu popup.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup's top-left corner is placed at the tapped view's top-left on screen; right and
        // bottom are filled in but only left and top are used.
        Rect location = null;
        try {
            int [] loc = new int[2];
            if (view != null) {
                view.getLocationOnScreen(loc);
                location = new Rect();
                location.left = loc[0];
                location.top = loc[1];
                location.right = location.left + view.getWidth();
                location.bottom = location.top + view.getHeight();
            }
        } catch (NullPointerException npe) {

        }
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, location.left, location.top);
        // The listener is set right after the popup is shown, in the same main-thread step, so no
        // tap can reach the grid first.
        adapter.clickListener = new EmojiPickerAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(View view, int emojiPosition) {
                boolean stopFurtherProcessing = false;
                String emojiSelected = reactions.get(emojiPosition);
                String postId = posts.get(position).getId();
                String feature = context.getString(R.string.add_reaction);
                String actionType = ActionType.REACT.value;
                // For guests the action is saved as JSON holding the host activity's simple class
                // name, the reaction and the post id. Guest login is then launched for the
                // add-reaction feature.
                if (UserStatusManager.getInstance(context).isGuest()) {
                    stopFurtherProcessing = true;
                    JSONObject actionData = new JSONObject();
                    try {
                        actionData.put("id", ((Activity) context).getClass().getSimpleName());
                        actionData.put("value", emojiSelected);
                        actionData.put("objectId", postId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String action = actionData.toString();
                    GuestLoginLauncher.getInstance().startLogin(((Activity)context), feature, true);
                    GuestUser.addTextAction(actionType, action);
                }
                // Signed-in users send the reaction for this position and row strip.
                if (!stopFurtherProcessing) {
                    addReaction(position, reactions.get(emojiPosition).toString(), recyclerView);
                }
                // Dismissed after either path.
                popupWindow.dismiss();
            }
        };
    }

    /**
     * Asks for confirmation before deleting. The positive button hands the post to
     * FeedPostDeleteClickListener with this adapter, and the negative one only cancels the dialog.
     */
    public void confirmDelete(final FeedPost post) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.post_delete_conf))
                .setPositiveButton(context.getString(R.string.delete), new FeedPostDeleteClickListener(FeedListAdapter.this, post))
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
