/*
 * Sends one analytics event per scanned lead through the Mixpanel tracker, obtained for the
 * application with the configured token. The nine arguments become the event's properties under
 * fixed display names. Nothing is returned, so callers never learn whether the event went out.
 */
package app.solvera.data

import com.brilatec.android.whitelabeled.Environment
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/** Records each badge scanned with the lead scanner in the analytics. */
object LeadStore {

    /**
     * Sends a "Scanned Lead" event; any failure is swallowed so tracking never interrupts
     * scanning. offline tells whether the scan happened without a connection.
     */
    fun recordScannedLead(eventId: String, leadId: String, code: String, title: String, company: String, country: String,
                          membershipId: String, membershipCompany: String, offline: Boolean) {
        try {
            val tracker = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken)
            val properties = JSONObject()
            properties.put("Event ID", eventId)
            properties.put("Lead ID", leadId)
            properties.put("Lead Code", code)
            properties.put("Lead Title", title)
            properties.put("Lead Company", company)
            properties.put("Lead Country", country)
            properties.put("Exhibitor ID", membershipId)
            properties.put("Exhibitor Company", membershipCompany)
            properties.put("Offline", offline)
            // The properties are always built, but the event is sent only when the user has not
            // opted out of tracking. Opted-out scans are dropped, not queued.
            if (!tracker.hasOptedOutTracking()) tracker.track("Scanned Lead", properties)
        } catch (ex: Exception) {
        }
    }
}
