/*
 * Asks the server about a user's bookmark state for an event and hands the raw reply text to the
 * listener without parsing it. sendCheck builds a service with an empty ETag, so the request is
 * never conditional, and enqueues checkCallback. The callback runs later, so responseText only has
 * a value once the listener receives true.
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
 * Checks a user's bookmark state for an event and keeps the raw response text.
 */
public class CheckBookmark extends ApiTask {


    public String  userId, eventId;
    public String responseText;

    /**
     * The arguments come in the order event id, then user id, which differs from the order of the
     * field declaration.
     */
    public CheckBookmark(Context context, String eventId, String userId){

        super(context);
        this.userId = userId;
        this.eventId = eventId;

    }

    /**
     * Both ids must be set, which the constructor does, before this builds the request; the call
     * returns at once and the result arrives through checkCallback.
     */
    public void sendCheck(){

        GetEventsInterface request =  ApiClient.createService(GetEventsInterface.class, context,"");

        request.checkUserBookmark(eventId, userId).enqueue(checkCallback);

    }

    /**
     * Only a response with no error header and no error body reaches the body read; a 304 goes to
     * the listener as plain failure.
     */
    public Callback<ResponseBody> checkCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            if (ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                // Built but never used; the shown message comes from the X-Error header.
                String message = response.code() + " , " + response.message();

                if (response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if (response.isSuccessful()) {
                    // A read failure is swallowed and success is still reported with responseText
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
