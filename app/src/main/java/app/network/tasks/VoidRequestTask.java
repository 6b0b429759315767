/*
 * Callback for requests whose reply body is ignored; it only tells the listener whether the call
 * succeeded. Error replies other than 304 show the X-Error text through showError, while 304 and
 * transport failures report false quietly. eventId is stored for callers and is not read here.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class VoidRequestTask extends ApiTask {

    public String eventId;

    public VoidRequestTask(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    public Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // Retrofit counts 304 as unsuccessful, so it arrives here and reports false
                // without a toast.
                if (response.code() == 304)
                {
                    notifyListener(false);
                }
                else
                {
                    String errorMsg = response.headers().get("X-Error");
                    showError(errorMsg);
                }
            } else {
                // Only a 2xx status reports true.
                if (response.isSuccessful()) {
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // Timeouts and other failures alike report false.
            notifyListener(false);
        }
    };
}
