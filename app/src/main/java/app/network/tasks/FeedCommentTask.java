/*
 * Creates a comment on a feed post and keeps the comment the server returns. createComment sends
 * postId, content and parentId and enqueues responseCallback. The callback shows or reports
 * errors, or on success stores the body in comment and notifies true. No ETag is read or saved
 * here.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.data.FeedComment;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedCommentTask extends ApiTask
{
    public String postId;
    public String parentId;
    public String content;
    public FeedComment comment;

    public FeedCommentTask(Context context, String postId, String content, String parentId)
    {
        super(context);
        this.postId = postId;
        this.content = content;
        this.parentId = parentId;
    }

    public void createComment()
    {
        // createService receives an empty string where other tasks pass a stored ETag.
        ApiClient.createService(GetEventsInterface.class, context, "").createComment(postId, content, parentId).enqueue(responseCallback);
    }

    public Callback<FeedComment> responseCallback = new Callback<FeedComment>()
    {
        @Override
        public void onResponse(Call<FeedComment> call, Response<FeedComment> response)
        {
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                // A 304 is reported as false; any other error shows the X-Error header text.
                if(response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else if(response.isSuccessful()) {
                // comment is null if the reply had no body, yet the listener still gets true.
                comment = response.body();
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<FeedComment> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Failures and timeouts both report false.
            notifyListener(false);
        }
    };
}
