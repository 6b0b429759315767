/*
 * Holds an endpoint and token for a text request, and bodyCallback turns the reply into bodyText
 * and a listener call. Error headers or an error body go to showError, except a 304, which reports
 * failure with no error shown. No ETag is saved from these responses.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads a response body as text into bodyText.
 */
public class BodyStringLoader extends ApiTask {
    public String endpoint, token;
    public String bodyText;

    public BodyStringLoader(Context context, String urlEndPoint, String token) {
        super(context);
        endpoint = urlEndPoint;
        this.token = token;
    }

    public Callback<ResponseBody> bodyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A non-empty X-Error-Code counts as an error even on a 2xx status. If neither error
            // marker is set and the status is not 2xx, no listener call is made.
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                if (response.isSuccessful()) {
                    try {
                        // A null body still counts as success, and bodyText keeps its previous
                        // value.
                        if (response.body() != null)
                            bodyText = response.body().string();
                        notifyListener(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException while reading the body reports failure, and bodyText
                        // keeps its previous value.
                        notifyListener(false);
                    }
                }
            } else {
                if (response.code() != 304)
                    showError(response.headers().get("X-Error"));
                else
                    notifyListener(false);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            boolean isSocket = t instanceof SocketTimeoutException;
            // Every transport failure, timeouts included, reports false to the listener.
            notifyListener(false);
            t.printStackTrace();

        }
    };
}
