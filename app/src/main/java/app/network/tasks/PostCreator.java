/*
 * Creates a feed post for a user in an event and keeps the server's copy of the new post in post
 * for the listener to read. The constructors fill the ids, title and body, and the second also
 * fills tags and cursor; message and kind are public fields the caller sets before createPost().
 * The request carries the stored ETag, the response's ETag is saved, and the callback reports 304
 * as false without showing an error.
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

/**
 * Creates a feed post; message, tags, cursor and kind go in as whatever the fields hold when
 * createPost() runs.
 */
public class PostCreator extends ApiTask {

    public String title;
    public String body;
    public String userId;
    public String eventId;
    public String message;
    public ArrayList<String> tags;
    public String cursor;
    /**
     * Sent as-is; 0 unless the caller sets it.
     */
    public int kind;
    public FeedPost post;

    /**
     * Leaves tags, cursor and message null, and they are sent that way.
     */
    public PostCreator(Context context, String eventId, String userId, String title, String body) {
        super(context);
        this.eventId = eventId;
        this.userId = userId;
        this.title = title;
        this.body = body;
    }

    public PostCreator(Context context, String eventId, String userId, String title, String body, ArrayList<String> tags, String cursor) {
        super(context);
        this.eventId = eventId;
        this.userId = userId;
        this.title = title;
        this.body = body;
        this.tags = tags;
        this.cursor = cursor;
    }

    public void createPost()
    {
        GetEventsInterface myInterface =
                ApiClient.createService(GetEventsInterface.class,context, loadEtag());
        // All eight values are read at this point, so changes made after createPost() do not
        // affect this request.
        Call<FeedPost> call = myInterface.createPost(eventId, userId, title, body, message, tags, cursor, kind);
        call.enqueue(callback);
    }

    public Callback<FeedPost> callback = new Callback<FeedPost>() {
        @Override
        public void onResponse(Call<FeedPost> call, Response<FeedPost> response) {
            saveEtag(response.headers().get("ETag"));
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                // Holds the created post as the server returned it; null on an empty body, while
                // the listener is still told true.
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
