/*
 * Reads a user's profile from JSON text. onBodyReceived wraps the text in an ApiResponse.
 * parseResponse then copies fields of its "user" object into public fields, so it relies on
 * request having been set by onBodyReceived.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ApiResponse;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileTask extends BaseNetworkRequest {
    public String email;
    public String bio;
    public String title;
    public String company;
    public String phone;
    public String displayName;
    public String country;
    public String gender;
    public String bornAt;
    public ArrayList<String> cities;
    public ArrayList<String> tags;


    public UserProfileTask(Context context) {
        super(context);
    }

    @Override
    public void onBodyReceived(String body) {
        request = new ApiResponse(body);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException {
        // Throws JSONException when the reply has no "user" object.
        JSONObject user = request.json.getJSONObject("user");

        // optString yields an empty string for a missing key, but bio uses getString, which throws
        // when "bio" is absent and fails the whole parse.
        email = user.optString("email");
        bio = user.getString("bio");
        title = user.optString("title");
        company = user.optString("company");
        phone = user.optString("phone");
        displayName = user.optString("displayName");
        country = user.optString("country");
        gender = user.optString("gender");
        // The JSON key uses an underscore, unlike displayName.
        bornAt = user.optString("born_at");
        JSONArray tagsArray = user.optJSONArray("tags");
        // tags and cities are always non-null after a parse, empty when their arrays are missing.
        tags = new ArrayList<>();
        if (tagsArray != null) {
            for (int i = 0; i < tagsArray.length(); i++)
                tags.add(tagsArray.getString(i));
        }

        JSONArray citiesArray = user.optJSONArray("cities");
        cities = new ArrayList<String>();
        if (citiesArray != null) {
            for (int i = 0; i < citiesArray.length(); i++)
                cities.add(citiesArray.getString(i));
        }
    }
}
