/*
 * Parses another user's profile from a JSON response: onBodyReceived wraps the raw body in an
 * ApiResponse, and parseResponse then reads data.user from it into a new UserProfile. The base
 * user fields come from UserMapper.toUser, and the profile adds contact text, three counts, social
 * links, the viewer's following flag and the tags. Any missing required key throws out of
 * parseResponse before profile is built.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ApiResponse;

import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.data.UserProfile;

import java.text.ParseException;
import java.util.ArrayList;

import app.data.mapping.UserMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the full profile of the user given by profileUserId, not the signed-in user.
 */
public class UserProfileByIdTask extends BaseNetworkRequest
{
    public String profileUserId;

    public UserProfile profile;

    /**
     * userId names the profile owner and is kept as profileUserId.
     */
    public UserProfileByIdTask(Context context, String userId)
    {
        super(context);
        profileUserId = userId;
    }

    @Override
    public void onBodyReceived(String body)
    {
        // Must run before parseResponse, which reads data from the ApiResponse kept here.
        request = new ApiResponse(body);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException
    {
        // The response must wrap the user under data.user; a missing key throws JSONException.
        JSONObject userObject = request.data.getJSONObject("user");
        User user = UserMapper.toUser(userObject);

        String email = userObject.optString("email");
        // bio, title and company are required keys, while email is optional and becomes an empty
        // string when absent.
        String bio = userObject.getString("bio");
        String title = userObject.getString("title");
        String company = userObject.getString("company");

        // stats and fb are required objects; a profile without either fails the whole parse.
        JSONObject stats = userObject.getJSONObject("stats");
        // Each count must be present and numeric; org.json also accepts a number written as a
        // string, so "12" reads as 12.
        int events = stats.getInt("events");
        int following = stats.getInt("following");
        int followers = stats.getInt("followers");

        JSONObject facebook = userObject.getJSONObject("fb");
        // The Facebook link is required inside fb, so an fb object without link throws as well.
        String facebookUrl = facebook.getString("link");

        // twitter and linkedin_url are optional and read as an empty string when absent.
        String twitter = userObject.optString("twitter");

        String linkedIn = userObject.optString("linkedin_url");

        // viewer is optional; without it the following flag on user is left as UserMapper set it.
        JSONObject viewer = userObject.optJSONObject("viewer");
        if (viewer != null)
        {
            // When viewer is present its following key is required, or the parse throws.
            boolean isFollowing = viewer.getBoolean("following");
            user.setFollowing(isFollowing);
        }
        JSONArray tagsArray = userObject.optJSONArray("tags");
        ArrayList<String> tags = new ArrayList<>();
        // A missing tags array gives an empty list rather than null.
        if (tagsArray != null)
        {
            int length = tagsArray.length();
            for (int i = 0; i < length; i++)
            {
                // Each entry is read as a string, numbers included, so a tag given as 5 becomes
                // "5".
                String tag = tagsArray.getString(i);
                tags.add(tag);
            }
        }

        // profile is assigned only after every read succeeded, so a failed parse leaves the
        // previous value, which is null on a new task.
        profile = new UserProfile(user);
        profile.setEmail(email);
        profile.setBio(bio);
        profile.setTitle(title);
        profile.setCompany(company);
        profile.setNumEvents(events);
        profile.setNumFollowing(following);
        profile.setNumFollowers(followers);
        profile.setFacebook(facebookUrl);
        profile.setTwitter(twitter);
        profile.setLinkedIn(linkedIn);
        profile.setTags(tags);
    }
}
