/*
 * Downloads one page of an event's agenda tracks over Retrofit and, when persist is set, stores
 * them in Realm so loadCachedAgendaTracks() can read them back. fetchAgendaTracks() builds the
 * service with the stored ETag and enqueues the call. The callback then saves the new ETag, sorts
 * the response into not-modified, error or success, stamps each track with eventId and reports to
 * the listener. The eventId stamp ties the two halves together, since the cache query filters on
 * that field.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaTracksFetcher extends ApiTask {

    public String eventId;
    public int page;
    /**
     * Sent with every request next to page; callers may change it before fetchAgendaTracks().
     */
    public int pageSize = 50;
    public ArrayList<AgendaTrack> agendaTracks;

    public AgendaTracksFetcher(Context context, String eventId, int page) {
        super(context);
        this.eventId = eventId;
        this.page = page;
    }

    public void fetchAgendaTracks()
    {
        // apiName is assigned before loadEtag() and the later saveEtag() run; for eventId "e1" it
        // reads "e1/agendatracks".
        apiName = eventId + "/agendatracks";
        GetEventsInterface myInterface =
                ApiClient.createService(GetEventsInterface.class,context, loadEtag());
        Call<List<AgendaTrack>> call = myInterface.getAgendaTracks(eventId,page,pageSize);
        call.enqueue(callback);
    }

    public Callback<List<AgendaTrack>> callback = new Callback<List<AgendaTrack>>() {
        @Override
        public void onResponse(Call<List<AgendaTrack>> call, Response<List<AgendaTrack>> response) {
            // Runs for every response, including errors and 304, before any branch is chosen.
            saveEtag(response.headers().get("ETag"));
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                // Retrofit counts 304 as unsuccessful, so an unchanged list arrives here with an
                // error body and is reported false with no error shown.
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                agendaTracks = new ArrayList<>(response.body());
                for (AgendaTrack track : agendaTracks) {
                    // Stamped before the save so the stored rows match the eventId filter in
                    // loadCachedAgendaTracks().
                    track.setEventId(eventId);
                }
                // An empty page skips the transaction entirely but is still reported as a success.
                if(persist && agendaTracks.size() > 0)
                {
                    Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                    // The write runs between beginTransaction() and commitTransaction(); if the copy
                    // throws, the commit is never reached.
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(agendaTracks);
                    realm.commitTransaction();
                }
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<List<AgendaTrack>> call, Throwable t) {
            boolean timedOut = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

    public ArrayList<AgendaTrack> loadCachedAgendaTracks()
    {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery<AgendaTrack> query = realm.where(AgendaTrack.class);
        // Only tracks stamped with this fetcher's eventId match; an empty cache gives an empty
        // list, not null.
        query.equalTo("eventId", eventId);
        RealmResults<AgendaTrack> results = query.findAll();
        // The list holds the results as they stood at this call, though its elements are still
        // Realm-managed objects.
        return new ArrayList<>(results);
    }
}
