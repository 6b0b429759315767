/*
 * Holds a response whose top-level JSON is an object, parsed a second time apart from the base
 * class's copy. getObject returns it, or null if parsing failed, and getArray always returns null.
 */
package app.network;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectResponse extends BaseResponse {

    public JSONObject object;

    public ObjectResponse(String json) {
        super(json);

        try {
            this.object = new JSONObject(json);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public JSONObject getObject() {
        return object;
    }

    @Override
    public JSONArray getArray() {
        return null;
    }
}
