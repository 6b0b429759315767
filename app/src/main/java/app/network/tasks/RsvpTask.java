/*
 * Sends an RSVP status for an event and passes the outcome to a TaskCallback registered through
 * setListener. submitRsvp enqueues the call with the inherited responseCallback. onBodyReceived
 * wraps the raw body in an ApiResponse stored in request, and parseResponse is empty, so no other
 * field is filled from the reply.
 */
package app.network.tasks;

import g.a.a.a.callback.TaskCallback;
import android.content.Context;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import app.network.ApiResponse;

import java.text.ParseException;

import org.json.JSONException;

import app.data.mapping.UserMapper;

public class RsvpTask extends BaseNetworkRequest {
    public String eventId;
    public int rsvpStatus;

    public RsvpTask(Context context, String id, int status) {
        super(context);
        this.eventId = id;
        this.rsvpStatus = status;
    }

    /** Told true once the RSVP is accepted, false when it is refused or fails. */
    public void setListener(TaskCallback listener) {
        setCallback(listener);
    }

    @Override
    public void onBodyReceived(String r) {
        request = new ApiResponse(r);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException {
    }


    public void submitRsvp() {
        // userId is inherited from the base class; rsvpStatus is sent as the int given to the
        // constructor.
        UserMapper.createService(GetUserActivitiesInterface.class, context).rsvp(userId, eventId, rsvpStatus).enqueue(responseCallback);
    }
}
