/*
 * Receives a list of agenda sessions from a Retrofit call, prepares each one and can write them
 * into the app's Realm database. The callback first stores the response ETag through ApiTask, then
 * separates error replies (an X-Error-Code header or an error body) from successful ones. On
 * success every session gets the markRecommended flag and its dates set. When persist is on, each
 * session is upserted after inheriting a positive speaker count from its stored copy.
 * getCachedSessions reads back only stored sessions whose hasRecommended flag is true.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import app.support.ViewInflater;
import app.navigation.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaSessionsTask extends ApiTask {

    /**
     * Copied onto every received session as hasRecommended; getCachedSessions filters on that
     * flag, so setting this false keeps newly fetched sessions out of the cached list.
     */
    public boolean markRecommended = true;
    public String eventId;

    public ArrayList<AgendaSession> sessions;

    public AgendaSessionsTask(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    public Callback<List<AgendaSession>> sessionsCallback = new Callback<List<AgendaSession>>() {
        @Override
        public void onResponse(Call<List<AgendaSession>> call, Response<List<AgendaSession>> response) {
            // Runs for every reply, including errors and 304s, and writes only when persist is
            // true.
            saveEtag(response.headers().get("ETag"));
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // Retrofit counts 304 as unsuccessful, so a not-modified reply lands in this
                // branch; it reports false without a message and leaves sessions as it was.
                if (response.code() == 304)
                    notifyListener(false);
                else {
                    String errorMsg = response.headers().get("X-Error");
                    showError(errorMsg);
                }
            } else {
                if (response.isSuccessful()) {
                    sessions = new ArrayList<>(response.body());
                    for (AgendaSession session : sessions) {
                        session.setHasRecommended(markRecommended);
                        session.setStartDate();
                        session.setEndDate();
                    }
                    // An empty list skips the transaction entirely.
                    if (persist && sessions.size() > 0) {
                        ArrayList<AgendaSession> tmp = sessions;
                        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                        realm.beginTransaction();
                        for (AgendaSession session : tmp) {
                            RealmQuery e = realm.where(AgendaSession.class);
                            e.equalTo("id", session.getId());
                            AgendaSession q = (AgendaSession) e.findFirst();
                            // copyToRealmOrUpdate replaces every field of the stored row, so a
                            // positive stored count is carried over first; for example, stored 3
                            // and fetched 0 saves 3, while stored 0 and fetched 2 saves 2.
                            if (q != null && q.getSpeakersCount() > 0)
                                session.setSpeakersCount(q.getSpeakersCount());
                            realm.copyToRealmOrUpdate(session);
                        }
                        realm.commitTransaction();
                    }
                    // Reached with or without persisting.
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<List<AgendaSession>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }
    };

    /**
     * Returns all stored sessions flagged hasRecommended, from every event, since the query has no
     * eventId condition.
     */
    public ArrayList<AgendaSession> getCachedSessions() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery e = realm.where(AgendaSession.class);
        e.equalTo("hasRecommended", true);
        RealmResults list = e.findAll();
        return new ArrayList<>(list);
    }
}
