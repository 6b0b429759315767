/*
 * Deletes one discussion on the server and reports the outcome through the task listener. A caller
 * builds the task with a discussion id and then calls deleteDiscussion(), which enqueues a
 * Retrofit call whose answer arrives later in deleteCallback. The callback first stores any ETag
 * header. It then passes true to notifyListener for a clean successful response, false for a 304
 * or a network failure, and hands the X-Error header to showError for any other error.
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

public class DiscussionDeleteRequest extends ApiTask {
    public String discussionId;

    public DiscussionDeleteRequest(Context context, String discussionId) {
        super(context);
        this.discussionId = discussionId;
    }


    public Callback<ResponseBody> deleteCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            saveEtag(response.headers().get("ETag"));
            // Retrofit sets errorBody for every status outside 200–299, so a 304 also enters this
            // branch and is reported as false instead of being shown as an error.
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

    public void deleteDiscussion() {
        GetEventsInterface getEvents = ApiClient.createService(GetEventsInterface.class, context, "");
        // enqueue returns at once and the result comes later on deleteCallback, so a caller must
        // wait for the listener.
        getEvents.deleteDiscussion(discussionId).enqueue(deleteCallback);
    }
}
