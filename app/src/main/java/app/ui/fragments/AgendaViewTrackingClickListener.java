package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

/**
 * Logs an "Agenda View" analytics event, then opens the agenda.
 */
public class AgendaViewTrackingClickListener implements View.OnClickListener {
    public final AgendaPreviewFragment preview;

    public AgendaViewTrackingClickListener(AgendaPreviewFragment preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        // Analytics failures are swallowed so the agenda always opens.
        try {
            MixpanelAPI mt = MixpanelAPI.getInstance(preview.activity, Environment.mixPanelToken);
            JSONObject props1 = new JSONObject();
            props1.put("Event ID", preview.eventId);
            props1.put("Opened From", "Agenda Preview Title");
            props1.put("Recommended", false);
            // The event is sent only when mt.hasOptedOutTracking() is false.
            if (!mt.hasOptedOutTracking()) mt.track("Agenda View", props1);
        } catch (Exception ignored) {
        }

        preview.openAgenda();
    }
}
