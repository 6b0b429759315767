package app.network.tasks;

import android.content.Context;

import app.util.Utils;

import app.errors.ErrorChecker;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import t0.d0;

/**
 * Holds raw request parameters and the response text from a call made elsewhere with this
 * callback.
 */
public class RawResponseFetcher extends ApiTask {

     public Context taskContext;
     public String url;
     public String responseText;
     public String method;
     public String headerName;
     public String headerValue;
     public String extra;

    public RawResponseFetcher(Context context, String url, String method, String headerName, String headerValue, String extra) {
        super(context);
        this.taskContext = context;
        this.url = url;
        this.method = method;
        this.headerName = headerName;
        this.headerValue = headerValue;
        this.extra = extra;
    }

    public Callback<d0> callback = new Callback<d0>() {
        @Override
        public void onResponse(Call<d0> call, Response<d0> response) {
            if (Utils.hasErrorCode(response, "X-Error-Code", ErrorChecker.CHECKER) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    String errorCode = response.headers().a("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                try {
                    // On IOException responseText stays null, but the listener still gets true.
                    responseText = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<d0> call, Throwable t) {
            notifyListener(false);
        }
    };
}
