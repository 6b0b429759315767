/*
 * Holds the callback for a plain-text request. endpoint, token and extra are kept for whoever
 * builds the call, and bodyCallback puts the response text in bodyText before notifying the
 * listener. No ETag is read or saved.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StringBodyLoader extends ApiTask {
    public String endpoint, token, extra;
    public String bodyText;

    public StringBodyLoader(Context context, String urlEndPoint, String token, String extra) {
        super(context);
        endpoint = urlEndPoint;
        this.token = token;
        this.extra = extra;

    }

    public Callback<ResponseBody> bodyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                // The listener is notified with true even if reading fails. In that case bodyText
                // keeps whatever value it held before.
                if (response.isSuccessful()) {
                    try {
                        // A response without content (such as 204) has no body.
                        bodyText = response.body() != null ? response.body().string() : null;
                    } catch (IOException e) {
                    }
                    notifyListener(true);
                }
            } else {
                // A 304 notifies false; any other error shows the X-Error header text.
                if (response.code() != 304)
                    showError(response.headers().get("X-Error"));
                else
                    notifyListener(false);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }
    };




}
