/*
 * Parses a user reply and copies the username, display name and avatar onto the shared user
 * object, then loads the avatar. parseResponse needs onBodyReceived to have stored the ApiResponse
 * first. The remaining fields carry profile values for an edit request.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ApiResponse;
import app.navigation.NetworkUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSummaryTask extends BaseNetworkRequest
{
    public String username;
    public String reserved1;
    public String reserved2;
    public String reserved3;
    public String reserved4;
    public String reserved5;
    public String reserved6;
    public String reserved7;
    public String reserved8;
    public String avatarUrl;
    /** The profile edits OnboardingUpdateActivity sends with POST user/{id}/edit; null or empty ones are left out. */
    public String bio;
    public String title;
    public String company;
    public String gender;
    public String country;
    public String bornAt;
    public String phone;
    public String email;
    /** The new picture, Base64 encoded. */
    public String picture;
    /** The user id the edit call is addressed to. */
    public String token;

    public UserSummaryTask(Context context)
    {
        super(context);
        // userId is copied at construction, so token does not follow later changes to userId.
        token = userId;
    }

    @Override
    public void onBodyReceived(String body)
    {
        request = new ApiResponse(body);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException
    {
        // getJSONObject and getString throw JSONException if "user" or any required key is
        // missing.
        JSONObject object = request.data.getJSONObject("user");
        String userName = object.getString("username");
        String displayName = object.getString("displayName");
        String avatar = object.getString("avatar");
        String avatarLarge = object.optString("avatarLarge");

        user.setDisplayName(displayName);
        user.setUserName(userName);
        user.setImageUrl(avatar);

        // Runs after setImageUrl, so user already holds the new avatar URL when it is passed in.
        NetworkUtils.loadAvatar(user, context);
    }
}
