/*
 * Receives the list of links for an event. Other code passes linksCallback to a Retrofit call. The
 * callback saves the ETag, copies the returned list into links and notifies true. A 304 or a
 * network failure notifies false, and other errors go to showError with the X-Error header.
 * Nothing is written to Realm, so the list lives only in the links field.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Link;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkListRequest extends ApiTask {
    public String eventId;
    public ArrayList<Link> links;

    public LinkListRequest(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    public Callback<List<Link>> linksCallback = new Callback<List<Link>>() {
        @Override
        public void onResponse(Call<List<Link>> call, Response<List<Link>> response) {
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
                    // Copies the body into a new ArrayList, so later changes to links leave the
                    // list Retrofit returned untouched.
                    links = new ArrayList<>(response.body());
                    notifyListener(true);
                } //check response
            }//no errors
        }//call back

        @Override
        public void onFailure(Call<List<Link>> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }//call back
    };//Call
}
