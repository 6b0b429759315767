/*
 * Reports the outcome of a call whose body is not read, for whatever targetId names. Other code
 * hands callback to a Retrofit call. The callback saves the ETag, notifies true on a clean
 * successful response and false on a 304 or a network failure, and shows the X-Error header for
 * any other error. The constructor only stores targetId.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class VoidRequest extends ApiTask {
    public String targetId;

    public VoidRequest(Context context, String targetId) {
        super(context);
        this.targetId = targetId;
    }

    public Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            saveEtag(response.headers().get("ETag"));
            // Retrofit sets errorBody for every status outside 200–299, so a 304 reaches this
            // branch and notifies false.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }//check error
            } else {
                if (response.isSuccessful()) {
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // Every failure, including a timeout, ends in notifyListener(false).
            notifyListener(false);
        }//call back
    };//Call
}
