/*
 * Callback for a single-lead request. It saves the ETag, reports 304 and error replies as failure,
 * and on success keeps the body in lead before notifying true. eventId, leadId and keyword are
 * held for the code that builds the call; this class never reads them.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Lead;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Callback;

public class LeadTask extends ApiTask {

    public String eventId;
    public String leadId;
    public Lead lead;
    public String keyword;

    public LeadTask(Context context, String eventId, String leadId) {
        super(context);
        this.eventId = eventId;
        this.leadId = leadId;
    }

    public Callback<Lead> leadCallback = new Callback<Lead>() {

        @Override
        public void onResponse(retrofit2.Call<Lead> call,
                               retrofit2.Response<Lead> response) {
            saveEtag(response.headers().get("ETag"));
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // Retrofit counts 304 as unsuccessful, so a not-modified reply arrives here and
                // leaves lead as it was.
                if (response.code() == 304)
                    notifyListener(false);
                else {
                    String errorMsg = response.headers().get("X-Error");
                    showError(errorMsg);
                }
            } else {
                if (response.isSuccessful()) {
                    // Kept only in memory; the lead is not written to Realm even when persist is
                    // set.
                    lead = response.body();
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<Lead> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }
    };
}
