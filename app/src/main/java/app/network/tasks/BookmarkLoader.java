/*
 * Fetches one page of the current user's bookmarks for a single item type and hands the result to
 * the listener that ApiTask manages. The constructor fixes itemType, page and userId, and
 * fetchBookmarks picks the one Retrofit endpoint and matching callback for that type and enqueues
 * the call. Each callback fills only its own list field, so after a session fetch the exhibitor,
 * speaker and other lists stay null. Session bookmarks are also written to the app's Realm, and
 * loadCachedBookmarks reads them back without a network.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.support.ViewInflater;
import app.model.ItemType;
import app.network.ApiClient;
import app.navigation.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;

public class BookmarkLoader extends ApiTask {

    /**
     * Passed unchanged, together with page, to every bookmark endpoint.
     */
    public int pageSize = 50;
    public String itemType;
    public int page;
    public String userId;

    /**
     * Result lists, one per item type; only the one matching itemType is assigned, and each
     * successful response replaces it with a new list rather than appending to it.
     */
    public ArrayList<AgendaSession> sessions;
    public ArrayList<Exhibitor> exhibitors;
    public ArrayList<SpeakerV2> speakers;
    public ArrayList<SponsorV2> sponsors;
    public ArrayList<Partner> partners;
    public ArrayList<AttendeeV2> attendees;


    public BookmarkLoader( Context con, String itemType, int page, String userId) {
        super(con);
        this.itemType = itemType;
        this.page = page;
        this.userId = userId;
    }

    /**
     * Enqueues the request asynchronously and returns before any result, so completion is reported
     * only through notifyListener or showError in the chosen callback. apiName is derived from
     * itemType and is set before loadEtag runs. If itemType matches none of the six ItemType
     * values, no call is made and no callback runs.
     */
    public void fetchBookmarks() {
        apiName = itemType + "/bookmarks";

        // Only session bookmarks are stored locally, so only they may rely on a 304.
        String etag = itemType.equals(ItemType.SESSION.value) ? loadEtag() : null;
        GetEventsInterface api = ApiClient.createService(GetEventsInterface.class, context, etag);

        Call call;
        if (itemType.equals(ItemType.EXHIBITOR.value)) {
            call = api.getUserExhibitorsBookmarks(itemType, page, pageSize, userId);
            call.enqueue(exhibitorsCallback);
        } else if (itemType.equals(ItemType.SESSION.value)) {
            call = api.getUserSessionsBookmarks(itemType, page, pageSize, userId);
            call.enqueue(sessionsCallback);
        } else if (itemType.equals(ItemType.SPEAKERPROFILE.value)) {
            call = api.getUserSpeakersBookmarks(itemType, page, pageSize, userId);
            call.enqueue(speakersCallback);
        } else if (itemType.equals(ItemType.SPONSOR.value)) {
            call = api.getUserSponsorsBookmarks(itemType, page, pageSize, userId);
            call.enqueue(sponsorsCallback);
        } else if (itemType.equals(ItemType.ATTENDEE.value)) {
            call = api.getUserAttendeesBookmarks(itemType, page, pageSize, userId);
            call.enqueue(attendeesCallback);
        } else if (itemType.equals(ItemType.PARTNER.value)) {
            call = api.getUserPartnersBookmarks(itemType, page, pageSize, userId);
            call.enqueue(partnersCallback);
        }


    }

    /**
     * Handles session bookmarks: it marks every returned session as bookmarked and fills its
     * dates, optionally merges locally known fields and stores the sessions in Realm, then reports
     * success.
     */
    public Callback<List<AgendaSession>> sessionsCallback = new Callback<List<AgendaSession>>() {

        @Override
        public void onResponse(Call<List<AgendaSession>> c, retrofit2.Response<List<AgendaSession>> response) {
            // The ETag is saved before the status is checked, so the header of every response is
            // passed on, including 304 and error responses; it is null when the header is absent.
            saveEtag(response.headers().get("ETag"));

            // Retrofit counts a 304 as unsuccessful, so a not-modified reply carries an errorBody
            // and enters this branch; a response for which hasErrorCode returns true also lands
            // here even with a 2xx status.
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                // A 304 reports false, the same as a network failure, and leaves sessions holding
                // whatever it held before.
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                sessions = new ArrayList<>(response.body());

                for (AgendaSession session : sessions) {
                    // Every item from this endpoint is one of the user's bookmarks, so the flag is
                    // set here; loadCachedBookmarks later selects on it.
                    session.setBookmarked(true);
                    session.setStartDate();
                    session.setEndDate();
                }
                // Nothing is written when persist is off or the page is empty, so an empty
                // response never clears bookmarks cached earlier.
                if (persist && sessions.size() > 0)
                {
                    // A local alias for the field that refers to the same list, so values merged
                    // below are also seen through the field.
                    ArrayList<AgendaSession> sessions = BookmarkLoader.this.sessions;
                    BrilatecApplication brilatecApplication = (BrilatecApplication) context.getApplicationContext();
                    Realm mRealm = brilatecApplication.getRealm();
                    // All rows of this page are written inside one transaction and become visible
                    // together at commit.
                    mRealm.beginTransaction();

                    for (AgendaSession item : sessions) {
                        RealmQuery query = mRealm.where(AgendaSession.class);
                        query.equalTo("id", item.getId());
                        // The lookup has to happen before copyToRealmOrUpdate, because that call
                        // overwrites the stored row with the incoming item.
                        AgendaSession cachedSession = (AgendaSession) query.findFirst();
                        // keep locally known values that the bookmark list does not carry
                        if (cachedSession != null) {
                            item.setHasRecommended(cachedSession.isHasRecommended());
                            // A cached count is kept only when it is positive: with a cached 3 the
                            // item gets 3, and with a cached 0 the item keeps the count it arrived
                            // with.
                            if (cachedSession.getSpeakersCount() > 0)
                                item.setSpeakersCount(cachedSession.getSpeakersCount());
                        }
                        // Inserts the session or replaces the row with the same primary key, so
                        // fetching a page again updates rows instead of duplicating them.
                        mRealm.copyToRealmOrUpdate(item);
                    }

                    mRealm.commitTransaction();
                }


                // Success is reported after the commit, so a listener that reads from Realm
                // already sees this page.
                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<AgendaSession>> c, Throwable t) {
            // A timeout is treated like any other failure: every failure reports false and leaves
            // sessions unchanged.
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    /**
     * Exhibitor bookmarks are kept only in memory and, unlike sessions, are neither flagged nor
     * written to Realm.
     */
    public Callback<List<Exhibitor>> exhibitorsCallback = new Callback<List<Exhibitor>>() {

        @Override
        public void onResponse(Call<List<Exhibitor>> c, retrofit2.Response<List<Exhibitor>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                exhibitors = new ArrayList<>(response.body());

                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<Exhibitor>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    /**
     * Speaker bookmarks follow the exhibitor path: the list is replaced in memory and nothing is
     * cached.
     */
    public Callback<List<SpeakerV2>> speakersCallback = new Callback<List<SpeakerV2>>() {

        @Override
        public void onResponse(Call<List<SpeakerV2>> c, retrofit2.Response<List<SpeakerV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                speakers = new ArrayList<>(response.body());


                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<SpeakerV2>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    /**
     * Sponsor bookmarks are used as returned, without the eventId stamping or saving that
     * SponsorLoader applies.
     */
    public Callback<List<SponsorV2>> sponsorsCallback = new Callback<List<SponsorV2>>() {

        @Override
        public void onResponse(Call<List<SponsorV2>> c, retrofit2.Response<List<SponsorV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                sponsors = new ArrayList<>(response.body());


                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<SponsorV2>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    /**
     * Same flow as the other non-session types; only partners is assigned.
     */
    public Callback<List<Partner>> partnersCallback = new Callback<List<Partner>>() {

        @Override
        public void onResponse(Call<List<Partner>> c, retrofit2.Response<List<Partner>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                partners = new ArrayList<>(response.body());



                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<Partner>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    /**
     * Attendee bookmarks get no offline copy, because only sessions are persisted.
     */
    public Callback<List<AttendeeV2>> attendeesCallback = new Callback<List<AttendeeV2>>() {

        @Override
        public void onResponse(Call<List<AttendeeV2>> c, retrofit2.Response<List<AttendeeV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                attendees = new ArrayList<>(response.body());


                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<AttendeeV2>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);

        }
    };

    /**
     * Returns every session flagged as bookmarked in Realm, sorted by startDate ascending,
     * whatever its page or user; only sessions can come back, since no other type is cached. The
     * RealmResults are copied into a plain ArrayList.
     */
    public ArrayList<AgendaSession> loadCachedBookmarks() {
        Realm mRealm = ((BrilatecApplication) context.getApplicationContext()).getRealm();

        RealmQuery query = mRealm.where(AgendaSession.class);
        query.equalTo("bookmarked", true);
        RealmResults items = query.findAllSorted("startDate");
        return new ArrayList<AgendaSession>(items);
    }
}
