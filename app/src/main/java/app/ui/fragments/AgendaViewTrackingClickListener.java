package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;

import g.p.a.f.p;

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
            p mt = p.a(preview.activity, Environment.mixPanelToken);
            JSONObject props1 = new JSONObject();
            props1.put("Event ID", preview.eventId);
            props1.put("Opened From", "Agenda Preview Title");
            props1.put("Recommended", false);
            // The event is sent only when mt.c() is false.
            if (!mt.c()) mt.a("Agenda View", props1, false);
        } catch (Exception ignored) {
        }

        preview.openAgenda();
    }
}
