/*
 * Shows a three-column grid of menu entries read from the active app configuration and opens the
 * chosen entry through MenuNavigator. The event id and the id of the configuration value come from
 * the arguments, or from the saved state after recreation, and are saved again in
 * onSaveInstanceState. onViewCreated resolves that value, parses its items array into MenuItem
 * objects and hands them to MenuGridAdapter with this fragment as click listener.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.ui.adapters.MenuGridAdapter;
import shared.features.menu.actions.routing.MenuNavigator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class MenuGridFragment extends BaseFragment implements MenuGridAdapter.OnItemClickListener {

    /**
     * eventApi is supplied from outside through this setter and is only passed on to MenuNavigator
     * when an item opens.
     */
    public void setEventApi(EventApiV2 eventApi) {
        this.eventApi = eventApi;
    }

    public EventApiV2 eventApi;
    public String eventId;

    public ConfigurationObject configuration;
    public RecyclerView menuGrid;
    public String itemValueId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid_menu_card, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(getString(R.string.event_id), eventId);
        outState.putString("KEY_ITEM_VALUE_ID", itemValueId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuGrid = (RecyclerView) view.findViewById(R.id.grid_menu_card);
        Bundle agr = getArguments();

        // Saved state wins over arguments, so values restored after recreation are used; with
        // neither, both ids stay null.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(getResources().getString(R.string.event_id));
            itemValueId = savedInstanceState.getString("KEY_ITEM_VALUE_ID");
        } else if (agr != null) {
            eventId = agr.getString(getResources().getString(R.string.event_id));
            itemValueId = agr.getString("KEY_ITEM_VALUE_ID");
        }


        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // A null value gives an empty grid; otherwise the value must be an object whose items
        // field is a JSON array, which is turned back into text and parsed by Gson with
        // MenuItemListType's type.
        JsonElement itemValue = configuration.getValuesById(itemValueId);
        // Parse the "items" array of the configured value into menu items
        ArrayList items = itemValue == null ? new ArrayList<MenuItem>() : (ArrayList) new Gson().fromJson(((JsonArray) itemValue.getAsJsonObject().get("items")).toString(), new MenuItemListType().getType());

        MenuGridAdapter adapter = new MenuGridAdapter(getActivity(), items, this);
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 3);
        menuGrid.setLayoutManager(lLayout);
        menuGrid.setAdapter(adapter);
    }

    @Override
    public void openMenuItem(MenuItem item) {
        // Every item opened from this grid carries the same label string.
        MenuNavigator.openMenuItem(getActivity(), item, eventId, eventApi, "Grid Card ");
    }
}
