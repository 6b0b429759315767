/*
 * Bookmarks one session of one event on the server. sendBookmark enqueues the request with an
 * empty ETag, and bookmarkCallback reports the outcome to the listener, keeping the reply body as
 * text in responseText.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import app.navigation.StringUtils;
import app.support.ViewInflater;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkRequest extends ApiTask {


    public String eventId, sessionId;
    public String responseText;

    public BookmarkRequest(Context context, String eventId, String sessionId){

        super(context);
        this.eventId = eventId;
        this.sessionId = sessionId;

    }

    public void sendBookmark(){

        GetEventsInterface request =  ApiClient.createService(GetEventsInterface.class, context,"");

        request.bookmark(eventId, sessionId).enqueue(bookmarkCallback);

    }

    public Callback<ResponseBody> bookmarkCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            if (ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                // Error headers or bodies go to showError, except a 304, which is reported as
                // plain failure.
                if (response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if (response.isSuccessful()) {
                    // The body is read as a string; if reading throws, responseText keeps its
                    // previous value and the listener still hears success.
                    try {
                        responseText = response.body().string();
                    } catch (IOException e) {
                    }
                    notifyListener(true);
                }
            }

        }
    };

}
