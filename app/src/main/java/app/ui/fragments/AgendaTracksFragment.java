/*
 * Builds an agenda-tracks screen from one section of the active app configuration, chosen by the
 * item value id passed in the arguments. loadTracks parses that section's "tracks" array into
 * AgendaTrackItem objects with Gson and reads the title and display mode. It then shows either the
 * grid or the list, binds an AgendaTracksAdapter and logs a Mixpanel view event. Tapping a track
 * opens AgendaActivity with that track's day index and ids. When the fragment is not standalone,
 * it is registered as a configuration observer between onStart and onStop, so each configuration
 * update re-runs loadTracks.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.AgendaActivity;
import com.brilatec.android.whitelabeled.activities.AgendaTracksActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObserver;
import com.brilatec.android.whitelabeled.data.AgendaTrackItem;

import app.navigation.StringUtils;
import app.ui.adapters.AgendaTracksAdapter;
import app.ui.base.BaseEventFragment;
import app.support.ViewInflater;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class AgendaTracksFragment extends BaseEventFragment {

    /**
     * Used unchanged when the section has no "type". It picks one of the four switch cases in
     * loadTracks; any other value leaves both views without an adapter.
     */
    public String displayMode = "image";
    /**
     * Stays null until a section is found; the click listener indexes it by row position, in the
     * same order that was handed to the adapter.
     */
    public ArrayList<AgendaTrackItem> tracks = null;


    public GridView tracksGridView;
    public ListView tracksListView;

    public View agendaLayout;

    public Toolbar toolbar;

    public String eventId;
    public String timezone;
    public String itemValueId;

    /**
     * Set on whichever AbsListView is active, so a position from either view maps straight into
     * tracks; 44403 is the request code for the result from AgendaActivity.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            trackOpen();
            Intent intent = new Intent(getActivity(), AgendaActivity.class);
            intent.putExtra(getString(R.string.event_id), eventId);
            intent.putExtra("timezone", timezone);
            intent.putExtra("day_index", tracks.get(position).getDay_index());
            intent.putExtra(getString(R.string.track_ids), tracks.get(position).getIds());
            startActivityForResult(intent, 44403);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    };

    /**
     * Stays true only when there are no arguments; with arguments, getBoolean returns false if
     * "KEY_IS_STANDALONE" is absent.
     */
    public boolean isStandalone = true;

    public AgendaTracksFragment() {
        // Required empty public constructor
    }

    /**
     * Fallback title, kept when the configuration section is missing.
     */
    public String title = "Agenda Tracks";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_agenda_tracks, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        tracksGridView = (GridView) view.findViewById(R.id.tracks_gridview);
        tracksListView = (ListView) view.findViewById(R.id.tracks_listview);

        agendaLayout = view.findViewById(R.id.agenda_tracks_layout);

        // These values must be read before loadTracks, which needs itemValueId to find the section
        // and eventId for analytics.
        if (getArguments() != null) {
            eventId = getArguments().getString("event-id");
            timezone = getArguments().getString("timezone");
            itemValueId = getArguments().getString("KEY_ITEM_VALUE_ID");
            isStandalone = getArguments().getBoolean("KEY_IS_STANDALONE");
        }

        // Runs after every view field above is assigned, because loadTracks touches the toolbar,
        // both list views and the layout.
        loadTracks();

        return view;
    }

    /**
     * Rebuilds the whole screen and creates a new adapter on every call; it is called from
     * onCreateView and again from configObserver.
     */
    public void loadTracks() {
        // Gson returns null here when the values object has no member named itemValueId, which
        // sends control to the error branch.
        JsonObject section = AppConfiguration.getInstance().getActiveConfiguration().getValues().getAsJsonObject(itemValueId);

        if (section != null) {
            // The casts require "tracks" to be a JSON array and "title" and "type" to be
            // primitives; any other JSON type throws ClassCastException.
            String tracksJson = ((JsonArray) section.get("tracks")).toString();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AgendaTrackItem objects rather than generic maps.
            Type type = new TypeToken<ArrayList<AgendaTrackItem>>() {
            }.getType();
            tracks = (ArrayList<AgendaTrackItem>) new Gson().fromJson(tracksJson, type);
            title = ((JsonPrimitive) section.get("title")).getAsString();
            if (section.has("type")) {
                displayMode = ((JsonPrimitive) section.get("type")).getAsString();
            }
        } else {
            // Execution continues after the error; tracks, title and displayMode keep whatever
            // values they already had.
            StringUtils.Companion.showDefaultFragmentError(getContext());
        }

        // Inside AgendaTracksActivity, the host's title bar shows the title and the fragment's own
        // toolbar is hidden; anywhere else, the fragment's toolbar shows it.
        if (getActivity() instanceof AgendaTracksActivity) {
            toolbar.setVisibility(View.GONE);
            getActivity().setTitle(title);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(title);
        }

        // Remains null for an unrecognised displayMode, which skips the adapter and listener
        // below.
        AbsListView view = null;
        // "text" gives a list on white; "image" gives a grid on theme1; "full_images" gives a
        // margin-free list on white; "image_list" gives a margin-free list on theme1 with no
        // dividers.
        switch (displayMode) {
            case "text":
                view = tracksListView;
                agendaLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tracksListView.setVisibility(View.VISIBLE);
                tracksGridView.setVisibility(View.GONE);
                break;
            case "image":
                view = tracksGridView;
                agendaLayout.setBackgroundColor(getResources().getColor(R.color.theme1));
                tracksGridView.setVisibility(View.VISIBLE);
                tracksListView.setVisibility(View.GONE);
                break;
            case "full_images":
                view = tracksListView;
                agendaLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tracksListView.setVisibility(View.VISIBLE);
                tracksGridView.setVisibility(View.GONE);

                // remove margins
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
                break;
            case "image_list":
                view = tracksListView;
                agendaLayout.setBackgroundColor(getResources().getColor(R.color.theme1));
                tracksListView.setVisibility(View.VISIBLE);
                tracksGridView.setVisibility(View.GONE);

                tracksListView.setDivider(null);

                // remove margins
                params = new LinearLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
                break;
        }

        if (view != null) {
            // displayMode is passed on so the adapter can lay out rows to match the chosen view.
            AgendaTracksAdapter adapter = new AgendaTracksAdapter(getContext(), tracks, displayMode);
            view.setAdapter(adapter);

            view.setOnItemClickListener(onItemClickListener);
        }


        // Any failure while building or sending the analytics event only prints a stack trace, so
        // the screen still loads.
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Event ID", eventId);

            // The event is only sent while hasOptedOutTracking() is false.
            if (!tracker.hasOptedOutTracking()) {
                tracker.track("Agenda Tracks View", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from the click listener before AgendaActivity starts, so the open is logged even if
     * navigation then fails.
     */
    private void trackOpen() {

        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Event ID", eventId);
            jsonObject.put("Opened From", "Agenda Tracks");

            if (!tracker.hasOptedOutTracking()) {
                tracker.track("Agenda View", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Only an embedded fragment follows live configuration changes; onStop unregisters the
        // same observer, keeping each registration paired.
        if (!isStandalone) {
            AppConfiguration.getInstance().registerObserver(configObserver);
        }
    }

    /**
     * Re-runs loadTracks, so a new configuration replaces the tracks, title, mode and adapter
     * together.
     */
    public ConfigurationObserver configObserver = new ConfigurationObserver() {
        @Override
        public void onConfigurationUpdated() {
            loadTracks();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (!isStandalone) {
            AppConfiguration.getInstance().unregisterObserver(configObserver);
        }
    }

    /**
     * The bundle keys here must match the ones read in onCreateView.
     */
    public static AgendaTracksFragment newInstance(String eventId, String timezone, String itemValueId, boolean isStandAlone) {

        Bundle bundle = new Bundle();
        bundle.putString("event-id", eventId);
        bundle.putString("timezone", timezone);
        bundle.putString("KEY_ITEM_VALUE_ID", itemValueId);
        bundle.putBoolean("KEY_IS_STANDALONE", isStandAlone);
        AgendaTracksFragment fragment = new AgendaTracksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
