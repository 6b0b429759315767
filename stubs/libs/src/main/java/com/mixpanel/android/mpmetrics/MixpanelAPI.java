package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (Mixpanel Android 5.x, not served by
 * Maven Central). One instance a token, as in the library. Nothing is sent anywhere: each tracked
 * event, with the super properties merged into its properties, and each people update is kept in
 * memory, where {@link #getTrackedEvents()} and {@link People#getUpdates()} read them.
 */
public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final boolean optedOut;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> trackedEvents = new ArrayList<>();
    private final People people = new People();

    MixpanelAPI(boolean optOutTrackingDefault) {
        this.optedOut = optOutTrackingDefault;
    }

    public static MixpanelAPI getInstance(Context context, String token) {
        return getInstance(context, token, false);
    }

    public static MixpanelAPI getInstance(Context context, String token, boolean optOutTrackingDefault) {
        if (token == null || context == null) {
            return null;
        }
        synchronized (instances) {
            MixpanelAPI instance = instances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(optOutTrackingDefault);
                instances.put(token, instance);
            }
            return instance;
        }
    }

    /**
     * Fixed when a token's instance is first made, so a later getInstance with another default
     * gets the first value. In the library, optOutTracking and optInTracking can change it.
     */
    public boolean hasOptedOutTracking() {
        return optedOut;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /** Records the event as {"event": name, "properties": {super properties, then properties}}. */
    public synchronized void track(String eventName, JSONObject properties) {
        if (hasOptedOutTracking()) {
            return;
        }
        try {
            // Only the super properties and the given ones are recorded. The library also adds its
            // own, such as the time and the distinct id, and sends the event later on another
            // thread.
            JSONObject merged = new JSONObject();
            copy(superProperties, merged, true);
            if (properties != null) {
                copy(properties, merged, true);
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", merged);
            trackedEvents.add(event);
        } catch (JSONException e) {
            // A name the JSON cannot hold is dropped, as the library drops it.
        }
    }

    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (hasOptedOutTracking()) {
            return;
        }
        copy(properties, superProperties, true);
    }

    /** Keeps values already registered. */
    public synchronized void registerSuperPropertiesOnce(JSONObject properties) {
        if (hasOptedOutTracking()) {
            return;
        }
        copy(properties, superProperties, false);
    }

    /** Nothing is queued to send, so there is nothing to flush. */
    public void flush() {
    }

    /** Forgets the super properties and the people updates, as on a logout. */
    public synchronized void reset() {
        Iterator<String> keys = superProperties.keys();
        List<String> names = new ArrayList<>();
        while (keys.hasNext()) {
            names.add(keys.next());
        }
        for (String name : names) {
            superProperties.remove(name);
        }
        people.clear();
    }

    public People getPeople() {
        return people;
    }

    private static void copy(JSONObject from, JSONObject to, boolean overwrite) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (overwrite || !to.has(key)) {
                try {
                    to.put(key, from.get(key));
                } catch (JSONException e) {
                    // from.get(key) of a key just listed does not fail.
                }
            }
        }
    }

    /** The profile of the current user. */
    public class People {
        private final List<JSONObject> updates = new ArrayList<>();

        /** Records an "$add" update: the values are added to the numeric properties. */
        public void increment(Map<String, ? extends Number> properties) {
            if (hasOptedOutTracking()) {
                return;
            }
            try {
                JSONObject update = new JSONObject();
                update.put("$add", new JSONObject(properties));
                synchronized (MixpanelAPI.this) {
                    updates.add(update);
                }
            } catch (JSONException e) {
                // "$add" is a valid name.
            }
        }

        public List<JSONObject> getUpdates() {
            synchronized (MixpanelAPI.this) {
                return new ArrayList<>(updates);
            }
        }

        void clear() {
            updates.clear();
        }
    }
}
