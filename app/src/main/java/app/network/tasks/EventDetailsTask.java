/*
 * Fetches an event's details, keeps a formatted copy in Realm and reads that copy back. fetchEvent
 * sets a per-event apiName, loads the stored ETag and enqueues the call with responseCallback. The
 * callback saves the new ETag and treats 304 and error replies apart from success. On success it
 * fills the formatted start and end dates, stores the event when persist is set, and notifies the
 * listener. loadCachedEvent returns the stored event by eventId, or null.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;
import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import java.net.SocketTimeoutException;

import io.realm.RealmQuery;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailsTask extends ApiTask
{
    public String eventId;
    public EventApiV2 event;
    public Context callerContext;

    public EventDetailsTask(Context context, String eventId)
    {
        super(context);
        this.callerContext = context;
        this.eventId = eventId;
    }

    public void fetchEvent()
    {
        StringBuilder apiNameBuilder = new StringBuilder();
        // apiName is built before loadEtag runs. For eventId "42" it becomes "42eventDetails",
        // giving each event its own name.
        apiName = apiNameBuilder.append(eventId).append("eventDetails").toString();
        // With the stored ETag passed in, an unchanged event can come back as 304. The callback
        // reports that as false and leaves event untouched.
        GetEventsInterface getEventsInterface = ApiClient.createService(GetEventsInterface.class, callerContext, loadEtag());
        getEventsInterface.getEventsApiV2(eventId, true).enqueue(responseCallback);
    }

    public Callback<EventApiV2> responseCallback = new Callback<EventApiV2>()
    {
        @Override
        public void onResponse(Call<EventApiV2> call, Response<EventApiV2> response)
        {
            // The ETag is saved for every reply, including errors, before the status is examined.
            String headerEtag = response.headers().get("ETag");
            saveEtag(headerEtag);
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null)
            {
                if (response.code() == 304)
                {
                    notifyListener(false);
                } else
                {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful())
            {
                event = response.body();
                if (event != null)
                {
                    // The dates are formatted before the write, so the copy stored in Realm
                    // already carries both formatted values.
                    event.setFormattedStartDate();
                    event.setFormattedEndDate();
                }
                // Nothing is stored for an empty body or when persist is off, but the listener
                // still gets true.
                if (persist && event != null)
                {
                    BrilatecApplication applicationContext = (BrilatecApplication) callerContext.getApplicationContext();
                    Realm realm = applicationContext.getRealm();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(event);
                    realm.commitTransaction();
                }
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<EventApiV2> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Transport failures and timeouts both report false.
            notifyListener(false);
        }
    };

    /**
     * Reads from the same application Realm the callback writes to, matching on the id field with
     * eventId.
     */
    public EventApiV2 loadCachedEvent()
    {
        BrilatecApplication application = (BrilatecApplication) this.callerContext.getApplicationContext();
        Realm realm = application.getRealm();
        RealmQuery query = realm.where(EventApiV2.class);
        query.equalTo("id", eventId);
        return (EventApiV2) query.findFirst();
    }
}
