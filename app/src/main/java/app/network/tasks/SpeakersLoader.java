/*
 * Loads a page of an event's speakers through Retrofit, optionally narrowed by speaker type and
 * tags, and mirrors them into Realm. fetchSpeakers picks the ETag use and the getSpeakers overload
 * from speakerType, tags and filterByTags, then enqueues speakersCallback. The callback records
 * X-Total in totalCount, stamps status and eventId on each speaker, and upserts them in a single
 * Realm transaction when persist is set. loadCachedSpeakers answers the same question from Realm,
 * using the same eventId, status, tags and sortOrder fields.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;
import app.support.ViewInflater;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeakersLoader extends ApiTask {

    public String eventId;
    public ArrayList<SpeakerV2> speakers;
    public int page = 1;
    public int pageSize = 50;
    /**
     * Stays 0 until a response carries an X-Total header.
     */
    public int totalCount;
    /**
     * Sent as a query parameter, stamped on every received speaker and used as a filter when
     * reading the cache, so all three must agree.
     */
    public String status = "all";
    public ArrayList<String> tags;
    public String speakerType;
    public String sortOrder = "weight";

    /**
     * None of the constructors set this, so a caller has to set it before fetchSpeakers or
     * loadCachedSpeakers for tag filtering to apply.
     */
    public boolean filterByTags;

    public Callback<List<SpeakerV2>> speakersCallback = new Callback<List<SpeakerV2>>() {

        @Override
        public void onFailure(Call<List<SpeakerV2>> call, Throwable t) {

            if (t instanceof SocketTimeoutException) {

            }

            notifyListener(false);
        }

        @Override
        public void onResponse(Call<List<SpeakerV2>> call,
                               Response<List<SpeakerV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasHeader(response, "X-Total", StringUtils.INSTANCE)) {
                // Read before the error check, so totalCount updates even on error responses; a
                // non-numeric value makes Integer.valueOf throw NumberFormatException.
                totalCount = Integer.valueOf(response.headers().get("X-Total"));
            }

            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.INSTANCE) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
                return;
            }

            if (response.isSuccessful()) {
                speakers = new ArrayList<SpeakerV2>(response.body());
                for (SpeakerV2 speaker : speakers) {
                    speaker.setStatus(status);
                    speaker.setEventId(eventId);
                }

                if (persist && speakers.size() > 0) {
                    List<SpeakerV2> speakerList = speakers;
                    Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                    realm.beginTransaction();
                    for (int i = 0; i < speakerList.size(); i++) {
                        SpeakerV2 speaker = speakerList.get(i);
                        RealmQuery<SpeakerV2> query = realm.where(SpeakerV2.class);
                        query.equalTo("id", speaker.getId());
                        SpeakerV2 cached = query.findFirst();
                        // keep the locally stored search flag and event of an already cached speaker
                        if (cached != null && speaker.getId().equals(cached.getId())) {
                            speaker.setSearched(cached.isSearched());
                            speaker.setEventId(cached.getEventId());
                            speaker.setStatus(status);
                        }
                        // copyToRealmOrUpdate runs inside the open transaction; the transaction is only
                        // committed once every speaker has been handled.
                        realm.copyToRealmOrUpdate(speaker);
                    }
                    realm.commitTransaction();
                }

                notifyListener(true);
            }
        }

    };

    public SpeakersLoader(Context c, String id, int page) {
        super(c);
        eventId = id;
        this.page = page;
    }

    public SpeakersLoader(Context c, String id, int page, ArrayList<String> tags,
                          String speakerType) {
        super(c);
        eventId = id;
        this.page = page;
        this.tags = tags;
        this.speakerType = speakerType;
    }

    public SpeakersLoader(Context c, String id, int page, ArrayList<String> tags) {
        super(c);
        eventId = id;
        this.page = page;
        this.tags = tags;
    }

    public SpeakersLoader(Context c, String id, int page, String speakerType) {
        super(c);
        eventId = id;
        this.page = page;
        this.speakerType = speakerType;
    }

    public void fetchSpeakers() {

        GetEventsInterface gei;

        // Only the unfiltered list uses the stored ETag and sets apiName; filtered requests pass
        // an empty ETag and leave apiName at whatever it held before.
        if ((StringUtils.INSTANCE.isEmpty(speakerType) && !filterByTags)) {

            apiName = eventId + "/speakers";

            gei = ApiClient.createService(
                    GetEventsInterface.class, context, loadEtag());
        } else {
            gei = ApiClient.createService(
                    GetEventsInterface.class, context, "");
        }
        Call<List<SpeakerV2>> call;

        // A type together with non-empty tags uses both, whether or not filterByTags is set. For
        // example, type "keynote" with tags ["AI"] takes this branch, while "keynote" with no tags
        // takes the type-only call.
        if (StringUtils.INSTANCE.isNotEmpty(speakerType) && tags != null && !tags.isEmpty()) {
            call = gei.getSpeakers(eventId, page, pageSize, tags, speakerType, sortOrder, status);
        } else {
            if (StringUtils.INSTANCE.isNotEmpty(speakerType)) {
                call = gei.getSpeakers(eventId, page, pageSize, speakerType, sortOrder, status);
            } else if (filterByTags) {
                // Reached only without a speaker type, so tags are sent just because filterByTags
                // is true.
                call = gei.getSpeakers(eventId, page, pageSize, tags, sortOrder, status);
            } else {
                call = gei.getSpeakers(eventId, page, pageSize, sortOrder, status);
            }
        }

        call.enqueue(speakersCallback);
    }

    public ArrayList<SpeakerV2> loadCachedSpeakers() {

        ArrayList<SpeakerV2> speakerList;
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();

        RealmResults speakersRealm;

        // For tags ["AI", "Cloud"] the query becomes eventId and status equal, and
        // speaker_tags.name equal to "AI" or "Cloud", case-sensitive.
        if (filterByTags && !tags.isEmpty()) {

            String[] stringArray = tags.toArray(new String[tags.size()]);

            RealmQuery<SpeakerV2> query = realm.where(SpeakerV2.class);
            query.equalTo("eventId", eventId);
            query.equalTo("status", status);

            Case casing = Case.SENSITIVE;

            realm.checkIfValid();
            if (stringArray == null || stringArray.length == 0) {
                throw new IllegalArgumentException("Non-empty 'values' must be provided.");
            }

            // match any of the tags
            query.beginGroup();
            query.equalTo("speaker_tags.name", stringArray[0], casing);

            for (int i = 1; i < stringArray.length; i++) {
                query.or().equalTo("speaker_tags.name", stringArray[i], casing);
            }

            query.endGroup();

            speakersRealm = query.findAllSorted(sortOrder);


        } else {
            RealmQuery<SpeakerV2> query = realm.where(SpeakerV2.class);
            query.equalTo("eventId", eventId);
            query.equalTo("status", status);

            speakersRealm = query.findAllSorted(sortOrder);
        }
        // Only the first pageSize results are returned, whatever page is set to; for example 120
        // cached speakers give 50 and 30 give 30.
        int range = speakersRealm.size() > pageSize ? pageSize : speakersRealm.size();
        speakerList = new ArrayList<SpeakerV2>(speakersRealm.subList(0, range));

        return speakerList;
    }

}
