/*
 * Builds a JSON body shaped as {"user":{"facebook":{"token":…,"id":…}}} and posts it through
 * linkFb for the inherited userId, with the inherited responseCallback receiving the reply.
 * onBodyReceived keeps the raw body as an ApiResponse in request. parseResponse does nothing, so
 * no user data is read back and callers learn only the outcome.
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

/**
 * Links a Facebook account to the current user by posting its token and id.
 */
public class FacebookLinkTask extends BaseNetworkRequest
{
    public String token;
    public String facebookId;

    public FacebookLinkTask(Context context, String token, String facebookId)
    {
        super(context);
        this.token = token;
        this.facebookId = facebookId;
    }

    @Override
    public void onBodyReceived(String body)
    {
        request = new ApiResponse(body);
    }

    public void linkFacebook()
    {
        GetUserActivitiesInterface activitiesInterface = UserMapper.createService(GetUserActivitiesInterface.class, context);
        String userId = this.userId;
        JSONObject jsonObject = new JSONObject();
        JSONObject userImageJsonoObject = new JSONObject();
        JSONObject facebookObject = new JSONObject();
        try
        {
            facebookObject.put("token", token);
            facebookObject.put("id", facebookId);
            userImageJsonoObject.put("facebook", facebookObject);
            // A JSONException here is ignored, and the request still goes out with the JSON built
            // so far.
            jsonObject.put("user", userImageJsonoObject);
        } catch (JSONException ignored)
        {

        }
        // Uses the inherited userId, not one passed in.
        Call<okhttp3.ResponseBody> call = activitiesInterface.linkFb(userId, jsonObject.toString());
        // Asynchronous: linkFacebook returns before the server replies.
        call.enqueue(responseCallback);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException
    {

    }
}
