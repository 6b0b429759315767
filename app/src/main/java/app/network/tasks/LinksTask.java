/*
 * Receives the links for an event through linksCallback, which copies the body into links before
 * signalling success. The class holds only the callback and its result, so whatever enqueues the
 * call passes linksCallback to it. onResponse stores the ETag and then takes the same error, 304
 * and success branches as the other tasks.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Link;

import app.navigation.StringUtils;


import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinksTask extends ApiTask {
    public String eventId;
    public ArrayList<Link> links;

    public LinksTask(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    public Callback<List<Link>> linksCallback = new Callback<List<Link>>() {
        @Override
        public void onResponse(Call<List<Link>> call, Response<List<Link>> response) {
            // The ETag is saved before the error checks, so it is stored even for a 304 or an
            // error response.
            saveEtag(response.headers().get("ETag"));
            if (StringUtils.INSTANCE.isNotEmpty(response.headers().get("X-Error-Code")) || response.errorBody() != null) {
                if (response.code() == 304)
                    notifyListener(false);
                else
                    showError(response.headers().get("X-Error"));
            } else {
                if (response.isSuccessful()) {
                    // The body arrives as a List and is copied into a new ArrayList to match the
                    // field's type.
                    links = new ArrayList(response.body());
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<List<Link>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // Every failure, timeouts included, reports false.
            notifyListener(false);
        }
    };
}
