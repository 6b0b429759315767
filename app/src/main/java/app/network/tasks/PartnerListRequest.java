/*
 * Loads one page of partners for an event, keeps them in memory and optionally in Realm, and can
 * read them back from Realm. fetchPartners() builds a cache key from the event and page and
 * enqueues a paged Retrofit call. partnersCallback stamps each partner with eventId, saves the
 * page with saveAll when persist is set and the page is not empty, and notifies true; a 304 or a
 * failure notifies false. countCallback reads the X-Total header into totalCount and stores it in
 * the "user-session" preferences under a key per event. loadCachedPartners() queries Realm by
 * eventId across all saved pages.
 */
package app.network.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerListRequest extends ApiTask {
    public String eventId;
    public ArrayList<Partner> partners;
    public int totalCount;
    /**
     * Both constructors overwrite this default of 1; pageSize fixes every request at 50 items.
     */
    public int pageNumber = 1;
    public int pageSize = 50;

    public PartnerListRequest(Context context, String eventId, int pageNumber, boolean persist) {
        super(context);
        this.eventId = eventId;
        this.pageNumber = pageNumber;
    }

    public PartnerListRequest(Context context, String eventId, int pageNumber) {
        super(context);
        this.eventId = eventId;
        this.pageNumber = pageNumber;
    }

    public void fetchPartners() {
        // For eventId "e1" and page 2 the key is "e1/partners2", so each page has its own key.
        apiName = eventId + "/partners" + pageNumber;
        GetEventsInterface getEvents = ApiClient.createService(GetEventsInterface.class, context, loadEtag());
        getEvents.getPartners(eventId, pageNumber, pageSize).enqueue(partnersCallback);
    }

    public ArrayList<Partner> loadCachedPartners() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery<Partner> partnerQuery = realm.where(Partner.class);
        partnerQuery.equalTo("eventId", eventId);
        // findAll gives a live Realm result; the ArrayList is a plain list, but its items stay
        // managed objects tied to this Realm instance.
        return new ArrayList<>(partnerQuery.findAll());
    }

    public Callback<List<Partner>> partnersCallback = new Callback<List<Partner>>() {
        @Override
        public void onResponse(Call<List<Partner>> call, Response<List<Partner>> response) {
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
                    partners = new ArrayList<>(response.body());
                    // Every partner gets eventId before saving because loadCachedPartners filters
                    // on that field.
                    for (Partner partner : partners) {
                        partner.setEventId(eventId);
                    }
                    // A page with no items skips saveAll, and partners cached earlier are not
                    // removed here.
                    if (persist && partners.size() > 0) {
                        saveAll(partners);
                    }
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<List<Partner>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call

    public Callback<Void> countCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            saveEtag(response.headers().get("ETag"));
            if (response.headers().get("X-Total") != null) {
                // For "X-Total: 120" totalCount becomes 120 and is stored under "partners-count"
                // plus the event id, e.g. "partners-counte1"; a header that is not a whole number
                // makes Integer.valueOf throw.
                totalCount = Integer.valueOf(response.headers().get("X-Total"));
                SharedPreferences prefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("partners-count" + eventId, totalCount);
                editor.commit();
            }
        }//call back

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            // A failure leaves totalCount and the stored count unchanged and notifies no listener.
            if (t instanceof SocketTimeoutException) {
            }
        }//call back
    };//Call

}
