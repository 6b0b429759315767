/*
 * Fetches one page of an event's attendees from the server, either as AttendeeV2 records or as
 * AttendeeWithImage records, and can store them in Realm. The caller sets the filter fields
 * (withImage, networkTagsOnly, searchQuery, tagNames) before calling loadAttendees. loadAttendees
 * builds one request from those fields and enqueues it with one of two callbacks. Only the
 * unfiltered lists send an ETag, which is read under apiName. Each callback saves the response
 * ETag, fills its result list, persists it when persist is set, and then notifies the listener. A
 * 304 notifies false and other errors call showError; in both cases the lists are left as they
 * were.
 */
package app.network.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.AttendeeWithImage;
import com.brilatec.android.whitelabeled.data.TagGroupName;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import io.realm.Realm;
import io.realm.RealmList;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendeeLoader extends ApiTask {
    public String eventId;
    public ArrayList<AttendeeV2> attendees;
    public ArrayList<AttendeeWithImage> attendeesWithImage;
    /**
     * Total from the X-Total header, set only by an unfiltered plain-list response and also kept
     * in the user-session preferences under "att-count" plus the event id.
     */
    public int attendeeCount;
    public String searchQuery;
    /**
     * One-based page sent to the server; the constructor always replaces this default.
     */
    public int page = 1;

    public int pageSize = 20;
    public ArrayList<String> tagNames;
    /**
     * Selects the AttendeeWithImage request and callback, ahead of every other filter.
     */
    public boolean withImage;
    /**
     * Requests the plain list filtered by tagNames as "network_tags"; this takes precedence over
     * searchQuery.
     */
    public boolean networkTagsOnly;

    public AttendeeLoader(Context context, String eventId, int page) {
        super(context);
        this.eventId = eventId;
        this.page = page;
    }

    public void loadAttendees() {
        String token = "";
        GetEventsInterface callInterface;
        // Searches and network-tag requests go out with an empty token, and only the unfiltered
        // list reuses an ETag. Example: searchQuery "ann" with networkTagsOnly false makes the
        // inner test false, so this branch runs without loadEtag.
        if (!(StringUtils.instance.isEmpty(searchQuery) && !networkTagsOnly)){
            callInterface = ApiClient.createService(GetEventsInterface.class, context, token);
        } else {
            // apiName must be set before loadEtag so the ETag is read from this list's key,
            // "<eventId>/attendeesWithImage" or "<eventId>/attendees".
            if (withImage)
                    apiName = eventId + "/attendeesWithImage";
            else
                apiName = eventId + "/attendees";
            token = loadEtag();
            callInterface = ApiClient.createService(GetEventsInterface.class, context, token);
        }
        Call call;
        // The image request ignores searchQuery and networkTagsOnly and sends only the page, the
        // size and the flag.
        if (withImage) {
            call = callInterface.getEventAttendees(eventId, page, pageSize, withImage);
            String request = "" + (call.request().url());
            call.enqueue(attendeesWithImageCallback);
        }
        else {
            // Precedence for the plain list is network tags first, then search, then the
            // unfiltered page.
            if (networkTagsOnly)
                call = callInterface.getEventAttendees(eventId, page, pageSize, tagNames, "network_tags");
            else if(StringUtils.instance.isNotEmpty(searchQuery))
                call = callInterface.getEventAttendees(eventId, page, pageSize, searchQuery);
            else
                call = callInterface.getEventAttendees(eventId, page, pageSize);
            String request = "" + (call.request().url());
            call.enqueue(attendeesCallback);
        }
    }

    public Callback<List<AttendeeV2>> attendeesCallback = new Callback<List<AttendeeV2>>() {
        @Override
        public void onResponse(Call<List<AttendeeV2>> call, Response<List<AttendeeV2>> response) {

            // The ETag is saved on every response, before any status check.
            saveEtag(response.headers().get("ETag"));
            // Only the unfiltered list updates the stored count, so a filtered total never
            // replaces the event's full attendee count.
            if (StringUtils.instance.isEmpty(searchQuery) && !withImage && !networkTagsOnly) {
                if (response.headers().get("X-Total") != null) {
                    attendeeCount = Integer.valueOf(response.headers().get("X-Total"));
                    SharedPreferences.Editor editor = context.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit();
                    editor.putInt("att-count" + eventId, attendeeCount);
                    editor.commit();
                }
            }
            // Retrofit gives every non-2xx response, 304 included, an error body. A 304 therefore
            // lands here and only notifies false, while other errors show the X-Error header text.
            if (StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) || response.errorBody() != null) {
                if (response.code() != 304) {
                    showError(response.headers().get("X-Error"));
                } else {
                    notifyListener(false);
                }
            } else {
                if (response.isSuccessful()) {
                    response.message();
                    // The attendees field is replaced with a fresh list for each successful page.
                    attendees = new ArrayList<>(response.body());

                    // Every record gets this event's id; below, a row already stored with the same
                    // id may override it.
                    for (AttendeeV2 attendee : attendees)
                        attendee.setEventId(eventId);

                    // All rows are written in a single transaction. An empty page opens no
                    // transaction.
                    if (persist) {
                        if (attendees.size() > 0) {
                            Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                            realm.beginTransaction();
                            for (int i = 0; i < attendees.size(); i++) {
                                AttendeeV2 attendee = attendees.get(i);
                                // The stored row with the same id supplies its searched flag and
                                // event id, so copyToRealmOrUpdate does not reset them.
                                AttendeeV2 attendeeHolder = realm.where(AttendeeV2.class).equalTo("id", attendee.getId()).findFirst();
                                if (attendeeHolder != null)
                                    if (attendee.getId().equals(attendeeHolder.getId())) {
                                        attendee.setSearched(attendeeHolder.isSearched());
                                        attendee.setEventId(attendeeHolder.getEventId());
                                    }

                                // Agenda tags and network tags are both AttendeeTag. The group
                                // value set here is what separates the two kinds once stored, and
                                // both kinds get this event's id.
                                RealmList<AttendeeTag> attendeeTags = attendee.getAttendee_tags();
                                for (int att = 0; att < attendeeTags.size(); att++) {
                                    attendeeTags.get(att).setEventId(eventId);
                                    attendeeTags.get(att).setGroup(TagGroupName.AGENDA.getValue());
                                }

                                RealmList<AttendeeTag> networkTags = attendee.getNetworkTags();
                                for (int att = 0; att < networkTags.size(); att++) {
                                    networkTags.get(att).setEventId(eventId);
                                    networkTags.get(att).setGroup(TagGroupName.ATTENDEE.getValue());
                                }

                                // Inserts the attendee, or replaces the stored row that has the
                                // same primary key.
                                realm.copyToRealmOrUpdate(attendee);
                            }
                            realm.commitTransaction();
                        }
                    }

                    // The listener is notified only after the commit, so the stored rows can
                    // already be read when it runs.
                    notifyListener(true);
                }
            }
        }
        @Override
        public void onFailure(Call<List<AttendeeV2>> call, Throwable t) {
            boolean isSocket = t instanceof SocketTimeoutException;
            // Any failure, a timeout included, notifies false without an error message.
            notifyListener(false);
        }
    };

    /**
     * Same flow as attendeesCallback for the image list, but with no attendee count and no tag
     * grouping.
     */
    public Callback<List<AttendeeWithImage>> attendeesWithImageCallback = new Callback<List<AttendeeWithImage>>() {
        @Override
        public void onResponse(Call<List<AttendeeWithImage>> call, Response<List<AttendeeWithImage>> response) {
            saveEtag(response.headers().get("ETag"));
            if (StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) || response.errorBody() != null) {
                if (response.code() != 304) {
                    showError(response.headers().get("X-Error"));
                } else {
                    notifyListener(false);
                }
            } else {

                if (response.isSuccessful()) {
                    response.message();
                    attendeesWithImage = new ArrayList<>(response.body());

                    for (AttendeeWithImage attendee : attendeesWithImage)
                        attendee.setEventId(eventId);

                    if (persist) {
                        if (attendeesWithImage.size() > 0) {
                            Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                            realm.beginTransaction();
                            for (int i = 0; i < attendeesWithImage.size(); i++) {

                                AttendeeWithImage attendee = attendeesWithImage.get(i);

                                // Keeps the stored searched flag and event id, as in the
                                // plain-list callback.
                                AttendeeWithImage attendeeHolder = realm.where(AttendeeWithImage.class).equalTo("id", attendee.getId()).findFirst();
                                if(attendeeHolder!=null)
                                    if(attendee.getId().equals(attendeeHolder.getId())) {
                                        attendee.setSearched(attendeeHolder.isSearched());
                                        attendee.setEventId(attendeeHolder.getEventId());
                                    }
                                realm.copyToRealmOrUpdate(attendee);
                            }
                            realm.commitTransaction();
                        }
                    }

                    notifyListener(true);
                }
            }
        }
        @Override
        public void onFailure(Call<List<AttendeeWithImage>> call, Throwable t) {
            boolean isSocket = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

}
