/*
 * Saves the body of a successful raw response as text in responseText and reports the result
 * through ApiTask's notifyListener. Nothing here enqueues a request, so the callback field does
 * nothing until it is given to a call. The constructor only records the url, method, header and
 * extra values for whoever builds that call. Flagged errors other than 304 are shown using the
 * X-Error header.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;

import app.navigation.StringUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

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
        // Holds the same context that was passed to super.
        this.taskContext = context;
        this.url = url;
        this.method = method;
        this.headerName = headerName;
        this.headerValue = headerValue;
        this.extra = extra;
    }

    public Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // An error-code header or any error body routes here, so isSuccessful() is checked
            // only when neither is present.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                // A null body makes string() throw a NullPointerException, which this catch does
                // not handle.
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
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Network failures report false without showing any error.
            notifyListener(false);
        }
    };
}
