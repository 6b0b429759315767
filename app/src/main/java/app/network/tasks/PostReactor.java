/*
 * Sends one reaction to a post and keeps the updated post the server returns in post.
 * reactToPost() sends no ETag and the callback saves none. A 304 is reported false without an
 * error, other errors are only shown, and a success tells the listener true.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostReactor extends ApiTask{
    public String postId;
    public String reaction;
    public FeedPost post;

    public PostReactor(Context context, String postId, String reaction) {
        super(context);
        this.postId = postId;
        this.reaction = reaction;
    }

    public void reactToPost()
    {
        GetEventsInterface myInterface =
                ApiClient.createService(GetEventsInterface.class,context, "");
        // postId and reaction are read when reactToPost() runs, so later changes to the fields
        // affect only the next call.
        Call<FeedPost> call = myInterface.reactOnPost(postId, reaction);
        call.enqueue(callback);
    }

    public Callback<FeedPost> callback = new Callback<FeedPost>() {
        @Override
        public void onResponse(Call<FeedPost> call, Response<FeedPost> response) {
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                // The body may be null on an empty success; the listener is still told true.
                post = response.body();
                 notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<FeedPost> call, Throwable t) {
            boolean timedOut = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

}
