/*
 * Fetches the tags of one group for an event and can replace the cached copy in Realm. fetchTags()
 * sets apiName, builds the service with the stored ETag and asks for page 1 with 50 items for the
 * group. tagsCallback keeps the list in tags. When persist is set, it deletes this event's cached
 * tags of the group and inserts the new ones in one Realm transaction before notifying true.
 * loadCachedTags() reads the cache back by eventId and group. A 304 or a failure notifies false,
 * and other errors go to showError.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Tag;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagListRequest extends ApiTask {
    public List<Tag> tags;
    public String eventId;
    public String group;

    public TagListRequest(Context context, String eventId, String group) {
        super(context);
        this.eventId = eventId;
        this.group = group;
    }

    public void fetchTags() {
        apiName = eventId + "/tags";
        GetEventsInterface getUserEvents = ApiClient.createService(GetEventsInterface.class, context, loadEtag());
        // Only the first page of up to 50 tags is requested by this method.
        getUserEvents.getTags(eventId, group, 1, 50).enqueue(tagsCallback);
    }

    public List<Tag> loadCachedTags() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery<Tag> eventsQuery = realm.where(Tag.class);
        eventsQuery.equalTo("eventId", eventId);
        eventsQuery.equalTo("group", group);
        // Filters on both fields, matching the delete in tagsCallback; the items in the returned
        // list stay managed Realm objects.
        return new ArrayList<>(eventsQuery.findAll());
    }

    public Callback<List<Tag>> tagsCallback = new Callback<List<Tag>>() {
        @Override
        public void onResponse(Call<List<Tag>> call, Response<List<Tag>> response) {
            saveEtag(response.headers().get("ETag"));
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.ERROR_CODE) || response.errorBody() != null) {//error
                // something bad happened and we want to tell it to the caller
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }//check error
            } else {
                if (response.isSuccessful()) {
                    // tags holds Retrofit's list itself; copyToRealmOrUpdate below adds managed
                    // copies and leaves these unmanaged objects as they are.
                    tags = response.body();
                    if (persist && tags != null && tags != null) {
                        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                        realm.beginTransaction();
                        // The write opens with the first call and closes with commitTransaction(), so the
                        // delete and the inserts below commit together.
                        realm.checkIfValid();
                        RealmQuery<Tag> query = realm.where(Tag.class);
                        // The delete filters on event and group, so only this event's tags of the
                        // group are removed.
                        query.equalTo("eventId", eventId);
                        query.equalTo("group", group);
                        // Deleting before inserting drops tags the server no longer sends, e.g. a
                        // cache of A, B and C and a response of A and C leave only A and C.
                        query.findAll().deleteAllFromRealm();
                        for (int i = 0; i < tags.size(); i++) {
                            Tag tag = tags.get(i);
                            // The group is set on each tag so that the filters in loadCachedTags
                            // and in the next delete match it.
                            tag.setGroup(group);
                            realm.copyToRealmOrUpdate(tag);
                        }
                        realm.commitTransaction();
                    }
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<List<Tag>> call, Throwable t) {
            // Any failure, whether a timeout or not, notifies false and leaves tags and the cache
            // as they were.
            notifyListener(false);
        }//call back
    };//Call
}
