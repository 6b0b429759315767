/*
 * Lists the active configuration's menu items for one event. On view creation it restores the
 * event id, takes the event name from the cached event, and builds the adapter over a resizable
 * copy of the configured items, with this fragment as the row click listener. On every resume the
 * notification and message counters on those same item objects are refreshed and the list is
 * redrawn. Reselecting the tab jumps back to the first row.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.configurations.enums.MenuItemType;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.navigation.NetworkUtils;
import app.network.tasks.EventDetailsTask;
import app.ui.adapters.MenuItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home's "menu" tab: the configured menu items as a list. A tapped row is opened by
 * MenuNavigator (through MenuItemAdapter) with this fragment's event id and event name.
 */
public class HomeMenuFragment extends BaseFragment implements MenuItemAdapter.OnMenuItemClickListener {

    /**
     * Read in onViewCreated, from saved state first and then from arguments; stays null if neither
     * holds it.
     */
    public String eventId;
    /**
     * Stays null when no cached event exists for eventId.
     */
    public String eventName;
    public ListView menuList;
    public MenuItemAdapter adapter;
    /**
     * Starts empty and is replaced in onViewCreated; the adapter holds this same list, so counters
     * set on its items in onResume appear after notifyDataSetChanged.
     */
    public List<MenuItem> menuItems = new ArrayList<>();

    public static HomeMenuFragment newInstance(String eventId) {
        Bundle args = new Bundle();
        args.putString("event-id", eventId);
        HomeMenuFragment fragment = new HomeMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(getString(R.string.event_id));
        } else if (getArguments() != null) {
            eventId = getArguments().getString(getString(R.string.event_id));
        }
        // The event name comes from the cached event, when it has been loaded before.
        EventDetailsTask eventDetailsTask = new EventDetailsTask(getActivity(), eventId);
        eventDetailsTask.persist = true;
        EventApiV2 event = eventDetailsTask.loadCachedEvent();
        if (event != null) {
            eventName = event.getName();
        }

        MenuItem[] items = AppConfiguration.getInstance().getActiveConfiguration().getMenuItems();
        // A null item array gives an empty list, not null. The ArrayList copy is resizable, unlike
        // the fixed-size view returned by Arrays.asList.
        menuItems = items == null ? new ArrayList<MenuItem>() : new ArrayList<>(Arrays.asList(items));
        menuList = (ListView) view.findViewById(R.id.list);
        adapter = new MenuItemAdapter(getActivity(), R.layout.event_menu_item_list, menuItems);
        // Row clicks come back to this fragment through the
        // MenuItemAdapter.OnMenuItemClickListener it implements.
        adapter.listener = this;
        menuList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notifications and messages rows show the unread counts the home last stored.
        if (adapter != null && isAdded()) {
            // Only NOTIFICATIONS and MESSAGES items get new counters; the constant sits on the
            // left of equals, so an item with a null type is skipped rather than failing.
            for (MenuItem item : menuItems) {
                if (MenuItemType.NOTIFICATIONS.equals(item.getType())) {
                    item.setCounter(NetworkUtils.getUnreadNotificationsCount(getActivity()));
                } else if (MenuItemType.MESSAGES.equals(item.getType())) {
                    item.setCounter(NetworkUtils.getUnreadMessagesCount(getActivity()));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same string-resource key that onViewCreated checks first, so a recreated
        // fragment keeps its event id.
        outState.putString(getString(R.string.event_id), eventId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onReselected() {
        // The view may not exist yet when a reselect arrives; then nothing happens.
        if (menuList != null) {
            menuList.setSelection(0);
        }
    }
}
