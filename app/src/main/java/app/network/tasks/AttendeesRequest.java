/*
 * Runs a paged attendee search and, on success, stamps each result with the event id, merges it
 * with any stored copy and writes the page to Realm before telling listeners. The constructor
 * fixes event, page, page size and query, and execute sends them as one request whose callback
 * fills attendees. Error responses show the X-Error header text through showError, while a 304 or
 * a transport failure reports false. Agenda tags and network tags are stamped with the event id
 * and filed under different groups before saving.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.TagGroupName;

import app.navigation.StringUtils;
import app.network.ApiClient;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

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
    /**
     * The query text goes to searchAttendees unchanged, so each call is a fresh search rather than
     * a cached listing.
     */
    public String eventId, query;

    /**
     * The arguments replace the field defaults of page 1 and eight per page.
     */
    public AttendeesRequest(Context context, String eventId, int page, int pageSize, String query) {
        super(context);
        this.eventId = eventId;
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
    }

    public void execute() {
        // A search is never answered from an ETag, so no stored tag is sent.
        GetEventsInterface callInterface = ApiClient.createService(GetEventsInterface.class, context, "");
        callInterface.searchAttendees(eventId, query, page, pageSize).enqueue(attendeesCallback);
    }

    public Callback<List<AttendeeV2>> attendeesCallback = new Callback<List<AttendeeV2>>() {
        @Override
        public void onResponse(Call<List<AttendeeV2>> call, Response<List<AttendeeV2>> response) {
            // Either an X-Error-Code header or an error body sends the response down the error
            // path, even when its status is otherwise successful.
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.helper) || response.errorBody() != null) {
                // A 304 reports false without showing an error, leaving listeners to fall back on
                // stored data.
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else {
                if (response.isSuccessful()) {
                    // The list is built from the body, so callers read results from attendees
                    // after a true notification.
                    attendees = new ArrayList<>(response.body());
                    // Event id is set before the cache merge, which may then overwrite it with the
                    // stored attendee's event id.
                    for (AttendeeV2 attendee : attendees) {
                        attendee.setEventId(eventId);
                    }
                    // Only non-empty pages open a write transaction.
                    if (persist && attendees.size() > 0) {
                        // This names the same list, so changes made while saving also show in
                        // attendees.
                        List<AttendeeV2> savedAttendees = attendees;
                        Realm bgRealm = ((BrilatecApplication) context.getApplicationContext())
                                .getRealm();
                        bgRealm.beginTransaction();
                        for (int i = 0; i < savedAttendees.size(); i++) {
                            AttendeeV2 attendeeV2 = savedAttendees.get(i);
                            RealmQuery attendeeQuery = bgRealm.where(AttendeeV2.class);
                            attendeeQuery.equalTo("id", attendeeV2.getId());
                            // Null when the attendee has never been stored; the merge is then
                            // skipped and the server values stand.
                            AttendeeV2 savedAttendee = (AttendeeV2) attendeeQuery.findFirst();
                            // Keeps the searched flag so re-fetching does not reset it.
                            if (savedAttendee != null && attendeeV2.getId().equals(savedAttendee.getId())) {
                                attendeeV2.setSearched(savedAttendee.isSearched());
                                attendeeV2.setEventId(savedAttendee.getEventId());
                            }
                            RealmList<AttendeeTag> attendeeTags = attendeeV2.getAttendee_tags();
                            // Each step also files the tag just handled under its group (custom tags:
                            // AGENDA, network tags: ATTENDEE).
                            for (int j = 0; j < attendeeTags.size(); attendeeTags.get(j).setGroup(TagGroupName.AGENDA.getValue()), j++) {
                                attendeeTags.get(j).setEventId(eventId);
                            }

                            RealmList<AttendeeTag> networkingTags = attendeeV2.getNetworkTags();
                            for (int j = 0; j < networkingTags.size(); networkingTags.get(j).setGroup(TagGroupName.ATTENDEE.getValue()), j++) {
                                networkingTags.get(j).setEventId(eventId);
                            }
                            // Inserts the attendee or replaces the stored row with the same
                            // primary key, along with its tag lists.
                            bgRealm.copyToRealmOrUpdate(attendeeV2);
                        }
                        // The commit happens before the true notification, so listeners that query
                        // Realm see the new page.
                        bgRealm.commitTransaction();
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
