/*
 * Shows the users configured for one menu item as a list. For guest users, it also reacts to a
 * pending open-screen action by opening a message thread. The event id comes from the fragment
 * arguments and the menu item from the activity intent. The menu item's value id selects a JSON
 * array in the active configuration, which becomes UserItem rows for MultipleUsersAdapter. Guests
 * register the fragment in ListenerRegistry while its view exists, and onChanged consumes the
 * first queued action when that action targets this screen.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AskMultipleUsersActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.guest.session.ActionType;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.navigation.StringUtils;
import app.ui.adapters.MultipleUsersAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;

import org.json.JSONObject;

import org.parceler.Parcels;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;

public class UserListFragment extends Fragment implements ToggleListener {

    public View rootView;
    public RecyclerView usersList;
    public String eventId;
    public BaseMenuItem menuItem;
    public ConfigurationObject configuration;

    /**
     * Stores the event id under KEY_EVENT_ID, which onViewCreated reads back; any other way of
     * creating the fragment must supply the same argument.
     */
    public static UserListFragment newInstance(String eventId) {
        Bundle args = new Bundle();

        UserListFragment fragment = new UserListFragment();
        args.putString("KEY_EVENT_ID", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ask_multiple_users, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventId = getArguments().getString("KEY_EVENT_ID");
        usersList = view.findViewById(R.id.rvUsers);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // The hosting activity must pass the menu item as a Parcels-wrapped extra named
        // KEY_ITEM_MENU; its name becomes the screen title and its value id picks the users array.
        menuItem = (BaseMenuItem) Parcels.unwrap(getActivity().getIntent().getParcelableExtra("KEY_ITEM_MENU"));

        getActivity().setTitle(menuItem.getName());

        // getAsJsonArray returns null when the configuration has no entry for this id; in that
        // case no adapter is attached and the list stays empty.
        JsonArray users = configuration.getValues().getAsJsonArray(menuItem.getValueId());

        if (users != null) {

            List<UserItem> userItems = new ArrayList<>();

            for (int i = 0; i < users.size(); i++) {
                JsonObject obj = users.get(i).getAsJsonObject();

                // Each array element must carry user_id, user_name and display_name as strings;
                // user_name is passed in but UserItem does not keep it.
                userItems.add(new UserItem(obj.get("user_id").getAsString(), obj.get("user_name").getAsString(),
                        obj.get("display_name").getAsString()));
            }

            MultipleUsersAdapter usersAdapter = new MultipleUsersAdapter(userItems, eventId);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            usersList.setLayoutManager(layoutManager);
            // Orientation 1 is vertical, matching the direction of the LinearLayoutManager above.
            usersList.addItemDecoration(new DividerItemDecoration(usersList.getContext(), 1));
            usersList.setItemAnimator(new DefaultItemAnimator());
            usersList.setAdapter(usersAdapter);

        }

        // Only guest sessions listen for toggles; onDestroyView removes the registration so the
        // registry does not hold the fragment after its view is gone.
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }
    }

    @Override
    public void onDestroyView() {
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    /**
     * Acts only on the first queued guest action, and only when it is OPEN_SCREEN. For example,
     * the payload {"id":"UserListFragment","value":"42"} opens a message thread with user 42 for
     * this event.
     */
    @Override
    public void onChanged(boolean data) {

        List<UserAction> actionList = GuestUser.getActions();

        if (!actionList.isEmpty() && actionList.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {

            String payload = actionList.get(0).getPayload();
            if (!StringUtils.Companion.isEmpty(payload)) {
                try {

                    JSONObject jsonObject = new JSONObject(payload);

                    String screenId = jsonObject.getString("id");
                    String value = jsonObject.getString("value");

                    // Either this fragment's simple class name or AskMultipleUsersActivity's
                    // counts as a match; any other id leaves the actions queued.
                    if (screenId.equals(UserListFragment.class.getSimpleName()) || screenId.equals(AskMultipleUsersActivity.class.getSimpleName())) {
                        Intent intent = new Intent(getActivity(), MessageThreadActivity.class);
                        intent.putExtra("userId", value);
                        intent.putExtra("KEY_EVENT_ID", eventId);
                        startActivity(intent);

                        // Actions are cleared only after the thread is opened, so a payload that
                        // fails to parse or names another screen stays queued.
                        GuestUser.clearActions();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Row model for MultipleUsersAdapter, holding only the user id and the display name.
     */
    public static class UserItem {
        public String userId, displayName;

        public UserItem(String userId, String userName, String displayName) {
            this.userId = userId;
            this.displayName = displayName;
        }
    }
}
