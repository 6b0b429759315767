/*
 * Sends exhibitor events to Mixpanel through one shared instance. Each method follows the same
 * steps. It fetches the MixpanelAPI for the application and the configured token, then fills a
 * JSONObject with event properties. It calls track only when the user has not opted out. Any
 * exception is caught and printed, so a failure only drops that one event and is never thrown to
 * the calling click handler.
 */
package app.exhibitor.ui;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

public final class ExhibitorAnalytics {
    /**
     * Eager singleton; the constructor is private, so callers use this field.
     */
    public static final ExhibitorAnalytics instance = new ExhibitorAnalytics();
    public static final String TAG = instance.getClass().getSimpleName();

    private ExhibitorAnalytics() {
    }

    public final void trackFavorite(String eventId, String exhibitorId, String exhibitorName) {
        try {
            // The MixpanelAPI is looked up on every call rather than kept in a field.
            MixpanelAPI instance = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Event ID", eventId);
            jSONObject.put("Type", "Exhibitor");
            jSONObject.put("Object ID", exhibitorId);
            jSONObject.put("Object Name", exhibitorName);

            // An event is sent only when hasOptedOutTracking() returns false.
            if (!instance.hasOptedOutTracking()) {
                instance.track("Favorite", jSONObject);
            }
            jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackProfileView(String eventId, String exhibitorId, String exhibitorName, String openedFrom) {
        try {
            MixpanelAPI instance = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Event ID", eventId);
            jSONObject.put("Exhibitor ID", exhibitorId);
            jSONObject.put("Exhibitor Name", exhibitorName);
            // openedFrom must be non-null, because null throws at length() and is swallowed by the
            // catch, so no event is sent. An empty string only leaves out the "Opened From" key.
            if (openedFrom.length() > 0) {
                jSONObject.put("Opened From", openedFrom);
            }

            if (!instance.hasOptedOutTracking()) {
                instance.track("Exhibitor Profile View", jSONObject);
            }
            jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same "Type", "Object ID" and "Object Name" keys as trackFavorite, plus "Link" with
     * the opened URL.
     */
    public final void trackMaterialsOpened(String eventId, String exhibitorId, String exhibitorName, String url) {
        try {
            MixpanelAPI instance = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Event ID", eventId);
            jSONObject.put("Type", "Exhibitor");
            jSONObject.put("Link", url);
            jSONObject.put("Object ID", exhibitorId);
            jSONObject.put("Object Name", exhibitorName);

            if (!instance.hasOptedOutTracking()) {
                instance.track("Company Materials Opened", jSONObject);
            }
            jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No object ID is recorded here; the team member is identified only by memberName.
     */
    public final void trackContactMember(String eventId, String memberName) {
        try {
            MixpanelAPI instance = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Event ID", eventId);
            jSONObject.put("Type", "Exhibitor");
            jSONObject.put("Member Name", memberName);

            if (!instance.hasOptedOutTracking()) {
                instance.track("Contact Team Member", jSONObject);
            }
            jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
