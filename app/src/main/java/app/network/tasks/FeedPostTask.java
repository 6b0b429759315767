/*
 * Fetches one feed post by postId and keeps it in post. fetchPost enqueues the request, and the
 * callback either reports or shows the error, or stores the body and notifies true. No ETag is
 * involved.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedPostTask extends ApiTask
{
    public String postId;
    public FeedPost post;

    public FeedPostTask(Context context, String postId)
    {
        super(context);
        this.postId = postId;
    }

    public void fetchPost()
    {
        // Uses an empty string for the ETag argument, so the request is not conditional on a saved
        // tag.
        ApiClient.createService(GetEventsInterface.class, context, "").getPost(postId).enqueue(responseCallback);
    }

    public Callback<FeedPost> responseCallback = new Callback<FeedPost>()
    {
        @Override
        public void onResponse(Call<FeedPost> call, Response<FeedPost> response)
        {
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else if(response.isSuccessful()) {
                // post stays null if the body was empty; the listener still gets true.
                post = response.body();
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<FeedPost> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Failures and timeouts both report false.
            notifyListener(false);
        }
    };
}
