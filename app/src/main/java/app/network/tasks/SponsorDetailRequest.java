/*
 * Fetches one sponsor by id, optionally stores it in Realm, and reports the outcome through the
 * task listener. fetchSponsor() sets apiName, builds the service with the stored ETag and enqueues
 * sponsorCallback. On success the callback stamps the sponsor with eventId, calls saveSponsor()
 * when persist is set, and notifies true. A 304 or a failure notifies false, and other errors go
 * to showError. PartnerDetailRequest overrides fetchSponsor and saveSponsor to run the same flow
 * for partners.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventAgendaPreviewInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SponsorDetailRequest extends ApiTask {
    public String sponsorId;
    public SponsorV2 sponsor;
    public String eventId;

    public SponsorDetailRequest(Context context, final String sponsorId, String eventId) {
        super(context);
        this.sponsorId = sponsorId;
        this.eventId = eventId;
    }

    /**
     * Called from sponsorCallback only when persist is true and the body is not null;
     * copyToRealmOrUpdate inserts or replaces by primary key inside this one transaction.
     */
    public void saveSponsor() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(sponsor);
        realm.commitTransaction();
    }

    public void fetchSponsor() {
        // Set before loadEtag() so the ETag calls use this key; for sponsorId "42" it is
        // "42sponsor".
        apiName = sponsorId + "sponsor";
        GetEventAgendaPreviewInterface getSponsorDetails = ApiClient.createService(GetEventAgendaPreviewInterface.class, context, loadEtag());
        getSponsorDetails.getSponsor(sponsorId).enqueue(sponsorCallback);

    }

    public Callback<SponsorV2> sponsorCallback = new Callback<SponsorV2>() {
        @Override
        public void onResponse(Call<SponsorV2> call, Response<SponsorV2> response) {
            saveEtag(response.headers().get("ETag"));
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }//check error
            } else {
                if (response.isSuccessful()) {
                    sponsor = response.body();
                    // eventId is stamped before saving so the stored sponsor is tied to this
                    // event; a null body skips stamping and saving but still notifies true.
                    if (sponsor != null)
                        sponsor.setEventId(eventId);
                    if (persist && sponsor != null)
                        saveSponsor();
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<SponsorV2> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call
}
