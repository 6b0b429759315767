/*
 * Sends one "Exported Leads" analytics event per export through the Mixpanel client, built from
 * the application and the environment token. The event carries the event id, rates, company and
 * exhibitor id.
 */
package app.ui.leads.export

import com.brilatec.android.whitelabeled.Environment
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONArray
import org.json.JSONObject

/** Records in the analytics that a team's leads were exported by email. */
object LeadsExportTracker {

    /** Tracking failures are swallowed so they never interrupt the export. */
    fun trackExport(eventId: String, rates: List<String>, company: String?, membershipId: String) {
        try {
            val tracker = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken)
            val properties = JSONObject()
            properties.put("Event ID", eventId)
            // The rate list becomes a JSON array with one string element per rate, in list order.
            properties.put("Rates", JSONArray(rates))
            // A null company is sent as an empty string, so the property is always present.
            properties.put("Company", company ?: "")
            properties.put("Exhibitor ID", membershipId)
            if (!tracker.hasOptedOutTracking()) tracker.track("Exported Leads", properties)
        } catch (ex: Exception) {
        }
    }
}
