/*
 * Searches an event's agenda sessions by name, one page at a time, and keeps the hits in sessions.
 * searchSessions creates the service with an empty tag, where ReactorsTask passes loadEtag(), and
 * enqueues the search. The callback splits error and 304 replies from successful ones as the other
 * tasks do. It neither saves an ETag nor persists the results.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionSearchTask extends ApiTask {

    public String query;
    public String eventId;
    /**
     * Both constructors overwrite page and pageSize; only the six-argument constructor changes
     * sortOrder from "all".
     */
    public int page = 1;
    public int pageSize = 20;
    public String sortOrder = "all";

    public ArrayList<AgendaSession> sessions;

    /**
     * Leaves sortOrder at "all".
     */
    public SessionSearchTask(Context context, String query, String eventId, int page, int pageSize) {
        super(context);
        this.query = query;
        this.eventId = eventId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public SessionSearchTask(Context context, String query, String eventId, String sortOrder, int page, int pageSize) {
        super(context);
        this.query = query;
        this.eventId = eventId;
        this.sortOrder = sortOrder;
        this.page = page;
        this.pageSize = pageSize;
    }

    public void searchSessions() {
        // Passes an empty tag instead of loadEtag(), so no stored ETag is involved in searches.
        GetEventsInterface service = ApiClient.createService(GetEventsInterface.class, context, "");

        // Argument order matters: query, eventId, sortOrder, page, pageSize.
        Call<List<AgendaSession>> call = service.searchBySessionName(query, eventId, sortOrder, page, pageSize);
        call.enqueue(sessionsCallback);
    }

    public Callback<List<AgendaSession>> sessionsCallback = new Callback<List<AgendaSession>>() {
        @Override
        public void onResponse(Call<List<AgendaSession>> call, Response<List<AgendaSession>> response) {
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                if (response.code() == 304)
                    notifyListener(false);
                else {
                    String errorMsg = response.headers().get("X-Error");
                    showError(errorMsg);
                }
            } else {
                if (response.isSuccessful()) {
                    // Replaces the previous page's results, so a caller paging through hits must
                    // collect them itself.
                    sessions = new ArrayList<>(response.body());
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<List<AgendaSession>> call, Throwable t) {
            // Any failure reports false and leaves sessions unchanged.
            notifyListener(false);
        }
    };
}
