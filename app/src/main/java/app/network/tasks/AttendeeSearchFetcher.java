package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.TagGroupName;

import app.util.Utils;

import app.errors.ErrorChecker;

import java.net.SocketTimeoutException;

import app.data.realm.a3;
import app.data.realm.p2;
import app.data.realm.u2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches the attendee from a lookup made elsewhere, keeping the searched flag and event id of any
 * cached copy.
 */
public class AttendeeSearchFetcher extends ApiTask {

    public String attendeeId;
    public String eventId;
    public AttendeeV2 attendee;

    public AttendeeSearchFetcher(Context context, String eventId, String attendeeId) {
        super(context);
        this.eventId = eventId;
        this.attendeeId = attendeeId;
    }

    public Callback<AttendeeV2> callback = new Callback<AttendeeV2>() {
        @Override
        public void onResponse(Call<AttendeeV2> call, Response<AttendeeV2> response) {
            saveEtag(response.headers().a("ETag"));
            if(Utils.hasErrorCode(response, "X-Error-Code", ErrorChecker.CHECKER) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().a("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                String bodyStr = response.message();
                attendee = response.body();
                // The body is dereferenced before the null check, so an empty body throws.
                attendee.setEventId(eventId);
                if(persist && attendee != null)
                {
                    p2 realm = ((BrilatecApplication) context.getApplicationContext()).getDatabase();
                    realm.j();
                    // realm.k() runs right after j() and before the lookup, apparently to refresh
                    // the view so the existing record can be read.
                    realm.k();
                    a3<AttendeeV2> attendeeQuery = new a3<>(realm, AttendeeV2.class);
                    attendeeQuery.a("id", attendee.getId());
                    AttendeeV2 attendeeV2 = attendeeQuery.b();
                    if (attendeeV2 != null) {
                        // The flags are copied from the stored record so a fresh server copy does
                        // not reset the local searched state; the event id reverts to the stored
                        // one.
                        if(attendee.getId().equals(attendeeV2.getId())) {
                            attendee.setSearched(attendeeV2.isSearched());
                            attendee.setEventId(attendeeV2.getEventId());
                        }
                    }
                    u2<AttendeeTag> attendee_tags = attendee.getAttendee_tags();
                    // Custom grouped tags
                    AttendeeTag tag;
                    // Steps through the tags via advanceTagIndex, so tags that get skipped keep
                    // their old event id.
                    for(int i=0; i<attendee_tags.size(); i = Utils.advanceTagIndex(TagGroupName.AGENDA, tag, i, 1))
                    {
                        attendee_tags.get(i).setEventId(eventId);
                        tag = attendee_tags.get(i);

                    }
                    // Network tags
                    u2<AttendeeTag> networkTags = attendee.getNetworkTags();
                    AttendeeTag networkTag;
                    for(int i=0; i<networkTags.size(); i = Utils.advanceTagIndex(TagGroupName.ATTENDEE, networkTag, i, 1))
                    {
                        networkTags.get(i).setEventId(eventId);
                        networkTag = networkTags.get(i);

                    }

                    realm.c(attendee);
                    realm.l();
                }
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
        p2 realm = ((BrilatecApplication) context.getApplicationContext()).getDatabase();
        a3<AttendeeV2> query = Utils.createQuery(realm, realm, AttendeeV2.class);
        // Filters on attendee_id, while the merge above matches on id.
        query.a("attendee_id", attendeeId);
        return query.b();
    }
}
