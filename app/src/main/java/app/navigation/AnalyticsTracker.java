package app.navigation;

import android.content.Context;

import com.brilatec.android.whitelabeled.Environment;

import app.ui.callback.Marker;

import g.p.a.f.p;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics through the Mixpanel client built from the environment token.
 */
public class AnalyticsTracker implements Marker {

    public p tracker;

    public AnalyticsTracker (Context ctx) {
        tracker = p.a(ctx, Environment.mixPanelToken, false);
    }

    public void trackEvent(JSONObject props) {
        // Events are dropped while tracker.c() is true.
        if (!tracker.c())
            tracker.g_4.b(props);
    }

    public void trackEventWithData(String event, JSONObject arg) {
        if (!tracker.c())
            tracker.a(event, arg, false);
    }

    /**
     * Adds value to a numeric people property of the current user; errors are caught and stored
     * but never reported.
     */
    public void incrementProperty(String property, double value) {
        Exception error;
        try {
            p.e people = tracker.e;
            if (!tracker.c()) {
                Map<String, Double> properties = new HashMap<>();
                properties.put(property, value);
                if (!tracker.c()) {
                    JSONObject object = new JSONObject(properties);
                    try {
                        // builds an "$add" message and records it for the current user
                        JSONObject message = people.c("$add", object);
                        p.a(tracker, message);
                    } catch (JSONException e) {
                        error = e;
                    }
                }
            }
        } catch (Exception e) {
            error = e;
        }
    }

}
