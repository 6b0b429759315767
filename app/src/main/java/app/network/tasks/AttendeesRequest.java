package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.TagGroupName;

import app.navigation.StringUtils;

import support.outline.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.data.realm.a3;
import app.data.realm.p2;
import app.data.realm.u2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one page of attendees, tags each with the event id, and caches them preserving local
 * search state.
 */
public class AttendeesRequest extends ApiTask {
    public ArrayList<AttendeeV2> attendees;
    public int page = 1;
    public int pageSize = 8;
    public String eventId, query;

    public AttendeesRequest(Context context, String eventId, int page, int pageSize, String query) {
        super(context);
        this.eventId = eventId;
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
    }

    public Callback<List<AttendeeV2>> attendeesCallback = new Callback<List<AttendeeV2>>() {
        @Override
        public void onResponse(Call<List<AttendeeV2>> call, Response<List<AttendeeV2>> response) {
            if (ViewInflater.a(response, "X-Error-Code", StringUtils.helper) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().a("X-Error"));
                }
            } else {
                if (response.isSuccessful()) {
                    attendees = new ArrayList<>(response.body());
                    // Event id is set before the cache merge, which may then overwrite it with the
                    // stored attendee's event id.
                    for (AttendeeV2 attendee : attendees) {
                        attendee.setEventId(eventId);
                    }
                    // Only non-empty pages open a write transaction.
                    if (persist && attendees.size() > 0) {
                        List<AttendeeV2> savedAttendees = attendees;
                        p2 bgRealm = ((BrilatecApplication) context.getApplicationContext())
                                .getRealm();
                        bgRealm.j();
                        for (int i = 0; i < savedAttendees.size(); i++) {
                            AttendeeV2 attendeeV2 = savedAttendees.get(i);
                            a3 attendeeQuery = ViewInflater.a(bgRealm, bgRealm, AttendeeV2.class);
                            attendeeQuery.a("id", attendeeV2.getId());
                            AttendeeV2 savedAttendee = (AttendeeV2) attendeeQuery.b();
                            // Keeps the searched flag so re-fetching does not reset it.
                            if (savedAttendee != null && attendeeV2.getId().equals(savedAttendee.getId())) {
                                attendeeV2.setSearched(savedAttendee.isSearched());
                                attendeeV2.setEventId(savedAttendee.getEventId());
                            }
                            u2<AttendeeTag> attendeeTags = attendeeV2.getAttendee_tags();
                            // The loop step comes from the helper call, not a plain increment, so
                            // tag ordering depends on it.
                            for (int j = 0; j < attendeeTags.size(); j = ViewInflater.a(TagGroupName.AGENDA, attendeeTags.get(j), j, 1)) {
                                attendeeTags.get(j).setEventId(eventId);
                            }

                            u2<AttendeeTag> networkingTags = attendeeV2.getNetworkTags();
                            for (int j = 0; j < networkingTags.size(); j = ViewInflater.a(TagGroupName.ATTENDEE, networkingTags.get(j), j, 1)) {
                                networkingTags.get(j).setEventId(eventId);
                            }
                            bgRealm.c(attendeeV2);
                        }
                        bgRealm.l();
                    }
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<List<AttendeeV2>> call, Throwable t) {
            boolean socketTimeout = (t instanceof SocketTimeoutException);
            notifyListener(false);
        }
    };
}
