/*
 * Shows an event's announcement posts in a pull-to-refresh list. On creation it reads the event id
 * from the activity's intent and, when online, takes the event from cache or fetches it. Either
 * way, applyEvent records the event's large avatar URL and calls loadAnnouncements, which fetches
 * announcement-type posts and either fills the list or shows a message panel. A swipe refresh
 * clears the held posts and runs loadAnnouncements again, and small runnables start and stop the
 * spinner through the refresh layout's message queue.
 */
package app.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.FeedPostsFetcher;
import app.ui.adapters.FeedListAdapter;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;

import org.json.JSONObject;

public class AnnouncementsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{
    public SwipeRefreshLayout refreshLayout;

    public FeedListAdapter adapter;
    public ListView listView;

    public FeedPostsFetcher loader;
    public ArrayList<String> postTypes;
    public ArrayList<FeedPost> feedPosts;
    public String eventId;
    public String avatarUrl;

    public View messageLayout;
    public TextView messageTitle, messageIcon;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_announcement, container, false);

        // The extra's key is itself a string resource, so whoever starts this activity must put
        // the id under that same resource string.
        eventId = getActivity().getIntent().getStringExtra(getActivity().getResources().getString(R.string.event_id));

        // Only the announcement post type is requested, and the same list is passed to both the
        // fetcher and the adapter.
        postTypes = new ArrayList<>();
        postTypes.add(PostTypeV2.ANNOUNCEMENT.getValue());
        feedPosts = new ArrayList<>();

        if (getActivity() != null) {
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);

            listView = (ListView) rootView.findViewById(R.id.notification_llv);
            listView.setOnScrollListener(new AnnouncementsScrollListener(this));
            listView.setOnItemClickListener(new AnnouncementClickListener(this));

            messageTitle = (TextView) rootView.findViewById(R.id.Text);
            messageLayout = rootView.findViewById(R.id.msg_layout);
            messageIcon = (TextView) rootView.findViewById(com.brilatec.android.elaraby.R.id.icon);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
            messageIcon.setTypeface(font);

            refreshLayout.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
            refreshLayout.setOnRefreshListener(this);


            // When online, a cached event is applied directly with no network request; otherwise a
            // fetch reports back through EventApiCallback. When offline nothing is loaded here, so
            // the list stays empty until a refresh.
            EventDetailsTask loader = new EventDetailsTask(getContext(), eventId);
            if (NetworkUtils.isOnline(getContext())) {
                loader.persist = true;
                EventApiV2 event = loader.loadCachedEvent();
                if (event != null) applyEvent(event);
                else{
                    loader.setListener(new EventApiCallback(this, loader));
                    if (hasInternet()) loader.fetchEvent();
                }
            }

            // Any exception from the analytics calls is swallowed, so view creation still returns
            // the layout.
            try {
                MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                JSONObject properties = new JSONObject();
                properties.put("Event ID", eventId);
                // The view event is sent only when the tracker's hasOptedOutTracking() check is false.
                if (!tracker.hasOptedOutTracking()) {
                    tracker.track("Announcements List View", properties);
                }
            } catch (Exception ignored) {
            }
        }

        return rootView;
    }

    /**
     * Static entry point that hands a loaded event to the fragment's applyEvent.
     */
    public static void onEventLoaded(AnnouncementsFragment fragment, EventApiV2 event){
        fragment.applyEvent(event);
    }

    /**
     * A null event leaves avatarUrl as it was (null on a first load), but the posts still load.
     */
    public final void applyEvent(EventApiV2 event){
        if (!isAdded()) return;
        if (event != null) avatarUrl = event.getAvatar().getLarge();
        loadAnnouncements();
    }

    @Override
    public void onRefresh() {

        // The held posts are cleared before the attachment check, so even a detached fragment
        // drops them.
        feedPosts.clear();

        if (!isAdded()) return;

        loadAnnouncements();
    }

    public void loadAnnouncements() {
        if (hasInternet()) {

            hideMessage();

            // Starting the spinner is posted to the refresh layout's queue, the same way
            // stopRefreshing stops it.
            refreshLayout.post(new RefreshRunnable(this));

            // A new fetcher replaces the field on each load, and the callback below reads posts
            // from whatever loader the field holds when it runs.
            loader = new FeedPostsFetcher(getActivity(), PostableType.EVENT.getValue(), eventId, postTypes, "", "");
            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean status) {
                    if (!isAdded()) return;
                    stopRefreshing();

                    if (status) {
                        // A non-empty result replaces both the list and the adapter. An empty or
                        // failed result shows a message only when no adapter exists yet, so posts
                        // already on screen stay visible.
                        if (loader.feedPosts != null && loader.feedPosts.size() > 0) {

                            hideMessage();

                            feedPosts = loader.feedPosts;
                            if (feedPosts.size() > 0 && getActivity() != null) {
                                adapter = new FeedListAdapter(getActivity(), feedPosts, eventId, avatarUrl, PostableType.EVENT.getValue(), eventId, postTypes);
                                adapter.compactMode = false;
                                listView.setAdapter(adapter);
                            }
                        } else {
                            if (adapter == null) {
                                messageLayout.setVisibility(View.VISIBLE);

                                messageTitle.setText(getString(R.string.empty_announcememts_msg));
                                messageIcon.setText(getString(R.string.icon_bell));
                            }
                        }
                    } else{
                        if (adapter == null){
                            messageLayout.setVisibility(View.VISIBLE);

                            messageIcon.setText(getString(R.string.icon_frown));
                            messageTitle.setText(getString(R.string.problem_msg));
                        }
                    }
                }
            });
            loader.fetchPosts();

        } else {
            // Offline: the spinner is stopped and a no-internet notice is shown. The inline
            // message appears only if no list has been shown yet.
            stopRefreshing();
            showNoInternet();
            if (adapter == null){
                messageLayout.setVisibility(View.VISIBLE);

                messageTitle.setText(getString(R.string.no_internet_msg));
                messageIcon.setText(getString(R.string.icon_cloud));
            }
        }
    }

    /**
     * Posted rather than called directly, like the start of refreshing, so both run in order on
     * the layout's queue.
     */
    public final void stopRefreshing(){
        refreshLayout.post(new AnnouncementsRefreshStopper(this));
    }

    public final void hideMessage(){
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void scrollToTop(){
        listView.smoothScrollToPosition(0);
    }

}
