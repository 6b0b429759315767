/*
 * Posts the Twitter token, token_secret, id and username, nested as {"user":{"twitter":{…}}},
 * through linkTwitter for the inherited userId, using the inherited responseCallback.
 * onBodyReceived wraps the reply body in an ApiResponse kept in request. parseResponse is empty,
 * so a success leaves no parsed data here and callers get only the outcome.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ApiResponse;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import java.text.ParseException;

import app.data.mapping.UserMapper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TwitterLinkTask extends BaseNetworkRequest
{
    public String token;
    public String tokenSecret;
    public String twitterId;
    public String username;

    public TwitterLinkTask(Context context, String token, String tokenSecret, String twitterId, String username)
    {
        super(context);
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.twitterId = twitterId;
        this.username = username;
    }

    @Override
    public void onBodyReceived(String body)
    {
        request = new ApiResponse(body);
    }

    public void linkTwitter()
    {
        GetUserActivitiesInterface activitiesInterface = UserMapper.createService(GetUserActivitiesInterface.class, context);
        // userId comes from the base request, not from the constructor arguments.
        String userId = this.userId;
        JSONObject json = new JSONObject();
        JSONObject userObject = new JSONObject();
        JSONObject twitterObject = new JSONObject();
        try
        {
            twitterObject.put("token", token);
            twitterObject.put("token_secret", tokenSecret);
            twitterObject.put("id", twitterId);
            twitterObject.put("username", username);
            userObject.put("twitter", twitterObject);
            // A JSONException is ignored, and the request still goes out with whatever was built.
            json.put("user", userObject);
        } catch (JSONException ignored)
        {

        }
        Call<okhttp3.ResponseBody> call = activitiesInterface.linkTwitter(userId, json.toString());
        // Enqueued asynchronously, so linkTwitter returns before the reply arrives.
        call.enqueue(responseCallback);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException
    {

    }
}
