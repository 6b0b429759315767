/*
 * Reads a whole response body into body as a string and reports the outcome to the listener. The
 * caller builds and enqueues the call with bodyCallback, using maxItems, endpoint and token as it
 * needs. No ETag is loaded or saved, and no error shows a toast.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Fetches a raw text body; maxItems, endpoint and token are held for the caller that builds the
 * call.
 */
public class BodyTextTask extends ApiTask {

    public int maxItems;
    public String endpoint, token;
    public String body;

    public BodyTextTask(Context context, int maxItems, String token, String endpoint) {
        super(context);
        this.maxItems = maxItems;
        this.endpoint = endpoint;
        this.token = token;
    }

    public Callback<ResponseBody> bodyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // Errors, 304s included, fail silently, with no toast.
                notifyListener(false);
            } else {
                // A non-success status with neither the error header nor an error body notifies no
                // one.
                if (response.isSuccessful()) {
                    try {
                        // string() reads the entire body into memory. It can throw IOException if
                        // the stream fails mid-read, and that case reports false.
                        body = response.body().string();
                        notifyListener(true);
                    } catch (IOException ignored) {
                        notifyListener(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }
    };


}
