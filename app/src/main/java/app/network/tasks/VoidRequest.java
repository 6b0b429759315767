package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import t0.d0;

/**
 * Sends a call whose body is ignored and reports only success or failure.
 */
public class VoidRequest extends ApiTask {
    public String targetId;

    public VoidRequest(Context context, String targetId) {
        super(context);
        this.targetId = targetId;
    }

    /**
     * The callback is public so the caller can enqueue its own call with it.
     */
    public Callback<d0> callback = new Callback<d0>() {
        @Override
        public void onResponse(Call<d0> call, Response<d0> response) {
            saveEtag(response.headers().a("ETag"));
            // Any error other than 304 shows the X-Error header, and 304 reports false.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().a("X-Error"));
                }//check error
            } else {
                if (response.isSuccessful()) {
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<d0> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call
}
