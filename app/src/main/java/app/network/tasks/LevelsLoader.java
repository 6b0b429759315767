/*
 * Fetches one page of sponsor levels for an event through Retrofit and can cache them in Realm for
 * reading offline. fetchLevels sets apiName from the event and page, then enqueues
 * getSponsorsLevels with levelsCallback. On success the callback stamps each level with eventId,
 * saves them when persist is set and the page is not empty, and notifies the listener. findLevel
 * and loadCachedLevels read back from the application's Realm instance, by level id or by event.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;
import app.support.ViewInflater;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LevelsLoader extends ApiTask {

    public String eventId;
    public ArrayList<LevelV2> levels;
    /**
     * Page numbers start at 1 by default; pageSize of 50 is sent with every request.
     */
    public int page = 1;
    public int pageSize = 50;

    public Callback<List<LevelV2>> levelsCallback = new Callback<List<LevelV2>>() {

        @Override
        public void onFailure(Call<List<LevelV2>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {

            }
            notifyListener(false);
        }

        @Override
        public void onResponse(Call<List<LevelV2>> call,
                               Response<List<LevelV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.INSTANCE) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
                return;
            }

            if (response.isSuccessful()) {

                // The body is copied into a new list and every level gets this loader's eventId,
                // which is the field loadCachedLevels filters on.
                levels = new ArrayList<LevelV2>(response.body());
                for (LevelV2 level : levels) {
                    level.setEventId(eventId);
                }

                // An empty page skips saveAll, but the listener is still told true.
                if (persist && levels.size() > 0) {
                    saveAll(levels);
                }

                notifyListener(true);
            }
        }

    };

    public LevelsLoader(Context c, String id) {
        super(c);
        eventId = id;
    }

    public LevelsLoader(Context c, String id, int page) {
        super(c);
        eventId = id;
        this.page = page;
    }

    public void fetchLevels() {
        // The page number is appended with no separator, e.g. eventId "e1" and page 2 give
        // "e1/levels2".
        apiName = eventId + "/levels" + (page);
        GetEventsInterface gei = ApiClient
                .createService(GetEventsInterface.class,
                        context, loadEtag());

        gei.getSponsorsLevels(eventId, page, pageSize).enqueue(
                levelsCallback);
    }

    /**
     * Searches every cached level regardless of event and returns the first with a matching id, or
     * null when Realm finds none.
     */
    public LevelV2 findLevel(String id) {
        Realm database = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        database.checkIfValid();

        RealmQuery<LevelV2> query = database.where(LevelV2.class);

        query.equalTo("id", id);
        LevelV2 level = query.findFirst();

        return level;
    }

    /**
     * Copies every cached level of this event into a new list, which is empty rather than null
     * when nothing is stored; the elements are still Realm-managed objects.
     */
    public ArrayList<LevelV2> loadCachedLevels() {

        ArrayList<LevelV2> levelList;
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery<LevelV2> query = realm.where(LevelV2.class);
        query.equalTo("eventId", eventId);

        RealmResults<LevelV2> levels = query.findAll();

        levelList = new ArrayList<>();

        if (levels != null && levels.size() > 0) {
            for (LevelV2 level : levels) {
                levelList.add(level);
            }
        }
        return levelList;
    }
}
