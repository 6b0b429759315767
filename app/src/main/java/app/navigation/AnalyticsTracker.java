/*
 * Sends analytics to Mixpanel through one MixpanelAPI held by each tracker, and each sending
 * method does nothing while the user has opted out. The string-event overloads all end in
 * trackEventWithData. The single-object trackEvent registers super properties instead of tracking
 * an event. Both increment methods end in a people increment.
 */
package app.navigation;

import android.content.Context;

import com.brilatec.android.whitelabeled.Environment;

import app.ui.callback.Marker;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker implements Marker {

    public MixpanelAPI tracker;

    public AnalyticsTracker (Context ctx) {
        // The false argument means tracking starts opted in unless the user opts out later.
        tracker = MixpanelAPI.getInstance(ctx, Environment.mixPanelToken, false);
    }

    public void trackEvent(JSONObject props) {
        // Events are dropped while tracker.hasOptedOutTracking() is true.
        if (!tracker.hasOptedOutTracking())
            tracker.registerSuperProperties(props);
    }

    public void trackEventWithData(String event, JSONObject arg) {
        if (!tracker.hasOptedOutTracking())
            tracker.track(event, arg);
    }

    public void trackEvent(String event, JSONObject properties) {
        trackEventWithData(event, properties);
    }

    public void track(String event, JSONObject properties) {
        trackEventWithData(event, properties);
    }

    public void increment(String property, double value) {
        incrementProperty(property, value);
    }

    public void incrementProperty(String property, double value) {
        Exception error;
        // Any exception from getting people or from incrementing is caught here, so callers never
        // see a tracking failure.
        try {
            MixpanelAPI.People people = tracker.getPeople();
            if (!tracker.hasOptedOutTracking()) {
                Map<String, Double> properties = new HashMap<>();
                properties.put(property, value);
                // records an "$add" of the values for the current user
                people.increment(properties);
            }
        } catch (Exception e) {
            error = e;
        }
    }

}
