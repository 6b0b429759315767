/*
 * Holds the result of loading a single feed post. Other code hands feedPostCallback to a Retrofit
 * call. On a clean successful response the callback stores the body in feedPost and notifies the
 * listener with true. A 304 or a network failure notifies false, and any other error passes the
 * X-Error header to showError. The constructor only stores eventId and postId, and unlike the
 * other callbacks this one does not save the ETag header.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.FeedPost;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedPostRequest extends ApiTask {
    public String eventId;
    public String postId;
    public FeedPost feedPost;

    public FeedPostRequest(Context context, String eventId, String postId) {
        super(context);
        this.eventId = eventId;
        this.postId = postId;
    }

    public Callback<FeedPost> feedPostCallback = new Callback<FeedPost>() {
        @Override
        public void onResponse(Call<FeedPost> call, Response<FeedPost> response) {
            // Any status outside 200–299 gives Retrofit an errorBody, so a 304 comes through here
            // and is reported as false.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }//check error
            } else {
                if (response.isSuccessful()) {
                    // feedPost is assigned before notifyListener, so a listener reading it sees
                    // the new post; it may be null when the response had no body.
                    feedPost = response.body();
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<FeedPost> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call
}
