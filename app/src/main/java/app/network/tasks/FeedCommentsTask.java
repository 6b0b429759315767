/*
 * Fetches one page of comments for a post and hands the outcome to the inherited listener. The
 * constructor sets postId and the afterId/beforeId cursors, and a caller may change pageSize
 * before calling loadComments. The asynchronous commentsCallback fills totalCount and feedComments
 * and only then notifies true, so those fields hold results only after a true notification.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.FeedComment;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;


import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedCommentsTask extends ApiTask {
    public String postId;
    public String afterId;
    public String beforeId;
    public int totalCount;
    public ArrayList<FeedComment> feedComments;
    /**
     * Sent with every request as the page size; defaults to 20.
     */
    public int pageSize = 20;

    public FeedCommentsTask(Context context, String postId, String afterId, String beforeId) {
        super(context);
        this.postId = postId;
        this.afterId = afterId;
        this.beforeId = beforeId;
    }


    public void loadComments() {
        GetEventsInterface service = ApiClient.createService(GetEventsInterface.class, context, "");
        Call<ArrayList<FeedComment>> call;
        // An empty afterId picks the overload without cursors; otherwise both cursors are sent, so
        // beforeId goes along even when it is empty.
        if (StringUtils.INSTANCE.isEmpty(afterId))
            call = service.getPostComments(postId, pageSize);
        else
            call = service.getPostComments(postId, afterId, beforeId, pageSize);
        call.enqueue(commentsCallback);
    }

    public Callback<ArrayList<FeedComment>> commentsCallback = new Callback<ArrayList<FeedComment>>() {
        @Override
        public void onResponse(Call<ArrayList<FeedComment>> call, Response<ArrayList<FeedComment>> response) {
            // A non-empty X-Error-Code header or an error body counts as failure. A 304 then
            // notifies false without showing anything, and any other code shows the X-Error header
            // text.
            if (StringUtils.INSTANCE.isNotEmpty(response.headers().get("X-Error-Code")) || response.errorBody() != null) {
                if (response.code() == 304)
                    notifyListener(false);
                else
                    showError(response.headers().get("X-Error"));
            } else {
                // A response that has no error header or body but is still not successful notifies
                // nothing at all.
                if (response.isSuccessful()) {
                    // Integer.parseInt throws NumberFormatException if X-Total is missing or not
                    // numeric; a header of "42" gives 42.
                    totalCount = Integer.parseInt(response.headers().get("X-Total"));
                    feedComments = response.body();
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<ArrayList<FeedComment>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {

            }
            // Every transport failure, timeouts included, reports false.
            notifyListener(false);
        }
    };
}
