/*
 * Requests a page of agenda days for one event over Retrofit. On success it tags each day with
 * that event id, optionally writes the list to Realm and reports true to the listener.
 * fetchAgendaDays sets apiName before loadEtag reads the stored tag, then enqueues
 * responseCallback, and agendaDays stays null until that callback succeeds. loadCachedAgendaDays
 * reads the stored days back by eventId, which matches only because onResponse sets eventId before
 * the write.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;
import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one page of an event's agenda days, 50 per page, and can cache them locally.
 */
public class AgendaDaysTask extends ApiTask
{
    public String eventId;
    public int page;
    /**
     * Sent with page on every request; changing it after fetchAgendaDays has no effect on a call
     * already enqueued.
     */
    public int pageSize = 50;

    public ArrayList<AgendaDay> agendaDays;

    public AgendaDaysTask(Context context, String eventId, int page)
    {
        super(context);
        this.eventId = eventId;
        this.page = page;
    }

    public void fetchAgendaDays()
    {
        StringBuilder apiNameBuilder = new StringBuilder();
        // apiName keys the stored ETag per event, e.g. "42/agendadays"; every page shares the same
        // key.
        apiName = apiNameBuilder.append(eventId).append("/agendadays").toString();
        // Sending the saved ETag lets an unchanged result come back as 304.
        GetEventsInterface getEventsInterface = ApiClient.createService(GetEventsInterface.class, context, loadEtag());
        // enqueue returns at once, so the result is only available once responseCallback has run.
        getEventsInterface.getAgendaDays(eventId, page, pageSize).enqueue(responseCallback);
    }

    public ArrayList<AgendaDay> loadCachedAgendaDays()
    {
        BrilatecApplication application = (BrilatecApplication) this.context.getApplicationContext();
        Realm realm = application.getRealm();
        RealmQuery query = realm.where(AgendaDay.class);
        query.equalTo("eventId", eventId);
        // Cached days sorted by date
        RealmResults allSorted = query.findAllSorted("date");
        // Copies the results into a new list; an event with no stored days gives an empty list.
        return new ArrayList<>(allSorted);
    }

    public Callback<List<AgendaDay>> responseCallback = new Callback<List<AgendaDay>>()
    {

        @Override
        public void onResponse(Call<List<AgendaDay>> call, Response<List<AgendaDay>> response)
        {
            String headerEtag = response.headers().get("ETag");
            saveEtag(headerEtag);

            // Retrofit gives an error body for any status outside 200-299, so a 304 lands here and
            // is reported as false with no message; other errors show the X-Error header text.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null)
            {
                if (response.code() == 304)
                {
                    notifyListener(false);
                } else
                {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful())
            {
                // Copying the body throws NullPointerException if a successful response has no
                // body.
                agendaDays = new ArrayList<>(response.body());
                for (AgendaDay agendaDay : agendaDays)
                {
                    // Stamping eventId lets loadCachedAgendaDays find these rows later by event.
                    agendaDay.setEventId(eventId);
                }
                // An empty page skips the database write but still reports success.
                if (persist && agendaDays.size() > 0)
                {
                    BrilatecApplication applicationContext = (BrilatecApplication) context.getApplicationContext();
                    Realm realm = applicationContext.getRealm();
                    realm.beginTransaction();
                    // copyToRealmOrUpdate updates rows that share a primary key instead of adding
                    // duplicates, so refetching a page refreshes it.
                    realm.copyToRealmOrUpdate((Iterable) agendaDays);
                    realm.commitTransaction();
                }
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<List<AgendaDay>> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Network failures, timeouts included, report false without showError, unlike server
            // errors.
            notifyListener(false);
        }
    };
}
