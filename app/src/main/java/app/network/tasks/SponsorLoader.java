/*
 * Loads one page of an event's sponsors, either all of them or only the promoted ones, stamps each
 * with the event id and can store them for offline reads. fetchSponsors sets apiName, loads the
 * stored ETag and enqueues the request, and sponsorsCallback fills sponsors and notifies the
 * listener. countCallback stores a total taken from the X-Total header in shared preferences, and
 * loadCachedSponsors reads back what was saved.
 */
package app.network.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;
import app.network.ApiClient;
import app.navigation.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;

public class SponsorLoader extends ApiTask {

    public String eventId;
    public int page = 1;
    public int pageSize = 50;
    public ArrayList<SponsorV2> sponsors;
    public int sponsorsCount;
    /**
     * False unless the four-argument constructor sets it; it decides both apiName and which
     * getSponsors overload is called.
     */
    public boolean promoted;

    public SponsorLoader( Context con, String eventId, int page) {
        super(con);
        this.eventId = eventId;
        this.page = page;

    }

    public SponsorLoader( Context con, String eventId, int page, boolean promoted) {
        super(con);
        this.eventId = eventId;
        this.page = page;
        this.promoted = promoted;
    }

    public void fetchSponsors() {
        if (promoted) {
            // apiName joins the event id, a path name and the page number with no separator: event
            // E1, page 2 gives E1/promotedsponsors2 here and E1/sponsors2 below, so each page and
            // list kind gets its own name.
            apiName = eventId + "/promotedsponsors" + page;

        } else {
            apiName = eventId + "/sponsors" + page;
        }

        String etag = loadEtag();
        GetEventsInterface api = ApiClient.createService(GetEventsInterface.class, context, etag);
        Call<List<SponsorV2>> call;
        if (promoted) {
            call = api.getSponsors(eventId, page, pageSize, promoted);
        } else
            call = api.getSponsors(eventId, page, pageSize);
        call.enqueue(sponsorsCallback);


    }

    public Callback<List<SponsorV2>> sponsorsCallback = new Callback<List<SponsorV2>>() {

        @Override
        public void onResponse(Call<List<SponsorV2>> c, retrofit2.Response<List<SponsorV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                sponsors = new ArrayList<>(response.body());
                for (SponsorV2 sponsor : sponsors) {
                    // Stamped before saving, because loadCachedSponsors selects rows by eventId.
                    sponsor.setEventId(eventId);
                }
                // An empty page writes nothing, so sponsors cached earlier remain.
                if (persist && sponsors.size() > 0)
                    saveAll(sponsors);
                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<SponsorV2>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    public Callback<Void> countCallback = new Callback<Void>() {

        @Override
        public void onResponse(Call<Void> c, retrofit2.Response<Void> response) {
            saveEtag(response.headers().get("ETag"));
            if (response.headers().get("X-Total") != null) {
                // Integer.valueOf throws NumberFormatException if the header is not a plain
                // integer. The total is stored under a key ending in the event id, such as
                // sponsors-countE1, so each event keeps its own count, and commit writes
                // synchronously.
                sponsorsCount = Integer.valueOf(response.headers().get("X-Total"));
                int count = sponsorsCount;
                SharedPreferences sp = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("sponsors-count" + eventId, count);
                editor.commit();
            }
        }

        @Override
        public void onFailure(Call<Void> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }

        }
    };

    /**
     * Returns every stored sponsor for eventId, across all pages saved so far, sorted by weight
     * ascending.
     */
    public ArrayList<SponsorV2> loadCachedSponsors() {
        Realm mRealm = ((BrilatecApplication) context.getApplicationContext()).getRealm();

        RealmQuery query = mRealm.where(SponsorV2.class);
        query.equalTo("eventId", eventId);
        RealmResults items = query.findAllSorted("weight");
        return new ArrayList<>(items);
    }
}
