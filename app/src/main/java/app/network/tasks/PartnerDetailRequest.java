/*
 * Fetches one partner by id by reusing the flow of SponsorDetailRequest with the Partner type. The
 * overridden fetchSponsor() sets its own apiName, builds the service with loadEtag() and enqueues
 * partnerCallback, so the parent's sponsorCallback is not used on this path. On success the
 * callback stamps the partner with eventId, stores it through the overridden saveSponsor() when
 * persist is set, and notifies true. A 304 or a failure notifies false, and other errors go to
 * showError.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventAgendaPreviewInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerDetailRequest extends SponsorDetailRequest {
    public Partner partner;

    public PartnerDetailRequest(Context context, final String sponsorId, String eventId) {
        super(context, sponsorId, eventId);
    }

    @Override
    public void saveSponsor() {
        // Writes partner, not the inherited sponsor field; copyToRealmOrUpdate inserts a row or
        // replaces the one with the same primary key, and Realm requires it to run inside the
        // transaction opened here.
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(partner);
        realm.commitTransaction();
    }

    @Override
    public void fetchSponsor() {
        // Set before loadEtag() and saveEtag() run; for sponsorId "42" it is "42partner", distinct
        // from the "42sponsor" used by the parent.
        apiName = sponsorId + "partner";
        GetEventAgendaPreviewInterface getPartnerDetails = ApiClient.createService(GetEventAgendaPreviewInterface.class, context, loadEtag());
        getPartnerDetails.getPartner(sponsorId).enqueue(partnerCallback);

    }

    public Callback<Partner> partnerCallback = new Callback<Partner>() {
        @Override
        public void onResponse(Call<Partner> call, Response<Partner> response) {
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
                    partner = response.body();
                    // eventId is stamped before saving so the stored partner carries the event it
                    // was fetched for; a null body skips both steps and still notifies true.
                    if (partner != null)
                        partner.setEventId(eventId);
                    if (persist && partner != null)
                        saveSponsor();
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<Partner> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call
}
