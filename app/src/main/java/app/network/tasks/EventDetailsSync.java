/*
 * Fetches one event's details and stores its id through NetworkUtils. A successful reply with a
 * body sets event, saves the id and reports true. A 304, an empty body or a transport failure
 * reports false, and other error replies go to showError.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.support.ViewInflater;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads event details and records the event id for later requests.
 */
public class EventDetailsSync extends ApiTask {

    /**
     * Replaced by every successful reply, even one with a null body, so check the listener result
     * before reading it.
     */
    public EventApiV2 event;

    public EventDetailsSync(Context context){
        super(context);
    }


    public Callback<EventApiV2> eventCallback = new Callback<EventApiV2>() {
        @Override
        public void onFailure(Call<EventApiV2> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<EventApiV2> call, Response<EventApiV2> response) {

            // Stored before the error check, so error responses also replace the saved ETag.
            saveEtag(response.headers().get("ETag"));

            if(ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                if(response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if(response.isSuccessful()) {

                    event = response.body();
                    // A successful response may still carry no body.
                    if (event == null) {
                        notifyListener(false);
                        return;
                    }
                    // Runs only after the null check, so a reply without a body never overwrites
                    // the stored event id.
                    NetworkUtils.saveEventId(event.getId(),context);

                    notifyListener(true);
                }
            }
        }
    };

}
