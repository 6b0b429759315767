/*
 * Reads an id from a text response: handleResponse wraps the raw string in an ObjectResponse held
 * in errorMessage, and parseBody then reads the "id" string from its object. handleResponse has to
 * run first, or parseBody has no errorMessage to read. containerId, mapper and extraKey are only
 * stored here.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ObjectResponse;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;

public class MappedIdLoader extends TextRequestTask {
    public String id;
    public HashMap<Integer, Integer> mapper;
    public String containerId;
    public String extraKey;

    public MappedIdLoader(Context context,
                          String containerId, HashMap<Integer, Integer> mapper) {
        super(context);
        this.containerId = containerId;
        this.mapper = mapper;
    }

    public MappedIdLoader(Context context,
                          String containerId, HashMap<Integer, Integer> mapper, String key) {
        super(context);
        this.containerId = containerId;
        this.mapper = mapper;
        extraKey = key;
    }

    @Override
    public void parseBody() throws JSONException, ParseException {
        // A missing "id" key makes getString throw JSONException, leaving id unchanged.
        id = errorMessage.getObject().getString("id");
    }

    @Override
    public void handleResponse(String resultString) {
        errorMessage = new ObjectResponse(resultString);
    }
}
