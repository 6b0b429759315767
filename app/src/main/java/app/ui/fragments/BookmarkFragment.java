/*
 * Shows one kind of bookmarked item (speakers, attendees, exhibitors, sponsors or partners, chosen
 * by the list type in the arguments) in a pull-to-refresh list, and lets the user remove bookmarks
 * or open an item's detail screen. loadList fetches the bookmarks through BookmarkLoader and
 * builds a fresh BookmarkAdapter over the matching list field. Clicks arrive through itemListener,
 * which either sends a DeleteBookmark request or starts a detail activity and remembers that item
 * in pendingItemId. When the activity returns and the shared static refreshNeeded flag is false,
 * the remembered item is dropped locally. For guests, loading waits until ListenerRegistry calls
 * onChanged.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.navigation.StringUtils;
import app.network.tasks.BookmarkLoader;
import app.network.tasks.DeleteBookmark;
import app.ui.adapters.BookmarkAdapter;

import java.util.ArrayList;

import android.support.v4.app.Fragment;

public class BookmarkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ToggleListener {
    /**
     * Only the list matching listType is filled by loadList; the others stay null until onRefresh
     * replaces all five with empty lists, so code must check listType before touching one.
     */
    public ArrayList<AttendeeV2> attendees;
    public ArrayList<SpeakerV2> speakers;
    public ArrayList<Exhibitor> exhibitors;
    public ArrayList<SponsorV2> sponsors;
    public TextView emptyText, statusIcon;
    /**
     * Argument key under which newInstance stores the list type; onCreateView reads it back.
     */
    public static String TYPE_KEY = "bookmark";
    public BookmarkAdapter adapter;
    public String eventId;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public String listType;
    public ArrayList<Partner> partners;
    /**
     * Static, so it is shared by every BookmarkFragment instance; onActivityResult treats false as
     * the sign to remove the item that was opened, then sets it back to true.
     */
    public static boolean refreshNeeded = true;
    /**
     * Id of the item whose detail screen was last opened, kept for removeById when that screen
     * returns; for attendees it is getId(), not the user id handed to the screen.
     */
    public String pendingItemId;
    /**
     * Dispatches row clicks by the id of the tapped view: the bookmark status view deletes the
     * bookmark, the navigate view opens the exhibitor's venue map, and any other view opens the
     * item's detail screen.
     */
    public BookmarkAdapter.BookmarkListener itemListener = new BookmarkAdapter.BookmarkListener() {

        @Override
        public void onItemClick(View v, int position) {
            if (v.getId() == R.id.bookmark_status) {
                // Stays empty when position is past the end of the list or listType matches none
                // of the five branches; openItem checks for an empty id before building a request.
                String itemID = "";
                if (listType.equals(ItemType.SPEAKERPROFILE.value)) {
                    if (position < speakers.size())
                        itemID = speakers.get(position).getId();
                } else if (listType.equals(ItemType.ATTENDEE.value)) {
                    if (position < attendees.size())
                        itemID = attendees.get(position).getAttendee_id();
                } else if (listType.equals(ItemType.EXHIBITOR.value)) {
                    if (position < exhibitors.size())
                        itemID = exhibitors.get(position).getId();
                } else if (listType.equals(ItemType.SPONSOR.value)) {
                    if (position < sponsors.size())
                        itemID = sponsors.get(position).getId();
                }else if (listType.equals(ItemType.PARTNER.value)) {
                    if (position < partners.size())
                        itemID = partners.get(position).getId();
                }
                openItem(itemID);
            } else if (v.getId() == R.id.navigate) {
                // The navigate view is resolved against the exhibitor list, and getTMap's value is
                // handed to openVenueMap as the venue id.
                String venueMap = exhibitors.get(position).getTMap();
                openVenueMap(venueMap);
            } else {
                Intent i = new Intent();
                // Matches listType against literal names; each case both builds the detail Intent
                // and records pendingItemId so onActivityResult knows which item was opened.
                switch (listType) {
                    case "Exhibitor":
                        i = new Intent(getActivity(), ExhibitorActivity.class);
                        i.putExtra("KEY_EVENT_ID", eventId);
                        i.putExtra("KEY_EXHIBITOR_ID", exhibitors.get(position).getId());
                        pendingItemId = exhibitors.get(position).getId();
                        break;
                    case "Sponsor":
                        i = new Intent(getActivity(), SponsorDetailsActivity.class);
                        i.putExtra(getActivity().getString(R.string.event_id), eventId);
                        i.putExtra(getActivity().getString(R.string.const_sponsors), sponsors.get(position).getId());
                        i.putExtra("sponsor_level_id", sponsors.get(position).getSponsor_level_id());
                        pendingItemId = sponsors.get(position).getId();
                        break;
                    case "Attendee":
                        AttendeeV2 attendeeV2 = attendees.get(position);
                        String attendeeId = attendeeV2.getUser_id();
                        pendingItemId = attendeeV2.getId();
                        // Attendees open through OtherAttendeeActivity's factory with the user id,
                        // while pendingItemId keeps the record id that removeById compares
                        // against.
                        i = OtherAttendeeActivity.Companion.createIntent(requireContext(), eventId, attendeeId, "");

                        break;
                    case "SpeakerProfile":
                        i = new Intent(getActivity(), SpeakerDetailsActivity.class);
                        i.putExtra(getActivity().getString(R.string.event_id), eventId);
                        i.putExtra("speaker", speakers.get(position).getId());
                        pendingItemId = speakers.get(position).getId();
                        break;
                    case "Partner":
                        i = new Intent(getActivity(), PartnerDetailsActivity.class);
                        i.putExtra(getActivity().getString(R.string.event_id), eventId);
                        i.putExtra(getActivity().getString(R.string.const_partners), partners.get(position).getId());
                        pendingItemId = partners.get(position).getId();
                        break;
                }
                // Request code 1 brings the return to onActivityResult, which checks neither the
                // request code nor the result code.
                startActivityForResult(i, 1);
            }
        }
    };

    public BookmarkFragment() {
    }


    /**
     * Use this rather than the empty constructor: onCreateView reads the list type from these
     * arguments.
     */
    public static BookmarkFragment newInstance(String listType) {
        BookmarkFragment fragment = new BookmarkFragment();

        Bundle args = new Bundle();
        args.putString(TYPE_KEY, listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the first entry in the list for listType whose getId() equals itemId and stops; with
     * no match nothing changes. For example speakers [a, b, a] with itemId a becomes [b, a]. The
     * adapter holds this same list object, so callers follow with notifyDataSetChanged.
     */
    public final void removeById(String itemId) {
        if (listType.equals(ItemType.SPEAKERPROFILE.value)) {
            for (int i = 0; i < speakers.size(); i++) {
                if (speakers.get(i).getId().equals(itemId)) {
                    speakers.remove(speakers.get(i));
                    return;
                }
            }
        } else if (listType.equals(ItemType.ATTENDEE.value)) {
            for (int i = 0; i < attendees.size(); i++) {
                if (attendees.get(i).getId().equals(itemId)) {
                    attendees.remove(attendees.get(i));
                    return;
                }
            }
        } else if (listType.equals(ItemType.EXHIBITOR.value)) {
            for (int i = 0; i < exhibitors.size(); i++) {
                if (exhibitors.get(i).getId().equals(itemId)) {
                    exhibitors.remove(exhibitors.get(i));
                    return;
                }
            }
        } else if (listType.equals(ItemType.SPONSOR.value)) {
            for (int i = 0; i < sponsors.size(); i++) {
                if (sponsors.get(i).getId().equals(itemId)) {
                    sponsors.remove(sponsors.get(i));
                    return;
                }
            }
        } else if (listType.equals(ItemType.PARTNER.value)) {
            for (int i = 0; i < partners.size(); i++) {
                if (partners.get(i).getId().equals(itemId)) {
                    partners.remove(partners.get(i));
                    return;
                }
            }
        }
    }

    /**
     * Opens the venue web view with the venue id and the event id; it is started from the host
     * activity, so no result comes back to this fragment.
     */
    public void openVenueMap(String venueId) {
        Intent toAgenda = new Intent(getActivity(), VenueWebViewActivity.class);
        toAgenda.putExtra("linkUrl", "http://venue-viewer.example");
        toAgenda.putExtra(getActivity().getString(R.string.event_id), eventId);
        toAgenda.putExtra("id", venueId);
        getActivity().startActivity(toAgenda);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity; only when refreshNeeded is false is the item in
        // pendingItemId removed, and the flag is reset so the next return removes nothing unless
        // it is cleared again.
        if (!refreshNeeded) {
            removeById(pendingItemId);
            refreshNeeded = true;
            adapter.notifyDataSetChanged();
            // If that was the last row, the empty message replaces the blank list.
            if (adapter.getItemCount() == 0) {
                showEmptyState();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bookmark_list, container, false);

        // listType picks which of the five lists is used everywhere below; eventId comes from the
        // host activity's intent, not from the fragment arguments.
        listType = getArguments().getString(TYPE_KEY);
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));

        swipeRefresh = (SwipeRefreshLayout)
                rootView.findViewById(R.id.swipeRefresh);

        emptyText = (TextView) rootView.findViewById(R.id.Text);
        emptyLayout = rootView.findViewById(R.id.msg_layout);
        statusIcon = (TextView) rootView.findViewById(R.id.icon);
        swipeRefresh.setColorSchemeResources(R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange);

        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Guests don't load now: the fragment registers in ListenerRegistry and onChanged loads
        // the list later; everyone else loads at once.
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }else{
            loadList();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, so the registry keeps no fragment whose
        // views are gone.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

        // Fresh empty lists replace the old ones, so stale rows don't survive if the reload fails.
        // The old adapter is detached from the list; loadList sets a new one when it succeeds.
        speakers = new ArrayList<>();
        attendees = new ArrayList<>();
        exhibitors = new ArrayList<>();
        sponsors = new ArrayList<>();
        partners = new ArrayList<>();
        recyclerView.setAdapter(null);
        loadList();
    }

    public final void showEmptyState() {
        // Load and delete callbacks may arrive after the fragment is detached, when getString
        // would throw for lack of a host; this returns early then.
        if (!this.isAdded()) {
            return;
        }
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(getString(R.string.no_bookmarks_results_msg));
        statusIcon.setVisibility(View.GONE);
    }

    /**
     * Container holding emptyText and statusIcon, made visible by showEmptyState.
     */
    public View emptyLayout;

    /**
     * Sends a DeleteBookmark request for itemId under the current list type and, when it succeeds,
     * removes the row locally and refreshes the adapter.
     */
    public void openItem(final String itemId) {

        if (StringUtils.Notifier.isEmpty(itemId))
            return;

        // Every branch builds the same task from the context, listType and itemId.
        DeleteBookmark task = null;
        if (listType.equals(ItemType.SPEAKERPROFILE.value)) {
            task = new DeleteBookmark(getActivity(), listType, itemId);
        } else if (listType.equals(ItemType.ATTENDEE.value)) {
            task = new DeleteBookmark(getActivity(), listType, itemId);
        } else if (listType.equals(ItemType.EXHIBITOR.value)) {
            task = new DeleteBookmark(getActivity(), listType, itemId);
        } else if (listType.equals(ItemType.SPONSOR.value)) {
            task = new DeleteBookmark(getActivity(), listType, itemId);
        } else if (listType.equals(ItemType.PARTNER.value)) {
            task = new DeleteBookmark(getActivity(), listType, itemId);
        }
        task.setListener(new TaskCallback() {

            @Override
            public void TaskCallBack(boolean success) {
                // The request can finish after the user has left the screen; this guard keeps the
                // adapter and views from being touched on a detached fragment.
                if (!isAdded())
                    return;
                // A failed delete leaves the row in place.
                if (success) {
                    removeById(itemId);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItemCount() == 0) {
                        showEmptyState();
                    }
                }
            }
        });
        // With no connection sendDelete is never called, so the callback never runs and only the
        // no-internet notice appears.
        if (StringUtils.Notifier.hasInternet(getActivity())) {
            task.sendDelete();
        } else {
            StringUtils.Notifier.showNoInternet(getActivity());
        }

    }

    /**
     * Fetches bookmarks for listType and eventId through BookmarkLoader and installs a new adapter
     * on success; it is called from onCreateView, onRefresh and onChanged.
     */
    public void loadList() {
        if (StringUtils.Notifier.hasInternet(getActivity())) {
            // Posted to the view's queue so the spinner starts after the view has been laid out,
            // which matters when this runs from onCreateView.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            final BookmarkLoader loader = new BookmarkLoader(getActivity(), listType, 1, eventId);
            loader.setListener(new TaskCallback() {

                @Override
                public void TaskCallBack(boolean success) {
                    // The spinner stops on both success and failure; on failure the lists and
                    // adapter stay as they were.
                    swipeRefresh.setRefreshing(false);

                    // isAdded guards getActivity() and the views in case the fragment was detached
                    // while loading.
                    if (success && BookmarkFragment.this.isAdded()) {


                        // A new adapter is made each load and given the loader's list by
                        // reference, so later removeById calls change what it shows.
                        adapter = new BookmarkAdapter(getActivity(),listType, itemListener);
                        if (listType.equals(ItemType.SPEAKERPROFILE.value)) {
                            speakers = loader.speakers;
                            adapter.speakers = speakers;
                        } else if (listType.equals(ItemType.EXHIBITOR.value)) {
                            exhibitors = loader.exhibitors;
                            adapter.exhibitors = exhibitors;
                        } else if (listType.equals(ItemType.SPONSOR.value)) {
                            sponsors = loader.sponsors;
                            adapter.sponsors = sponsors;
                        } else if (listType.equals(ItemType.PARTNER.value)) {
                            partners = loader.partners;
                            adapter.partners = partners;
                        }else {
                            attendees = loader.attendees;
                            adapter.attendees = attendees;
                        }

                        recyclerView.setAdapter(adapter);

                        // An empty result shows the no-bookmarks message.
                        if (adapter.getItemCount() == 0) {
                            showEmptyState();
                        }

                    }
                }
            });
            loader.fetchBookmarks();
        } else {
            swipeRefresh.setRefreshing(false);
            StringUtils.Notifier.showNoInternet(getActivity());
        }
    }

    /**
     * Called through ListenerRegistry; loads the list whatever login state is passed in.
     */
    @Override
    public void onChanged(boolean isLoggedIn) {
        loadList();
    }
}
