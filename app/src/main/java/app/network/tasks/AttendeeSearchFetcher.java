/*
 * Fetches one attendee by attendee id within an event and, when persist is set, merges it into
 * Realm. A stored attendee with the same id lends its searched flag and event id to the fresh
 * copy. Every tag is stamped with the current event id and filed under its group, and the result
 * then overwrites the stored row. fetch() sends the stored ETag; the callback saves the new one,
 * treats 304 as not modified and reports to the listener. loadCachedAttendeeById() reads an
 * attendee back by attendee_id.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.TagGroupName;

import app.support.ViewInflater;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import app.network.ApiClient;

import app.navigation.StringUtils;

import java.net.SocketTimeoutException;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendeeSearchFetcher extends ApiTask {

    public String attendeeId;
    public String eventId;
    public AttendeeV2 attendee;

    public AttendeeSearchFetcher(Context context, String eventId, String attendeeId) {
        super(context);
        this.eventId = eventId;
        this.attendeeId = attendeeId;
    }

    public void fetch()
    {
        // For eventId "e1" and attendeeId "a7" apiName is "e1/attendees/a7", set before loadEtag()
        // runs.
        apiName = eventId + "/attendees/" + attendeeId;
        GetEventsInterface myInterface =
                ApiClient.createService(GetEventsInterface.class, context, loadEtag());
        // The call takes attendeeId before eventId, the reverse of the constructor's order.
        myInterface.getAttendees(attendeeId, eventId).enqueue(callback);
    }

    public Callback<AttendeeV2> callback = new Callback<AttendeeV2>() {
        @Override
        public void onResponse(Call<AttendeeV2> call, Response<AttendeeV2> response) {
            saveEtag(response.headers().get("ETag"));
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                // An unchanged attendee (304) is reported false with no error; other errors are
                // only shown from this branch.
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                String bodyStr = response.message();
                attendee = response.body();
                // An empty body leaves the attendee null, so the event id is only set on a real body.
                if (attendee != null) attendee.setEventId(eventId);
                if(persist && attendee != null)
                {
                    Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                    realm.beginTransaction();
                    // checkIfValid() runs right after beginTransaction() and before the lookup, which
                    // it builds with where().
                    realm.checkIfValid();
                    RealmQuery<AttendeeV2> attendeeQuery = realm.where(AttendeeV2.class);
                    attendeeQuery.equalTo("id", attendee.getId());
                    // Looks up the stored copy by id inside the open transaction; null when this
                    // attendee was never cached.
                    AttendeeV2 attendeeV2 = attendeeQuery.findFirst();
                    if (attendeeV2 != null) {
                        if(attendee.getId().equals(attendeeV2.getId())) {
                            // copyToRealmOrUpdate replaces every field, so these two lines keep
                            // the stored searched flag and event id; the stored event id wins over
                            // the one set above, e.g. a stored "e0" stays "e0" when eventId is
                            // "e1".
                            attendee.setSearched(attendeeV2.isSearched());
                            attendee.setEventId(attendeeV2.getEventId());
                        }
                    }
                    // Tags are stamped and grouped only when persist is set, and they take the
                    // current eventId even when the attendee keeps a stored one.
                    RealmList<AttendeeTag> attendee_tags = attendee.getAttendee_tags();
                    // Custom grouped tags
                    AttendeeTag tag;
                    // Each step files the tag just handled under its group, so every tag gets the
                    // event id and its group.
                    for(int i=0; i<attendee_tags.size(); tag.setGroup(TagGroupName.AGENDA.getValue()), i++)
                    {
                        attendee_tags.get(i).setEventId(eventId);
                        tag = attendee_tags.get(i);

                    }
                    // Network tags
                    RealmList<AttendeeTag> networkTags = attendee.getNetworkTags();
                    AttendeeTag networkTag;
                    // Same pattern as the custom tags, with ATTENDEE as the group.
                    for(int i=0; i<networkTags.size(); networkTag.setGroup(TagGroupName.ATTENDEE.getValue()), i++)
                    {
                        networkTags.get(i).setEventId(eventId);
                        networkTag = networkTags.get(i);

                    }

                    // Writes the merged attendee and both tag lists in the transaction opened
                    // above.
                    realm.copyToRealmOrUpdate(attendee);
                    realm.commitTransaction();
                }
                // Success is reported whether or not anything was persisted.
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<AttendeeV2> call, Throwable t) {
            boolean timedOut = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

    public AttendeeV2 loadCachedAttendeeById()
    {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery<AttendeeV2> query = realm.where(AttendeeV2.class);
        // Filters on attendee_id, not on the id field used for the merge above; null when nothing
        // matches.
        query.equalTo("attendee_id", attendeeId);
        return query.findFirst();
    }
}
