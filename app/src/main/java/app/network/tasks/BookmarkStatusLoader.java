/*
 * Asks whether a session is bookmarked and turns the reply into a boolean field. Once
 * bookmarkCallback gets a response, bookmarked is set only on the success path, and the listener
 * then gets true. A 304 or a transport failure reports false, and other error replies show the
 * X-Error header text, with bookmarked left untouched.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.support.ViewInflater;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads whether a session is bookmarked; the body is parsed as a boolean string.
 */
public class BookmarkStatusLoader extends ApiTask {

    /**
     * Starts false and keeps that value on every failure path, so read it only after the listener
     * gets true.
     */
    public boolean bookmarked;
    public String sessionId, eventId;

    public BookmarkStatusLoader(Context context, String eventId, String sessionId){
        super(context);
        this.eventId = eventId;
        this.sessionId = sessionId;
    }

    public Callback<ResponseBody> bookmarkCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            if (ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                if (response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {


                if (response.isSuccessful()) {
                    // If the body cannot be read, the stack trace is printed and success is still
                    // reported with bookmarked unchanged.
                    try {
                        // Any body other than "true", ignoring case, yields false.
                        bookmarked = Boolean.parseBoolean(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    notifyListener(true);
                }
            }

        }
    };

}
