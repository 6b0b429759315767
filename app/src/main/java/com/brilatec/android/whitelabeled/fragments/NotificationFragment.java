/*
 * Shows the signed-in user's notifications for one event in two stacked cards: unread items under
 * a "new" header with a counter, read items under an "older" section that pages in more results
 * when the scroll view reaches its bottom. A single NotificationsFetcher fetch, started from
 * onActivityCreated, from pull-to-refresh or from a guest-to-user toggle, reports back through
 * handleLoadResult, which splits the items by read state into the two shared lists and builds an
 * adapter for each. Guests get a login dialog instead, and this fragment registers in
 * ListenerRegistry so onChanged can load once the status changes. Tapping an item leads to one of
 * the open* methods, which start the matching detail activity.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventOrdersActivity;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails.MeetingRequestDetailsActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListActivity;
import com.brilatec.android.whitelabeled.data.NotificationFeed;
import com.brilatec.android.whitelabeled.data.NotificationFeedType;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import app.ui.adapters.NotificationAdapter;
import app.ui.adapters.NotificationLoadCallback;
import g.a.a.a.callback.TaskCallback;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.NotificationItemClickListener;
import app.ui.fragments.NotificationRefreshRunnable;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.network.tasks.NotificationsFetcher;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ToggleListener {

    /**
     * Every field is public so that collaborators such as NotificationItemClickListener and
     * NotificationRefreshRunnable, which receive this fragment, can reach the views and state
     * directly.
     */
    public NestedScrollView scrollView;
    /**
     * Unread items from the latest fetch; handleLoadResult only appends, so onRefresh must clear
     * this list before each reload or items would repeat.
     */
    public ArrayList<NotificationFeed> newNotifications;
    /**
     * Read items from the latest fetch, and also the backing list handed to olderAdapter, which
     * appends later pages through its own loader.
     */
    public ArrayList<NotificationFeed> olderNotifications;
    public RelativeLayout newTextContainer;
    public CardView newContainer;
    public CardView olderContainer;
    public TextView newText;
    public TextView newCounterText;
    public TextView olderText;
    public LinearListView newNotificationsList;
    public LinearListView olderNotificationsList;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Stays null until the first fetch returns at least one read item; the empty, offline and
     * error messages are only shown while this or newAdapter is still null.
     */
    public NotificationAdapter olderAdapter;
    public NotificationAdapter newAdapter;
    public String eventId;
    public String organizationId;
    /**
     * handleLoadResult reads notifications from this field, so it has to hold the fetcher whose
     * callback is currently firing.
     */
    public NotificationsFetcher notificationsTask;
    public TextView messageText;
    public View messageLayout;
    public TextView iconText;
    /**
     * Set by populateNewNotifications and read by populateOlderNotifications to decide whether the
     * older header is needed at all.
     */
    public boolean hasNewNotifications;
    public LinearLayout guestLayout;
    public LinearLayout mainContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up here, but the first load waits for onActivityCreated, after the
        // guest check.
        View view = inflater.inflate(R.layout.fragment_notification_all, container, false);

        // The event id arrives under a key taken from a string resource; organizationId stays null
        // when the launching intent has no "organization_id" extra.
        eventId = getActivity().getIntent().getStringExtra(getActivity().getResources().getString(R.string.event_id));
        if (getActivity().getIntent().hasExtra("organization_id"))
            organizationId = getActivity().getIntent().getStringExtra("organization_id");

        newNotifications = new ArrayList<>();
        olderNotifications = new ArrayList<>();
        guestLayout = view.findViewById(R.id.guest_layout);
        mainContainer = view.findViewById(R.id.main_container);
        scrollView = view.findViewById(R.id.mainscrollview);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        newText = view.findViewById(R.id.notification_new_text_tv);
        newCounterText = view.findViewById(R.id.notification_new_counter_tv);
        newTextContainer = view.findViewById(R.id.notification_new_text_container);
        newContainer = view.findViewById(R.id.notification_new_container);
        olderText = view.findViewById(R.id.notification_older_text_tv);
        olderContainer = view.findViewById(R.id.notification_older_container);
        newNotificationsList = view.findViewById(R.id.notification_new_llv);
        olderNotificationsList = view.findViewById(R.id.notification_older_llv);
        messageText = view.findViewById(R.id.Text);
        messageLayout = view.findViewById(R.id.msg_layout);
        iconText = view.findViewById(com.brilatec.android.elaraby.R.id.icon);

        // The icon TextView uses this asset font so the icon strings set in the message states
        // render with it.
        Typeface font = Typeface
                .createFromAsset(getActivity()
                        .getAssets(), "fontawesome-webfont.ttf");
        iconText.setTypeface(font);
        swipeRefresh.setColorSchemeResources(R.color.loader_green
                , R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
        swipeRefresh.setOnRefreshListener(this);
        // Infinite scroll for the older list only; the new list is shown whole from the first
        // fetch.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                // We take the last son in the scrollview
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // Distance in pixels between the content's bottom edge and the viewport's bottom
                // edge, e.g. child bottom 2000, view height 800, scrollY 1200 gives 0, which means
                // fully scrolled down.
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                        .getScrollY()));

                // if diff is zero, then the bottom has been reached
                if (diff == 0) {
                    // load the next page of older notifications
                    if (olderAdapter != null && olderAdapter.hasMore) {
                        // The progress bar is shown on every bottom-reaching scroll event, even
                        // while a page is already loading.
                        olderAdapter.holder.progressBar.setVisibility(View.VISIBLE);

                        // isLoading guards against a second request, since several scroll
                        // callbacks can land at diff 0 before the first page returns.
                        if (!olderAdapter.isLoading) {
                            olderAdapter.isLoading = true;
                            // The next page uses a fresh fetcher owned by the adapter, filled with
                            // the same eventId and pageToken values the fragment stored on it, and
                            // its result goes to NotificationLoadCallback instead of
                            // handleLoadResult.
                            olderAdapter.feedLoader = new NotificationsFetcher(olderAdapter.context);
                            olderAdapter.feedLoader.setUserId(olderAdapter.eventId);
                            olderAdapter.feedLoader.setEventId(olderAdapter.pageToken);
                            if (olderAdapter.feedItems.size() > 0) {
                                // The created_at of the last item shown acts as the paging anchor
                                // for "past" results; with an empty list no anchor is set.
                                olderAdapter.feedLoader.setType(olderAdapter.feedItems.get(olderAdapter.feedItems.size() - 1).getCreated_at());
                            }
                            olderAdapter.feedLoader.setCursor("past");
                            olderAdapter.feedLoader.setListener(new NotificationLoadCallback(olderAdapter));
                            olderAdapter.feedLoader.fetchNotifications();
                        }
                    }
                }
            }
        });
        return view;
    }

    public void openFeedItem(NotificationFeed notificationFeed) {
        // Poll posts are routed to the poll screen; every other post type opens the generic post
        // details.
        if (notificationFeed.getObject().getType().equals(PostTypeV2.POLL.getValue()))
            openPoll(notificationFeed);
        else {
            Intent intent = new Intent(getActivity(), TimelinePostDetails.class);
            intent.putExtra(getActivity().getString(R.string.event_id), notificationFeed.getEvent().getId());
            intent.putExtra(getActivity().getString(R.string.post_id), notificationFeed.getObject().getId());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    }

    /**
     * Passes the notification's object id and name as the session to open, under keys taken from
     * string resources.
     */
    public void openSessionDetails(NotificationFeed notificationFeed) {
        Intent intent = new Intent(getActivity(), SessionDetailsTabActivity.class);
        intent.putExtra(getActivity().getString(R.string.const_session), notificationFeed.getObject().getId());
        intent.putExtra(getActivity().getString(R.string.session_name), notificationFeed.getObject().getName());
        intent.putExtra(getActivity().getString(R.string.event_id), notificationFeed.getEvent().getId());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    /**
     * Opens the feed actions screen for the notification's event, with position fixed at 1.
     */
    public void openFeedActions(NotificationFeed notificationFeed) {
        Intent intent = new Intent(getActivity(), FeedActionsActivity.class);
        intent.putExtra(getString(R.string.event_id), notificationFeed.getEvent().getId());
        intent.putExtra("position", 1);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    @Override
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * The event logo's large image is passed along for the announcement screen to display.
     */
    public void openAnnouncementDetails(NotificationFeed notificationFeed) {
        Intent intent = new Intent(getActivity(), TimelineAnnouncementDetails.class);
        intent.putExtra(getActivity().getString(R.string.post_id), notificationFeed.getObject().getId());
        intent.putExtra(getActivity().getString(R.string.event_id), notificationFeed.getEvent().getId());
        intent.putExtra("image", notificationFeed.getEvent().getLogo().getLarge());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    public void openMeetingRequest(NotificationFeed notificationFeed) {
        Intent intent = new Intent(getActivity(), MeetingRequestDetailsActivity.class);
        // Uses the fragment's own eventId from the launching intent rather than the event attached
        // to the notification, while name and timezone come from the payload's event.
        intent.putExtra(getActivity().getString(R.string.event_id), eventId);
        intent.putExtra(getString(R.string.event_name), notificationFeed.getPayload().getEvent().getName());
        intent.putExtra(getString(R.string.event_timezone), notificationFeed.getPayload().getEvent().getTimezone());

        // Meeting reminders carry the meeting id directly in the payload; other meeting
        // notifications carry a nested meeting object whose id is used instead.
        if (notificationFeed.getType().equals(NotificationFeedType.ATTENDEE_MEETING_REMINDER))
            intent.putExtra("KEY_MEETING_ID", notificationFeed.getPayload().getMeeting_id());
        else
            intent.putExtra("KEY_MEETING_ID", notificationFeed.getPayload().getMeeting().getId());

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    /**
     * The event id is supplied by the caller rather than read from the notification.
     */
    public void openMessageThread(NotificationFeed notificationFeed, String eventId){
        Intent intent = new Intent(getActivity(), MessageThreadActivity.class);
        intent.putExtra("threadId", notificationFeed.getPayload().getThread_id());
        intent.putExtra("userId", notificationFeed.getPayload().getSender_id());
        intent.putExtra("KEY_EVENT_ID",eventId);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    public void openAttendeeList(NotificationFeed notificationFeed) {
        // The intent comes from the activity's companion factory, tagged with "notification" as
        // its source.
        startActivity(AttendeeListActivity.Companion.createIntent(requireContext(), notificationFeed.getEvent().getId(), "notification"));
        requireActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    /**
     * Sends the event id and name together with the poll's post id and name as extras.
     */
    public void openPoll(NotificationFeed notificationFeed) {
        Intent intent = new Intent(getActivity(), TimelinePollActivity.class);
        intent.putExtra(getActivity().getString(R.string.event_id), notificationFeed.getEvent().getId());
        intent.putExtra(getActivity().getString(R.string.event_name), notificationFeed.getEvent().getName());
        intent.putExtra(getActivity().getString(R.string.post_id), notificationFeed.getObject().getId());
        intent.putExtra(getActivity().getString(R.string.poll_name), notificationFeed.getObject().getName());
        getActivity().startActivity(intent);
    }

    /**
     * Reuses the event orders screen, with isMyOrders set so it opens on the user's own orders.
     */
    public void openMyOrders(String eventId){
        Intent intent = new Intent(getActivity(), EventOrdersActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra("isMyOrders", true);
        getActivity().startActivity(intent);
    }


    /**
     * Hides any earlier empty or error message before the spinner starts.
     */
    public void showRefreshing() {
        messageLayout.setVisibility(View.GONE);
        // Posting defers setRefreshing until the view's message queue runs, so the spinner can be
        // started even during the initial load in onActivityCreated.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    public void showOfflineState() {
        showNoInternet();
        // The offline message only appears if at least one section was never populated; once both
        // adapters exist, the cached lists stay on screen.
        if (newAdapter == null || olderAdapter == null) {
            // The getActivity check keeps getString from running on a fragment that is no longer
            // attached.
            if (getActivity() != null) {
                messageLayout.setVisibility(View.VISIBLE);
                messageText.setText(getString(R.string.no_internet_msg));
                iconText.setText(getString(R.string.icon_cloud));
            }
        }
    }

    /**
     * Rebuilds the older section from olderNotifications; must run after populateNewNotifications
     * so that hasNewNotifications reflects the current load.
     */
    public void populateOlderNotifications() {
        if ((olderNotifications != null) && (olderNotifications.size() > 0)) {
            olderAdapter = new NotificationAdapter(getActivity(), 0, olderNotifications);
            olderAdapter.eventId = eventId;
            // The organization id is stored on the adapter as its page token, which the scroll
            // listener later sends with each next-page request.
            olderAdapter.pageToken = organizationId;
            olderNotificationsList.setAdapter(olderAdapter);
            olderNotificationsList.setLinearListViewListener(new NotificationItemClickListener(this, olderNotifications));
            // The "older" label is shown only when a new section sits above it; otherwise the
            // older card appears without a header.
            if (hasNewNotifications)
                olderText.setVisibility(View.VISIBLE);
            olderContainer.setVisibility(View.VISIBLE);
        } else {
            olderText.setVisibility(View.GONE);
            olderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the new section from newNotifications and sets the flag the older section depends
     * on.
     */
    public void populateNewNotifications() {
        if ((newNotifications != null) && (newNotifications.size() > 0)) {
            newAdapter = new NotificationAdapter(getActivity(), 0, newNotifications);
            newAdapter.eventId = eventId;
            newAdapter.pageToken = organizationId;
            newNotificationsList.setAdapter(newAdapter);
            newNotificationsList.setLinearListViewListener(new NotificationItemClickListener(this, newNotifications));
            newTextContainer.setVisibility(View.VISIBLE);
            newContainer.setVisibility(View.VISIBLE);
            newText.setVisibility(View.VISIBLE);
            newCounterText.setVisibility(View.VISIBLE);
            // The counter is the number of unread items in this load, e.g. 3 unread notifications
            // show "3".
            newCounterText.setText(newNotifications.size() + "");
            hasNewNotifications = true;
        } else {
            newText.setVisibility(View.GONE);
            newCounterText.setVisibility(View.GONE);
            newTextContainer.setVisibility(View.GONE);
            newContainer.setVisibility(View.GONE);
            hasNewNotifications = false;
        }
    }

    @Override
    public void onRefresh() {
        // Both lists are cleared even for guests, who then get no reload.
        newNotifications.clear();
        olderNotifications.clear();
        if (!UserStatusManager.getInstance(getActivity()).isGuest())
            loadNotifications();
    }

    /**
     * Offline, the refresh indicator is handled through NotificationRefreshRunnable and the
     * offline message is shown; online, a first-page fetch with no anchor and the "past" cursor is
     * started.
     */
    public void loadNotifications() {
        if (!hasInternet()) {
            swipeRefresh.post(new NotificationRefreshRunnable(this));
            showOfflineState();
        } else {
            showRefreshing();
            notificationsTask = new NotificationsFetcher(getActivity());
            // The event id goes through setUserId and the organization id through setEventId, the
            // same pairing the paging loader uses.
            notificationsTask.setUserId(eventId);
            notificationsTask.setEventId(organizationId);
            notificationsTask.setType(null);
            notificationsTask.setCursor("past");
            notificationsTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean result) {
                    // The fetch can finish after the fragment is detached, and handleLoadResult
                    // touches views and calls getString, which needs an attached fragment.
                    if(NotificationFragment.this.isAdded())
                        handleLoadResult(result);

                }
            });
            notificationsTask.fetchNotifications();
        }
    }


    /**
     * Runs the first load for signed-in users; guests instead see the login dialog and wait for
     * onChanged.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //We check if the user is logged-in as a guest. In that case we load a different view
        if (isAdded() && (!UserStatusManager.getInstance(getActivity()).isGuest()))
            loadNotifications();
        else {
            // Registering with ListenerRegistry is what lets onChanged fire when the user signs in
            // from the dialog.
            ListenerRegistry.getInstance().listeners.add(this);
            mainContainer.setVisibility(View.GONE);
            GuestLoginLauncher.getInstance().showLoginDialog(getChildFragmentManager(), getActivity(), getString(R.string.notifications_view), false, R.id.container);
            ListenerRegistry.getInstance().listeners.add(this);

        }
    }

    /**
     * Splits a successful result by read state: read items go to older, unread to new, e.g. five
     * items with two unread give a "2" counter and three older rows.
     */
    public void handleLoadResult(boolean result) {
        // NotificationRefreshRunnable is posted first so it runs regardless of which outcome
        // branch follows.
        swipeRefresh.post(new NotificationRefreshRunnable(NotificationFragment.this));
        if (result) {
            if ((notificationsTask.notifications != null) && (notificationsTask.notifications.size() > 0)) {
                messageLayout.setVisibility(View.GONE);
                for (int i = 0; i < notificationsTask.notifications.size(); i++) {
                    if (notificationsTask.notifications.get(i).isRead()) {
                        olderNotifications.add(notificationsTask.notifications.get(i));
                    } else {
                        newNotifications.add(notificationsTask.notifications.get(i));
                    }
                }
                // Order matters: populateNewNotifications sets hasNewNotifications before
                // populateOlderNotifications reads it.
                populateNewNotifications();
                populateOlderNotifications();
            } else {
                // An empty result shows the bell message only while a section has never been
                // populated, so a refresh that returns nothing leaves earlier lists visible.
                if ((newAdapter == null) || (olderAdapter == null)) {
                    if (getActivity() != null) {
                        messageLayout.setVisibility(View.VISIBLE);
                        messageText.setText(getString(R.string.no_notifications_msg));
                        iconText.setText(getString(R.string.icon_bell));
                    }

                }
            }
            ((BrilatecApplication) getActivity().getApplication()).resetUnreadCount();
        } else {
            // Failure shows the problem message under the same rule as empty results: only while
            // some section has no adapter yet.
            if ((newAdapter == null) || (olderAdapter == null)) {
                if (getActivity() != null) {
                    messageLayout.setVisibility(View.VISIBLE);
                    iconText.setText(getString(R.string.icon_frown));
                    messageText.setText(getString(R.string.problem_msg));
                }
            }
        }

    }

    /**
     * Called through ListenerRegistry when the guest status changes: restores the main container,
     * loads notifications and removes the login dialog and guest layout.
     */
    @Override
    public void onChanged(boolean isRestart) {
        mainContainer.setVisibility(View.VISIBLE);
        loadNotifications();
        GuestLoginLauncher.getInstance().hideLoginDialog(getChildFragmentManager());
        guestLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away so a later status change does not call onChanged on
        // views that no longer exist.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }
}
