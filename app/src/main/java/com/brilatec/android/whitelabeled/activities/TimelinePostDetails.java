/*
 * Shows a single timeline post with its author header, optional image, linked body text, emoji
 * reactions and comment thread, and lets the user comment, react, share, report or delete.
 * onCreate first binds the header from Intent extras through bindPost. loadPost then fetches the
 * full FeedPost, overwrites the same fields and calls bindPost again. Guests are stopped by
 * requireLogin, which starts login and records the pending action as a small JSON payload;
 * onChanged later replays the first recorded action and reloads the post. Changes to comments or
 * reactions write a RESULT_OK Intent back to the caller carrying the post id, comment total and
 * reactions.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.brilatec.android.whitelabeled.data.FeedComment;
import com.brilatec.android.whitelabeled.data.FeedDirection;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.data.UserV2;
import com.brilatec.android.whitelabeled.widget.LinkEnabledTextView;
import com.brilatec.android.whitelabeled.widget.NestedListView;

import app.network.tasks.FeedCommentTask;
import app.network.tasks.FeedCommentsTask;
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
import app.ui.actions.PopupDismissClickListener;
import app.ui.actions.PostDeleteClickListener;
import app.ui.actions.TimelinePostShareClickListener;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.CommentAdapter;
import app.ui.adapters.EmojiPickerAdapter;
import app.ui.adapters.FeedReactionsAdapter;
import app.ui.widget.DateHelper;
import g.a.a.a.callback.TaskCallback;
import app.main.core.base.text.TextClickListener;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.data.mapping.UserMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Implements CommentAdapter.OnUsernameClickListener so a tap on a commenter's name prefills a
 * mention in the comment box. Implements ToggleListener so the guest-login registry can call
 * onChanged when the login state changes.
 */
public class TimelinePostDetails extends TranslucentStatusActivity implements CommentAdapter.OnUsernameClickListener,
    ToggleListener {
  public NestedListView commentsListView;
  public RecyclerView reactionsContainer;
  public TextView loadMoreComments;
  public SwipeRefreshLayout swipeRefresh;
  public TextView moreView;
  public TextView reactionsAddView;
  public TextView reactionsAddText;
  public TextView showAllReactions;
  public TextView sendCommentView;
  public ImageView postImage;
  public String eventId;
  public ImageView userImage;
  public TextView userNameView;
  public TextView timeView;
  public TextView titleCompanyView;
  public ProgressBar commentProgressBar;
  public LinkEnabledTextView postText;
  public EditText commentEditText;
  public String postId;
  public String userName;
  public DisplayImageOptions defaultDisplayOptions;
  public String userImageUrl;
  public String postTime;
  public String userTitle;
  public String company;
  /**
   * Read from the isReplyClicked extra. When true, bindPost shows the keyboard and focuses the
   * comment box, and it does so on each bind, including the one after loadPost.
   */
  public boolean replyClicked;
  /**
   * Set only in loadPost, from the fetched post's comment total.
   */
  public int commentsCount;
  public LayoutInflater inflater;
  public Typeface iconTypeface;
  /**
   * Backing list for commentsAdapter. loadComments swaps in a new list and a new adapter,
   * loadMoreComments inserts older pages at index 0, and submitComment appends the new comment at
   * the end.
   */
  public ArrayList<FeedComment> comments;
  public DisplayImageOptions avatarDisplayOptions;
  public BrilatecApplication application;
  /**
   * Starts as the reaction-list extra and is replaced by the fetched post's list in loadPost.
   * updateReactions edits it in place: it toggles, removes, appends and sorts entries.
   */
  public ArrayList<FeedReaction> reactions;
  public String postType;
  public CommentAdapter commentsAdapter;
  public TextView sessionNameView;
  /**
   * Null until loadPost succeeds. Until then the screen shows only Intent extras, so several click
   * handlers check it before they read post fields.
   */
  public FeedPost post;
  public ImageLoader imageLoader;
  public String postBody;
  public UserV2 author;
  /**
   * Guard flag for the guest-login prompt in afterTextChanged. It is reset to false at the end of
   * every call.
   */
  public boolean commentTextChanging;

  /**
   * Back always goes through confirmDiscard, so text typed into the comment box is not lost
   * without a prompt.
   */
  @Override
  public void onBackPressed() {
    confirmDiscard();
  }

  /**
   * The order of steps matters. The typeface and inflater must exist before initViews uses them,
   * and initViews must find the views before the adapter is attached and bindPost fills them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The support action bar has its default title turned off. The title is set later in bindPost
    // from the post type.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setContentView(R.layout.timeline_post_details_activity);
    // The icon glyphs on the more, send and reaction buttons use this font, so it is loaded before
    // initViews applies it.
    iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");
    replyClicked = getIntent().getBooleanExtra("isReplyClicked", false);
    imageLoader = ImageLoader.getInstance();

    // The corner radius is half the avatar size. A 48 px square avatar therefore gets a 24 px
    // radius and is drawn as a circle.
    int borderSize = this.getResources().getDimensionPixelSize(R.dimen.user_listing_image_size) / 2;
    DisplayImageOptions.Builder avatarOptionsBuilder = new DisplayImageOptions.Builder();
    avatarOptionsBuilder.displayer(new RoundedBitmapDisplayer(borderSize));
    avatarOptionsBuilder.cacheInMemory(true);
    avatarOptionsBuilder.cacheOnDisk(true);
    avatarOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
    avatarOptionsBuilder.considerExifParams(true);
    // RGB_565 stores two bytes per pixel instead of four, which halves cache memory but drops the
    // alpha channel.
    avatarOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
    avatarDisplayOptions = avatarOptionsBuilder.build();

    DisplayImageOptions.Builder defaultOptionsBuilder = new DisplayImageOptions.Builder();
    defaultOptionsBuilder.cacheInMemory(true);
    defaultOptionsBuilder.cacheOnDisk(true);
    // Post images show this drawable while they load. Avatars use no placeholder.
    defaultOptionsBuilder.showImageOnLoading(R.drawable.rounded_background);
    defaultOptionsBuilder.considerExifParams(true);
    defaultOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
    defaultDisplayOptions = defaultOptionsBuilder.build();

    // Used to inflate the more-menu and reaction-picker popup layouts.
    inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    initViews();

    eventId = getIntent().getStringExtra(getString(R.string.event_id));
    postId = getIntent().getStringExtra(getString(R.string.post_id));
    userName = getIntent().getStringExtra(context.getString(R.string.user_name));
    userImageUrl = getIntent().getStringExtra("user_image");
    postTime = getIntent().getStringExtra("post_time");
    userTitle = getIntent().getStringExtra("title");
    company = getIntent().getStringExtra("company");
    getIntent().getIntExtra("comments_count", 0);
    // The launcher is expected to pass this extra, because bindPost calls reactions.size() without
    // checking for null.
    reactions = (ArrayList<FeedReaction>) getIntent().getSerializableExtra("reaction-list");
    postType = getIntent().getStringExtra("post_type");
    postBody = getIntent().getStringExtra("post_txt");
    comments = new ArrayList<>();
    // The list view gets an adapter over an empty list right away. loadComments later replaces
    // this adapter once comments arrive.
    commentsAdapter = new CommentAdapter(this, 0, comments, postId, eventId);
    commentsAdapter.usernameListener = this;
    commentsListView.setAdapter(commentsAdapter);

    // On this first pass post is still null, so only the Intent-derived fields are bound. Any
    // exception is caught, so a missing extra does not stop the screen from opening.
    try {
      bindPost();
    } catch (Exception e) {

    }
    // This is assigned after the first bindPost. That works because post is null on that pass, so
    // the application.isMe call inside bindPost is not reached.
    application = (BrilatecApplication)getApplicationContext();

    // Without permission, nothing is fetched and requestPermission is called instead.
    if (isPermissionGranted()) {

      loadPost();
      // Guests get the post but not the comments. They are registered so that onChanged can load
      // the comments after login, and onDestroy removes the registration.
      if (UserStatusManager.getInstance(this).isGuest()) {
        ListenerRegistry.getInstance().listeners.add(this);
      } else {
        loadComments();
      }

    } else {
      requestPermission();
    }

    try {

      // The view event is wrapped in a catch-all, so an analytics failure cannot interrupt screen
      // creation.
      MixpanelAPI mixpanel =
          MixpanelAPI.getInstance(this, Environment.mixPanelToken);
      JSONObject params = new JSONObject();

      params.put("Event ID", eventId);
      params.put("Post ID", postId);
      params.put("Type","Post");

      // The view event is only sent when hasOptedOutTracking() returns false.
      boolean hasOptedOut = mixpanel.hasOptedOutTracking();

      if (!hasOptedOut) {
        mixpanel.track("Post Details View", params);
      }

    } catch (Exception e) {

    }
  }

  @Override
  public void onDestroy() {
    // Unregisters before destruction so the registry cannot call onChanged on a finished activity.
    ListenerRegistry.getInstance().listeners.remove(this);
    super.onDestroy();
  }

  /**
   * Opens the event's details, passing eventId under the same extra key this screen reads.
   */
  public void openEvent(View view) {
    Intent intent = new Intent(this, EventDetailsFragment.class);
    intent.putExtra(getString(R.string.event_id), eventId);
    startActivity(intent);
  }

  /**
   * Fills the header, image, session label, title line, time, action-bar title, reactions and
   * body. It runs with post null (extras only) and again after loadPost, so each step that reads
   * post is guarded by a null check.
   */
  public void bindPost() {
    if (replyClicked) {
      showKeyboard();
      commentEditText.requestFocus();
    }

    if (post != null) {
      author = post.getAuthor();
      application.isMe(author.getId());

      // Only the first image is shown, at its large size. The image click handler opens that same
      // first image.
      if (post.getImages().size() > 0) {
        postImage.setVisibility(View.VISIBLE);
        imageLoader.displayImage(post.getImages().get(0).getLarge(), postImage, defaultDisplayOptions);
      } else {
        postImage.setVisibility(View.GONE);
      }

      // A post on the event itself shows a checked-in label for check-ins and no label otherwise.
      // A post on anything else shows the postable's name, which links to its session details.
      if (post.getPostable_type().equals(PostableType.EVENT.getValue())) {
        if (post.getType().equalsIgnoreCase(PostTypeV2.CHECKIN.getValue())) {
          sessionNameView.setText(getString(R.string.checked_in));
          sessionNameView.setVisibility(View.VISIBLE);
        } else {
          sessionNameView.setVisibility(View.GONE);
        }
      } else {
        sessionNameView.setVisibility(View.VISIBLE);
        sessionNameView.setText(post.getPostable_name());
        sessionNameView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(TimelinePostDetails.this, SessionDetailsTabActivity.class);
            intent.putExtra(getString(R.string.const_session), post.getPostable_id());
            intent.putExtra(getString(R.string.session_name), post.getPostable_name());
            intent.putExtra(getString(R.string.event_id), eventId);
            startActivity(intent);
          }
        });

        userNameView.append(" " + getString(R.string.commented_on_session));
      }
    }

    // The avatar uses the rounded, exactly stretched options built in onCreate.
    imageLoader.displayImage(userImageUrl, userImage, avatarDisplayOptions);
    if (StringUtils.Companion.isNotEmpty(userName)) {
      // Html.fromHtml(String, int) exists only from API 24 (N). Older devices use the one-argument
      // form. Both render the name in bold.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        userNameView
            .setText(Html.fromHtml("<b>" + userName + "</b>", Html.FROM_HTML_MODE_LEGACY));
      } else {
        userNameView.setText(Html.fromHtml("<b>" + userName + "</b>"));
      }
    }

    // There are four cases. A title of "Engineer" with company "X" gives "Engineer at X". If only
    // one value is present, that value is shown alone. If neither is present, the view is hidden.
    titleCompanyView.setVisibility(View.VISIBLE);
    if (StringUtils.Companion.isNotEmpty(userTitle) && StringUtils.Companion.isNotEmpty(company)) {
      titleCompanyView.setText(userTitle + " at " + company);
    } else if (StringUtils.Companion.isNotEmpty(userTitle) && StringUtils.Companion.isEmpty(company)) {
      titleCompanyView.setText(userTitle);
    } else if (StringUtils.Companion.isEmpty(userTitle) && StringUtils.Companion.isNotEmpty(company)) {
      titleCompanyView.setText(company);
    } else {
      titleCompanyView.setVisibility(View.GONE);
    }

    // postTime is the raw created-at string. DateHelper turns it into relative text for display.
    timeView.setText(DateHelper.getRelativeTimeSpan(postTime));

    // postType must be non-null here. On the first pass it comes from the post_type extra, and
    // after loadPost it comes from the fetched post.
    if (postType.equalsIgnoreCase(PostTypeV2.CHECKIN.getValue())) {
      getSupportActionBar().setTitle(getString(R.string.checkin));
    } else {
      getSupportActionBar().setTitle(getString(R.string.post));
    }

    // updateReactions writes a result Intent from post, so with extras alone the reaction strip is
    // not built. It is built on the rebind after loadPost. The empty code tells updateReactions to
    // skip toggling and just sort and redraw.
    if (reactions.size() > 0) {
      reactionsAddText.setVisibility(View.GONE);
      if (post != null) {
        updateReactions("");
      }
    } else {
      reactionsAddText.setVisibility(View.VISIBLE);
    }

    if (StringUtils.Companion.isEmpty(postBody)) {
      postText.setVisibility(View.GONE);
    } else {
      postText.setLinkedText(postBody);
    }

    // This is re-set on every bind. It does nothing until the post loads, because openReactions
    // reads post.getId().
    showAllReactions.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (post != null) {
          openReactions();
        }
      }
    });
  }

  /**
   * Hands the full reaction list, not only the top five shown here, to the reactions screen.
   */
  public final void openReactions() {
    Intent intent = new Intent(this, ShowReactionsActivity.class);
    intent.putExtra("postId", post.getId());
    intent.putExtra("eventId", eventId);
    intent.putExtra("reactionsList", reactions);
    startActivity(intent);
  }

  /**
   * Reads post without a null check, so the post must already be loaded. It opens the user's own
   * profile when the author id matches the current user id, and the other attendee's profile
   * otherwise.
   */
  public final void openAuthorProfile() {
    Intent intent;
    if (post.getAuthor().getId().equals(NetworkUtils.getCurrentUserId(this))) {
      intent = MyAttendeeProfileActivity.Companion.createIntent(this, eventId);
    } else {
      intent = OtherAttendeeActivity.Companion.createIntent(this, eventId, post.getAuthor().getId(), "");
    }
    startActivity(intent);
  }

  /**
   * Shares plain text through the system chooser. The text embeds eventId and the loaded post's
   * id, so post must be non-null.
   */
  public void sharePost() {

    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this post http://events.example/event/" + eventId + "/status/" + post.getId());
    startActivity(Intent.createChooser(sendIntent, "Share"));
  }

  public void showKeyboard() {
    StringUtils.Companion.showKeyboard(this);
  }

  /**
   * setRefreshing(true) is posted to the view's queue so it runs after layout. This lets the
   * spinner appear even when loadPost is called from onCreate.
   */
  public void showRefreshing() {
    swipeRefresh.post(new Runnable() {
      @Override
      public void run() {
        swipeRefresh.setRefreshing(true);
      }
    });
  }

  /**
   * Called from the fetch callback, which runs later, so a direct call is enough here.
   */
  public void hideRefreshing() {
    swipeRefresh.setRefreshing(false);
  }

  /**
   * Applies the current user's reaction locally after the server has accepted it. The user's other
   * chosen reactions are withdrawn, then the list is sorted by count, the top five are shown and a
   * result Intent is written. An empty code skips the toggle and only redraws.
   */
  public final void updateReactions(String reaction) {
    boolean reactionExists = false;
    if (StringUtils.Companion.isNotEmpty(reaction)) {
      for (int i = 0; i < reactions.size(); i++) {
        if (reactions.get(i).getReaction_unicode().equalsIgnoreCase(reaction)) {
          reactionExists = true;
          // Tapping the reaction already chosen withdraws it. A chosen reaction with count 3
          // becomes unchosen with count 2, while one with count 1 is removed because no one else
          // used it.
          if (reactions.get(i).is_chosen()) {
            if (reactions.get(i).getReaction_count() > 1) {
              reactions.get(i).setIs_chosen(false);
              reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() - 1);
            } else {
              reactions.remove(i);
            }
          } else {
            // Choosing a reaction that others already used marks it chosen and raises its count,
            // for example from 2 unchosen to 3 chosen.
            reactions.get(i).setIs_chosen(true);
            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() + 1);
            // Choosing an existing reaction drops any other chosen reaction whose count is 1,
            // since the user was its only reactor, and otherwise unchooses it and lowers its count.
            for (int j = 0; j < reactions.size(); j++) {
              if (j != i && reactions.get(j).is_chosen()) {
                if (reactions.get(j).getReaction_count() == 1) {
                  reactions.remove(j);
                } else {
                  reactions.get(j).setIs_chosen(false);
                  reactions.get(j).setReaction_count(reactions.get(j).getReaction_count() - 1);
                }
              }
            }
          }

          // Codes match case-insensitively, and only the first matching entry is handled.
          break;
        }
      }
      // For a code nobody has used yet, each reaction the user had chosen is withdrawn as above.
      // The new code is then appended with count 1 and marked chosen.
      if (!reactionExists) {
        for (int i = 0; i < reactions.size(); i++) {
          if (reactions.get(i).is_chosen()) {
            if (reactions.get(i).getReaction_count() > 1) {
              reactions.get(i).setReaction_count(reactions.get(i).getReaction_count() - 1);
              reactions.get(i).setIs_chosen(false);
            } else {
              reactions.remove(i);
            }
          }
        }
        reactions.add(new FeedReaction(reaction, 1, true));
      }
    }
    // Sorts by descending count because it compares reaction2 against reaction1: counts 1, 4, 2
    // become 4, 2, 1. Collections.sort is stable, so equal counts keep their earlier order.
    Collections.sort(reactions, new Comparator() {
      @Override
      public int compare(Object reaction1, Object reaction2) {
        return Integer.valueOf(((FeedReaction)reaction2).getReaction_count())
            .compareTo(Integer.valueOf(((FeedReaction)reaction1).getReaction_count()));
      }
    });

    final FeedReactionsAdapter adapter;
    // At most five reactions are shown. With seven entries the strip gets the five highest.
    // subList is a view over reactions, not a copy.
    if (reactions.size() >= 5) {
      adapter = new FeedReactionsAdapter(this, reactions.subList(0, 5), postId);
    } else {
      adapter = new FeedReactionsAdapter(this, reactions, postId);
    }

    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
    reactionsContainer.setLayoutManager(layoutManager);
    reactionsContainer.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    // Reports the post id, comment total and reactions back to the caller so it can update its
    // row. This reads post directly, which is why bindPost calls this method only when post is
    // set.
    Intent resultIntent = new Intent();
    resultIntent.putExtra(getString(R.string.post_id), post.getId());
    resultIntent.putExtra(getString(R.string.number_of_comments), post.getTotal_comments());
    resultIntent.putExtra(getString(R.string.reactions), post.getReactions());

    setResult(RESULT_OK, resultIntent);

    // Nothing in this class ever hides showAllReactions again once it has been shown.
    if (adapter.getItemCount() != 0) {
      showAllReactions.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fetches the first page with an empty cursor and direction. A failed or empty result leaves the
   * current empty list and adapter in place. If totalCount exceeds what came back, for example 25
   * total with 10 returned, the load-more link appears.
   */
  public void loadComments() {
    final FeedCommentsTask task = new FeedCommentsTask(this, postId, "", "");
    task.setListener(new TaskCallback() {
      @Override
      public void TaskCallBack(boolean isSuccess) {
        if (isSuccess) {
          if (task.feedComments != null) {
            if (task.feedComments.size() > 0) {

              // comments now refers to the task's list. Later insertions by loadMoreComments and
              // submitComment change this list, which the new adapter reads.
              comments = task.feedComments;
              commentsAdapter = new CommentAdapter(TimelinePostDetails.this, 0, comments, postId,
                  eventId);

              commentsAdapter.usernameListener = TimelinePostDetails.this;
              commentsListView.setAdapter(commentsAdapter);

              if (task.totalCount > comments.size()) {
                loadMoreComments.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }
    });
    task.loadComments();
  }

  /**
   * Uses the created-at timestamp of the first comment in the list as the cursor, with direction
   * PAST, and inserts the page at index 0. Only loadComments and this method show the link, and
   * both do so only after a non-empty page, so index 0 has an element when it is clicked.
   */
  public void loadMoreComments() {

    final FeedCommentsTask task =
        new FeedCommentsTask(this, postId, comments.get(0).getCreated_at_timestamp(),
            FeedDirection.PAST.getValue());
    task.setListener(new TaskCallback() {
      @Override
      public void TaskCallBack(boolean isSuccess) {
        if (isSuccess) {
          // An empty page is how the end of the thread is detected. A non-empty page keeps the
          // link visible even if it was the last page.
          if (task.feedComments != null && task.feedComments.size() > 0) {
            comments.addAll(0, task.feedComments);
            commentsAdapter.notifyDataSetChanged();
            loadMoreComments.setVisibility(View.VISIBLE);
          } else {
            loadMoreComments.setVisibility(View.GONE);
          }
        }
      }
    });
    task.loadComments();
  }

  /**
   * Looks up every view and attaches the listeners. It depends on iconTypeface and inflater, which
   * onCreate sets first.
   */
  public void initViews() {
    swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);
    showAllReactions = (TextView)findViewById(R.id.show_all_reactions);

    swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue,
        R.color.loader_red, R.color.loader_orange);
    // The user cannot pull to refresh. The spinner is driven only by showRefreshing and
    // hideRefreshing around loadPost.
    swipeRefresh.setEnabled(false);

    loadMoreComments = (TextView)findViewById(R.id.load_more_comments);
    loadMoreComments.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadMoreComments();
      }
    });

    moreView = (TextView)findViewById(R.id.more);
    moreView.setTypeface(iconTypeface);
    // The more menu is inflated anew on each click and anchored below the more button as a
    // dropdown.
    moreView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final View anchor = moreView;
        View popupView = inflater.inflate(R.layout.feed_more_item_list, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout shareLayout = (LinearLayout) popupView.findViewById(R.id.share_layout);
        TextView shareIcon = (TextView) popupView.findViewById(R.id.share_icon);

        LinearLayout reportLayout = (LinearLayout) popupView.findViewById(R.id.report_layout);
        TextView reportIcon = (TextView) popupView.findViewById(R.id.report_icon);

        LinearLayout deleteLayout = (LinearLayout) popupView.findViewById(R.id.delete_layout);
        TextView deleteIcon = (TextView) popupView.findViewById(R.id.delete_icon);

        shareIcon.setTypeface(iconTypeface);
        reportIcon.setTypeface(iconTypeface);
        deleteIcon.setTypeface(iconTypeface);

        // Being focusable and touchable outside, with a background set, lets the popup close on an
        // outside tap or the back key. The transparent drawable supplies that background without
        // drawing anything.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
            android.graphics.Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor);

        shareLayout.setOnClickListener(new TimelinePostShareClickListener(TimelinePostDetails.this, popupWindow));
        reportLayout.setOnClickListener(new PopupDismissClickListener(TimelinePostDetails.this, popupWindow));

        // Delete is offered only when the loaded post's author id equals the current user id, so
        // it stays hidden until the post loads.
        if (post != null && post.getAuthor().getId().equals(NetworkUtils.getCurrentUserId(TimelinePostDetails.this))) {
          deleteLayout.setVisibility(View.VISIBLE);
        } else {
          deleteLayout.setVisibility(View.GONE);
        }
        deleteLayout.setOnClickListener(new PostDeleteClickListener(TimelinePostDetails.this, popupWindow));
      }
    });

    RelativeLayout parent = (RelativeLayout)findViewById(R.id.parent);
    postText = (LinkEnabledTextView)findViewById(R.id.text);
    postImage = (ImageView)findViewById(R.id.post_image);
    sessionNameView = (TextView)findViewById(R.id.session_name);
    userImage = (ImageView)findViewById(R.id.user_image);
    userNameView = (TextView)findViewById(R.id.user_name);
    titleCompanyView = (TextView)findViewById(R.id.title_company);
    timeView = (TextView)findViewById(R.id.time);
    reactionsAddText = (TextView)findViewById(R.id.reactions_add_text);
    reactionsAddView = (TextView)findViewById(R.id.reactions_add);
    reactionsContainer = (RecyclerView)findViewById(R.id.reactions_container);
    commentsListView = (NestedListView)findViewById(R.id.comments_list_view);
    commentEditText = (EditText)findViewById(R.id.comment_edit_text);
    sendCommentView = (TextView)findViewById(R.id.send_comment);
    sendCommentView.setTypeface(iconTypeface);
    commentProgressBar = (ProgressBar)findViewById(R.id.comment_progressBar);

    reactionsAddView.setTypeface(iconTypeface);
    // Forwards the loaded post's fields under the same extra keys this screen reads. bindPost
    // shows the image only when the post has one, so a visible image always has a first element to
    // read.
    postImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (post != null) {
          Intent postImageIntent =
              new Intent(TimelinePostDetails.this, PostImageActivity.class);
          postImageIntent.putExtra(getString(R.string.event_id), eventId);
          postImageIntent.putExtra(getString(R.string.post_id), post.getId());
          postImageIntent.putExtra("image", post.getImages().get(0).getLarge());
          postImageIntent.putExtra(getString(R.string.user_name), post.getAuthor().getName());
          postImageIntent
              .putExtra("user_image", post.getAuthor().getAvatar().getLarge());
          postImageIntent.putExtra("post_type", post.getType());
          postImageIntent.putExtra("post_time", post.getCreated_at());
          postImageIntent.putExtra("title", post.getAuthor().getTitle());
          postImageIntent.putExtra("company", post.getAuthor().getCompany());
          postImageIntent.putExtra("comments_count", post.getTotal_comments());
          postImageIntent.putExtra("reaction-list", post.getReactions());
          postImageIntent.putExtra("feed_type", post.getType());

          startActivity(postImageIntent);
        }
      }
    });

    // requireLogin returns true when it has sent a guest to login. In that case nothing is
    // submitted, and the comment action is replayed through onChanged.
    sendCommentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (post != null) {
          if (!requireLogin("comment", getString(R.string.write_comment), ActionType.WRITE_COMMENT.value)) {
            submitComment();
          }
        }
      }
    });

    // There is no guest check here. The login check happens when an emoji in the picker is tapped.
    reactionsAddView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showReactionPopup(view);
      }
    });

    // Taps on the avatar and on the name open the author profile only for logged-in users. Guests
    // get no response.
    userImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!UserStatusManager.getInstance(TimelinePostDetails.this).isGuest()) {
          openAuthorProfile();
        }
      }
    });

    userNameView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!UserStatusManager.getInstance(TimelinePostDetails.this).isGuest()) {
          openAuthorProfile();
        }
      }
    });

    postText.setOnMentionClickListener(new TextClickListener() {
      @Override()
      public void onClick(View view, String text) {

      }
    });

    postText.setOnLinkClickListener(new TextClickListener() {
      @Override()
      public void onClick(View view, String text) {
        try {
          if (StringUtils.Companion.isNotEmpty(text)) {
            if ((!text.toLowerCase().startsWith("http://")) && (!text.toLowerCase().startsWith("https://"))) {
              text = "http://" + text;
            }
            // Pattern.quote makes the colon and slashes literal, and the (?i) prefix makes the
            // match ignore case.
            final String httpPattern = "(?i)" + Pattern.quote("http://");
            text = text.replaceAll(httpPattern, "http://");
            final String httpsPattern = "(?i)" + Pattern.quote("https://");
            text = text.replaceAll(httpsPattern, "https://");
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(text));
            startActivity(webIntent);
          }

        } catch (Exception e) {

        }
      }
    });

    postText.setOnHashtagClickListener(new TextClickListener() {
      @Override()
      public void onClick(View view, String hashtag) {
        try {
          // Every '#' is removed, not just the leading one, so "#Keynote" becomes "Keynote" and
          // "#a#b" becomes "ab".
          String tag = hashtag.replace("#", "");
          UserMapper.openHashtag(tag, TimelinePostDetails.this);
        } catch (Exception e) {

        }
      }
    });
    postText.setLinkTextColor(getResources().getColor(R.color.theme1));
    // LinkMovementMethod is installed only when it is not already set and links are clickable.
    // Without a movement method, link spans in the body do not respond to taps.
    final MovementMethod m = postText.getMovementMethod();
    if ((m == null) || !(m instanceof LinkMovementMethod)) {
      if (postText.getLinksClickable()) {
        postText.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }

    // Focusing the box sends a guest to login. The return value is ignored, so focus stays in the
    // box.
    commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          requireLogin("comment", getString(R.string.write_comment), ActionType.WRITE_COMMENT.value);
        }
      }
    });

    // Every edit made while the user is a guest calls requireLogin, which starts login again and
    // records another comment action. For logged-in users, requireLogin returns false and nothing
    // happens.
    commentEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        if (!commentTextChanging) {
          if (requireLogin("comment", getString(R.string.write_comment), ActionType.WRITE_COMMENT.value)) {
            commentTextChanging = true;
          }
        }
        commentTextChanging = false;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    });
  }

  /**
   * If the box holds text, a dialog asks before leaving: the cancel button stays on this screen
   * and the discard button finishes it. With an empty box, normal back handling runs.
   */
  public void confirmDiscard() {

    if (StringUtils.Companion.isNotEmpty(commentEditText.getEditableText().toString())) {
      final AlertDialog.Builder builder;
      // The themed builder constructor exists from API 11 (Honeycomb). Older devices use the plain
      // one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        builder = new AlertDialog.Builder(TimelinePostDetails.this, AlertDialog.THEME_HOLO_LIGHT);
      } else {
        builder = new AlertDialog.Builder(TimelinePostDetails.this);
      }
      builder.setMessage(getString(R.string.message_discard_msg))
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
      builder.create().show();
    } else {
      super.onBackPressed();
    }
  }

  public final void submitComment() {
    try {

      // Increments both a global comment counter and a per-event counter; for event 42 the second
      // property is "Comments 42". Errors are swallowed so tracking never blocks the send.
      AnalyticsTracker mixpanel =
          new AnalyticsTracker(this);
      JSONObject params = new JSONObject();

      params.put("Event ID", eventId);
      params.put("Post ID", postId);

      mixpanel.trackEventWithData("Add Comment", params);

      mixpanel.incrementProperty("Comments",1.0);
      mixpanel.incrementProperty("Comments " + eventId,1.0);


    } catch (Exception e) {

    }

    StringUtils.Companion.hideKeyboard(TimelinePostDetails.this);
    if (StringUtils.Companion.isNotEmpty(commentEditText.getEditableText().toString())) {
      // The text is captured here, before the box is cleared below, so the request carries what
      // the user typed.
      final FeedCommentTask task = new FeedCommentTask(TimelinePostDetails.this, postType, postId,
          commentEditText.getEditableText().toString());

      // This runs whether or not the request succeeded. task.comment is appended and the total
      // bumped only on success.
      task.setListener(new TaskCallback() {
        @Override
        public void TaskCallBack(boolean isSuccess) {
          sendCommentView.setVisibility(View.VISIBLE);
          commentProgressBar.setVisibility(View.GONE);
          if (!isSuccess || task.comment == null) {
            return;
          }
          comments.add(task.comment);
          commentsAdapter.notifyDataSetChanged();


          // post is non-null here because the send button calls submitComment only after the post
          // has loaded.
          post.setTotal_comments(post.getTotal_comments() + 1);

          Intent resultIntent = new Intent();
          resultIntent.putExtra(getString(R.string.post_id), post.getId());
          resultIntent.putExtra(getString(R.string.number_of_comments), post.getTotal_comments());
          resultIntent.putExtra(getString(R.string.reactions), post.getReactions());

          setResult(RESULT_OK, resultIntent);
        }
      });

      // Right after the request starts, the box is cleared and the send button is swapped for a
      // spinner; the callback swaps them back. Without permission, the text stays in the box and
      // requestPermission is called.
      if (isPermissionGranted()) {
        task.createComment();
        commentEditText.setText("");
        sendCommentView.setVisibility(View.GONE);
        commentProgressBar.setVisibility(View.VISIBLE);
      } else {
        requestPermission();
      }
    } else {
      Toast.makeText(this, "No comment is written ", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * After a successful delete, only the post id is returned with RESULT_OK and the screen
   * finishes, so the caller can drop the row. A failed delete leaves the screen open.
   */
  public void confirmDeletePost() {

    AlertDialog.Builder builder = new AlertDialog.Builder(TimelinePostDetails.this);
    builder.setMessage(getString(R.string.post_delete_conf))
        .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            final PostDeleteRequest request =
                new PostDeleteRequest(TimelinePostDetails.this, post.getId());

            request.setListener(new TaskCallback() {
              @Override
              public void TaskCallBack(boolean isSuccess) {
                if (isSuccess) {

                  Intent resultIntent = new Intent();
                  resultIntent.putExtra(getString(R.string.post_id), post.getId());
                  setResult(RESULT_OK, resultIntent);
                  finish();
                }
              }
            });

            if (isPermissionGranted()) {
              request.deletePost();
            } else {
              requestPermission();
            }
          }
        })
        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });
    builder.create().show();
  }

  /**
   * On success, every field first filled from extras is overwritten from the fetched post before
   * rebinding, so the second bindPost shows server data. The spinner is hidden whether or not the
   * fetch succeeded.
   */
  public void loadPost() {
    showRefreshing();
    final FeedPostTask task = new FeedPostTask(TimelinePostDetails.this, postId);
    task.setListener(new TaskCallback() {
      @Override
      public void TaskCallBack(boolean isSuccess) {
        hideRefreshing();
        if (isSuccess) {
          if (task.post != null) {
            post = task.post;
            userName =  post.getAuthor().getName();
            userImageUrl =  post.getAuthor().getAvatar().getLarge();
            postTime =  post.getCreated_at();
            userTitle = post.getAuthor().getTitle();
            company = post.getAuthor().getCompany();
            commentsCount = post.getTotal_comments();
            reactions = post.getReactions();
            postType = post.getType();
            postBody = post.getBody();
            bindPost();
          }
        }
      }
    });

    task.fetchPost();
  }

  /**
   * The static helpers from here on let other classes, and the reaction callback below, call
   * instance methods by passing the activity explicitly.
   */
  public static boolean requireLoginFor(TimelinePostDetails timelinePostDetails, String id, String type,
      String action) {
    return timelinePostDetails.requireLogin(id, type, action);
  }

  public static void openAuthorProfileFrom(TimelinePostDetails timelinePostDetails) {
    timelinePostDetails.openAuthorProfile();
  }

  public static void showReactionPicker(TimelinePostDetails timelinePostDetails, View view) {
    timelinePostDetails.showReactionPopup(view);
  }

  public static void applyReaction(TimelinePostDetails timelinePostDetails, String reactionCode) {
    timelinePostDetails.updateReactions(reactionCode);
  }

  @Override
  public void onUsernameClick(String username) {
    showKeyboard();
    commentEditText.requestFocus();
    commentEditText.setText("@" + username + " ");
    commentEditText.setSelection(commentEditText.length());
  }

  /**
   * Builds an eight-emoji picker in a four-column grid, giving two rows. The popup is shown at the
   * anchor's top-left corner in screen coordinates.
   */
  public final void showReactionPopup(View view) {
    final ArrayList<String> emojis = new ArrayList<>();
    emojis.add(getString(R.string.emoji_1));
    emojis.add(getString(R.string.emoji_2));
    emojis.add(getString(R.string.emoji_3));
    emojis.add(getString(R.string.emoji_4));
    emojis.add(getString(R.string.emoji_5));
    emojis.add(getString(R.string.emoji_6));
    emojis.add(getString(R.string.emoji_7));
    emojis.add(getString(R.string.emoji_8));

    View popupView = inflater.inflate(R.layout.react_on_post_dialog, null);
    RecyclerView reactOnPostRestv = (RecyclerView)popupView.findViewById(R.id.react_on_post_rv);

    reactOnPostRestv.setLayoutManager(new GridLayoutManager(this, 4));
    EmojiPickerAdapter emojiAdapter = new EmojiPickerAdapter(this, emojis);

    reactOnPostRestv.setAdapter(emojiAdapter);

    final PopupWindow popupWindow = new PopupWindow(popupView,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT);

    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);

    // Set a background for the popup window unles this is set, the popup
    // window won't be dismissed when touching outside
    // it, or clicking the back key
    popupWindow.setBackgroundDrawable(new ColorDrawable(
        android.graphics.Color.TRANSPARENT));

    // getLocationOnScreen fills the array with the view's x and y in screen pixels. Only left and
    // top are used for placement.
    int locationXY[] = new int[2];
    Rect location = null;

    try {
      if (view != null) {
        view.getLocationOnScreen(locationXY);
        location = new Rect();
        location.left = locationXY[0];
        location.top = locationXY[1];
        location.right = location.left + view.getWidth();
        location.bottom = location.top + view.getHeight();
      }
    } catch (NullPointerException e) {
      // The location stays unset when it cannot be read
    }

    popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP,
        location.left, location.top);

    // The emoji tap listener is set after the popup is shown. A guest is sent to login with the
    // emoji saved as the pending action's value, and a logged-in user sends the reaction. The
    // popup closes in both cases.
    emojiAdapter.clickListener = new EmojiPickerAdapter.EmojiClickListener() {
      @Override
      public void onEmojiClick(View view, final int position) {
        if (!requireLogin(emojis.get(position), getString(R.string.add_reaction), ActionType.REACT.value)) {
          sendReaction(emojis.get(position));
        }
        popupWindow.dismiss();
      }
    };
  }

  /**
   * Tracks analytics, then posts the reaction. The local list changes only through applyReaction
   * once the server call succeeds, so a failed call leaves the display unchanged. Nothing is sent
   * while post is null.
   */
  public final void sendReaction(final String reactionCode) {
    try {

      AnalyticsTracker mixpanel =
          new AnalyticsTracker(this);
      JSONObject params = new JSONObject();

      params.put("Event ID", eventId);
      params.put("Post ID", postId);
      params.put("Reaction Code", reactionCode);

      mixpanel.trackEventWithData("Add Reaction", params);

      mixpanel.incrementProperty("Reactions",1.0);
      mixpanel.incrementProperty("Reactions " + eventId,1.0);


    } catch (Exception e) {

    }
    if (post != null) {
      PostReactor reactor = new PostReactor(TimelinePostDetails.this, post.getId(), reactionCode);

      reactor.setListener(new TaskCallback() {
        @Override
        public void TaskCallBack(boolean isSuccess) {
          if (isSuccess) {
            applyReaction(TimelinePostDetails.this, reactionCode);
          }
        }
      });
      reactor.reactToPost();
    }
  }


  /**
   * For a guest, this starts login, stores a pending action whose payload looks like
   * {"id":"TimelinePostDetails","value":"comment"}, and returns true. Otherwise it returns false
   * so the caller goes ahead. onChanged matches the id against the class's simple name.
   */
  public final boolean requireLogin(String id, String type, String action) {
    if (UserStatusManager.getInstance(this).isGuest()) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("id",  TimelinePostDetails.class.getSimpleName());
        jsonObject.put("value", id);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      String value = jsonObject.toString();
      GuestLoginLauncher.getInstance().startLogin(this, type, true);
      GuestUser.addTextAction(action, value);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Only the first stored action is examined. A REACT action replays sendReaction with the saved
   * emoji, a WRITE_COMMENT action focuses the comment box, and an OPEN_SCREEN action opens the
   * author profile. Payloads saved by another screen carry a different id and are skipped.
   */
  @Override
  public void onChanged(boolean isLoggedIn) {

    List<UserAction> monitoredActions = GuestUser.getActions();
    if (!monitoredActions.isEmpty() && monitoredActions.get(0).realmGet$type().equals(ActionType.REACT.value)) {
      String action = monitoredActions.get(0).getPayload();

      if (!StringUtils.Companion.isEmpty(action)) {
        try {
          JSONObject jsonObject = new JSONObject(action);
          String id = jsonObject.getString("id");
          String reaction = jsonObject.getString("value");
          if (id.equals(TimelinePostDetails.class.getSimpleName())) {
            sendReaction(reaction);
            // Actions are cleared only in the reaction case. The comment and profile cases leave
            // them stored.
            GuestUser.clearActions();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

    } else if (!monitoredActions.isEmpty() && monitoredActions.get(0).realmGet$type().equals(ActionType.WRITE_COMMENT.value)) {
      String action = monitoredActions.get(0).getPayload();

      if (!StringUtils.Companion.isEmpty(action)) {
        try {
          JSONObject jsonObject = new JSONObject(action);
          String id = jsonObject.getString("id");
          if (id.equals(TimelinePostDetails.class.getSimpleName())) {
            showKeyboard();
            commentEditText.requestFocus();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } else if (!monitoredActions.isEmpty() && monitoredActions.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
      String action = monitoredActions.get(0).getPayload();

      if (!StringUtils.Companion.isEmpty(action)) {
        try {
          JSONObject jsonObject = new JSONObject(action);
          String id = jsonObject.getString("id");
          jsonObject.getString("value");
          if (id.equals(TimelinePostDetails.class.getSimpleName())) {
            openAuthorProfile();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // The post is reloaded in every case, and comments too once logged in. sendReaction and
    // loadPost are both asynchronous, so the order in which their callbacks arrive is not fixed.
    loadPost();
    if (isLoggedIn) {
      loadComments();
    }
  }
}
