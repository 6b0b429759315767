/*
 * Loads a page of an event's exhibitors from the server, with optional tag, country, promoted-only
 * and search filters, and reads stored exhibitors back from Realm. The caller sets the filter
 * fields before calling loadExhibitors. loadExhibitors picks one request from them and enqueues
 * exhibitorsCallback. That callback saves the ETag, fills exhibitors, stores them when persist is
 * set and notifies the listener. queryExhibitors applies similar filters to rows already in Realm.
 * countCallback reads only the X-Total header and keeps it in the user-session preferences.
 */
package app.network.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExhibitorLoader extends ApiTask {
    public String tag;
    public String eventId;
    public ArrayList<Exhibitor> exhibitors;
    public int exhibitorCount;
    public int page;
    /**
     * The search constructor keeps this default of 50; the other constructor replaces it.
     */
    public int pageSize = 50;
    public String searchQuery;
    /**
     * Sent as the sort order. queryExhibitors also sorts by it and searches in it.
     */
    public String sortField = "name";
    public String country;
    public boolean promotedOnly;

    public ExhibitorLoader(Context context, String eventId, int page, int pageSize) {
        super(context);
        this.eventId = eventId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public ExhibitorLoader(Context context, String eventId, int page, String searchQuery) {
        super(context);
        this.eventId = eventId;
        this.page = page;
        this.searchQuery = searchQuery;
    }

    public void loadExhibitors() {
        // All filter combinations share one ETag key, "<eventId>/exhibitors". A search is asked
        // without it: its answer may equal another query's, and the local query a 304 falls back
        // to does not search the same fields.
        apiName = eventId + "/exhibitors";
        String token = StringUtils.instance.isNotEmpty(searchQuery) ? "" : loadEtag();
        GetEventsInterface callInterface = ApiClient.createService(GetEventsInterface.class, context, token, true);
        Call call;
        // Precedence is tag, then country, then promotedOnly, then none, and each has a search
        // variant when searchQuery is set. Example: tag "food" with country "EG" sends only the
        // tag request, so country is dropped.
        if (StringUtils.instance.isNotEmpty(tag)) {
            if (StringUtils.instance.isNotEmpty(searchQuery))
                call = callInterface.searchExhibitorsByTag(eventId, page, pageSize, searchQuery, tag, sortField);
            else
                call = callInterface.getExhibitorsByTag(eventId, page, pageSize, tag, sortField);
        } else if (StringUtils.instance.isNotEmpty(country)) {
            if (StringUtils.instance.isNotEmpty(searchQuery))
                call = callInterface.searchExhibitors(eventId, page, pageSize, searchQuery, country, sortField);
            else {
                call = callInterface.getExhibitors(eventId, page, pageSize, country, sortField);
            }
        } else {
            if (promotedOnly) {
                if (StringUtils.instance.isNotEmpty(searchQuery)) {
                    call = callInterface.searchExhibitors(eventId, page, pageSize, searchQuery, promotedOnly, sortField);
                } else {
                    call = callInterface.getExhibitors(eventId, page, pageSize, promotedOnly, sortField);
                }
            } else {

                if (StringUtils.instance.isNotEmpty(searchQuery))
                    call = callInterface.searchExhibitors(eventId, page, pageSize, searchQuery, sortField);
                else
                    call = callInterface.getExhibitors(eventId, page, pageSize, sortField);
            }
        }
        call.enqueue(exhibitorsCallback);
    }

    public Callback<List<Exhibitor>> exhibitorsCallback = new Callback<List<Exhibitor>>() {
        @Override
        public void onResponse(Call<List<Exhibitor>> call, Response<List<Exhibitor>> response) {
            saveEtag(response.headers().get("ETag"));
            // As with the other loaders, a 304 comes with an error body and ends in the else
            // branch with a false notification.
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                if (response.isSuccessful()) {
                    exhibitors = new ArrayList<>(response.body());

                    for (Exhibitor exhibitor : exhibitors)
                        exhibitor.setEventId(eventId);

                    if (persist) {
                        // saveAll is skipped for an empty page.
                        if (exhibitors.size() > 0)
                            saveAll(exhibitors);
                    }
                    notifyListener(true);
                }
            } else {
                if (response.code() != 304) {
                    showError(response.headers().get("X-Error"));
                } else {
                    notifyListener(false);
                }
            }
        }
        @Override
        public void onFailure(Call<List<Exhibitor>> call, Throwable t) {
            // A failure notifies false and prints the stack trace; no error is shown.
            notifyListener(false);
            t.printStackTrace();
        }
    };

    public Callback<Void> countCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            saveEtag(response.headers().get("ETag"));
            // The count is stored under "exhibitors-count" plus the event id, and the stored value
            // changes only when the header is present.
            if (response.headers().get("X-Total") != null) {
                exhibitorCount = Integer.valueOf(response.headers().get("X-Total"));
                SharedPreferences.Editor editor = context.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit();
                editor.putInt("exhibitors-count" + eventId, exhibitorCount);
                editor.commit();
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            boolean isSocket = t instanceof SocketTimeoutException;
        }
    };

    /**
     * Applies one filter in the same order as loadExhibitors, except that search comes after
     * promotedOnly and is never combined with another filter. The result always starts at the
     * first match, whatever page holds.
     */
    public ArrayList<Exhibitor> queryExhibitors() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmResults<Exhibitor> results;
        if (StringUtils.instance.isNotEmpty(tag)) {
            results = realm.where(Exhibitor.class)
                    .equalTo("eventId", eventId)
                    .equalTo("tags.value", tag)
                    .findAll();
        } else if (StringUtils.instance.isNotEmpty(country)) {
            results = realm.where(Exhibitor.class)
                    .equalTo("eventId", eventId)
                    .equalTo("country", country)
                    .findAll();
        } else if (promotedOnly) {
            results = realm.where(Exhibitor.class)
                    .equalTo("eventId", eventId)
                    .equalTo("is_promoted", promotedOnly)
                    .findAll();
        } else if (StringUtils.instance.isNotEmpty(searchQuery)) {
            // Case-insensitive substring match across the sortField column and the booth, tag,
            // country and industry columns. With the default sortField, the name is searched.
            results = realm.where(Exhibitor.class)
                    .equalTo("eventId", eventId)
                    .beginGroup()
                    .contains(sortField, searchQuery, Case.INSENSITIVE)
                    .or()
                    .contains("booth_number", searchQuery, Case.INSENSITIVE)
                    .or()
                    .contains("tags.value", searchQuery, Case.INSENSITIVE)
                    .or()
                    .contains("country", searchQuery, Case.INSENSITIVE)
                    .or()
                    .contains("industry_name", searchQuery, Case.INSENSITIVE)
                    .endGroup()
                    .findAll();
        } else {
            // Only this unfiltered branch is sorted; the other branches return rows in the order
            // Realm gives them.
            results = realm.where(Exhibitor.class)
                    .equalTo("eventId", eventId)
                    .findAllSorted(sortField);
        }
        // Caps the result at pageSize. Example: 120 matches with pageSize 50 returns items 0 to
        // 49, and 30 matches returns all 30.
        int size = results.size();
        if (results.size() > pageSize)
            size = pageSize;
        return new ArrayList<>(results.subList(0, size));
    }

}
