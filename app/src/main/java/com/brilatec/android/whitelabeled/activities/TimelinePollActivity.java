/*
 * Shows one poll post in detail: author header, question, options with vote percentages, a
 * reaction strip and a comment list, and lets the user vote, react, comment or open a more menu.
 * onCreate binds a first copy of the post taken from intent extras, then loadPost fetches the post
 * and overwrites the same display fields before rebinding through bindPostDetails and
 * renderPollOptions. Voting, reacting and commenting first pass through requireLogin or
 * requireLoginWithParams, which for a guest store a pending action as JSON and start guest login;
 * onChanged later replays it. Comment and reaction changes are reported to the caller through
 * setResult.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.FeedComment;
import com.brilatec.android.whitelabeled.data.FeedDirection;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PollOption;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.widget.NestedListView;

import app.network.tasks.FeedCommentTask;
import app.network.tasks.FeedCommentsTask;
import app.network.tasks.FeedPostRequest;
import app.network.tasks.FeedPostTask;
import app.network.tasks.PostDeleteRequest;
import app.network.tasks.PostReactor;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.EventDetailsFragment;
import app.ui.actions.PollDeleteClickListener;
import app.ui.actions.PollPopupDismissListener;
import app.ui.actions.PollShareClickListener;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.CommentAdapter;
import app.ui.adapters.EmojiPickerAdapter;
import app.ui.adapters.FeedReactionsAdapter;
import app.network.ApiClient;
import app.ui.widget.DateHelper;
import g.a.a.a.callback.TaskCallback;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Implements OnUsernameClickListener so tapping a commenter's name prefills a mention, and
 * ToggleListener so onChanged runs on login changes; the activity joins ListenerRegistry in
 * onCreate only for guests and leaves it in onDestroy.
 */
public class TimelinePollActivity extends TranslucentStatusActivity implements CommentAdapter.OnUsernameClickListener,ToggleListener {


    /**
     * Active app configuration read in onCreate; here only its poll-results feature flag is used,
     * to set hidePollResults.
     */
    public ConfigurationObject configuration;

    /**
     * Icon font loaded in onCreate before bindViews, so the views given this typeface show glyph
     * strings such as ic_bookmark_success as icons.
     */
    public Typeface iconTypeface;
    /**
     * Read from the isReplyClicked extra; when true, bindPostDetails moves focus to the comment
     * box.
     */
    public boolean isReplyClicked;
    /**
     * Display fields seeded from intent extras in onCreate and overwritten from the fetched post
     * in loadPost; bindPostDetails reads these fields rather than post itself.
     */
    public String eventId, postId, userName, userImageUrl, postTime, authorTitle, authorCompany, postType, question;
    /**
     * pollHits is the vote total; bindPostDetails picks the singular or plural label from it and
     * hides the total row at zero.
     */
    public int commentsCount, pollHits;

    public ImageLoader imageLoader;
    public DisplayImageOptions userImageOptions, postImageOptions;
    public TextView timeView, titleCompanyView, moreButton,
            sendComment, loadMoreComments,
            descriptionView, userNameView, doneIcon, showAllReactions, reactionsAddText,
            reactionsAddButton, totalVotesView, questionView;
    public RelativeLayout totalContainer;
    public EditText commentEditText;
    public ImageView userImage, postImage;
    public ArrayList<PollOption> pollOptions;
    public ArrayList<FeedComment> comments;
    /**
     * Reset to a new list at the start of each renderPollOptions call; loadPost enables each entry
     * it holds once a reload finishes.
     */
    public ArrayList<TextView> optionViews;
    /**
     * Edited in place by updateReactions; it starts as the reaction-list extra and becomes the
     * fetched post's own list in loadPost.
     */
    public ArrayList<FeedReaction> reactions;
    public LayoutInflater layoutInflater;
    /**
     * Set by loadPost on success and replaced by the vote response in votePollOption;
     * bindPostDetails and the delete menu check it for null first.
     */
    public FeedPost post;
    public NestedListView commentsListView;

    public LinearLayout optionsLayout;

    /**
     * Rebuilt by loadComments around the fetched list, and notified in place by loadMoreComments
     * and postComment.
     */
    public CommentAdapter commentsAdapter;

    public ProgressBar commentProgress, menuProgress;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * hidePollResults mirrors the disabled poll-results feature; hasChosenOption is recomputed on
     * each renderPollOptions call and, when true, shows percentages even if results are hidden.
     */
    public boolean hidePollResults = false, hasChosenOption;

    /**
     * Pushes the current field values into the views. It runs once from onCreate with intent data
     * and again from loadPost, so each branch both shows and hides views. It also calls
     * renderPollOptions and, when reactions exist, updateReactions with an empty string, which
     * only sorts and displays them.
     */
    public void bindPostDetails() {

        // Opened from a reply action, focus goes straight to the comment box; the box's focus
        // listener then runs the login check.
        if (isReplyClicked) {
            hideKeyboard();
            commentEditText.requestFocus();
        }

        // The description and image come only from the fetched post, so on the first call from
        // onCreate, when post is still null, those views keep their layout defaults.
        if (post != null) {
            post.getAuthor();

            if (StringUtils.Companion.isEmpty(post.getDescription())) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setText(post.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            }

            // Only the first image is shown; tapping it opens PostImageActivity with that image's
            // large URL plus author, time, comment count and reactions, so the full-screen view
            // can show the same header.
            if (post.getImages().size() > 0) {

                postImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(post.getImages().get(0).getLarge(), postImage, postImageOptions);
                postImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(TimelinePollActivity.this, PostImageActivity.class);
                        intent.putExtra(getString(R.string.event_id), eventId);
                        intent.putExtra(getString(R.string.post_id), post.getId());
                        intent.putExtra("image", post.getImages().get(0).getLarge());
                        intent.putExtra(getString(R.string.user_name), post.getAuthor().getName());
                        intent.putExtra("user_image", post.getAuthor().getAvatar().getLarge());
                        intent.putExtra("post_type", post.getType());
                        intent.putExtra("post_time", post.getCreated_at());
                        intent.putExtra("title", post.getAuthor().getTitle());
                        intent.putExtra("company", post.getAuthor().getCompany());
                        intent.putExtra("comments_count", post.getTotal_comments());
                        intent.putExtra("reaction-list", post.getReactions());
                        intent.putExtra("feed_type", post.getType());
                        startActivity(intent);
                    }
                });
            } else {
                postImage.setVisibility(View.GONE);
            }

        }

        renderPollOptions();

        // reactions has to be non-null here; an empty list shows the add-reaction hint instead of
        // the strip.
        if (reactions.size() > 0) {
            reactionsAddText.setVisibility(View.GONE);
            updateReactions("");
        }else {
            reactionsAddText.setVisibility(View.VISIBLE);
        }

        // Both title and company give "title at company", one alone is shown by itself, neither
        // hides the view. It is made visible first so a later bind can show it after an earlier
        // one hid it.
        titleCompanyView.setVisibility(View.VISIBLE);
        if (StringUtils.Companion.isNotEmpty(this.authorTitle) && StringUtils.Companion.isNotEmpty(this.authorCompany)) {

            titleCompanyView.setText(this.authorTitle + " at " + this.authorCompany);
        } else if (StringUtils.Companion.isNotEmpty(this.authorTitle) && StringUtils.Companion.isEmpty(this.authorCompany)) {

            titleCompanyView.setText(this.authorTitle);
        } else if (StringUtils.Companion.isEmpty(authorTitle) && StringUtils.Companion.isNotEmpty(authorCompany)) {
            titleCompanyView.setText(authorCompany);
        } else {
            titleCompanyView.setVisibility(View.GONE);
        }
        questionView.setText(question);
        // The total uses the default locale's grouping, so 1234 votes reads 1,234 in an English
        // locale; exactly 1 takes the singular string.
        NumberFormat format = NumberFormat.getInstance(java.util.Locale.getDefault());

        if (this.pollHits == 1) {
            this.totalVotesView.setText(format.format(this.pollHits) + " " + getString(R.string.vote));

        } else if (this.pollHits > 1) {
            this.totalVotesView.setText(format.format(this.pollHits) + " " +getString(R.string.votes));
        } else {
            // Zero or negative hits hide the whole total row, label included.
            totalContainer.setVisibility(View.GONE);
        }

        // The avatar uses the rounded, exactly-stretched options built in onCreate.
        imageLoader.displayImage(userImageUrl, userImage, userImageOptions);
        if (StringUtils.Companion.isNotEmpty(userName)) {
            userNameView.setText(userName);

        }


        // postTime is either the post_time extra or the fetched created_at value, converted to a
        // relative span by DateHelper.
        timeView.setText(DateHelper.getRelativeTimeSpan(postTime));


    }

    /**
     * Builds a plain-text share message from eventId and the post id and offers it through the
     * system chooser; the post must be loaded because its id is read.
     */
    public void sharePoll() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Check out this poll http://share.example/event/" + eventId + "/polls/" + post.getId();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }


    /**
     * Static helper used by the show-all listener; it delegates to startReactionsActivity.
     */
    public static void openReactionsList(TimelinePollActivity activity) {
        activity.startReactionsActivity();
    }

    public void hideKeyboard(){
        StringUtils.Companion.hideKeyboard(this);

    }

    /**
     * Posted to the view's queue so it runs after the current layout pass; loadPost calls this
     * straight after onCreate has set the content view.
     */
    public void showRefresh(){
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);

            }
        });
    }

    /**
     * Counterpart to showRefresh, called first in the loadPost callback whether or not the fetch
     * succeeded.
     */
    public void hideRefresh(){
            swipeRefresh.setRefreshing(false);
    }

    /**
     * Rebuilds the option rows from scratch on each call: it clears optionsLayout, walks a copy of
     * pollOptions and inflates one poll_option_layout row per option. Results show once the user
     * has voted or when results are not hidden; otherwise rows show only option names.
     */
    public final void renderPollOptions() {

        optionsLayout.removeAllViews();
        optionViews =  new ArrayList<>();
        // pollOptions must be set before this runs; a null list throws here.
        final ArrayList<PollOption> tempPollOptions = new ArrayList<>(pollOptions);

        // Becomes true if any option is flagged chosen, meaning the viewer has already voted.
        this.hasChosenOption = false;
        //check if user already chose an option or not
        for (int i = 0; i < tempPollOptions.size(); i++ ) {
            if (tempPollOptions.get(i).isChosen()) {
                this.hasChosenOption = true;
                break;
            }
        }

        for (int i = 0; i < tempPollOptions.size(); i++) {

            final PollOption pollOption = tempPollOptions.get(i);
            View view;


            // Inflated with a null parent, so the row's root layout params from XML are dropped
            // and addView below gives it optionsLayout's defaults.
            view = layoutInflater.inflate(R.layout.poll_option_layout, null);
            TextView optionHits = (TextView) view.findViewById(R.id.option_hits),
                    optionName = (TextView) view.findViewById(R.id.option_name);
            View resultBar = view.findViewById(R.id.poll_result_bar);
            TextView optionIcon = (TextView) view.findViewById(R.id.option_icon);


            // Once voted, the percentage and bar show whatever hidePollResults says, and the
            // chosen option gets the success icon in the theme1 colour.
            if (this.hasChosenOption) {
                optionHits.setText(pollOption.getPercentage() + "%");
                optionName.setMaxLines(Integer.MAX_VALUE);
                optionName.setText(pollOption.getName());
                if (pollOption.getPercentage() > 0) {
                    // A 40 percent option gives weight 40 / 100f = 0.4 with zero width, so the
                    // bar's share of the row follows the weights in the row layout; at 0 percent
                    // the bar keeps its XML params.
                    float voteWeight = pollOption.getPercentage() / 100f;
                    resultBar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, voteWeight));
                }

                if(pollOption.isChosen()) {
                    optionIcon.setTypeface(this.iconTypeface);
                    optionIcon.setText(resources.getString(R.string.ic_bookmark_success));
                    optionIcon.setTextColor(resources.getColor(R.color.theme1));

                } else {
                    optionIcon.setTypeface(this.iconTypeface);
                    optionIcon.setText("");
                }
            } else {
                // Before voting with results disabled, the percentage text and icon are blanked so
                // nothing reveals the tally.
                if (hidePollResults) {
                    optionHits.setText("");
                    optionName.setMaxLines(Integer.MAX_VALUE);
                    optionName.setText(pollOption.getName());
                    optionIcon.setTypeface(this.iconTypeface);
                    optionIcon.setText("");
                }else {
                    optionHits.setText(pollOption.getPercentage() + "%");
                    optionName.setMaxLines(Integer.MAX_VALUE);
                    optionName.setText(pollOption.getName());
                    if (pollOption.getPercentage() > 0) {
                        float voteWeight = pollOption.getPercentage() / 100f;
                        resultBar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, voteWeight));
                    }

                    if(pollOption.isChosen()) {
                        optionIcon.setTypeface(this.iconTypeface);
                        optionIcon.setText(resources.getString(R.string.ic_bookmark_success));
                        optionIcon.setTextColor(resources.getColor(R.color.theme1));
                    } else {
                        optionIcon.setTypeface(this.iconTypeface);
                        optionIcon.setText("");
                    }
                }
            }

            // Voting is triggered by tapping the icon view, not the whole row. The listener
            // captures this pass's pollOption and builds the params that requireLoginWithParams
            // stores for a guest, so onChanged can replay the vote from poll_id and
            // poll_options_id.
            optionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, String> params = new HashMap<>();
                    params.put("poll_id", postId);
                    params.put("poll_options_id", pollOption.getId());

                    // Returns true for guests after starting login, so only signed-in users reach
                    // the analytics and the vote call.
                    if (!requireLoginWithParams(params, getString(R.string.vote), ActionType.VOTE_POLL.value)) {

                        // Analytics failures, including a null post when its question is read, are
                        // swallowed so they never block the vote.
                        try{
                            AnalyticsTracker tracker = new AnalyticsTracker(TimelinePollActivity.this);
                            JSONObject properties = new JSONObject();
                            properties.put("Event ID", eventId );
                            properties.put("Poll ID", postId);
                            properties.put("Poll Name", post.getQuestion());
                            tracker.trackEventWithData("Vote", properties);
                            tracker.incrementProperty("Votes", 1.0);
                            tracker.incrementProperty("Votes " + eventId, 1.0);

                        } catch (Exception e) {

                        }
                        votePollOption(pollOption.getId());
                    }

                }
            });

            optionsLayout.addView(view);


        }


    }


    /**
     * Records analytics, then sends the reaction with PostReactor; the local list changes through
     * updateReactions only when the callback reports success, so a failed call leaves the strip as
     * it was.
     */
    public final void addReaction(final String reaction) {


        try{
            AnalyticsTracker tracker = new AnalyticsTracker(TimelinePollActivity.this);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId );
            properties.put("Post ID", post.getId());
            properties.put("Reaction Code", reaction);
            tracker.trackEventWithData("Add Reaction", properties);
            tracker.incrementProperty("Reactions", 1.0);
            tracker.incrementProperty("Reactions " + eventId, 1.0);

        } catch (Exception e) {

        }


        // post.getId() is read outside the try, so a reaction can only be sent once the post is
        // loaded.
        PostReactor reactor = new PostReactor(this, post.getId(), reaction);

        reactor.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {

                if (success) {

                    updateReactionsFor(TimelinePollActivity.this, reaction);
                }

            }
        });
        reactor.reactToPost();
    }

    /**
     * Back always goes through confirmDiscard, which calls super.onBackPressed itself when the
     * comment box is empty.
     */
    @Override
    public void onBackPressed() {

            confirmDiscard();

    }

    /**
     * Removes this activity from the listener registry that onCreate joined for guests, so later
     * login changes no longer reach it.
     */
    @Override
    public void onDestroy() {
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    /**
     * Order matters: configuration and the icon font are read before bindViews, bindViews runs
     * before any view is touched, and the extras are read before bindPostDetails. Guests register
     * for login changes instead of loading comments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BrilatecApplication application = (BrilatecApplication) getApplicationContext();
        this.configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // Results are hidden when the feature flag is off; renderPollOptions still shows them once
        // the user has voted.
        hidePollResults = !configuration.getFeatures().getEnabled().isPollResults();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.poll));
        }
        setContentView(R.layout.timeline_poll_details_activity);
        // Loaded before bindViews, which applies it to the more, send and add-reaction buttons.
        iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");
        this.isReplyClicked = getIntent().getBooleanExtra("isReplyClicked", false);

        bindViews();
        String eventName = getIntent().getStringExtra(getString(R.string.event_name));
        eventId = getIntent().getStringExtra(getString(R.string.event_id));

        comments = new ArrayList<>();



        // Built while postId is still null, since postId is read from the intent further down;
        // loadComments later replaces it with an adapter holding the real id.
        commentsAdapter = new CommentAdapter(this, 0, comments, postId, eventId);
        commentsAdapter.usernameListener = this;
        commentsListView.setAdapter(commentsAdapter);


        imageLoader = ImageLoader.getInstance();

        // Avatar options: corner radius of half the listing image size, which gives a circle for a
        // square image, memory and disk caching, EXIF rotation, and RGB_565, which uses 2 bytes
        // per pixel against 4 for ARGB_8888.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.user_listing_image_size) / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        userImageOptions = builder.build();

        // Post image options are cached like the avatar but not rounded, and show a placeholder
        // drawable while loading.
        DisplayImageOptions.Builder postImageBuilder = new DisplayImageOptions.Builder();
        postImageBuilder.cacheInMemory(true);
        postImageBuilder.cacheOnDisk(true);
        postImageBuilder.showImageOnLoading(R.drawable.rounded_background);
        postImageBuilder.considerExifParams(true);
        postImageBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        postImageOptions = postImageBuilder.build();

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        postId = getIntent().getStringExtra(getString(R.string.post_id));

        userName = getIntent().getStringExtra(resources.getString(R.string.user_name));
        userImageUrl = getIntent().getStringExtra("user_image");
        postTime = getIntent().getStringExtra("post_time");
        authorTitle = getIntent().getStringExtra("title");
        authorCompany = getIntent().getStringExtra("company");
        getIntent().getIntExtra("comments_count", 0);
        // Unchecked casts of serializable extras; a missing extra leaves the field null until
        // loadPost replaces it.
        reactions = (ArrayList<FeedReaction>) getIntent().getSerializableExtra("reaction-list");
        pollOptions =  (ArrayList<PollOption>) getIntent().getSerializableExtra("poll_options");
        getIntent().getStringExtra("post_type");
        question = getIntent().getStringExtra("poll_ques");
        pollHits = getIntent().getIntExtra("poll_hits", 0);



        // Binding the intent copy is wrapped so missing extras never stop onCreate; loadPost below
        // rebinds from the server either way.
        try {
            bindPostDetails();
        } catch (Exception e) {
        }

        // Without permission nothing is fetched here and permission is requested instead.
        if (isPermissionGranted()) {

            loadPost();
            // Guests register for login changes and skip comments; onChanged loads them once the
            // user signs in.
            if (UserStatusManager.getInstance(this).isGuest()) {
                ListenerRegistry.getInstance().listeners.add(this);
            } else {
                loadComments();

            }

        } else {
            requestPermission();
        }


        // Post-view analytics are sent only if the user has not opted out of tracking, and any
        // failure is ignored.
        try {

            MixpanelAPI instance = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject props = new JSONObject();
            props.put("Event ID", eventId );
            props.put("Post ID", postId);
            props.put("Type","Poll");
            if (!instance.hasOptedOutTracking()) {
                instance.track("Post Details View", props);
            }
        } catch (Exception e) {
            // Something went wrong
        }

        // Set after bindViews has found the show-all link; it opens the full reactions screen.
        showAllReactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReactionsList(TimelinePollActivity.this);
            }
        });

    }

    /**
     * The filter item's action view holds the done icon and the progress bar. menuProgress starts
     * hidden and votePollOption shows it while a vote is in flight.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        RelativeLayout layout = (RelativeLayout)menu.findItem(R.id.action_filter).getActionView();
        doneIcon = (TextView) layout.findViewById(R.id.done_icon);

        doneIcon.setVisibility(View.GONE);
        menuProgress = (ProgressBar)layout.findViewById(com.brilatec.android.elaraby.R.id.progressBar);
        menuProgress.setVisibility(View.GONE);
        Drawable drawable = menuProgress.getIndeterminateDrawable();
        // Multiplying each colour channel by zero and adding white makes the spinner solid white
        // whatever its drawn colour; alpha is left unchanged.
        drawable.setColorFilter(new LightingColorFilter(0xff000000, resources.getColor(R.color.white)));

        return true;
    }

    /**
     * The View parameter matches the signature Android needs for onClick attributes in layouts; it
     * starts EventDetailsFragment with the event id.
     */
    public void openEvent(View v) {

        Intent intent = new Intent(this, EventDetailsFragment.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        startActivity(intent);
    }

    /**
     * Only a non-empty draft raises the dialog. Its positive button, labelled cancel, keeps the
     * screen open; the negative one, discard, finishes the activity without posting.
     */
    public void confirmDiscard() {
        if (StringUtils.Companion.isNotEmpty(commentEditText.getEditableText().toString())) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                    AlertDialog.THEME_HOLO_LIGHT);

            // set dialog message
            alertDialogBuilder
                    .setMessage(getString(R.string.message_discard_msg))
                    .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }



    /**
     * Fetches the first page with an empty cursor and direction. A non-empty result replaces
     * comments and builds a new adapter with the now-known postId; an empty one hides the
     * load-more link. A failure changes nothing.
     */
    public void loadComments() {
        final FeedCommentsTask commentsTask = new FeedCommentsTask(this, postId, "", "");
        commentsTask.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if(success){

                    if (commentsTask.feedComments != null && commentsTask.feedComments.size() > 0) {

                        // After this reassignment, appends in loadMoreComments and postComment go
                        // to the new list through the new adapter.
                        comments = commentsTask.feedComments;
                        commentsAdapter = new CommentAdapter(TimelinePollActivity.this, 0, comments, postId, eventId);
                        commentsAdapter.usernameListener = TimelinePollActivity.this;
                        commentsListView.setAdapter(commentsAdapter);
                        loadMoreComments.setVisibility(View.VISIBLE);
                    }else {
                        loadMoreComments.setVisibility(View.GONE);
                    }
                }
            }
        });
        commentsTask.loadComments();
    }


    /**
     * Pages backwards from the oldest loaded comment. Index 0 is the oldest because older pages
     * are inserted at the front, and its timestamp with direction PAST asks for comments before
     * it. At least one comment must be loaded; loadComments makes the link visible only when it
     * found some.
     */
    public void loadMoreComments() {
        final FeedCommentsTask commentsTask = new FeedCommentsTask(this, postId, comments.get(0).getCreated_at_timestamp(),
                FeedDirection.PAST.getValue());
        commentsTask.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if(success){

                    if (commentsTask.feedComments != null && commentsTask.feedComments.size()> 0) {

                        // Older comments go in at index 0 so the list stays oldest first; a page
                        // of 10 moves the existing comments to index 10 and up.
                        comments.addAll(0,commentsTask.feedComments);
                        commentsAdapter.notifyDataSetChanged();
                        if (commentsTask.feedComments.size() > 0) {
                            loadMoreComments.setVisibility(View.VISIBLE);
                        }else {
                            loadMoreComments.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        commentsTask.loadComments();
    }


    /**
     * Refetches the whole post; on success every display field is overwritten from it and the
     * screen is rebound. The spinner clears on any outcome, and on failure the current fields stay
     * as they were.
     */
    public void loadPost() {
        if (isPermissionGranted()) {
            showRefresh();
            final FeedPostTask feedPostTask = new FeedPostTask(this, postId);
            feedPostTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {

                    hideRefresh();

                    // post is still the earlier value at this point, so the option views are
                    // enabled only on a reload after a post was already loaded.
                    if (TimelinePollActivity.this.post != null) {

                        for (int i = 0, size = optionViews.size(); i < size; i++) {
                            optionViews.get(i).setEnabled(true);
                        }

                    }

                    if(success){
                        TimelinePollActivity.this.post = feedPostTask.post;

                        if(TimelinePollActivity.this.post != null) {
                            TimelinePollActivity.this.userName = TimelinePollActivity.this.post.getAuthor().getName();
                            TimelinePollActivity.this.userImageUrl = TimelinePollActivity.this.post.getAuthor().getAvatar().getLarge();
                            TimelinePollActivity.this.postTime = TimelinePollActivity.this.post.getCreated_at();
                            TimelinePollActivity.this.authorTitle = TimelinePollActivity.this.post.getAuthor().getTitle();
                            TimelinePollActivity.this.authorCompany =TimelinePollActivity.this.post.getAuthor().getCompany();
                            TimelinePollActivity.this.commentsCount = TimelinePollActivity.this.post.getTotal_comments();
                            TimelinePollActivity.this.reactions = TimelinePollActivity.this.post.getReactions();
                            TimelinePollActivity.this.postType = TimelinePollActivity.this.post.getType();
                            TimelinePollActivity.this.question = TimelinePollActivity.this.post.getQuestion();
                            TimelinePollActivity.this.pollHits = TimelinePollActivity.this.post.getHitsCount();
                            TimelinePollActivity.this.pollOptions = TimelinePollActivity.this.post.getOptions();

                            // renderPollOptions clears optionsLayout before building, so calling
                            // it again here after bindPostDetails still leaves one row per option.
                            bindPostDetails();
                            renderPollOptions();
                        }
                    }
                }
            });
            feedPostTask.fetchPost();
        } else {
            requestPermission();
        }
    }

    /**
     * Asks for confirmation, then deletes through PostDeleteRequest; on success it returns
     * RESULT_OK with the post id and finishes.
     */
    public void confirmDeletePost() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.poll_delete_conf))
                .setPositiveButton(getString(R.string.delete), new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final PostDeleteRequest request = new PostDeleteRequest(TimelinePollActivity.this, post.getId());
                        request.setListener(new TaskCallback() {

                            @Override
                            public void TaskCallBack(boolean success) {
                                if(success){
                                    Intent intent = new Intent();
                                    intent.putExtra(getString(R.string.post_id), post.getId());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                        // Permission is checked only when Delete is tapped; without it no request
                        // is sent and permission is requested.
                        if(isPermissionGranted())
                            request.deletePost();
                        else
                            requestPermission();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the menu spinner and sends the vote; on success the returned post replaces post and
     * pollOptions and the rows are redrawn. The spinner is hidden only on success.
     */
    public final void votePollOption(String optionId) {

        menuProgress.setVisibility(View.VISIBLE);
        final FeedPostRequest feedPostRequest = new FeedPostRequest(this, postId, optionId);
        feedPostRequest.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if (success) {
                    TimelinePollActivity.this.post = feedPostRequest.feedPost;
                    TimelinePollActivity.this.pollOptions = TimelinePollActivity.this.post.getOptions();
                    renderPollOptions();
                    menuProgress.setVisibility(View.GONE);
                }
            }
        });
        // voteOnPost is enqueued, so the response arrives later through feedPostCallback; the
        // listener above reads feedPost from the same request object.
        ApiClient.createService(GetEventsInterface.class, feedPostRequest.context, "")
                .voteOnPost(postId, optionId).enqueue(feedPostRequest.feedPostCallback);

    }

    /**
     * Logs analytics and hides the keyboard first, then sends the draft if it is not empty. On
     * send the box is cleared and the send button is swapped for a spinner until the callback
     * restores it.
     */
    public final void postComment() {
        try{
            AnalyticsTracker tracker = new AnalyticsTracker(TimelinePollActivity.this);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId );
            properties.put("Post ID", postId);
            tracker.trackEventWithData("Add Comment", properties);
            tracker.incrementProperty("Comments", 1.0);
            tracker.incrementProperty("Comments " + eventId, 1.0);

        } catch (Exception e) {

        }
        StringUtils.Companion.hideKeyboardFor(TimelinePollActivity.this);
        if (StringUtils.Companion.isNotEmpty(commentEditText.getEditableText().toString())) {
            // The comment is sent as a POLL post type; its text is captured in the task's
            // constructor before the box is cleared below.
            final FeedCommentTask commentTask = new FeedCommentTask(this, PostTypeV2.POLL.getValue(), postId, commentEditText.getEditableText().toString());
            commentTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {

                    // The callback appends the comment and bumps the count only when it was
                    // created. The result intent carries the new count and the reactions back to
                    // the caller.
                    sendComment.setVisibility(View.VISIBLE);
                    commentProgress.setVisibility(View.GONE);
                    if (!success || commentTask.comment == null) {
                        return;
                    }
                    TimelinePollActivity.this.comments.add(commentTask.comment);
                    TimelinePollActivity.this.commentsAdapter.notifyDataSetChanged();
                    // Without a loaded post the new comment still shows in the list, but no count
                    // or result is set.
                    if (TimelinePollActivity.this.post == null) {
                        return;
                    }
                    // A post with 4 comments reports 5 through number_of_comments.
                    TimelinePollActivity.this.post.setTotal_comments(TimelinePollActivity.this.post.getTotal_comments() + 1);

                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.post_id), post.getId());
                    intent.putExtra(getString(R.string.number_of_comments), post.getTotal_comments());
                    intent.putExtra(getString(R.string.reactions), post.getReactions());
                    setResult(RESULT_OK, intent);
                }
            });

            // createComment starts before the box is cleared, and the task already holds the text,
            // so clearing does not change what is sent.
            if (isPermissionGranted()) {
                commentTask.createComment();
                commentEditText.setText("");
                sendComment.setVisibility(View.GONE);
                commentProgress.setVisibility(View.VISIBLE);
            } else {
                requestPermission();
            }
        } else {
            // An empty draft only shows a toast.
            Toast.makeText(TimelinePollActivity.this, "No comment is written ", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Looks up every view and attaches click, focus and text listeners. It must run after
     * setContentView and after iconTypeface is loaded, and before bindPostDetails writes to these
     * fields.
     */
    public void bindViews(){

        showAllReactions = (TextView)findViewById(R.id.show_all_reactions);
        loadMoreComments = (TextView)findViewById(R.id.load_more_comments);
        loadMoreComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComments();
            }
        });

        moreButton = (TextView)findViewById(R.id.more);
        moreButton.setTypeface(iconTypeface);
        // Each tap inflates a fresh popup with share, report and delete rows, anchored under the
        // more button; each row listener receives this activity and the popup.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView anchor = moreButton;
                LayoutInflater inflater = layoutInflater;

                // Inflate the custom layout/view
                View customView = inflater.inflate(R.layout.feed_more_item_list,null);
                LinearLayout share = (LinearLayout) customView.findViewById(R.id.share_layout);
                TextView shareIcon = (TextView) customView.findViewById(R.id.share_icon);

                LinearLayout report = (LinearLayout) customView.findViewById(R.id.report_layout);
                TextView reportIcon = (TextView) customView.findViewById(R.id.report_icon);

                LinearLayout delete = (LinearLayout) customView.findViewById(R.id.delete_layout);
                TextView deleteIcon = (TextView) customView.findViewById(R.id.delete_icon);
                shareIcon.setTypeface(iconTypeface);
                reportIcon.setTypeface(iconTypeface);
                deleteIcon.setTypeface(iconTypeface);
                // Initialize a new instance of popup window
                final PopupWindow popupWindow = new PopupWindow(
                        customView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Outside-touchable and focusable with a background drawable, the popup closes on
                // an outside tap or back; the transparent drawable keeps the layout's own look.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                // Finally, show the popup window on app
                popupWindow.showAsDropDown(anchor);
                share.setOnClickListener(new PollShareClickListener(TimelinePollActivity.this, popupWindow));

                report.setOnClickListener(new PollPopupDismissListener(TimelinePollActivity.this, popupWindow));

                // Delete is offered only when the author id equals the signed-in user's id. Before
                // the post has loaded it is hidden.
                if (post != null && post.getAuthor().getId().equals(NetworkUtils.getUserId(TimelinePollActivity.this))) {
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }

                delete.setOnClickListener(new PollDeleteClickListener(TimelinePollActivity.this, popupWindow));

            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.parent);
        postImage = (ImageView) findViewById(R.id.post_image);
        totalContainer = (RelativeLayout)findViewById(R.id.total_container);

        totalVotesView = (TextView)findViewById(R.id.total_votes);
        optionsLayout = (LinearLayout)findViewById(R.id.options);
        questionView = (TextView)findViewById(R.id.question);

        descriptionView = (TextView) findViewById(R.id.description);
        userImage = (ImageView) findViewById(R.id.user_image);
        userNameView = (TextView) findViewById(R.id.user_name);
        titleCompanyView = (TextView) findViewById(R.id.title_company);
        timeView = (TextView) findViewById(com.brilatec.android.elaraby.R.id.time);
        commentEditText = (EditText) findViewById(R.id.comment_edit_text);
        sendComment = (TextView) findViewById(R.id.send_comment);
        sendComment.setTypeface(iconTypeface);
        commentProgress = (ProgressBar) findViewById(R.id.comment_progressBar);
        reactionsAddText = (TextView)findViewById(R.id.reactions_add_text);
        reactionsAddButton = (TextView)findViewById(R.id.reactions_add);
        reactionsContainer = (RecyclerView)findViewById(R.id.reactions_container);
        commentsListView = (NestedListView) findViewById(R.id.comments_list_view);

        reactionsAddButton.setTypeface(iconTypeface);

        swipeRefresh.setColorSchemeResources(
                R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange
        );

        // The pull gesture is turned off; the layout only shows the spinner while loadPost runs.
        swipeRefresh.setEnabled(false);

        // For guests requireLoginFor starts login and stores a pending WRITE_COMMENT action;
        // signed-in users post straight away.
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!requireLoginFor(TimelinePollActivity.this, "comment", getString(R.string.write_comment), ActionType.WRITE_COMMENT.value)) {
                    postComment();
                }
            }
        });

        reactionsAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReactionPicker(TimelinePollActivity.this, v);
            }
        });


        // The avatar and name open the author's profile only for signed-in users; for guests the
        // tap does nothing.
        this.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserStatusManager.getInstance(TimelinePollActivity.this).isGuest()) {
                    openAuthorProfile(TimelinePollActivity.this);
                }


            }
        });
        this.userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserStatusManager.getInstance(TimelinePollActivity.this).isGuest()) {
                    openAuthorProfile(TimelinePollActivity.this);
                }

            }
        });


        // Focusing or typing in the comment box also runs the login check, so a guest is sent to
        // login as soon as they start a comment; for signed-in users these calls return false and
        // do nothing.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                requireLoginFor(TimelinePollActivity.this, "comment", getString(R.string.write_comment), ActionType.WRITE_COMMENT.value);
                }

            }
        });
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including the setText calls from onUsernameClick and
                // from postComment clearing the box.
                requireLoginFor(TimelinePollActivity.this, "comment", getString(R.string.write_comment), ActionType.WRITE_COMMENT.value);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Static helper used by the avatar and name listeners; it delegates to startProfileActivity.
     */
    public static void openAuthorProfile(TimelinePollActivity activity) {
        activity.startProfileActivity();
    }

    /**
     * Opens the own-profile screen when the author id equals the signed-in user id, otherwise the
     * other-attendee screen; post must be loaded.
     */
    public final void startProfileActivity() {

        Intent intent = post.getAuthor().getId().equals(NetworkUtils.getUserId(this)) ? MyAttendeeProfileActivity.Companion.createIntent(this, eventId) :
                OtherAttendeeActivity.Companion.createIntent(this, eventId, post.getAuthor().getId(), "");
        startActivity(intent);
    }

    /**
     * Passes the whole reactions list, not only the top five shown in the strip.
     */
    public final void startReactionsActivity() {
        Intent intent = new Intent(this, ShowReactionsActivity.class);
        intent.putExtra("postId", post.getId());
        intent.putExtra("eventId",eventId);
        intent.putExtra("reactionsList", reactions);
        startActivity(intent);
    }

    /**
     * Static wrapper over requireLogin used by the listeners; true means the user is a guest and
     * login has started.
     */
    public static boolean requireLoginFor(TimelinePollActivity activity, String itemId, String actionItem, String actionType) {
        return activity.requireLogin(itemId, actionItem, actionType);
    }

    /**
     * Horizontal strip of the top reactions; updateReactions sets its layout manager and adapter
     * on every call.
     */
    public RecyclerView reactionsContainer;

    /**
     * Toggles the given reaction with one rule: the user holds at most one chosen reaction.
     * Re-tapping the chosen one withdraws it; count 3 becomes 2 and unchosen, count 1 is removed.
     * Choosing a new one adds a chosen entry with count 1 and withdraws the previous choice the
     * same way. An empty reaction only re-sorts and redisplays.
     */
    public final void updateReactions(String reaction) {

        // An empty string skips every edit; bindPostDetails relies on that to only sort and show
        // the list.
        if(StringUtils.Companion.isNotEmpty(reaction)){

            boolean exists = false;
            for (int i = 0; i < reactions.size(); i++) {
                // Matching ignores case, and only the first match is handled because of the break
                // below.
                if (reactions.get(i).getReaction_unicode().equalsIgnoreCase(reaction)) {
                    exists = true;
                    if (reactions.get(i).is_chosen()) {
                        if (reactions.get(i).getReaction_count() > 1) {
                            reactions.get(i).setIs_chosen(false);
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() - 1);
                        } else {
                            // A chosen entry with count 1 holds only the viewer's reaction, so it
                            // is dropped rather than shown at zero.
                            reactions.remove(i);
                        }
                    } else {
                        // Switching to an existing reaction adds one to its count and withdraws
                        // the previously chosen reaction the same way as a re-tap.
                        reactions.get(i).setIs_chosen(true);
                        reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() + 1);
                        // The viewer had chosen A with count 2 and taps B with count 4: B becomes
                        // chosen with 5, and A becomes unchosen with 1.
                        for (int j = 0; j < reactions.size(); j++) {
                            if (j != i && reactions.get(j).is_chosen()) {
                                if (reactions.get(j).getReaction_count() > 1) {
                                    reactions.get(j).setIs_chosen(false);
                                    reactions.get(j).setReaction_count(reactions.get(j).getReaction_count() - 1);
                                } else {
                                    reactions.remove(j);
                                }
                            }
                        }
                    }
                    break;


                }
            }

            // A reaction not yet on the post: any chosen entry is withdrawn as above, and a new
            // chosen entry with count 1 is appended; the sort below places it.
            if (!exists) {
                for (int i = 0; i < reactions.size(); i++) {

                    if (reactions.get(i).is_chosen()) {

                        if (reactions.get(i).getReaction_count() > 1) {
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() - 1);
                            reactions.get(i).setIs_chosen(false);
                        }else {
                            reactions.remove(i);
                        }
                    }
                }
                reactions.add(new FeedReaction(reaction, 1, true));
            }
        }


        // Sorted by count, highest first, by comparing the second count with the first; equal
        // counts keep their order because Collections.sort is stable.
        Collections.sort(reactions, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int counter1 = ((FeedReaction) o1).getReaction_count();
                int counter2 = ((FeedReaction) o2).getReaction_count();
                return Integer.valueOf(counter2).compareTo(Integer.valueOf(counter1));
            }
        });

        FeedReactionsAdapter adapter;
        // The strip gets at most five: with 7 entries subList(0, 5) shows the top five by count.
        // The sublist is a view over reactions, so later in-place edits show through it.
        if (reactions.size() >= 5) {
            adapter = new FeedReactionsAdapter(TimelinePollActivity.this, reactions.subList(0, 5), postId);

        }else {
            adapter = new FeedReactionsAdapter(TimelinePollActivity.this, reactions, postId);

        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TimelinePollActivity.this, LinearLayoutManager.HORIZONTAL, false);
        reactionsContainer.setLayoutManager(mLayoutManager);

        reactionsContainer.setAdapter(adapter);

        // Every call, including the display-only one from bindPostDetails, sets RESULT_OK with the
        // post id, comment count and the post's reactions, so post must be loaded. After loadPost,
        // reactions is the same list as post.getReactions(), so the edits above are what is
        // returned.
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.post_id), post.getId());
        intent.putExtra(getString(R.string.number_of_comments), post.getTotal_comments());
        intent.putExtra(getString(R.string.reactions), post.getReactions());
        setResult(RESULT_OK, intent);


        // Shown once the strip holds at least one reaction.
        if (adapter.getItemCount() != 0 ) {
            showAllReactions.setVisibility(View.VISIBLE);
        }

    }

    public static void showReactionPicker(TimelinePollActivity activity, View v) {
        activity.buildReactionPicker(v);
    }

    public static void updateReactionsFor(TimelinePollActivity activity, String reaction) {
        activity.updateReactions(reaction);
    }

    @Override
    public void onUsernameClick(String username) {

        hideKeyboard();
        commentEditText.requestFocus();
        commentEditText.setText("@"+username + " ");
        commentEditText.setSelection(commentEditText.length());
    }

    /**
     * Shows a popup grid of eight emoji placed at the top-left of the tapped view's on-screen
     * bounds. Picking one runs the login check, sends the reaction for signed-in users and
     * dismisses the popup in both cases.
     */
    public final void buildReactionPicker(View v) {

        // The choices come from string resources emoji_1 to emoji_8 in order, so adapter positions
        // 0 to 7 map to them.
        final ArrayList emojis = new ArrayList();
        emojis.add(getString(R.string.emoji_1));
        emojis.add(getString(R.string.emoji_2));
        emojis.add(getString(R.string.emoji_3));
        emojis.add(getString(R.string.emoji_4));
        emojis.add(getString(R.string.emoji_5));
        emojis.add(getString(R.string.emoji_6));
        emojis.add(getString(R.string.emoji_7));
        emojis.add(getString(R.string.emoji_8));


        View content = layoutInflater.inflate(R.layout.react_on_post_dialog, null);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.react_on_post_rv);
        // Four columns lay the eight choices out in two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(TimelinePollActivity.this, 4));


        final EmojiPickerAdapter eAdapter = new EmojiPickerAdapter(TimelinePollActivity.this, emojis);
        recyclerView.setAdapter(eAdapter);


        // Initialize a new instance of popup window
        final PopupWindow popupWindow = new PopupWindow(
                content,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));


        // Display the popup window at specific location on screen
        Rect rec = null;
        // get the anchor view's position on the screen
        int[] loc = new int[2];
        try {

            if (v != null) {
                // The anchor's screen coordinates become the popup's x and y under TOP|LEFT
                // gravity, so a button at (600, 1500) opens the grid with its top-left at (600,
                // 1500).
                v.getLocationOnScreen(loc);
                rec = new Rect();
                rec.left = loc[0];
                rec.top = loc[1];
                rec.right = rec.left + v.getWidth();
                rec.bottom = rec.top + v.getHeight();
            }
        } catch (NullPointerException nPe) {
        }

        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, rec.left, rec.top);

        eAdapter.clickListener = new EmojiPickerAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(View view, int position) {
                // For guests the emoji string is stored as the pending value, which onChanged
                // reads back and passes to addReaction.
                if (!requireLoginFor(TimelinePollActivity.this, (String) emojis.get(position), getString(R.string.add_reaction), ActionType.REACT.value)) {
                    addReaction((String) emojis.get(position));
                }
                popupWindow.dismiss();
            }
        };

    }


    /**
     * User Requires to login first to complete this task
     *
     * @param itemId     value stored with the pending action
     * @param actionName text passed to the login screen
     * @param actionType constant ActionType
     */
    public final boolean requireLogin(String itemId, String actionName, String actionType) {
        // Guests get a JSON record with this class's simple name as id and itemId as value; login
        // is started and the record is stored under actionType. The true result tells callers to
        // skip the action for now.
        if (UserStatusManager.getInstance(this).isGuest()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // This id lets onChanged ignore actions stored by other screens.
                jsonObject.put("id", TimelinePollActivity.class.getSimpleName());
                jsonObject.put("value", itemId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            GuestLoginLauncher.getInstance().startLogin(this, actionName, true);
            GuestUser.addTextAction(actionType, json);
            return true;
        }
        return false;
    }

    /**
     * User Requires to login first to complete this task
     *
     * @param params     values stored with the pending action
     * @param actionName text passed to the login screen
     * @param actionType constant ActionType
     */
    public final boolean requireLoginWithParams(Map<String, String> params, String actionName, String actionType) {
        // Works like requireLogin but copies each params entry next to id, so a vote stores
        // poll_id and poll_options_id; a key named id in params would replace the screen id.
        if (UserStatusManager.getInstance(this).isGuest()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", TimelinePollActivity.class.getSimpleName());
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey().toString(), entry.getValue());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            GuestLoginLauncher.getInstance().startLogin(this, actionName, true);
            GuestUser.addTextAction(actionType, json);
            return true;
        }
        return false;
    }

    /**
     * Called after guest login. Only the first pending action is examined. It is replayed only if
     * it was stored by this screen, and a vote also needs poll_id to match this post. Reaction and
     * vote actions are cleared after replay. The post is always reloaded afterwards, and the
     * comments too once signed in, to show the signed-in state.
     */
    @Override
    public void onChanged(boolean isSuccess) {
        // Only the type of the first stored action picks a branch; actions after index 0 are not
        // looked at here.
        List<UserAction> list = GuestUser.getActions();
        if (!list.isEmpty() && list.get(0).realmGet$type().equals(ActionType.REACT.value)) {
            String strJson = list.get(0).getStringValue();
            if (!StringUtils.Companion.isEmpty(strJson)) {
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(strJson);
                    String id = jsonObject.getString("id");
                    String reaction = jsonObject.getString("value");
                    // A missing field throws a JSONException that is logged, which leaves the
                    // stored actions in place.
                    if (id.equals(TimelinePollActivity.class.getSimpleName())) {
                        addReaction(reaction);
                        GuestUser.clearActions();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (!list.isEmpty() && list.get(0).realmGet$type().equals(ActionType.VOTE_POLL.value)) {
            String strJson = list.get(0).getStringValue();
            if (!StringUtils.Companion.isEmpty(strJson)) {
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(strJson);
                    String id = jsonObject.getString("id");
                    String pollId = jsonObject.getString("poll_id");
                    String optionId = jsonObject.getString("poll_options_id");
                    // Matching poll_id means a vote stored from another poll opened on this same
                    // screen class is not replayed here.
                    if (id.equals(TimelinePollActivity.class.getSimpleName()) && pollId.equals(postId)) {
                        votePollOption(optionId);
                        GuestUser.clearActions();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (!list.isEmpty() && list.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
            // Replays a profile open for this post's author; this branch catches any exception, so
            // a post not yet loaded is logged rather than crashing.
            String strJson = list.get(0).getStringValue();
            if (!StringUtils.Companion.isEmpty(strJson)) {
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(strJson);
                    String id = jsonObject.getString("id");
                    String userId = jsonObject.getString("value");
                    if (id.equals(TimelinePollActivity.class.getSimpleName())) {
                        startProfileActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    loadPost();
    if (!UserStatusManager.getInstance(this).isGuest()) {
        loadComments();
    }
    }


}
