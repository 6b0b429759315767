/*
 * Records an analytics event for opening the agenda from the preview title, then opens the agenda
 * on the preview fragment.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

public class AgendaViewTrackingClickListener implements View.OnClickListener {
    public final AgendaPreviewFragment preview;

    public AgendaViewTrackingClickListener(AgendaPreviewFragment preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        // Tracking is best effort: any exception while building the properties or sending the
        // event is swallowed, so openAgenda below still runs.
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(preview.activity, Environment.mixPanelToken);
            JSONObject props = new JSONObject();
            // The event ID is read from the preview at click time, so it carries the preview's
            // current value.
            props.put("Event ID", preview.eventId);
            props.put("Opened From", "Agenda Preview Title");
            props.put("Recommended", false);
            // The event is sent only when tracker.hasOptedOutTracking() is false.
            if (!tracker.hasOptedOutTracking()) tracker.track("Agenda View", props);
        } catch (Exception ignored) {
        }

        preview.openAgenda();
    }
}
