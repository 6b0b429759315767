/*
 * Fetches a page of the notification feed, filtered by user, event and type and paged by cursor.
 * Callers configure it through the setters, then call fetchNotifications(); the callback copies
 * the returned list into notifications and tells the listener. No ETag is sent or saved, so every
 * call asks for fresh data.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.NotificationFeed;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import app.support.ViewInflater;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFetcher extends ApiTask {

    public String userId;
    public String eventId;
    public String type;
    /**
     * Page size sent with every request; 50 unless changed before fetchNotifications().
     */
    public int pageSize = 50;
    public String cursor;
    public ArrayList<NotificationFeed> notifications;

    public NotificationsFetcher(Context context) {
        super(context);
    }

    public void fetchNotifications()
    {
        GetUserActivitiesInterface myInterface =
                ApiClient.createService(GetUserActivitiesInterface.class,context, "");
        Call<List<NotificationFeed>> call = myInterface.getNotifications(pageSize, userId, eventId, type, cursor);
        call.enqueue(callback);
    }

    public Callback<List<NotificationFeed>> callback = new Callback<List<NotificationFeed>>() {
        @Override
        public void onResponse(Call<List<NotificationFeed>> call, Response<List<NotificationFeed>> response) {
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                // A 304 is reported false without an error; other errors are only shown from this
                // branch.
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                // The body is copied into a fresh ArrayList, so later changes to notifications do
                // not touch the response object.
                notifications = new ArrayList<>(response.body());
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<List<NotificationFeed>> call, Throwable t) {
            notifyListener(false);
        }
    };

    /**
     * Set to the cursor for the next page before calling fetchNotifications() again.
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setType(String type) {
        this.type = type;
    }


}
