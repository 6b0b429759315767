/*
 * Reads a text response into bodyText for the endpoint and token given at construction, and saves
 * each response's ETag through ApiTask. A good response notifies the listener with true. A 304 or
 * a 404 notifies false without showing anything. Any other error shows the X-Error header.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextBodyLoader extends ApiTask {
    public String endpoint, token;
    public String bodyText;


    public TextBodyLoader(Context context, String urlEndPoint, String token) {
        super(context);
        endpoint = urlEndPoint;
        this.token = token;
    }

    public Callback<ResponseBody> bodyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            saveEtag(response.headers().get("ETag"));
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                if (response.isSuccessful()) {
                    try {
                        // string reads the whole body once. On a read error bodyText keeps its old
                        // value, and the listener is still notified with true.
                        bodyText = response.body().string();
                    } catch (IOException e) {
                    }
                    notifyListener(true);
                }
            } else {
                // A 404 is handled like a 304: no error is shown and the listener is notified with
                // false.
                if (response.code() != 304 && response.code() != 404)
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
