/*
 * Fetches one page of agenda sessions for an event day over Retrofit, then writes them to Realm
 * when persistence is on, and reports the outcome through the inherited listener. A fetched
 * session that is already cached keeps its cached recommended flag and any cached speaker ids the
 * server did not send. Each fetched session is also stamped with the event id and with its own id
 * on every speaker before it is saved. getCachedSessions reads back one day's sessions, sorted by
 * start date, without any network call.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.SessionSpeaker;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaSessionsRequest extends ApiTask {
    public String eventId;
    public ArrayList<AgendaSession> sessions;
    public int page;
    /**
     * Page size sent to the server and also written into apiName. Change it before calling
     * loadSessions, or it has no effect on that request.
     */
    public int perPage = 50;
    public String dayId;
    public int responseCode;

    public AgendaSessionsRequest(Context context, String eventId, String dayId, int page) {
        super(context);
        this.eventId = eventId;
        this.page = page;
        this.dayId = dayId;
    }

    public void loadSessions() {
        // Built from dayId, page and perPage, so dayId "d1" with page 2 gives
        // "d1/sessions?page=2&perPage=50".
        apiName = dayId + "/sessions?page=" + page + "&perPage=" + perPage;
        ApiClient.createService(GetEventsInterface.class, context, loadEtag())
                .getAgendaSessionsV2(eventId, dayId, page, perPage)
                .enqueue(sessionsCallback);
    }

    public Callback<List<AgendaSession>> sessionsCallback = new Callback<List<AgendaSession>>() {
        @Override
        public void onResponse(Call<List<AgendaSession>> call, Response<List<AgendaSession>> response) {
            // The ETag is stored before the status is checked, so error and 304 responses also
            // pass their header value, which may be null, to saveEtag.
            saveEtag(response.headers().get("ETag"));
            // A response counts as an error when it carries an X-Error-Code header or has an error
            // body. Only this branch records responseCode.
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.helper) || response.errorBody() != null) {
                responseCode = response.code();
                // A 304 reports failure to the listener without showing an error. Every other
                // error code shows the X-Error header text instead.
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else {
                if (response.isSuccessful()) {
                    sessions = new ArrayList<>(response.body());
                    // The Realm write is skipped when persist is off or the page is empty. The
                    // listener is still told the request succeeded.
                    if (persist && sessions.size() > 0) {
                        Realm bgRealm = ((BrilatecApplication) context.getApplicationContext())
                                .getRealm();
                        // All sessions on the page are written in one transaction, which is
                        // committed after the loop.
                        bgRealm.beginTransaction();
                        for (AgendaSession session : sessions) {
                            // Looks up the cached copy by id so that local state can be carried
                            // over before the fetched object replaces it.
                            RealmQuery query = bgRealm.where(AgendaSession.class);
                            query.equalTo("id", session.getId());
                            AgendaSession cachedSession = (AgendaSession) query.findFirst();
                            session.setEventId(eventId);
                            if (cachedSession != null) {
                                // The recommended flag is taken from the cache, which overrides
                                // whatever the server sent for it.
                                session.setHasRecommended(cachedSession.isHasRecommended());
                                // Keep the cached speaker ids on the fetched session
                                if (session.realmGet$speakerIds() == null) {
                                    // Gives the fetched session an empty list when it has none, so
                                    // cached ids can be appended to it.
                                    session.realmSet$speakerIds(new RealmList<>());
                                }
                                if (cachedSession.realmGet$speakerIds() != null) {
                                    // Appends cached ids that the fetched ones do not already hold.
                                    addMissing(session.realmGet$speakerIds(), cachedSession.realmGet$speakerIds());
                                }
                            }
                            // Each speaker is tagged with its parent session id before the write.
                            if (session.realmGet$speakers_list() != null && session.realmGet$speakers_list().size() > 0) {
                                for (int i = 0; i < session.realmGet$speakers_list().size(); i++) {
                                    session.realmGet$speakers_list().get(i).setSessionId(session.getId());
                                }
                            }
                            // Both setters run before copyToRealmOrUpdate so their results are
                            // stored with the session.
                            session.setStartDate();
                            session.setEndDate();
                            // Inserts the session, or replaces the stored object that has the same
                            // primary key.
                            bgRealm.copyToRealmOrUpdate(session);
                        }
                        bgRealm.commitTransaction();
                    }
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<List<AgendaSession>> call, Throwable t) {
            boolean socketTimeout = (t instanceof SocketTimeoutException);
            // Every transport failure, including a timeout, is reported to the listener as a plain
            // failure.
            notifyListener(false);
        }
    };

    /** Appends the source speakers whose ids the target does not already hold. */
    static void addMissing(RealmList<SessionSpeaker> target, RealmList<SessionSpeaker> source) {
        // Ids already in the target are seeded first. HashSet.add returns false for a repeat, so
        // target [a,b] with source [b,c,c] becomes [a,b,c], keeping the source order.
        Set<String> ids = new HashSet<>();
        for (SessionSpeaker speaker : target) {
            ids.add(speaker.getId());
        }
        for (SessionSpeaker speaker : source) {
            if (ids.add(speaker.getId())) {
                target.add(speaker);
            }
        }
    }

    public ArrayList<AgendaSession> getCachedSessions() {
        Realm bgRealm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery query = bgRealm.where(AgendaSession.class);
        query.equalTo("agenda_day_id", dayId);
        // Matches on agenda_day_id and sorts by startDate in ascending order. The returned
        // ArrayList holds the Realm query results for that day.
        RealmResults sessions = query.findAllSorted("startDate");
        return new ArrayList<>(sessions);
    }
}
