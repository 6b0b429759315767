/*
 * Each public method fixes the event name and hands off to track, which builds a Mixpanel property
 * object from the method and user details. If the service registry has not been set yet, the event
 * is dropped and no error is raised.
 */
package app.auth.data;

import app.android.modules.core.services.ServiceRegistry;
import app.auth.config.ServiceContextHolder;

import com.brilatec.android.whitelabeled.Environment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the auth screens' analytics (a login, a sign-in by method, a sign-up) to Mixpanel, once
 * the app has registered its services in ServiceContextHolder.
 */
public final class AuthTracking {
    /**
     * Shared instance; the class keeps no state, so every caller can use this one.
     */
    public static final AuthTracking INSTANCE = new AuthTracking();

    public final void trackLogin(String method, String userId, String username, String fullName) {
        track("Login", method, userId, username, fullName);
    }

    public final void trackSignIn(String method, String userId, String username, String fullName) {
        track("Sign In", method, userId, username, fullName);
    }

    /**
     * Sign-ups are always recorded with the method "Email".
     */
    public final void trackSignUp(String userId, String username, String fullName) {
        track("Sign Up", "Email", userId, username, fullName);
    }

    private void track(String event, String method, String userId, String username, String fullName) {
        ServiceRegistry services = ServiceContextHolder.serviceContext;
        // The Mixpanel instance is looked up for each event from the registry's context with the
        // configured token; a null registry gives a null instance, and the event is dropped.
        MixpanelAPI mixpanel = services == null ? null : MixpanelAPI.getInstance(services.getContext(), Environment.mixPanelToken);
        if (mixpanel == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("Method", method);
            properties.put("User ID", userId);
            properties.put("Username", username);
            properties.put("Full Name", fullName);
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite number
        }
        mixpanel.track(event, properties);
    }
}
