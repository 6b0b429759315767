/*
 * Holds a response whose top-level JSON is an array. getArray returns it, or null when the text is
 * not a valid array, and getObject always returns null.
 */
package app.network;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayResponse extends BaseResponse {

    public JSONArray array;

    public ArrayResponse(String json) {
        super(json);

        try {
            this.array = new JSONArray(json);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public JSONArray getArray() {
        return array;
    }

    @Override
    public JSONObject getObject() {
        return null;
    }
}
