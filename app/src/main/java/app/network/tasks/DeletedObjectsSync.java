/*
 * Removes locally cached rows of one DeletedType for one event when the server lists their ids as
 * deleted. syncDeleted builds a DeletedTypeTask, takes the query start date from a stored
 * DeletedTypeDate row or from the current time, and sets a TaskCallback on the task. If the
 * network is up, it then picks one of three endpoints and enqueues the call with the task's
 * responseCallback. On a successful result, the callback deletes each cached row with a returned
 * id from the Realm class for that type, inside one transaction, and then calls the
 * OnDeletedListener.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;
import app.support.ViewInflater;
import app.ui.widget.IsoDateFormat;
import g.a.a.a.callback.TaskCallback;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.DeletedTypeDate;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;
import com.brilatec.android.whitelabeled.data.SessionSpeaker;
import com.brilatec.android.whitelabeled.data.SpeakerSession;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Removes locally cached objects of one type that the server reports as deleted since the last
 * recorded date.
 */
public class DeletedObjectsSync {
    /**
     * Optional, and read only when a batch is committed, so it can be set or replaced at any time
     * before the response arrives.
     */
    public OnDeletedListener listener;
    /**
     * Used both to build the task and to reach the application Realm inside the callback; its
     * application context must be a BrilatecApplication, or the casts throw ClassCastException.
     */
    public Context context;

    public DeletedObjectsSync(Context context) {
        this.context = context;
    }


    /**
     * Returns right after enqueueing, or at once with no network; any deletions happen later,
     * inside the callback.
     */
    public void syncDeleted(final String eventId, final DeletedType type) {
        final DeletedTypeTask taskLoader = new DeletedTypeTask(context, eventId, type);
        // Falls back to the application Realm when the task has none, so the DeletedTypeDate
        // lookup below has a database to query.
        if (taskLoader.database == null) {
            taskLoader.database = ((BrilatecApplication) taskLoader.callerContext.getApplicationContext()).getRealm();
        }
        // Stored dates are keyed by the pair of event id and the type's value; findFirst uses the
        // first matching row, so only one date counts for each pair.
        RealmQuery<DeletedTypeDate> query = taskLoader.database.where(DeletedTypeDate.class);
        query.equalTo("eventId", taskLoader.eventId);
        query.equalTo("deletedType", taskLoader.deletedType.getValue());

        DeletedTypeDate date = query.findFirst();

        if (date != null) {
            String s = date.getDeletedType() + " : " + date.getEventId();
        }

        if (date != null) {
            // The stored fromDate is reused as-is, so the query window only moves if something
            // else updates DeletedTypeDate.
            taskLoader.fromDate = date.getFromDate();

        } else {
            Calendar calendar = Calendar.getInstance();
            Date now = calendar.getTime();

            // With no stored date, the window starts now, so deletions that happened earlier are
            // not fetched on the first sync.
            taskLoader.fromDate = new IsoDateFormat(Locale.ENGLISH).format(now);
        }
        // Only a true result does any work; a false result leaves the cache untouched and does not
        // call the listener.
        taskLoader.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                if (result) {
                    String s = "";

                    // The ids are taken from taskLoader.typeIds as it stands when this callback
                    // runs.
                    ArrayList<String> deletedIds = taskLoader.typeIds;
                    s += deletedIds.size();

                    // A successful but empty list opens no transaction and does not call the
                    // listener.
                    if (deletedIds.size() > 0) {
                        // Taken from the application rather than from taskLoader.database; the two
                        // are the same only when the task had no database of its own and got one
                        // from getRealm above.
                        Realm database = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                        database.beginTransaction();

                        // Each id is looked up on its own. Ids with no cached row, and repeated
                        // ids whose row was already removed earlier in this loop, find nothing and
                        // are skipped. For example, ids a, b, a with only a cached delete one row.
                        for (int i = 0; i < deletedIds.size(); i++) {

                            // Switches on the method parameter, the same value passed to the task,
                            // so the Realm class here matches the endpoint chosen below. A
                            // DeletedType value with no case here would delete nothing, yet the
                            // transaction would still commit and the listener still fire.
                            switch (type) {

                                case EXHIBITOR:
                                    // Every case matches the returned id against the class's "id"
                                    // field and deletes at most the first match.
                                    RealmQuery<Exhibitor> exhibitorQuery = database.where(Exhibitor.class);
                                    exhibitorQuery.equalTo("id", deletedIds.get(i));
                                    Exhibitor exhibitor = exhibitorQuery.findFirst();
                                    if (exhibitor != null) {
                                        exhibitor.deleteFromRealm();
                                    }
                                    break;
                                case PARTNERS:

                                    RealmQuery<Partner> partnerQuery = database.where(Partner.class);
                                    partnerQuery.equalTo("id", deletedIds.get(i));
                                    Partner partner = partnerQuery.findFirst();
                                    if (partner != null) {
                                        partner.deleteFromRealm();
                                    }
                                    break;
                                case SPONSORS:
                                    RealmQuery<SponsorV2> sponsorsQuery = database.where(SponsorV2.class);
                                    sponsorsQuery.equalTo("id", deletedIds.get(i));
                                    SponsorV2 sponsor = sponsorsQuery.findFirst();
                                    if (sponsor != null) {
                                        sponsor.deleteFromRealm();
                                    }
                                    break;
                                // PARTNERLEVELS ids are looked up and deleted only as PartnerLevel
                                // rows.
                                case PARTNERLEVELS:
                                    // Matched against PartnerLevel; sponsor levels are a separate
                                    // type that maps to LevelV2 below.
                                    RealmQuery<PartnerLevel> partnersQuery = database.where(PartnerLevel.class);
                                    partnersQuery.equalTo("id", deletedIds.get(i));
                                    PartnerLevel level = partnersQuery.findFirst();
                                    if (level != null) {
                                        level.deleteFromRealm();
                                    }
                                    break;
                                case SPONSORLEVELS:
                                    RealmQuery<LevelV2> levelQuery = database.where(LevelV2.class);
                                    levelQuery.equalTo("id", deletedIds.get(i));
                                    LevelV2 levelV2 = levelQuery.findFirst();
                                    if (levelV2 != null) {
                                        levelV2.deleteFromRealm();
                                    }
                                    break;
                                case SPEAKERPROFILES:
                                    RealmQuery<SpeakerV2> speakersQuery = database.where(SpeakerV2.class);
                                    speakersQuery.equalTo("id", deletedIds.get(i));
                                    SpeakerV2 speaker = speakersQuery.findFirst();
                                    if (speaker != null) {
                                        speaker.deleteFromRealm();
                                    }
                                    break;
                                case AGENDADAYS:

                                    RealmQuery<AgendaDay> daysQuery = database.where(AgendaDay.class);
                                    daysQuery.equalTo("id", deletedIds.get(i));
                                    AgendaDay day = daysQuery.findFirst();
                                    if (day != null) {
                                        // deleteFromRealm removes only this row; Realm does not
                                        // cascade, so tracks or sessions that referred to the day
                                        // lose the link rather than being deleted.
                                        day.deleteFromRealm();
                                    }
                                    break;
                                case AGENDATRACKS:
                                    RealmQuery<AgendaTrack> tracksQuery = database.where(AgendaTrack.class);
                                    tracksQuery.equalTo("id", deletedIds.get(i));
                                    AgendaTrack track = tracksQuery.findFirst();
                                    if (track != null) {
                                        track.deleteFromRealm();
                                    }
                                    break;
                                case AGENDASESSIONS:
                                    RealmQuery<AgendaSession> sessionQuery = database.where(AgendaSession.class);
                                    sessionQuery.equalTo("id", deletedIds.get(i));
                                    AgendaSession session = sessionQuery.findFirst();
                                    if (session != null) {
                                        session.deleteFromRealm();
                                    }
                                    break;
                                case SPEAKERSESSIONS:
                                    // These ids come from the dedicated speaker-session endpoint
                                    // chosen below, not from the generic one.
                                    RealmQuery<SpeakerSession> sessionsQuery = database.where(SpeakerSession.class);
                                    sessionsQuery.equalTo("id", deletedIds.get(i));
                                    SpeakerSession speakerSession = sessionsQuery.findFirst();
                                    if (speakerSession != null) {
                                        speakerSession.deleteFromRealm();
                                    }
                                    break;
                                case SESSIONSPEAKERS:
                                    // These ids come from the session-speaker endpoint, and each
                                    // one is checked against SessionSpeaker rows.
                                    RealmQuery<SessionSpeaker> speakersessionQuery = database.where(SessionSpeaker.class);
                                    speakersessionQuery.equalTo("id", deletedIds.get(i));
                                    SessionSpeaker sessionSpeaker = speakersessionQuery.findFirst();
                                    if (sessionSpeaker != null) {
                                        sessionSpeaker.deleteFromRealm();
                                    }
                                    break;
                                case ATTENDEES:
                                    RealmQuery<AttendeeV2> attendeeQuery = database.where(AttendeeV2.class);
                                    attendeeQuery.equalTo("id", deletedIds.get(i));
                                    AttendeeV2 attendee = attendeeQuery.findFirst();
                                    if (attendee != null) {
                                        attendee.deleteFromRealm();
                                    }
                                    break;
                            }
                        }
                        // All deletions for the batch are committed together, and only after that
                        // is the listener called.
                        database.commitTransaction();
                        // Fires whenever at least one id was received, even if none of them
                        // matched a cached row.
                        if (listener != null) {
                            listener.onDeleted();
                        }
                    }
                }
            }
        });
        // With no network, nothing is requested and the completion listener never fires.
        if (StringUtils.INSTANCE.isNetworkAvailable(context)) {
            // Built only when the network is available, so with no network no service is created
            // and no call is made.
            GetEventsInterface gei = null;

            // The task's stored ETag is passed to the service here, so the ETag goes with this
            // request.
            gei = ApiClient.createService(GetEventsInterface.class, taskLoader.callerContext, taskLoader.loadEtag());

            // All three endpoints take the type's value, fromDate and eventId in the same order,
            // so only the method chosen differs.
            Call<List<String>> calls;

            // Speaker-session and session-speaker deletions use their own endpoints. Every other
            // type shares the generic one.
            if (taskLoader.deletedType == DeletedType.SPEAKERSESSIONS) {
                calls = gei.getDeletedSpeakerSessionsIds(taskLoader.deletedType.getValue(), taskLoader.fromDate, taskLoader.eventId);
            } else if (taskLoader.deletedType == DeletedType.SESSIONSPEAKERS) {
                calls = gei.getDeletedSessionSpeakersIds(taskLoader.deletedType.getValue(), taskLoader.fromDate, taskLoader.eventId);
            } else {
                calls = gei.getDeletedObjectIds(taskLoader.deletedType.getValue(), taskLoader.fromDate, taskLoader.eventId);
            }
            // Runs asynchronously; the outcome comes back through the task's responseCallback, not
            // through a callback declared in this class.
            calls.enqueue(taskLoader.responseCallback);

        }
    }

    /**
     * Takes no arguments, so a listener must read Realm again to see which rows are gone. It is
     * called on the same thread as the commit, after the commit.
     */
    public interface OnDeletedListener {
        void onDeleted();
    }
}
