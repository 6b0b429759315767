/*
 * Base for parsed responses: parses the string as a JSON object and takes status.message, leaving
 * json or message null when parsing fails. Access to the array or object is left to subclasses.
 */
package app.network;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    public JSONObject json;
    public String message;

    public BaseResponse(String json) {
        try {
            this.json = new JSONObject(json);
            message = this.json.getJSONObject("status").getString("message");

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    public abstract JSONArray getArray();

    public abstract JSONObject getObject();
}
