/*
 * Looks up the attendee record for a user within an event and stamps it with the event id. When
 * persist is set, it also stamps every custom and network tag, files the tags under their groups
 * and writes the whole attendee to Realm in one transaction. Unlike the other tasks, the error
 * branch records the HTTP status in statusCode and always tells the listener false. A caller can
 * therefore tell not found (404) or not modified (304) from other failures. loadCachedAttendee()
 * reads a stored attendee back by user id.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.TagGroupName;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.net.SocketTimeoutException;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendeeByUserIdFetcher extends ApiTask {

    public String userId;
    public String eventId;
    public AttendeeV2 attendee;
    /**
     * Holds the HTTP status of the last error response; a successful response leaves it unchanged,
     * so it stays 0 until an error arrives.
     */
    public int statusCode;

    public AttendeeByUserIdFetcher(Context context, String userId, String eventId) {
        super(context);
        this.userId = userId;
        this.eventId = eventId;
    }

    public void fetchAttendeeByUserId()
    {
        // For eventId "e1" apiName becomes "e1/attendeesByUserId", set before loadEtag() runs;
        // userId is not part of it.
        apiName = eventId + "/attendeesByUserId";
        GetEventsInterface myInterface =
                ApiClient.createService(GetEventsInterface.class,context, loadEtag());
        Call<AttendeeV2> call = myInterface.getAttendeesByUserId(userId,eventId);
        String url = call.request().url() + "";
        call.enqueue(callback);
    }

    public Callback<AttendeeV2> callback = new Callback<AttendeeV2>() {
        @Override
        public void onResponse(Call<AttendeeV2> call, Response<AttendeeV2> response) {
            saveEtag(response.headers().get("ETag"));
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                statusCode = response.code();

                // 304 and 404 are expected outcomes here, so no error is shown for them; the
                // caller reads statusCode to tell them apart.
                if(response.code() != 304 && response.code() != 404) {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
                // Reached for every error, including 304 and 404, so the listener hears back once
                // from this branch.
                notifyListener(false);
            } else if (response.isSuccessful()) {
                String bodyStr = response.message();
                attendee = response.body();
                // A null body skips the event id stamp and the cache write below.
                if(attendee != null) attendee.setEventId(eventId);
                if(persist && attendee != null)
                {
                    Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                    realm.beginTransaction();
                    // Tags are stamped and grouped only inside the persist branch, so with persist
                    // off the returned attendee's tags keep the values the server sent.
                    RealmList<AttendeeTag> attendee_tags = attendee.getAttendee_tags();
                    // Custom grouped tags
                    AttendeeTag tag;
                    // Each step files the tag just handled under its group (custom tags: AGENDA,
                    // network tags: ATTENDEE) and moves to the next, so every tag gets the event
                    // id and its group.
                    for(int i=0; i<attendee_tags.size(); tag.setGroup(TagGroupName.AGENDA.getValue()), i++)
                    {
                        attendee_tags.get(i).setEventId(eventId);
                        tag = attendee_tags.get(i);
                    }
                    // Network tags
                    RealmList<AttendeeTag> networkTags = attendee.getNetworkTags();
                    // Same pattern as the custom tags, with ATTENDEE as the group.
                    AttendeeTag networkTag;
                    for(int i=0; i<networkTags.size(); networkTag.setGroup(TagGroupName.ATTENDEE.getValue()), i++) {
                        networkTags.get(i).setEventId(eventId);
                        networkTag = networkTags.get(i);
                    }
                    // copyToRealmOrUpdate inserts or updates the attendee with its tag lists,
                    // inside the beginTransaction()/commitTransaction() bracket.
                    realm.copyToRealmOrUpdate(attendee);
                    realm.commitTransaction();
                }
                // Reported true even when the body was null or persist is off; attendee then holds
                // whatever the body gave.
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<AttendeeV2> call, Throwable t) {
            boolean timedOut = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

    public AttendeeV2 loadCachedAttendee()
    {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery<AttendeeV2> query = realm.where(AttendeeV2.class);
        // Matches on the stored user_id field only, not on eventId, so the first stored attendee
        // for this user is returned whichever event it came from; null when none is stored.
        query.equalTo("user_id", userId);
        return query.findFirst();
    }
}
