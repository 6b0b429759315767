/*
 * Handles a reply listing the ids of one deleted type for an event, and records when that list was
 * fetched. On success the ids go into typeIds and a DeletedTypeDate is written that holds the type
 * value, eventId and the current time as text. That record is read back and the listener is told
 * true. Error replies are shown, except 304, which notifies false, and 422, which neither shows
 * anything nor notifies.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;
import app.navigation.StringUtils;
import app.ui.widget.IsoDateFormat;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.DeletedTypeDate;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.RealmQuery;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeletedTypeTask extends ApiTask
{

    /**
     * Realm handle, null until the first successful reply fills it. Later replies reuse it.
     */
    public Realm database;

    /**
     * The constructor's context, kept here so the callback can reach the application object for
     * Realm.
     */
    public Context callerContext;
    public ArrayList<String> typeIds;
    public String eventId;
    public DeletedType deletedType;
    public String label;
    public String fromDate;

    public DeletedTypeTask(Context context, String eventId, DeletedType deletedType)
    {
        super(context);
        callerContext = context;
        this.eventId = eventId;
        this.deletedType = deletedType;

    }

    public Callback<List<String>> responseCallback = new Callback<List<String>>()
    {
        @Override
        public void onResponse(Call<List<String>> call, Response<List<String>> response)
        {
            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null)
            {
                // Three error outcomes. A 304 reports false to the listener. A 422 ends quietly
                // with no listener call, so anything waiting on notifyListener hears nothing. Any
                // other code shows the X-Error header text.
                if (response.code() == 304)
                {
                    notifyListener(false);
                } else if (response.code() != 422)
                {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful())
            {
                // The body is copied into a new ArrayList, so typeIds is a mutable list of its own
                // rather than the reply's list.
                typeIds = new ArrayList<>(response.body());
                // The database handle is fetched lazily from the application, which must be an
                // BrilatecApplication or the cast fails.
                if (database == null)
                {
                    Context applicationContext = callerContext.getApplicationContext();
                    database = ((BrilatecApplication) applicationContext).getRealm();
                }
                // Store the current date for this deleted type and event
                database.beginTransaction();
                // The stored key combines the type's string value with eventId. For example, one
                // type fetched for two events yields two separate date records.
                String deletedTypeString = deletedType.getValue();
                Date date = Calendar.getInstance().getTime();
                // The locale is fixed to English rather than taken from the device.
                IsoDateFormat dateFormat = new IsoDateFormat(Locale.ENGLISH);
                String dateString = dateFormat.format(date);
                DeletedTypeDate deletedTypeDate = new DeletedTypeDate(deletedTypeString, eventId, dateString);
                // copyToRealmOrUpdate overwrites an existing record with the same primary key, so
                // each successful fetch refreshes the stored date instead of adding rows.
                database.copyToRealmOrUpdate(deletedTypeDate);
                database.commitTransaction();
                // The record just written is read back by eventId and deletedType; findFirst returns the
                // first match.
                RealmQuery query = database.where(DeletedTypeDate.class);
                query.equalTo("eventId", eventId);
                query.equalTo("deletedType", deletedType.getValue());
                DeletedTypeDate result = (DeletedTypeDate) query.findFirst();
                String summary = result.getDeletedType() + " : " + result.getEventId();
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<List<String>> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Network failures and timeouts both report false.
            notifyListener(false);
        }
    };
}
