/*
 * Removes a session bookmark for an event and hands the raw reply text to the listener. sendDelete
 * builds the service with an empty ETag, so the delete is never sent as a conditional request, and
 * then enqueues deleteCallback. The callback runs asynchronously, so responseText is set only by
 * the time the listener receives true, and it stays null on every failure path.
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

/**
 * Deletes a session bookmark for an event and keeps the raw response text.
 */
public class DeleteBookmark extends ApiTask {


    public String eventId, sessionId;
    /**
     * Holds the whole body as one string, because a ResponseBody stream can be consumed only once.
     */
    public String responseText;

    public DeleteBookmark(Context context, String eventId, String sessionId){

        super(context);
        this.eventId = eventId;
        this.sessionId = sessionId;

    }

    public void sendDelete(){

        GetEventsInterface request =  ApiClient.createService(GetEventsInterface.class, context,"");

        request.deleteBookmark(eventId, sessionId).enqueue(deleteCallback);

    }

    /**
     * onFailure covers transport failures such as lost connections or timeouts, which never reach
     * onResponse.
     */
    public Callback<ResponseBody> deleteCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            if (ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                // 304 is reported as failure; other error responses show the X-Error header text.
                if (response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if (response.isSuccessful()) {
                    // A read failure is ignored and success is still reported with responseText
                    // null.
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
