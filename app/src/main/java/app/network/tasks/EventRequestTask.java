/*
 * Sends one export request and reports only whether it succeeded, never reading the reply body.
 * sendRequest passes eventId and etag to exportLead and enqueues responseCallback. The callback
 * stores the reply's ETag, reports 304 as false, shows other errors, and reports true on success.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;

import app.navigation.StringUtils;
import app.network.ApiClient;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class EventRequestTask extends ApiTask
{
    public String eventId;
    public String etag;

    public EventRequestTask(Context context, String eventId, String etag)
    {
        super(context);
        this.eventId = eventId;
        this.etag = etag;
    }

    public Callback<ResponseBody> responseCallback = new Callback<ResponseBody>()
    {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
        {
            String headerEtag = response.headers().get("ETag");
            // Saved for every reply, before the error check.
            saveEtag(headerEtag);

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null)
            {
                // A 304 reaches this branch because Retrofit gives it an error body; it is
                // reported as false, not shown.
                if (response.code() == 304)
                {
                    notifyListener(false);
                } else
                {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful())
            {
                // Success carries no data here; true is the only result.
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };

    /**
     * Sends the scanned contacts to an address: eventId holds the attendee's scan token and etag
     * the address typed in the export dialog.
     */
    public void sendRequest()
    {
        // An empty string goes to createService in place of a stored ETag, and the request is
        // queued asynchronously.
        ApiClient.createService(GetEventsInterface.class, context, "").exportLead(eventId, etag).enqueue(responseCallback);
    }
}
