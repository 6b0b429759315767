/*
 * Shows an event's feed in a pull-to-refresh list, with a compose header, a filter popup and an
 * empty or error view. The load path runs from loadEvent to loadPosts: loadEvent reads the cached
 * event's avatar, may fetch a fresh event, and then loadPosts fetches the first page using the
 * current filterTypes and filterFlag and rebuilds the adapter. While polling is on,
 * refreshRunnable runs on a main-looper handler every 10 seconds and calls loadNewerPosts, which
 * asks for posts newer than the first one and offers them behind a banner. Lifecycle and
 * visibility callbacks turn that polling on and off through startAutoRefresh and stopAutoRefresh,
 * and the composer and detail screens report back through onActivityResult. Guests are sent to
 * login by promptLoginForAction, and onChanged replays their stored action once the session
 * changes.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.FeedDirection;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.widget.NestedScrollingListView;

import app.ui.fragments.BaseFragment;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.FeedListAdapter;
import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.ui.fragments.CameraClickListener;
import app.ui.fragments.GalleryClickListener;
import app.ui.fragments.HomeFeedsClickListener;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.FeedPostsFetcher;
import app.network.tasks.PostReactor;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the pull gesture reaches onRefresh.
 * Implements ToggleListener so onChanged runs after a guest logs in; it is registered for that
 * only when the user is a guest at view creation.
 */
public class HomeFeedsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ToggleListener {
    /**
     * Anchor for the Snackbar that shows the message returned by the composer in onActivityResult.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * The same list object the adapter displays, so loadNewerPosts can prepend into it in place
     * and then notify the adapter. It stays null until the first successful fetch. Item clicks and
     * updateReactions index into it.
     */
    public ArrayList<FeedPost> posts;
    public LinearLayout allFeedLayout;
    public LinearLayout postsLayout;
    public LinearLayout pollsLayout;
    public LinearLayout imagesLayout;
    public LinearLayout checkInsLayout;
    public TextView toolbarTitle;
    public TextView toolbarDropdown;
    public TextView allFeedIcon;
    public TextView postsIcon;
    public TextView pollsIcon;
    public TextView imagesIcon;
    public TextView checkInsIcon;
    public TextView allFeedText;
    public TextView postsText;
    public TextView pollsText;
    public TextView imagesText;
    public TextView checkInsText;
    public TextView allFeedSelectedIcon;
    public TextView postsSelectedIcon;
    public TextView pollsSelectedIcon;
    public TextView imagesSelectedIcon;
    public TextView checkInsSelectedIcon;
    public TextView emptyViewText;
    public TextView emptyViewIcon;
    public TextView emptyViewTitle;
    public Button emptyWriteButton;
    public View emptyView;
    public Typeface brilatecIconsTypeface;
    public Typeface fontAwesomeTypeface;
    public Typeface emptyViewTypeface;
    /**
     * A new PopupWindow is built on each showFilterPopup call; applyFilterTypes dismisses it only
     * when one has been created.
     */
    public PopupWindow filterPopup;
    /**
     * Inflated once in onCreateView and reused as the content of every popup, so the selection
     * highlights set by applyFilter persist between openings.
     */
    public View filterView;
    public View filterCloseView;

    /**
     * Has one header view (the compose row) added in onCreateView, so adapter positions from
     * clicks are shifted by getHeaderViewsCount.
     */
    public NestedScrollingListView feedList;
    /**
     * Null means no feed is on screen. A failed loadPosts checks it to choose between the error
     * view and keeping the old list.
     */
    public FeedListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Read from the host activity's intent in onCreateView. Every fetch, composer intent and
     * detail intent depends on it.
     */
    public String eventId;
    /**
     * The event's large avatar URL. It is set from the cached or freshly fetched event and passed
     * to each adapter and to announcement details.
     */
    public String avatarUrl;
    public String filterTitle;
    /**
     * Post type values sent to the fetcher. An empty list requests all types, and any non-empty
     * list makes loadNewerPosts skip polling.
     */
    public ArrayList<String> filterTypes;
    /**
     * True when the host intent carries the menu flag. onCreateView then loads at once and may
     * apply the polls filter from the intent.
     */
    public boolean calledFromMenu;
    /**
     * Set true only by setUserVisibleHint after its first load, and reset by onResume after a
     * day-old refresh. setMenuVisibility starts polling only when it is true.
     */
    public boolean feedLoaded;
    /**
     * Copied into both fetcher.mine and adapter.isFiltered. Among the filter choices, only IMAGES
     * passes true.
     */
    public boolean filterFlag;
    /**
     * True while a loadPosts fetch is outstanding. onCreateView skips its own loadEvent in the
     * non-menu path while this is set.
     */
    public boolean loading;
    public Resources resources;

    /**
     * Time of the last successful newer-posts poll. onResume compares it with the current time to
     * decide on a full reload; it is null until the first poll succeeds.
     */
    public Date lastRefreshDate = null;
    /**
     * Banner shown when newer posts are waiting. Tapping it merges them into the list.
     */
    public TextView refreshFeedTextView;
    /**
     * Main-looper handler created in onCreateView. refreshRunnable is scheduled on it and removed
     * from it.
     */
    public Handler handler;
    // Whether polling is on; onPause keeps it, so that onResume starts polling again.
    public boolean autoRefresh;
    // Checks for newer posts every 10 seconds while scheduled.
    public Runnable refreshRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // loadNewerPosts only starts an asynchronous fetch, so the re-post below is
                    // scheduled before any result arrives. When new posts are found, the
                    // stopAutoRefresh in that fetch's callback is what removes the next run. Early
                    // returns inside loadNewerPosts (no posts, active filter) do not stop the
                    // chain.
                    loadNewerPosts();
                    handler.postDelayed(this, 10000);
                }
            };

    /**
     * Set by casting getActivity() in onCreateView, so the host must be a
     * TranslucentStatusActivity. It is null until then, which setUserVisibleHint checks.
     */
    public TranslucentStatusActivity activity;

    /**
     * The arguments bundle is empty. Event id, menu flag and filter list are all read later from
     * the host activity's intent.
     */
    public static HomeFeedsFragment newInstance() {
        Bundle args = new Bundle();
        HomeFeedsFragment fragment = new HomeFeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFeedsFragment() {}

    /**
     * Stores the filter arguments as fields first, so later reloads (swipe, retry, resume) reuse
     * them. When online, the cached event's avatar is applied and posts load right away. Then the
     * fresh event is fetched, and its callback calls applyEventApi, which loads posts again. So
     * with a cache and a connection, posts are requested twice.
     */
    public void loadEvent(ArrayList<String> filterTypes, boolean filterFlag) {
        this.filterTypes = filterTypes;
        this.filterFlag = filterFlag;
        final EventDetailsTask task = new EventDetailsTask(getContext(), eventId);
        // Without a network, loadPosts only reports the missing connection.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            task.persist = true;
            // Reads a previously stored event so the adapter can get an avatar without waiting for
            // the network. With no cached event, posts wait for the fetch callback.
            EventApiV2 event = task.loadCachedEvent();
            if (event != null) {
                avatarUrl = event.getAvatar().getLarge();
                loadPosts();
            }
            task.setListener(
                    new TaskCallback() {

                        @Override
                        public void TaskCallBack(boolean success) {
                            // Runs on success and on failure alike. When task.event is null,
                            // applyEventApi keeps the previous avatarUrl and still loads posts.
                            applyEventApi(task.event);
                        }
                    });

            // A second connectivity check, separate from NetworkUtils. If it fails, no fetch
            // callback runs, so only the cached-event path can load posts.
            if (StringUtils.Companion.isOnline(activity)) {
                task.fetchEvent();
            }
        } else {
            loadPosts();
        }
    }

    @Override
    public void scrollToTop() {
        // Scrolls to position 0, which is the compose header row.
        feedList.smoothScrollToPosition(0);
    }

    /**
     * Fetches the first page of the event feed with the current filterTypes, and sets fetcher.mine
     * from filterFlag. The callback ends in one of three states: failure, success with posts (new
     * adapter), or success with no posts (empty view with a write button). When offline, it shows
     * the no-internet message instead.
     */
    public void loadPosts() {
        if (isAdded() && StringUtils.Companion.isOnline(activity)) {
            // Posted rather than set directly; see showRefreshing.
            showRefreshing();
            loading = true;
            final FeedPostsFetcher fetcher =
                    new FeedPostsFetcher(
                            activity,
                            PostableType.EVENT.getValue(),
                            eventId,
                            filterTypes,
                            "",
                            "");
            fetcher.mine = filterFlag;
            fetcher.setListener(
                    new TaskCallback() {

                        @Override
                        public void TaskCallBack(boolean success) {
                            // Cleared before the isAdded check, so a fragment detached mid-fetch
                            // does not stay marked as loading.
                            loading = false;
                            if (!isAdded()) {
                                return;
                            }
                            hideRefreshing();
                            if (!success) {
                                // A failure with no list on screen shows the frown-icon error
                                // view. A failure with an existing adapter keeps the old posts
                                // visible.
                                if (adapter == null) {
                                    feedList.setVisibility(View.GONE);
                                    swipeRefresh.setVisibility(View.VISIBLE);
                                    hideRefreshing();
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyViewIcon.setText(
                                            getResources().getString(R.string.icon_frown));
                                    emptyViewIcon.setTypeface(fontAwesomeTypeface);
                                    emptyViewText.setText(
                                            getString(R.string.problem_msg));
                                    emptyWriteButton.setVisibility(View.GONE);
                                    emptyViewTitle.setVisibility(View.GONE);
                                } else {
                                    feedList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                emptyView.setVisibility(View.GONE);
                                swipeRefresh.setVisibility(View.VISIBLE);
                                feedList.setVisibility(View.VISIBLE);
                                hideRefreshing();
                                feedList.setVisibility(View.VISIBLE);
                                // The fetched list replaces posts, and a new adapter is built
                                // around that same list object. This sharing lets loadNewerPosts
                                // prepend into it later.
                                posts = fetcher.feedPosts;
                                if (posts != null && posts.size() > 0) {
                                    adapter =
                                            new FeedListAdapter(
                                                    activity,
                                                    posts,
                                                    eventId,
                                                    avatarUrl,
                                                    PostableType.EVENT.getValue(),
                                                    eventId,
                                                    filterTypes);
                                    adapter.compactMode = false;
                                    feedList.setAdapter(adapter);
                                    adapter.isFiltered = filterFlag;
                                    // Polling starts only when this page is the one visible in its
                                    // container; otherwise setMenuVisibility starts it later.
                                    if (isMenuVisible()) startAutoRefresh();
                                } else {
                                    // Nulling the adapter makes a later failure show the error
                                    // view. Hiding swipeRefresh leaves the empty view with its
                                    // write button as the whole content.
                                    adapter = null;
                                    feedList.setVisibility(View.GONE);
                                    swipeRefresh.setVisibility(View.GONE);
                                    hideRefreshing();
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyViewText.setText(getString(R.string.no_event_timeline_msg));
                                    emptyViewIcon.setText(getResources().getString(R.string.ic_feed_stroke));
                                    emptyViewIcon.setTypeface(emptyViewTypeface);
                                    emptyWriteButton.setVisibility(View.VISIBLE);
                                    emptyViewTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
            fetcher.fetchPosts();
        } else {
            // The offline branch clears loading and always shows the message. It swaps the list
            // for the cloud-icon view only when an adapter exists.
            loading = false;
            StringUtils.Companion.showNoInternetMessage(activity);
            if (isAdded()) hideRefreshing();
            if (isAdded() && adapter != null) {
                feedList.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                hideRefreshing();
                emptyView.setVisibility(View.VISIBLE);
                emptyViewText.setText(getString(R.string.no_internet_msg));
                emptyViewIcon.setTypeface(fontAwesomeTypeface);
                emptyViewIcon.setText(getResources().getString(R.string.icon_cloud));
                emptyWriteButton.setVisibility(View.GONE);
                emptyViewTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Polls for posts newer than the first post in the list by passing that post's created
     * timestamp with the FUTURE direction. It does nothing when no posts are loaded or when a type
     * filter is active. Results are not merged at once; they wait behind the refresh banner until
     * tapped.
     */
    public void loadNewerPosts() {
        if (isAdded()) {
            if (StringUtils.Companion.isOnline(activity)) {
                if (posts == null || posts.size() == 0) {
                    return;
                }
                if (filterTypes != null && filterTypes.size() > 0) {
                    return;
                }
                final FeedPostsFetcher fetcher =
                        new FeedPostsFetcher(
                                activity,
                                PostableType.EVENT.getValue(),
                                eventId,
                                filterTypes,
                                posts.get(0)
                                        .getCreated_at_timestamp(),
                                FeedDirection.FUTURE.getValue());
                fetcher.mine = filterFlag;
                fetcher.setListener(
                        new TaskCallback() {
                            @Override
                            public void TaskCallBack(boolean success) {
                                if (!isAdded()) {
                                    return;
                                }
                                hideRefreshing();
                                if (success) {
                                    // Updated on every successful poll, even when it returns
                                    // nothing. This is the value onResume measures the one-day
                                    // limit from.
                                    lastRefreshDate = new Date();
                                    final ArrayList<FeedPost> newPosts =
                                            fetcher.feedPosts;

                                    // Polling stops while the banner is up. Until the tap prepends
                                    // these posts, the cursor (the first post's timestamp) stays
                                    // the same, so further polls would fetch the same posts again.
                                    if (newPosts != null && newPosts.size() > 0) {
                                        refreshFeedTextView.setVisibility(View.VISIBLE);
                                        stopAutoRefresh();
                                        refreshFeedTextView.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        refreshFeedTextView.setVisibility(
                                                                View.GONE);
                                                        if (adapter != null) {
                                                            // Inserts at index 0 of the list the adapter already
                                                            // holds, so notifyDataSetChanged is enough; no new
                                                            // adapter is needed.
                                                            posts.addAll(0, newPosts);
                                                            adapter.notifyDataSetChanged();
                                                        } else {
                                                            // Reached when the adapter was cleared after the
                                                            // poll was set up, so the new posts become the whole
                                                            // list with a fresh adapter configured as in
                                                            // loadPosts.
                                                            posts = newPosts;
                                                            adapter =
                                                                    new FeedListAdapter(
                                                                            activity,
                                                                            posts,
                                                                            eventId,
                                                                            avatarUrl,
                                                                            PostableType.EVENT.getValue(),
                                                                            eventId,
                                                                            filterTypes);
                                                            adapter.compactMode = false;
                                                            feedList.setAdapter(adapter);
                                                            adapter.isFiltered = filterFlag;
                                                        }
                                                        feedList.smoothScrollToPosition(0);
                                                    }
                                                });
                                    }
                                }
                            }
                        });
                fetcher.fetchPosts();
            }
        }
    }

    /**
     * Sets the flag, then removes any pending run so only one 10-second chain exists. It schedules
     * only while resumed; otherwise the flag lets onResume schedule it. The try/catch covers a
     * call made before the handler exists.
     */
    public final void startAutoRefresh() {
        autoRefresh = true;
        try {
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isResumed()) handler.postDelayed(refreshRunnable, 10000);
    }

    /**
     * Opens the composer through the host activity with request code 33, which onActivityResult
     * handles. Polling stops while the composer is open.
     */
    public final void openComposer() {
        Intent composeIntent = new Intent(activity, FeedActionsActivity.class);
        composeIntent.putExtra(getString(R.string.event_id), eventId);
        composeIntent.putExtra("position", 0);
        activity.startActivityForResult(composeIntent, 33);
        stopAutoRefresh();
    }

    /**
     * Sizes the popup to fill the screen between the status bar and the bottom navigation. For
     * example, a 1920px display, a 72px status bar and a 168px navigation bar give 1920 - 72 - 168
     * = 1680px. Focusable with a transparent background, it takes touches until dismissed by the
     * close view or by applyFilterTypes.
     */
    public void showFilterPopup() {
        int statusBarHeight = activity.getSystemDimension(resources, "status_bar_height");

        filterPopup = new PopupWindow(activity);
        filterPopup.setContentView(filterView);
        filterPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int filterWindowHeight =
                height - statusBarHeight - resources.getDimensionPixelSize(R.dimen.bottom_navigation_height);
        filterPopup.setHeight(filterWindowHeight);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterPopup.showAtLocation(filterView, Gravity.TOP | Gravity.START, 0, 0);

        filterCloseView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets the caret to down so the toolbar matches the closed popup.
                        if (filterPopup.isShowing()) {
                            if (toolbarDropdown != null)
                                toolbarDropdown.setText(getString(R.string.icon_caret_down));
                            filterPopup.dismiss();
                        }
                    }
                });
    }

    /**
     * Posted to the view's message queue rather than set directly, so it runs after pending layout
     * work on the SwipeRefreshLayout.
     */
    public void showRefreshing() {
        swipeRefresh.post(
                new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                    }
                });
    }

    public void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Clears the flag as well as the pending run, so a later onResume does not restart polling.
     * This differs from onPause, which keeps the flag.
     */
    public final void stopAutoRefresh() {
        autoRefresh = false;
        try {
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles two request codes. 33 comes from the composer: it shows any returned Snackbar text
     * and reloads when a post id is returned. 3509 comes from post details: it copies the returned
     * comment count and reactions into the matching post.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 33) {
            if (data != null
                    && data.getStringExtra(getString(R.string.snackbarmessage)) != null) {
                Snackbar.make(
                                coordinatorLayout,
                                data.getStringExtra(getString(R.string.snackbarmessage)),
                                Snackbar.LENGTH_LONG)
                        .show();
            }

            if (data != null
                    && data.getExtras() != null
                    && data.getExtras().containsKey(getString(R.string.post_id))) {
                loadEvent(filterTypes, filterFlag);
            }
        }

        if (requestCode == 3509 && data != null) {
            int commentCount =
                    data.getIntExtra(getString(R.string.number_of_comments), 0);
            // Unchecked cast. The extra must hold an ArrayList of FeedReaction or a
            // ClassCastException follows.
            ArrayList<FeedReaction> feedReactions =
                    (ArrayList<FeedReaction>)
                            data.getSerializableExtra(getString(R.string.reactions));
            String postId = data.getStringExtra(getString(R.string.post_id));
            updateReactions(postId, commentCount, feedReactions);
        }
    }

    /**
     * The order matters here: handler is created before stopAutoRefresh uses it, activity and
     * resources are set before any view setup reads them, and eventId and every view are bound
     * before the loadEvent calls at the end.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Guests are registered so onChanged runs after login. onDestroyView removes the
        // registration.
        if (UserStatusManager.getInstance(activity).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }
        handler = new Handler(Looper.getMainLooper());
        // Clears any autoRefresh flag left from an earlier view, so polling restarts only after a
        // successful load.
        stopAutoRefresh();
        filterTitle = getString(R.string.filter_all_feed);
        activity = (TranslucentStatusActivity) getActivity();
        resources = getResources();
        // Starts empty, which requests all post types, unless the menu path below replaces it.
        filterTypes = new ArrayList<>();
        brilatecIconsTypeface =
                Typeface.createFromAsset(activity.getAssets(), "Brilatec-Icons.ttf");
        fontAwesomeTypeface =
                Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        final View view = inflater.inflate(R.layout.fragment_home_feeds, null);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_collapsed_title);
        toolbarDropdown = (TextView) view.findViewById(R.id.toolbar_dropdown);
        refreshFeedTextView = (TextView) view.findViewById(R.id.refresFeedTextView);
        toolbarDropdown.setTypeface(fontAwesomeTypeface);
        // The title and the caret both open the filter popup and flip the caret up.
        // applyFilterTypes or the close view flips it back down.
        toolbarTitle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toolbarDropdown != null)
                            toolbarDropdown.setText(getString(R.string.icon_caret_up));
                        showFilterPopup();
                    }
                });
        toolbarDropdown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toolbarDropdown != null)
                            toolbarDropdown.setText(getString(R.string.icon_caret_up));
                        showFilterPopup();
                    }
                });
        toolbarTitle.invalidate();
        feedList = (NestedScrollingListView) view.findViewById(R.id.list);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.feedCordinatorLayout);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(
                R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange);
        swipeRefresh.setOnRefreshListener(this);
        TextView addIcon =
                (TextView) view.findViewById(R.id.add_post_icon);
        addIcon.setTypeface(brilatecIconsTypeface);
        addIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View returnedView) {
                        // Guests get the login flow with the neutral label stored for replay.
                        // Logged-in users go straight to the composer.
                        if (!promptLoginForAction(HomeFeedsFragment.this, AttachmentSource.NON.label))
                            openComposer();
                    }
                });

        final ImageLoader imageLoader = ImageLoader.getInstance();
        final DisplayImageOptions options;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A corner radius of half the image size makes a circle. For a 96px image the radius is 96
        // / 2 = 48px.
        builder.displayer(
                new RoundedBitmapDisplayer(
                        activity.getResources()
                                        .getDimensionPixelSize(R.dimen.user_listing_image_size)
                                / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory of cached
        // avatars.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        options = builder.build();
        LayoutInflater headerInflater = LayoutInflater.from(activity);
        final View header = headerInflater.inflate(R.layout.feed_list_header, null);
        ImageView userImage = (ImageView) header.findViewById(R.id.user_image);
        TextView attach_gallery_tv = (TextView) header.findViewById(R.id.timeline_write_attach_image_tv);
        TextView attach_camera_tv = (TextView) header.findViewById(R.id.timeline_write_attach_camera_tv);
        TextView send_icon = (TextView) header.findViewById(R.id.user_send_iv);
        TextView attach_camera_btn = (TextView) header.findViewById(R.id.timeline_write_attach_camera);
        TextView attach_gallery_btn = (TextView) header.findViewById(R.id.timeline_write_attach_image);
        send_icon.setTypeface(brilatecIconsTypeface);
        attach_camera_btn.setTypeface(brilatecIconsTypeface);
        attach_gallery_btn.setTypeface(brilatecIconsTypeface);
        // Shows the logged-in user's photo in the header. This requires BrilatecApplication to
        // return a non-null user.
        imageLoader.displayImage(
                ((BrilatecApplication) activity.getApplication()).getLoggedInUser().getImageUrl(),
                userImage,
                options);
        // The whole header row and its gallery and camera labels get listener classes that receive
        // this fragment.
        header.setOnClickListener(new HomeFeedsClickListener(this));
        attach_gallery_tv.setOnClickListener(new GalleryClickListener(HomeFeedsFragment.this));
        attach_camera_tv.setOnClickListener(new CameraClickListener(HomeFeedsFragment.this));
        // Added here, before loadPosts calls setAdapter. On older platform versions, ListView
        // rejects header views added after an adapter is set.
        feedList.addHeaderView(header);

        LayoutInflater popupInflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup content is built once here, with each row's icon, label and check mark kept in
        // fields for applyFilter to restyle.
        filterView = popupInflater.inflate(R.layout.feed_filter_view, null);
        allFeedLayout = (LinearLayout) filterView.findViewById(R.id.all_feed_layout);
        allFeedIcon = (TextView) filterView.findViewById(R.id.all_feed_icon);
        allFeedIcon.setTypeface(brilatecIconsTypeface);
        allFeedText = (TextView) filterView.findViewById(R.id.all_feed_txt);
        allFeedSelectedIcon =
                (TextView) filterView.findViewById(R.id.all_feed_selected_icon);
        allFeedSelectedIcon.setTypeface(fontAwesomeTypeface);
        postsLayout = (LinearLayout) filterView.findViewById(R.id.posts_layout);
        postsIcon = (TextView) filterView.findViewById(R.id.posts_icon);
        postsIcon.setTypeface(brilatecIconsTypeface);
        postsText = (TextView) filterView.findViewById(R.id.posts_txt);
        postsSelectedIcon = (TextView) filterView.findViewById(R.id.posts_selected_icon);
        postsSelectedIcon.setTypeface(fontAwesomeTypeface);
        pollsLayout = (LinearLayout) filterView.findViewById(R.id.polls_layout);
        pollsIcon = (TextView) filterView.findViewById(R.id.polls_icon);
        pollsIcon.setTypeface(brilatecIconsTypeface);
        pollsText = (TextView) filterView.findViewById(R.id.polls_txt);
        pollsSelectedIcon = (TextView) filterView.findViewById(R.id.polls_selected_icon);
        pollsSelectedIcon.setTypeface(fontAwesomeTypeface);
        imagesLayout = (LinearLayout) filterView.findViewById(R.id.images_layout);
        imagesIcon = (TextView) filterView.findViewById(R.id.images_icon);
        imagesIcon.setTypeface(brilatecIconsTypeface);
        imagesText = (TextView) filterView.findViewById(R.id.images_txt);
        imagesSelectedIcon = (TextView) filterView.findViewById(R.id.images_selected_icon);
        imagesSelectedIcon.setTypeface(fontAwesomeTypeface);
        checkInsLayout = (LinearLayout) filterView.findViewById(R.id.checkins_layout);
        checkInsIcon = (TextView) filterView.findViewById(R.id.checkins_icon);
        checkInsIcon.setTypeface(brilatecIconsTypeface);
        checkInsText = (TextView) filterView.findViewById(R.id.checkins_txt);
        checkInsSelectedIcon =
                (TextView) filterView.findViewById(R.id.checkins_selected_icon);
        checkInsSelectedIcon.setTypeface(fontAwesomeTypeface);
        filterCloseView = filterView.findViewById(R.id.feed_filter_close);

        // Read from the host activity's intent, not from the fragment arguments, which newInstance
        // leaves empty.
        eventId = this.getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        calledFromMenu =
                this.getActivity()
                        .getIntent()
                        .getBooleanExtra(getString(R.string.is_called_from_menu), false);

        feedList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Removes the header offset. With one header, a tap on list position 3
                        // becomes posts index 2, and a tap on the header gives -1, which the
                        // bounds check ignores.
                        position = position - feedList.getHeaderViewsCount();
                        if (position >= 0 && position < posts.size()) {
                            String postType = posts.get(position).getType();
                            Intent postDetailsIntent;
                            // Polls open the poll screen, announcements open their own screen with
                            // the event avatar, and every other type opens the generic post
                            // details.
                            if (postType.equals(PostTypeV2.POLL.getValue())) {
                                postDetailsIntent =
                                        new Intent(activity, TimelinePollActivity.class);
                            } else if (postType.equals(PostTypeV2.ANNOUNCEMENT.getValue())) {
                                postDetailsIntent =
                                        new Intent(activity, TimelineAnnouncementDetails.class);
                                postDetailsIntent.putExtra("image", avatarUrl);
                            } else postDetailsIntent = new Intent(activity, TimelinePostDetails.class);
                            postDetailsIntent.putExtra(
                                    getString(R.string.event_id), eventId);
                            postDetailsIntent.putExtra(
                                    getString(R.string.event_name),
                                    posts.get(position).getPostable_name());
                            postDetailsIntent.putExtra(
                                    getString(R.string.post_id),
                                    posts.get(position).getId());
                            // Started through the host activity with request code 3509. Polling
                            // stops while details are open.
                            getActivity().startActivityForResult(
                                    postDetailsIntent,
                                    3509);
                            stopAutoRefresh();
                        }
                    }
                });
        emptyView = view.findViewById(R.id.empty_view);
        emptyViewText = (TextView) emptyView.findViewById(R.id.empty_view_text);
        emptyViewTitle = (TextView) emptyView.findViewById(R.id.empty_view_title_text);
        emptyViewIcon = (TextView) emptyView.findViewById(R.id.empty_view_icon);
        emptyWriteButton = (Button) emptyView.findViewById(R.id.emptyview_writepost_button);
        emptyWriteButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View return_view) {
                        if (!promptLoginForAction(HomeFeedsFragment.this, AttachmentSource.NON.label))
                            openComposer();
                    }
                });
        // Tapping the empty or error view retries with the current filter.
        emptyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View returnedView) {
                        loadEvent(filterTypes, filterFlag);
                    }
                });
        // A separate typeface loaded from the same asset as fontAwesomeTypeface; here it gives the
        // empty icon its first font.
        final Typeface iconsFont =
                Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        emptyViewTypeface =
                Typeface.createFromAsset(activity.getAssets(), "Brilatec-Icons.ttf");
        emptyViewIcon.setTypeface(iconsFont);

        allFeedLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View return_view) {
                        applyFilter(FeedFilter.ALL_FEED);
                    }
                });
        postsLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View return_view) {
                        applyFilter(FeedFilter.POSTS);
                    }
                });
        pollsLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View return_view) {
                        applyFilter(FeedFilter.POLLS);
                    }
                });
        imagesLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View return_view) {
                        applyFilter(FeedFilter.IMAGES);
                    }
                });
        checkInsLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View return_view) {
                        applyFilter(FeedFilter.CHECK_INS);
                    }
                });

        // On the menu path with a filter_list extra, the extra list is stored and then
        // applyFilter(POLLS) runs. That call loads with a single poll type and overwrites
        // filterTypes through loadEvent, so the following loadEvent uses the poll list too.
        if (calledFromMenu) {
            if (getActivity().getIntent().hasExtra("filter_list")) {
                filterTypes =
                        getActivity()
                                .getIntent()
                                .getStringArrayListExtra("filter_list");
                filterTitle = getString(R.string.filter_polls);
                applyFilter(FeedFilter.POLLS);
            }
            loadEvent(filterTypes, filterFlag);
        } else {
            // Outside the menu path, the load is skipped while an earlier fetch is still marked as
            // loading.
            if (!loading) {
                loadEvent(filterTypes, filterFlag);
            }
        }

        return view;
    }

    /**
     * Reloads the whole feed when the last successful poll is at least a day old. For example, 25
     * hours converts to 1 day and reloads, while 23 hours converts to 0 days and does not. It then
     * restarts polling if the flag was left on by onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Date currentDate = new Date();
        if (lastRefreshDate != null) {
            long diff = currentDate.getTime() - lastRefreshDate.getTime();
            long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
            if (diffDays >= 1) {
                refreshFeedTextView.setVisibility(View.GONE);
                lastRefreshDate = null;
                feedLoaded = false;
                loadEvent(filterTypes, filterFlag);
            }
        }
        if (autoRefresh) startAutoRefresh();
    }

    /**
     * Removes only the pending run and keeps autoRefresh, so onResume can schedule polling again.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * When the page is hidden, polling stops. When it is shown, polling restarts only after
     * setUserVisibleHint has done the first load.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!menuVisible) stopAutoRefresh();
        else {
            if (feedLoaded) startAutoRefresh();
        }
    }

    /**
     * Performs the first load when the page first becomes visible with a valid event id. It does
     * nothing until onCreateView has set activity, and feedLoaded stays false until then. It
     * tracks a Mixpanel view event unless the user opted out.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !feedLoaded && StringUtils.Companion.isValid(eventId)) {
            if (activity != null) {
                final MixpanelAPI mixPanelAnalyticsTracker;
                try {
                    mixPanelAnalyticsTracker = MixpanelAPI.getInstance(activity, Environment.mixPanelToken);
                    JSONObject message = new JSONObject();
                    message.put("Event ID", eventId);
                    message.put("Location", "Home Tab");
                    if (!mixPanelAnalyticsTracker.hasOptedOutTracking()) {
                        mixPanelAnalyticsTracker.track("Feed List View", message);
                    }
                } catch (Exception ignored) {
                }
                loadEvent(filterTypes, filterFlag);
                feedLoaded = true;
            }
        }
    }

    // For guests, stores the pending action and opens the login flow; returns true when the user is a guest.
    public static boolean promptLoginForAction(HomeFeedsFragment fragment, String attachmentType) {
        boolean value = false;
        if (UserStatusManager.getInstance(fragment.getActivity()).isGuest()) {
            JSONObject actionJSON = new JSONObject();
            try {
                actionJSON.put("id", HomeFeedsFragment.class.getSimpleName());
                actionJSON.put("value", attachmentType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String action = actionJSON.toString();
            value = true;
            if (fragment.isAdded()) {
                GuestLoginLauncher.getInstance().startLogin(fragment.activity,
                        fragment.getString(R.string.write_post), true);
                GuestUser.addTextAction(ActionType.OPEN_SCREEN.value, action);
            }
        }
        return value;
    }

    /**
     * A null event keeps the previous avatarUrl; posts load either way.
     */
    public final void applyEventApi(EventApiV2 eventApi) {
        if (eventApi != null) avatarUrl = eventApi.getAvatar().getLarge();
        loadPosts();
    }

    /**
     * Each case builds the type list, reloads through applyFilterTypes, sets the toolbar title,
     * and highlights only the chosen row's icon and text with the theme color. ALL_FEED sends an
     * empty list. IMAGES also sends an empty list but passes true for filterFlag. The other cases
     * send one post type.
     */
    public void applyFilter(FeedFilter feedFilter) {
        ArrayList<String> filter_types = new ArrayList<String>();
        int attendeeTextColor = resources.getColor(R.color.theme2);
        int blackColor = resources.getColor(R.color.dark_gray);
        switch (feedFilter) {
            case ALL_FEED:
                applyFilterTypes(filter_types, false);
                filterTitle = getString(R.string.filter_all_feed);
                toolbarTitle.setText(filterTitle);
                allFeedSelectedIcon.setVisibility(View.VISIBLE);
                postsSelectedIcon.setVisibility(View.GONE);
                pollsSelectedIcon.setVisibility(View.GONE);
                imagesSelectedIcon.setVisibility(View.GONE);
                checkInsSelectedIcon.setVisibility(View.GONE);
                allFeedIcon.setTextColor(attendeeTextColor);
                postsIcon.setTextColor(blackColor);
                pollsIcon.setTextColor(blackColor);
                imagesIcon.setTextColor(blackColor);
                checkInsIcon.setTextColor(blackColor);
                allFeedText.setTextColor(attendeeTextColor);
                postsText.setTextColor(blackColor);
                pollsText.setTextColor(blackColor);
                imagesText.setTextColor(blackColor);
                checkInsText.setTextColor(blackColor);
                break;
            case POSTS:
                filter_types.add(PostTypeV2.POST.getValue());
                applyFilterTypes(filter_types, false);
                filterTitle = getString(R.string.filter_posts);
                toolbarTitle.setText(filterTitle);
                allFeedSelectedIcon.setVisibility(View.GONE);
                postsSelectedIcon.setVisibility(View.VISIBLE);
                pollsSelectedIcon.setVisibility(View.GONE);
                imagesSelectedIcon.setVisibility(View.GONE);
                checkInsSelectedIcon.setVisibility(View.GONE);
                allFeedIcon.setTextColor(blackColor);
                postsIcon.setTextColor(attendeeTextColor);
                pollsIcon.setTextColor(blackColor);
                imagesIcon.setTextColor(blackColor);
                checkInsIcon.setTextColor(blackColor);
                allFeedText.setTextColor(blackColor);
                postsText.setTextColor(attendeeTextColor);
                pollsText.setTextColor(blackColor);
                imagesText.setTextColor(blackColor);
                checkInsText.setTextColor(blackColor);
                break;
            case POLLS:
                filter_types.add(PostTypeV2.POLL.getValue());
                applyFilterTypes(filter_types, false);
                filterTitle = getString(R.string.filter_polls);
                toolbarTitle.setText(filterTitle);
                allFeedSelectedIcon.setVisibility(View.GONE);
                postsSelectedIcon.setVisibility(View.GONE);
                pollsSelectedIcon.setVisibility(View.VISIBLE);
                imagesSelectedIcon.setVisibility(View.GONE);
                checkInsSelectedIcon.setVisibility(View.GONE);
                allFeedIcon.setTextColor(blackColor);
                postsIcon.setTextColor(blackColor);
                pollsIcon.setTextColor(attendeeTextColor);
                imagesIcon.setTextColor(blackColor);
                checkInsIcon.setTextColor(blackColor);
                allFeedText.setTextColor(blackColor);
                postsText.setTextColor(blackColor);
                pollsText.setTextColor(attendeeTextColor);
                imagesText.setTextColor(blackColor);
                checkInsText.setTextColor(blackColor);
                break;
            case IMAGES:
                applyFilterTypes(filter_types, true);
                filterTitle = getString(R.string.filter_images);
                toolbarTitle.setText(filterTitle);
                allFeedSelectedIcon.setVisibility(View.GONE);
                postsSelectedIcon.setVisibility(View.GONE);
                pollsSelectedIcon.setVisibility(View.GONE);
                imagesSelectedIcon.setVisibility(View.VISIBLE);
                checkInsSelectedIcon.setVisibility(View.GONE);
                allFeedIcon.setTextColor(blackColor);
                postsIcon.setTextColor(blackColor);
                pollsIcon.setTextColor(blackColor);
                imagesIcon.setTextColor(attendeeTextColor);
                checkInsIcon.setTextColor(blackColor);
                allFeedText.setTextColor(blackColor);
                postsText.setTextColor(blackColor);
                pollsText.setTextColor(blackColor);
                imagesText.setTextColor(attendeeTextColor);
                checkInsText.setTextColor(blackColor);
                break;
            case CHECK_INS:
                filter_types.add(PostTypeV2.CHECKIN.getValue());
                applyFilterTypes(filter_types, false);
                filterTitle = getString(R.string.filter_checkins);
                toolbarTitle.setText(filterTitle);
                allFeedSelectedIcon.setVisibility(View.GONE);
                postsSelectedIcon.setVisibility(View.GONE);
                pollsSelectedIcon.setVisibility(View.GONE);
                imagesSelectedIcon.setVisibility(View.GONE);
                checkInsSelectedIcon.setVisibility(View.VISIBLE);
                allFeedIcon.setTextColor(blackColor);
                postsIcon.setTextColor(blackColor);
                pollsIcon.setTextColor(blackColor);
                imagesIcon.setTextColor(blackColor);
                checkInsIcon.setTextColor(attendeeTextColor);
                allFeedText.setTextColor(blackColor);
                postsText.setTextColor(blackColor);
                pollsText.setTextColor(blackColor);
                imagesText.setTextColor(blackColor);
                checkInsText.setTextColor(attendeeTextColor);
                break;
        }
    }

    /**
     * Resets the caret and closes the popup, then reloads. It does not set the fields itself;
     * loadEvent stores both arguments.
     */
    public void applyFilterTypes(ArrayList<String> filterTypes, boolean filterFlag) {
        if (toolbarDropdown != null)
            toolbarDropdown.setText(getString(R.string.icon_caret_down));
        if (filterPopup != null) filterPopup.dismiss();
        loadEvent(filterTypes, filterFlag);
    }

    /**
     * Only replaces the field. Nothing reloads until the next loadEvent.
     */
    public void setFilterTypes(ArrayList<String> filterTypes) {
        this.filterTypes = filterTypes;
    }

    /**
     * Finds the first post with a matching id, replaces its reactions and comment count, and
     * refreshes the list. An unknown id changes nothing. posts and adapter must be non-null when
     * this runs.
     */
    public void updateReactions(
            String postId, int commentCount, ArrayList<FeedReaction> reactions) {
        for (int i = 0; i < posts.size(); i++) {
            if (postId.equals(posts.get(i).getId())) {
                posts.get(i).setReactions(reactions);
                posts.get(i).setTotal_comments(commentCount);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Like openComposer, but adds the "attachedImage" extra for GALLERY or CAMERA. NON adds no
     * extra and behaves like openComposer.
     */
    public final void openComposerWithAttachment(AttachmentSource source) {
        Intent composeIntent = new Intent(activity, FeedActionsActivity.class);
        composeIntent.putExtra(getString(R.string.event_id), eventId);
        composeIntent.putExtra("position", 0);
        switch (source) {
            case GALLERY:
                composeIntent.putExtra("attachedImage", AttachmentSource.GALLERY.label);
                break;
            case CAMERA:
                composeIntent.putExtra("attachedImage", AttachmentSource.CAMERA.label);
                break;
        }
        activity.startActivityForResult(composeIntent, 33);
        stopAutoRefresh();
    }

    /**
     * A pull to refresh stops polling and reloads the first page. The new adapter restarts polling
     * when posts arrive and the page is visible.
     */
    @Override
    public void onRefresh() {
        stopAutoRefresh();
        loadEvent(filterTypes, filterFlag);
    }

    // Replays the action a guest started before logging in, then reloads the feed.
    @Override
    public void onChanged(boolean isGuest) {
        // Only the first stored action is examined. OPEN_SCREEN actions carry the labels that
        // promptLoginForAction stores ("neutral", "Gallery", "Camera") or "ViewProfile" with an
        // objectId. Actions are cleared only when their id names this fragment or
        // HomeFeedActivity. The feed is reloaded in every case.
        List<UserAction> result = GuestUser.getActions();
        if (!result.isEmpty()
                && result.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
            String action = result.get(0).getStringValue();
            if (!StringUtils.Companion.isEmpty(action)) {
                try {
                    JSONObject actionJSON = new JSONObject(action);
                    String listenerID = actionJSON.getString("id");
                    String value = actionJSON.getString("value");
                    if (listenerID.equals(HomeFeedsFragment.class.getSimpleName())
                            || listenerID.equals(HomeFeedActivity.class.getSimpleName())) {
                        switch (value) {
                            case "ViewProfile":
                                String oID = actionJSON.getString("objectId");
                                Intent intent;
                                // Opens the user's own profile when the stored objectId matches
                                // the current user id, and another attendee's profile otherwise.
                                if (oID.equals(NetworkUtils.getCurrentUserId(requireContext()))) {
                                    intent = MyAttendeeProfileActivity.Companion.createIntent(
                                            requireContext(), eventId);
                                } else {
                                    intent = OtherAttendeeActivity.Companion.createIntent(requireContext(),
                                            eventId,
                                            oID,
                                            "");
                                }
                                startActivity(intent);

                                break;
                            case "neutral":
                                openComposer();
                                break;
                            case "Gallery":
                                openComposerWithAttachment(AttachmentSource.GALLERY);
                                break;
                            case "Camera":
                                openComposerWithAttachment(AttachmentSource.CAMERA);
                                break;
                        }
                        GuestUser.clearActions();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!result.isEmpty()
                && result.get(0).realmGet$type().equals(ActionType.REACT.value)) {
            String action = result.get(0).getStringValue();
            if (!StringUtils.Companion.isEmpty(action)) {
                try {
                    JSONObject actionJSON = new JSONObject(action);
                    String listenerID = actionJSON.getString("id");
                    String value = actionJSON.getString("value");
                    String postID = actionJSON.getString("objectId");
                    if (listenerID.equals(HomeFeedsFragment.class.getSimpleName())
                            || listenerID.equals(HomeFeedActivity.class.getSimpleName())) {
                        sendReaction(postID, value);
                        GuestUser.clearActions();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        loadEvent(filterTypes, filterFlag);
    }

    /**
     * Records analytics first: one tracked event plus two counters, one overall and one keyed by
     * event id, so "Reactions" and, for an event id of 7, "Reactions 7" each go up by 1. Failures
     * are only printed. It then sends the reaction with an empty callback, so the list is not
     * updated here; the reload in onChanged picks up the change.
     */
    public final void sendReaction(String postId, String reaction) {
        try {
            AnalyticsTracker tracker = new AnalyticsTracker(this.activity);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("Post ID", postId);
            properties.put("Reaction Code", reaction);
            tracker.track("Add Reaction", properties);
            tracker.increment("Reactions", 1.0);
            tracker.increment("Reactions " + eventId, 1.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final PostReactor fetcher = new PostReactor(this.activity, postId, reaction);
        fetcher.setListener(
                new TaskCallback() {
                    @Override
                    public void TaskCallBack(boolean success) {}
                });
        fetcher.reactToPost();
    }

    /**
     * The labels are the strings stored by promptLoginForAction and matched by the switch in
     * onChanged. Renaming one breaks replay of that action.
     */
    public enum AttachmentSource {
        GALLERY("Gallery"),
        CAMERA("Camera"),
        NON("neutral");
        public final String label;

        AttachmentSource(String label) {
            this.label = label;
        }
    }

    /**
     * One value per row in the filter popup; applyFilter maps each to its type list, title and
     * highlight.
     */
    public enum FeedFilter {
        ALL_FEED,
        POSTS,
        POLLS,
        IMAGES,
        CHECK_INS
    }

    /**
     * Unregisters from guest login notifications so a destroyed view is no longer called back by
     * onChanged.
     */
    @Override
    public void onDestroyView() {
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }
}
