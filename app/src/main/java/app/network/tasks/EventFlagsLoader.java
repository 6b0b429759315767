/*
 * Requests one event's flags with an empty token. eventFlagsCallback then stamps them with
 * eventId, writes them to Realm when persist is set, and notifies the listener. queryEventFlags
 * reads the stored copy back by the same eventId, so it finds flags only after a persisted load
 * has saved them. The eventId and eventFlags fields are shared by the request, the callback and
 * the query.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.EventFlags;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import io.realm.Realm;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one event's flags, optionally stores them in Realm, and reads them back by eventId.
 */
public class EventFlagsLoader extends ApiTask {
    public String eventId;
    /**
     * This is set from the response body on success, so it is null when no body came. It is left
     * unchanged on an error, a 304 or a failure.
     */
    public EventFlags eventFlags;

    public EventFlagsLoader(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    public void loadEventFlags() {
        String token = "";
        // An empty token is passed, so this request sends no stored ETag.
        GetEventsInterface callInterface = ApiClient.createService(GetEventsInterface.class, context, token);
        Call call = callInterface.getEventFlags(eventId);
        String request = "" + (call.request().url());
        call.enqueue(eventFlagsCallback);
    }

    public Callback<EventFlags> eventFlagsCallback = new Callback<EventFlags>() {
        @Override
        public void onResponse(Call<EventFlags> call, Response<EventFlags> response) {
            // The ETag is saved before the error check, so error and 304 responses also replace
            // the stored tag.
            saveEtag(response.headers().get("ETag"));
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                if (response.isSuccessful()) {
                    response.message();
                    eventFlags = response.body();
                    // The eventId is set only when a body was returned.
                    if (eventFlags != null) {
                        eventFlags.setEventId(eventId);
                    }
                    if (persist) {
                        if (eventFlags != null) {
                            Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
                            // copyToRealmOrUpdate replaces any stored flags with the same primary
                            // key instead of adding a second record.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(eventFlags);
                            realm.commitTransaction();
                        }
                    }

                    // Success is reported even when the body was null, so a caller must check
                    // eventFlags for null.
                    notifyListener(true);
                }
            } else {
                // A 304 lands here and reports failure without showing an error.
                if (response.code() != 304) {
                    showError(response.headers().get("X-Error"));
                } else {
                    notifyListener(false);
                }

            }
        }
        @Override
        public void onFailure(Call<EventFlags> call, Throwable t) {
            boolean isSocket = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

    /**
     * findFirst returns a managed Realm object, not a detached copy.
     */
    public EventFlags queryEventFlags() {
        Realm realm = ((BrilatecApplication)context.getApplicationContext()).getRealm();
        // Returns the first stored EventFlags for this eventId, or null if none has been stored.
        EventFlags evFlagsPointer = realm.where(EventFlags.class).equalTo("eventId", eventId).findFirst();
        return evFlagsPointer;
    }
}
