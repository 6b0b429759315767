/*
 * Builds a Mixpanel "Agenda View" event from the owner's eventId and a fixed source, marked as
 * recommended, then calls owner.openRecommendedAgenda().
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

/**
 * Logs an "Agenda View" event for the recommended agenda, then opens it whether or not tracking
 * worked.
 */
public class RecommendedAgendaClickListener implements View.OnClickListener {
    public final AgendaPreviewFragment owner;

    public RecommendedAgendaClickListener(AgendaPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // owner.activity and owner.eventId are read at click time, so values set on the owner
            // after construction are the ones used.
            MixpanelAPI tracker = MixpanelAPI.getInstance(owner.activity, Environment.mixPanelToken);
            JSONObject props = new JSONObject();
            props.put("Event ID", owner.eventId);
            props.put("Opened From", "Agenda Preview Action");
            props.put("Recommended", true);
            // The event is sent only when the tracker's hasOptedOutTracking() check returns false.
            if(!tracker.hasOptedOutTracking()) {
                tracker.track("Agenda View", props);
            }
        } catch (Exception e) {}
        owner.openRecommendedAgenda();
    }
}
