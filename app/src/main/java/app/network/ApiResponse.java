/*
 * Parses a response string as a JSON object and keeps its data object when present. Any parse
 * failure is caught, leaving json or data null. A missing or malformed status object also lands in
 * the catch, but json stays set.
 */
package app.network;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    public JSONObject json;
    public JSONObject data;

    public ApiResponse(String json) {
        try {
            this.json = new JSONObject(json);
            JSONObject status = this.json.getJSONObject("status");
            status.getInt("error");
            status.getString("message");
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
        if (this.json != null) {
            try {
                data = this.json.getJSONObject("data");
            } catch (JSONException e) {
                Log.getStackTraceString(e);
            }
        }
    }
}
