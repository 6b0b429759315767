/*
 * Downloads one speaker and, when persist is set, stores it with session links and a status
 * supplied by the caller in place of the server's values. The caller may set sessions and status
 * before the reply arrives; both are read only inside onResponse. The field changes happen in one
 * transaction, the speaker is written with copyToRealmOrUpdate in a second one, and then the
 * listener gets true. A 304 or a transport failure reports false.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SpeakerSession;
import com.brilatec.android.whitelabeled.data.SpeakerV2;

import app.navigation.StringUtils;
import app.support.ViewInflater;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmList;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one speaker and, when persist is set, saves it with the sessions and status supplied by
 * the caller.
 */
public class SpeakerDetailsSync extends ApiTask {

    public SpeakerV2 speaker;
    public String speakerId, eventId, status;
    /**
     * Optional links to apply; its entries are added to a new list, so this list object itself is
     * never attached to the speaker.
     */
    public RealmList<SpeakerSession> sessions;

    public SpeakerDetailsSync(Context context, String speakerId, String eventId){
        super(context);
        this.speakerId = speakerId;
        this.eventId = eventId;
    }

    public Callback<SpeakerV2> speakerCallback = new Callback<SpeakerV2>() {
        @Override
        public void onFailure(Call<SpeakerV2> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<SpeakerV2> call, Response<SpeakerV2> response) {

            // Saved before any check, so even a 304 or an error reply replaces the stored ETag
            // with its header value.
            saveEtag(response.headers().get("ETag"));

            if(ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                if(response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if(response.isSuccessful()) {

                    speaker = response.body();

                    // A successful reply without a body skips saving but still reports success,
                    // leaving speaker null.
                    if(persist && speaker != null){

                        BaseRealm baseRealm = ((BrilatecApplication)context.getApplicationContext()).getRealm();
                        baseRealm.beginTransaction();

                        // When sessions was not set, the speaker keeps whatever links the response
                        // carried.
                        if(sessions != null) {
                            speaker.setSessionIds(new RealmList<SpeakerSession>());

                            for (SpeakerSession session : sessions) {
                                speaker.getSessionIds().add(session);
                            }

                        }

                        // Always overwrites status, with null when the caller did not set it.
                        speaker.setStatus(status);

                        speaker.setEventId(eventId);
                        baseRealm.commitTransaction();

                        // Saved in a second transaction after the field updates are committed.
                        Realm realm = ((BrilatecApplication)context.getApplicationContext()).getRealm();
                        realm.beginTransaction();
                        // copyToRealmOrUpdate matches on the primary key, so a stored speaker with
                        // the same id is overwritten, including its sessionIds and status.
                        realm.copyToRealmOrUpdate(speaker);
                        realm.commitTransaction();

                    }

                    notifyListener(true);
                }
            }
        }
    };

}
