/*
 * Parses a profile response: onBodyReceived wraps the raw body in an ApiResponse, and
 * parseResponse then reads that object, so onBodyReceived must run first.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.User;

import app.data.mapping.UserMapper;
import app.network.ApiResponse;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileParser extends BaseNetworkRequest {
    public User profileUser;
    public String twitter;
    public String facebookLink;

    public UserProfileParser(Context context) {
        super(context);
    }

    @Override
    public void onBodyReceived(String body) {
        this.request = new ApiResponse(body);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException {
        JSONObject data = this.request.data;
        JSONObject userJson = data.getJSONObject("user");
        this.profileUser = UserMapper.fromJson(userJson);
        // twitter may be missing without failing the parse, but a present fb object must hold a
        // link field or getString throws JSONException.
        this.twitter = userJson.optString("twitter");
        JSONObject facebookJson = userJson.optJSONObject("fb");
        if(null != facebookJson) {
            this.facebookLink = facebookJson.getString("link");
        }

        // fails the parse when the notifications count is missing
        data.getJSONObject("notifications").getInt("count");
    }
}
