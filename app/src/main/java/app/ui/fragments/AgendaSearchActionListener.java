/*
 * Handles a submitted agenda search in three steps. It records a "Search" analytics event with the
 * event id, the type "Agenda" and the keyword. It then sends the query to whichever pager page is
 * showing and finally hides the keyboard. Tapping a suggestion does nothing.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

public class AgendaSearchActionListener implements FloatingSearchView.OnSearchListener {
    public final AgendaContainerFragment agendaFragment;

    public AgendaSearchActionListener(AgendaContainerFragment agendaFragment) {
        this.agendaFragment = agendaFragment;
    }

    @Override
    public void onSearchAction(String currentQuery) {
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(agendaFragment.getActivity(), Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null eventId sends the event
            // without an "Event ID" property.
            properties.put("Event ID", agendaFragment.eventId);
            properties.put("Type", "Agenda");
            properties.put("Keyword", currentQuery);
            // The event is sent only when the tracker's hasOptedOutTracking() check is false. Any tracking error is
            // swallowed so that search still runs.
            if (!tracker.hasOptedOutTracking())
                tracker.track("Search", properties);
        } catch (Exception ignored) {
        }


        // Child pages are looked up by their pager tags. Page 0 searches tracks and page 1
        // searches the user's own agenda. Any other page only hides the keyboard.
        if (agendaFragment.agendaPager.getCurrentItem() == 0) {
            ((AgendaFragment) agendaFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager_container + ":0")).searchTracks(currentQuery);
        } else if (agendaFragment.agendaPager.getCurrentItem() == 1) {
            ((MyAgendaFragment) agendaFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager_container + ":1")).applySearch(currentQuery);
        }
        agendaFragment.hideKeyboard();


    }

    /**
     * Left empty, so a tapped suggestion neither searches nor records an event.
     */
    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

    }
}
