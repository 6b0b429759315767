/*
 * Holds the Link fetched for sponsorId and the Retrofit callback that fills it, with the ETag, the
 * listener and the error display all going through ApiTask. Responses are routed by the
 * X-Error-Code check against StringUtils.ERROR_CODE or by an error body; a 304 reports false,
 * other errors show their X-Error text, and clean successful responses store the body and report
 * true.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Link;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a single link by id and keeps the result in memory only.
 */
public class SponsorMaterialRequest extends ApiTask {
    public String sponsorId;
    public Link link;

    public SponsorMaterialRequest(Context context, String sponsorId) {
        super(context);
        this.sponsorId = sponsorId;
    }

    public Callback<Link> linkCallback = new Callback<Link>() {
        @Override
        public void onResponse(Call<Link> call, Response<Link> response) {
            // This runs before any branching, so every response, a 304 or an error included, hands
            // its ETag to saveEtag, and null when the header is missing.
            saveEtag(response.headers().get("ETag"));
            // Any error other than 304 shows the X-Error header, and 304 reports false.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }//check error
            } else {
                // A body of null still reports success, with link left null.
                if (response.isSuccessful()) {
                    // link is assigned only here, so a 304, an error or a failure leaves whatever
                    // value it already held.
                    link = response.body();
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<Link> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // Any failure, a timeout included, reports false and leaves link as it was.
            notifyListener(false);
        }//call back
    };//Call
}
