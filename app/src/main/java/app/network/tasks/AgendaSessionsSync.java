/*
 * Turns a response listing agenda sessions into stored records tied to one event and one speaker.
 * The Retrofit callback sessionsCallback saves the ETag, reports a 304 as no change and other
 * server errors through showError, and on success keeps the list in sessions. When persist is set,
 * it first links each received session to the speaker in speakerId. It then upserts the sessions
 * in one Realm transaction, keeping some locally stored fields, and finally notifies the listener.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.SessionSpeaker;

import app.navigation.StringUtils;
import app.support.ViewInflater;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaSessionsSync extends ApiTask {

    public ArrayList<AgendaSession> sessions;
    public int pageNumber;
    /**
     * eventId is written into every received session, and speakerId becomes the id of the
     * SessionSpeaker linked to each of them.
     */
    public String eventId, speakerId;
    public int pageSize = 50;

    public AgendaSessionsSync(Context context, String eventId, String speakerId){
        super(context);
        this.speakerId = speakerId;
        this.eventId = eventId;
    }

    public Callback<List<AgendaSession>> sessionsCallback = new Callback<List<AgendaSession>>() {
        @Override
        public void onFailure(Call<List<AgendaSession>> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<List<AgendaSession>> call, Response<List<AgendaSession>> response) {

            // The ETag is saved before the error check, so it is kept for error and 304 responses
            // too.
            saveEtag(response.headers().get("ETag"));

            if(ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                // Retrofit counts only 2xx codes as successful and gives other codes an error
                // body, so a 304 lands here and is reported as no new data rather than as an
                // error.
                if(response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if(response.isSuccessful()) {

                    sessions = new ArrayList<>(response.body());

                    if(persist){

                        if(sessions.size() > 0)
                        {

                            // Each session gets its own short transaction. It upserts a
                            // SessionSpeaker whose id is speakerId and appends it to the session's
                            // speakerIds, creating that list when the API sent none.
                            for (AgendaSession session : sessions) {
                                Realm baseRealm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                                baseRealm.beginTransaction();
                                SessionSpeaker speaker = new SessionSpeaker();
                                speaker.setId(speakerId);

                                baseRealm.copyToRealmOrUpdate(speaker);
                                if (session.getSpeakerIds() == null) {
                                    session.setSpeakerIds(new RealmList<SessionSpeaker>());
                                }
                                session.getSpeakerIds().add(speaker);

                                baseRealm.commitTransaction();

                                session.setEventId(eventId);
                            }

                            Realm realm = ((BrilatecApplication)context.getApplicationContext()).getRealm();
                            realm.beginTransaction();

                            for(AgendaSession apiSession : sessions){

                                // keep the locally stored recommendation flag and speaker count
                                RealmQuery query = realm.where(AgendaSession.class);
                                query.equalTo("id", apiSession.getId());
                                // A session already stored with the same id keeps its
                                // recommendation flag, and its stored speaker count wins when
                                // above zero: stored 5 and received 7 gives 5, while stored 0 and
                                // received 3 gives 3.
                                AgendaSession local = (AgendaSession) query.findFirst();
                                if(local != null)
                                {
                                    apiSession.setHasRecommended(local.isHasRecommended());
                                    if(local.getSpeakersCount() > 0){
                                        apiSession.setSpeakersCount(local.getSpeakersCount());
                                    }
                                }
                                apiSession.setStartDate();
                                apiSession.setEndDate();
                                realm.copyToRealmOrUpdate(apiSession);
                            }


                            realm.commitTransaction();
                        }

                    }

                    // Reached for every successful response, also when persist is off or the list
                    // is empty, so sessions is set whenever the listener hears true.
                    notifyListener(true);
                }
            }

        }
    };

}
