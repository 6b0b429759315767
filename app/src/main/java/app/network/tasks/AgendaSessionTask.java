/*
 * Fetches one agenda session through the events service and, when persist is set, merges it with
 * the cached Realm copy before writing it back. fetchSession sets apiName to this session's key,
 * loads the ETag stored under it and enqueues the call. sessionCallback saves the response's ETag
 * under that same key, then either reports failure or stores the body in session and reports
 * success. getCachedSession reads the stored row by sessionId without any network call.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import retrofit2.Callback;

/**
 * Fetches one session, using an ETag for each session and merging the cached copy's local fields
 * before saving.
 */
public class AgendaSessionTask extends ApiTask {

    public String sessionId;
    public String eventId;
    public AgendaSession session;

    public AgendaSessionTask(Context context, String sessionId, String eventId) {
        super(context);
        this.sessionId = sessionId;
        this.eventId = eventId;
    }

    public void fetchSession() {
        // Each session gets its own ETag key, e.g. id "42" gives "42/session".
        apiName = sessionId + "/session";
        // loadEtag must run after apiName is assigned above; otherwise it looks up whatever key
        // apiName held before.
        retrofit2.Call<AgendaSession> call = ApiClient.createService(GetEventsInterface.class, context, loadEtag()).getAgendaSession(sessionId);
        call.enqueue(sessionCallback);
    }

    public Callback<AgendaSession> sessionCallback = new Callback<AgendaSession>() {
        @Override
        public void onResponse(retrofit2.Call<AgendaSession> call,
                               retrofit2.Response<AgendaSession> response) {
            // This runs before any status check, so error responses also replace the stored ETag
            // when persist is set.
            saveEtag(response.headers().get("ETag"));
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // A 304 leaves session as it was and reports false, with no toast.
                if (response.code() == 304)
                    notifyListener(false);
                else {
                    String errorMsg = response.headers().get("X-Error");
                    // showError toasts the X-Error text only when it is non-empty, and always
                    // reports false.
                    showError(errorMsg);
                }
            } else {
                if (response.isSuccessful()) {
                    session = response.body();
                    if (persist && session != null) {
                        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                        // The transaction begins before the lookup so that the read and the write
                        // see the same state.
                        realm.beginTransaction();
                        realm.checkIfValid();
                        RealmQuery e = realm.where(AgendaSession.class);
                        e.equalTo("id", session.getId());
                        AgendaSession q = (AgendaSession) e.findFirst();
                        // The event id comes from the task rather than the response, so the stored
                        // row is linked to the event this task was built for.
                        session.setEventId(eventId);
                        if (q != null) {
                            // The cached flag is kept in place of whatever the response carries,
                            // so a re-fetch does not reset it.
                            session.setHasRecommended(q.isHasRecommended());
                            if (session.realmGet$speakerIds() == null)
                                session.realmSet$speakerIds(new RealmList());
                            // Cached speaker ids not already among the fetched ones are appended.
                            AgendaSessionsRequest.addMissing(session.realmGet$speakerIds(), q.realmGet$speakerIds());
                            // A positive cached count wins: a cached 5 and a fetched 2 stores 5. A
                            // cached 0 leaves the fetched count.
                            if (q.getSpeakersCount() > 0)
                                session.setSpeakersCount(q.getSpeakersCount());
                        }
                        // The dates are derived before the copy so that the stored row carries
                        // them.
                        session.setStartDate();
                        session.setEndDate();
                        // Inserts the session or replaces the row with the same primary key.
                        realm.copyToRealmOrUpdate(session);
                        realm.commitTransaction();
                    }
                    // Success is reported even when persist is off and nothing is saved.
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<AgendaSession> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }
    };

    /**
     * Returns null when this session was never cached.
     */
    public AgendaSession getCachedSession() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery e = realm.where(AgendaSession.class);
        e.equalTo("id", sessionId);
        return (AgendaSession) e.findFirst();
    }
}
