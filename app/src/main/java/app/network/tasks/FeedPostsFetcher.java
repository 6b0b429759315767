/*
 * Fetches one page of an event's feed posts, filtered by text query, tags and an after/before
 * range, and keeps the returned list in feedPosts for the listener to read. Fields such as mine
 * and cursor are set directly by the caller before fetchPosts(). The request sends an empty ETag
 * and the response's ETag is not saved, so every call asks for fresh data.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedPostsFetcher extends ApiTask {

    public String eventId;
    public String query;
    public ArrayList<String> tags;
    public boolean mine;
    public String after;
    public String before;
    /**
     * Paging cursor passed as-is; null on the first request unless the caller sets it.
     */
    public String cursor;
    /**
     * Page size sent with each request; 20 unless changed before fetchPosts().
     */
    public int pageSize = 20;
    public ArrayList<FeedPost> feedPosts;

    public FeedPostsFetcher(Context context, String eventId, String query, ArrayList<String> tags, String after, String before) {
        super(context);
        this.eventId = eventId;
        this.query = query;
        this.tags = tags;
        this.after = after;
        this.before = before;
    }

    public void fetchPosts()
    {
        GetEventsInterface myInterface =
                ApiClient.createService(GetEventsInterface.class,context, "");
        Call<ArrayList<FeedPost>> call = myInterface.getPosts(eventId, query, tags, after, before, mine, pageSize, cursor);
        call.enqueue(callback);
    }

    public Callback<ArrayList<FeedPost>> callback = new Callback<ArrayList<FeedPost>>() {
        @Override
        public void onResponse(Call<ArrayList<FeedPost>> call, Response<ArrayList<FeedPost>> response) {
            // As in the other tasks, an error other than 304 is shown, and the listener is told
            // that the fetch did not succeed.
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                // body() may be null on an empty success; feedPosts then holds null while the
                // listener is still told true.
                feedPosts = response.body();
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<ArrayList<FeedPost>> call, Throwable t) {
            boolean timedOut = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };
}
