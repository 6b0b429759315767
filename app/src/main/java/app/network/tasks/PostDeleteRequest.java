/*
 * Deletes one post on the server and reports the outcome through the task listener. A caller
 * builds the task with a post id and calls deletePost(), which enqueues a Retrofit call answered
 * later in deleteCallback. A clean successful response notifies true. A 304 or a network failure
 * notifies false, and any other error passes the X-Error header to showError. Unlike the
 * discussion delete, this callback does not save an ETag.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class PostDeleteRequest extends ApiTask {
    public String postId;

    public PostDeleteRequest(Context context, String postId) {
        super(context);
        this.postId = postId;
    }


    public Callback<ResponseBody> deleteCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Retrofit gives every status outside 200–299 an errorBody, so a 304 enters this
            // branch and is reported as false.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }//check error
            } else {
                if (response.isSuccessful()) {
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call

    public void deletePost() {
        GetEventsInterface getEvents = ApiClient.createService(GetEventsInterface.class, context, "");
        // The call runs asynchronously, so the outcome is known only when deleteCallback reaches
        // notifyListener.
        getEvents.deletePost(postId).enqueue(deleteCallback);
    }
}
