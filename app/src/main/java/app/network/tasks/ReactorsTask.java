/*
 * Requests one page of an event's reactors and keeps the result. fetchReactors builds the service
 * with the tag from loadEtag, passes page, pageSize and filter to getReactors unchanged, and
 * enqueues the call. The callback saves the new ETag, treats 304 and error replies as failure, and
 * fills reactors on success.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Reactor;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ReactorsTask extends ApiTask {

    public int page;
    /**
     * Not set by the constructor, so each request asks for 20 items unless changed before
     * fetchReactors.
     */
    public int pageSize = 20;
    public String eventId;
    /**
     * May be null; it is passed through to getReactors as is.
     */
    public String filter = null;
    public ArrayList<Reactor> reactors;

    public ReactorsTask(Context context, String eventId, int page, String filter) {
        super(context);
        this.page = page;
        this.eventId = eventId;
        this.filter = filter;
    }

    public void fetchReactors() {
        // loadEtag looks up the tag by apiName, so apiName must be set before this call for a
        // stored tag to be found.
        retrofit2.Call<List<Reactor>> call = ApiClient.createService(GetEventsInterface.class, context, loadEtag()).getReactors(eventId, page, pageSize, filter);
        call.enqueue(reactorsCallback);
    }

    public retrofit2.Callback<List<Reactor>> reactorsCallback = new retrofit2.Callback<List<Reactor>>() {

        @Override
        public void onResponse(retrofit2.Call<List<Reactor>> call,
                               retrofit2.Response<List<Reactor>> response) {
            saveEtag(response.headers().get("ETag"));
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // Retrofit counts 304 as unsuccessful, so a not-modified page reports false and
                // reactors keeps its earlier value.
                if (response.code() == 304)
                    notifyListener(false);
                else {
                    String errorMsg = response.headers().get("X-Error");
                    showError(errorMsg);
                }
            } else {
                if (response.isSuccessful()) {
                    // Each successful page replaces reactors rather than appending to it.
                    reactors = new ArrayList(response.body());
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<List<Reactor>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // Timeouts and other failures alike report false.
            notifyListener(false);
        }
    };
}
