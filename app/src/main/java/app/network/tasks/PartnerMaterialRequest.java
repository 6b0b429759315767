/*
 * Holds the Link fetched for partnerId and the Retrofit callback that fills it, reporting through
 * the listener, ETag store and error display inherited from ApiTask. A response flagged by the
 * X-Error-Code check or carrying an error body either reports false when it is a 304 or shows the
 * X-Error text; a clean successful response stores its body in link and reports true.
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
 * Fetches a single link; on 304 the listener gets false and link stays null.
 */
public class PartnerMaterialRequest extends ApiTask {
    public Link link;
    public String partnerId;

    public PartnerMaterialRequest(Context context, String partnerId) {
        super(context);
        this.partnerId = partnerId;
    }

    public Callback<Link> linkCallback = new Callback<Link>() {
        @Override
        public void onResponse(Call<Link> call, Response<Link> response) {
            // The ETag is stored even on error responses.
            saveEtag(response.headers().get("ETag"));
            // Retrofit gives every non-2xx response an error body, so a 304 always lands in this
            // branch even without the header.
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.helper) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else {
                // A successful response without error flags sets link; other codes notify nobody.
                if (response.isSuccessful()) {
                    // A 2xx with no body, such as a 204, still reports true, with link null.
                    link = response.body();
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<Link> call, Throwable t) {
            // Timeouts are treated like any other failure.
            boolean socketTimeout = (t instanceof SocketTimeoutException);
            notifyListener(false);
        }
    };

}
