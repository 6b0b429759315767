/*
 * Holds the parameters for a plain-text request and a callback that reads a successful response
 * body into bodyText before notifying the listener, with 304 and error replies handled as in the
 * other loaders.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;
import app.navigation.StringUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.ResponseBody;

public class TextLoader extends ApiTask {


    public String token;
    public String endpoint;
    public int extra;

    public String bodyText;
    public TextLoader( Context con, String endpoint, String token , int extra) {
        super(con);

        this.endpoint = endpoint;
        this.token = token;
        this.extra = extra;
    }

    public Callback<ResponseBody> bodyCallback = new Callback<ResponseBody>() {

        @Override
        public void onResponse(Call<ResponseBody> c, retrofit2.Response<ResponseBody> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                try {
                    // string() reads the whole body into memory; on an IOException bodyText keeps
                    // its earlier value, which is null on first use, and success is still
                    // reported.
                    bodyText = response.body().string();
                } catch (IOException e) {
                }

                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<ResponseBody> c, Throwable t) {
            // Any transport failure reports false and leaves bodyText as it was.
            notifyListener(false);

        }
    };

}
