/*
 * Sends an "Agenda View" analytics event carrying the fragment's event id and an agenda-preview
 * source, then opens the agenda on the fragment. Any exception while building or sending the event
 * is swallowed.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

public class AgendaPreviewClickListener implements View.OnClickListener{
    public final AgendaPreviewFragment fragment;
    public AgendaPreviewClickListener(AgendaPreviewFragment f){
        fragment = f;
    }
    @Override
    public void onClick(View view)
    {
        try {
            MixpanelAPI analytics = MixpanelAPI.getInstance(fragment.activity, Environment.mixPanelToken);
            JSONObject props = new JSONObject();
            props.put("Event ID", fragment.eventId);
            props.put("Opened From", "Agenda Preview Action");
            props.put("Recommended", false);
            // The event is tracked only when hasOptedOutTracking() returns false.
            if (!analytics.hasOptedOutTracking())
                analytics.track("Agenda View", props);
        } catch (Exception e) {
        }

        // Runs after the try block, so the agenda opens even if analytics setup or tracking
        // throws.
        fragment.openAgenda();
    }
}
