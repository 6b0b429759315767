/*
 * Shows the event's name and picture in the author row straight from the intent. It then fetches
 * the post by id with FeedPostTask and fills in the time, text and first image when the post
 * arrives. Pull-to-refresh repeats the same fetch. The post field stays null until a fetch
 * succeeds. The overflow menu opens only after that, and sharing reads the post's id, so both
 * depend on a completed loadPost.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.navigation.StringUtils;
import app.network.tasks.FeedPostTask;
import app.ui.actions.AnnouncementShareClickListener;
import app.ui.actions.AnnouncementPopupDismissListener;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.widget.DateHelper;
import g.a.a.a.callback.TaskCallback;

/**
 * One announcement of the event, opened from the feed, the announcements tab or a notification
 * with the event id, the post id and the event's picture ("image"). It shows the event as the
 * author, then loads the post; its menu shares it.
 */
public class TimelineAnnouncementDetails extends TranslucentStatusActivity {
    public String eventId;
    public String postId;
    public String eventName;
    public String imageUrl;
    /**
     * Null until the first successful fetch. A failed refresh keeps the last good post and what is
     * shown.
     */
    public FeedPost post;
    public ImageView userImage;
    public ImageView postImage;
    public TextView userNameView;
    public TextView timeView;
    public TextView textView;
    public TextView moreView;
    public SwipeRefreshLayout swipeRefresh;
    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeline_announcement_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.announcement));
        }
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        postId = getIntent().getStringExtra(getString(R.string.post_id));
        eventName = getIntent().getStringExtra(getString(R.string.event_name));
        // Read under the plain "image" key, unlike the other extras, whose keys come from string
        // resources.
        imageUrl = getIntent().getStringExtra("image");
        imageLoader = ImageLoader.getInstance();

        userImage = (ImageView) findViewById(R.id.user_image);
        postImage = (ImageView) findViewById(R.id.post_image);
        userNameView = (TextView) findViewById(R.id.user_name);
        timeView = (TextView) findViewById(R.id.time);
        textView = (TextView) findViewById(R.id.text);
        moreView = (TextView) findViewById(R.id.more);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh builds a new task; see loadPost.
                loadPost();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the post has loaded are ignored, since the menu's share needs post.
                if (post != null) {
                    showMenu(view);
                }
            }
        });

        if (StringUtils.Companion.isNotEmpty(imageUrl)) {
            // With no picture in the intent, the image view keeps what the layout gives it.
            imageLoader.displayImage(imageUrl, userImage);
        }
        // Set before loading, so the author row is filled even if the fetch fails. bindPost may
        // then replace it with the post's own name.
        userNameView.setText(eventName);
        loadPost();
    }

    public void loadPost() {
        // final so that the callback can read task.post once the fetch reports back.
        final FeedPostTask task = new FeedPostTask(this, postId);
        swipeRefresh.setRefreshing(true);
        task.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                // The spinner stops on failure too; only the binding step is skipped.
                swipeRefresh.setRefreshing(false);
                // A success with no post leaves the screen as it was.
                if (success && task.post != null) {
                    post = task.post;
                    bindPost();
                }
            }
        });
        task.fetchPost();
    }

    /** Shows the loaded announcement: the event name, the time, the text and its first picture. */
    public void bindPost() {
        // An empty postable name keeps the event name set in onCreate.
        if (StringUtils.Companion.isNotEmpty(post.getPostable_name())) {
            userNameView.setText(post.getPostable_name());
        }
        timeView.setText(DateHelper.getRelativeTimeSpan(post.getCreated_at()));
        textView.setText(post.getBody());
        // Only the first picture is shown, in its large size; a post with three images shows
        // images[0]. With none, the view is hidden, so a refresh that drops the images also drops
        // the old picture.
        if (post.getImages() != null && post.getImages().size() > 0) {
            postImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(post.getImages().get(0).getLarge(), postImage);
        } else {
            postImage.setVisibility(View.GONE);
        }
    }

    /** The overflow menu of an announcement: share, or close the menu (announcements are not reported or deleted). */
    public void showMenu(View anchor) {
        View layout = LayoutInflater.from(this).inflate(R.layout.feed_more_item_list, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With a background set and focusable on, a touch outside or the back key closes the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor);
        // The listeners are attached after the popup is shown, and each is given the popup along
        // with this activity.
        layout.findViewById(R.id.share_layout).setOnClickListener(new AnnouncementShareClickListener(this, popupWindow));
        layout.findViewById(R.id.report_layout).setOnClickListener(new AnnouncementPopupDismissListener(this, popupWindow));
        layout.findViewById(R.id.delete_layout).setVisibility(View.GONE);
    }

    public void sharePost() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The link is built from the event id and the loaded post's id, so this must only be
        // reached with post set.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this post http://events.example/event/" + eventId + "/status/" + post.getId());
        // The chooser asks for the target app every time instead of using a saved default.
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
