package app.network.tasks;

import android.content.Context;

import app.common.helpers.ViewInflater;
import app.navigation.StringUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import t0.d0;

/**
 * Fetches a raw text body from a given endpoint and keeps it in bodyText.
 */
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

    public Callback<d0> bodyCallback = new Callback<d0>() {

        @Override
        public void onResponse(Call<d0> c, retrofit2.Response<d0> response) {
            saveEtag(response.headers().a("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().a("X-Error"));
                }
            } else if (response.isSuccessful()) {
                try {
                    // The response body can be read only once. On IOException bodyText keeps its
                    // earlier value, and the listener still reports success.
                    bodyText = response.body().string();
                } catch (IOException e) {
                }

                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<d0> c, Throwable t) {
            // Every failure reports false, timeouts included.
            notifyListener(false);

        }
    };

}
