/*
 * Keeps the stored speakers of one session in step with the first page of that session's speakers
 * from the server. load sends the request with the stored ETag. speakersCallback merges each
 * received speaker with its stored copy, adds a link to this session and passes the list to
 * saveAll. In one transaction, saveAll strips this session from every speaker that
 * loadLocalSpeakers finds for it, then upserts the new list. Speakers the server no longer names
 * thus lose the link, while their other sessions stay.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SpeakerSession;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventAgendaPreviewInterface;

import app.network.ApiClient;
import app.navigation.StringUtils;
import app.support.ViewInflater;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionSpeakersSync extends ApiTask {

    public String sessionId, eventId;
    public ArrayList<SpeakerV2> speakers;
    public int page = 1;
    /**
     * load asks only for page and pageSize, so by default only the first 8 speakers of a session
     * are fetched and stored.
     */
    public int pageSize = 8;

    public SessionSpeakersSync(Context context, String sessionId, String eventId){
        super(context);
        this.sessionId = sessionId;
        this.eventId = eventId;
    }

    public void load(){
        // apiName is built from the session id alone; page is not part of it.
        apiName = sessionId + "/speakers";
        GetEventAgendaPreviewInterface request = ApiClient.createService(GetEventAgendaPreviewInterface.class, context, loadEtag());
        request.getAgendaSessionSpeakers(sessionId, page, pageSize).enqueue(speakersCallback);
    }

    public Callback<List<SpeakerV2>> speakersCallback = new Callback<List<SpeakerV2>>() {
        @Override
        public void onFailure(Call<List<SpeakerV2>> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<List<SpeakerV2>> call, Response<List<SpeakerV2>> response) {

            saveEtag(response.headers().get("ETag"));

            if(ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                if(response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if(response.isSuccessful()) {

                    speakers = new ArrayList<>(response.body());

                    if(persist){

                        if(speakers.size() > 0)
                        {

                            for (SpeakerV2 speaker : speakers) {
                                speaker.setEventId(eventId);
                                String id = speaker.getId();
                                Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                                RealmQuery query = realm.where(SpeakerV2.class);
                                query.equalTo("eventId", eventId);
                                query.equalTo("id", id);
                                // A stored speaker of the same event passes on its status. When it
                                // has session links, they replace those sent by the server;
                                // otherwise the server's list, possibly null, stays.
                                SpeakerV2 existingSpeaker = (SpeakerV2) query.findFirst();
                                if (existingSpeaker != null) {
                                    speaker.setStatus(existingSpeaker.getStatus());
                                    if (existingSpeaker.getSessionIds() != null && existingSpeaker.getSessionIds().size() > 0) {
                                        speaker.setSessionIds(new RealmList<SpeakerSession>());
                                        speaker.getSessionIds().addAll(existingSpeaker.getSessionIds());
                                    }
                                }

                                // The SessionSpeaker with this session's id is upserted in its own
                                // transaction before it is added to the speaker's list.
                                Realm baseRealm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                                baseRealm.beginTransaction();
                                SpeakerSession speakerSession = new SpeakerSession();
                                speakerSession.setId(sessionId);

                                baseRealm.copyToRealmOrUpdate(speakerSession);
                                if (speaker.getSessionIds() == null) {
                                    speaker.setSessionIds(new RealmList<SpeakerSession>());
                                }
                                // Adds this session's link on top of the copied links unless the
                                // stored speaker already links to this session.
                                if (realm.where(SpeakerV2.class).equalTo("eventId", eventId).equalTo("id", id)
                                        .equalTo("sessionIds.id", sessionId).findFirst() == null) {
                                    speaker.getSessionIds().add(speakerSession);
                                }

                                baseRealm.commitTransaction();
                            }

                            // Runs once, after every speaker has been merged, so saveAll sees the
                            // complete new list.
                            saveAll(speakers);
                        }

                    }

                    notifyListener(true);
                }
            }
        }
    };

    /**
     * Worked case for session s1: stored A links s1 and s2, stored B links s1, and the server
     * returns A and C. The merge gives A s1 and s2 and gives C s1. The unlink step leaves A with
     * s2 and B with nothing. The upsert then writes A back with s1 and s2 and C with s1, so only B
     * loses s1.
     */
    @Override
    public void saveAll(List<? extends RealmObject> data) {

        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        realm.beginTransaction();
        // unlink the speakers stored for this session before the new list is saved
        for (SpeakerV2 speaker : loadLocalSpeakers()) {
            // Drops only this session's link of a stored speaker; speakers in the new
            // list get theirs back from the merge in onResponse.
            RealmList<SpeakerSession> kept = new RealmList<SpeakerSession>();
            for (SpeakerSession link : speaker.getSessionIds()) {
                if (!sessionId.equals(link.getId())) {
                    kept.add(link);
                }
            }
            speaker.setSessionIds(kept);
        }
        for (int i = 0; i < data.size(); i++) {
            realm.copyToRealmOrUpdate(data.get(i));
        }
        realm.commitTransaction();

    }

    /**
     * Finds stored speakers of this eventId that hold a link with this sessionId and copies them
     * into a new list. Called from saveAll before the upserts, it sees the links as they were
     * before this response.
     */
    public ArrayList<SpeakerV2> loadLocalSpeakers(){

        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery query = realm.where(SpeakerV2.class);
        query.equalTo("eventId", eventId);
        query.equalTo("sessionIds.id", sessionId);
        RealmResults results = query.findAll();

        return new ArrayList<>(results);
    }

}
