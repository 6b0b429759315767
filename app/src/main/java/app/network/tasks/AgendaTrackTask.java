/*
 * Loads one agenda track of an event, either from the local Realm store or from a server reply.
 * loadCachedTrack reads the stored copy by trackId. responseCallback first stores the reply's
 * ETag, then splits the outcome. Error and 304 replies go one way; on success the body is tagged
 * with eventId, written to Realm when persist is set, and the listener is notified.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;
import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaTrack;

import java.net.SocketTimeoutException;

import io.realm.RealmQuery;
import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaTrackTask extends ApiTask
{
    public AgendaTrack track;
    public String trackId;
    public String eventId;

    public AgendaTrackTask(Context context, String eventId, String trackId)
    {
        super(context);
        this.trackId = trackId;
        this.eventId = eventId;
    }

    /**
     * Queries the application's Realm for a track whose id equals trackId. findFirst returns null
     * when nothing matches, so callers must handle a missing cache.
     */
    public AgendaTrack loadCachedTrack()
    {
        BrilatecApplication applicationContext = (BrilatecApplication) context.getApplicationContext();
        Realm realm = applicationContext.getRealm();
        RealmQuery query = realm.where(AgendaTrack.class);
        query.equalTo("id", trackId);
        return (AgendaTrack) query.findFirst();
    }

    public Callback<AgendaTrack> responseCallback = new Callback<AgendaTrack>()
    {
        @Override
        public void onResponse(Call<AgendaTrack> call, Response<AgendaTrack> response)
        {
            // The ETag is saved before the status is checked, so error and 304 replies also
            // overwrite the stored tag. If the header is absent, null is passed on.
            String headerEtag = response.headers().get("ETag");
            saveEtag(headerEtag);

            // Retrofit treats a 304 as unsuccessful and gives it an error body, so it lands in
            // this branch. It is reported to the listener as false ("nothing new") instead of
            // being shown as an error.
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
                track = response.body();
                // Tags the track with its event only when the body is present.
                if (track != null) track.setEventId(eventId);
                // copyToRealmOrUpdate replaces a stored object with the same primary key rather
                // than adding a second one, and it must run inside the transaction opened just
                // above.
                if (persist && track != null)
                {
                    BrilatecApplication applicationContext = (BrilatecApplication) context.getApplicationContext();
                    Realm realm = applicationContext.getRealm();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(track);
                    realm.commitTransaction();
                }
                // The listener gets true even when the body was null and nothing was stored.
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<AgendaTrack> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Timeouts and every other transport failure are reported the same way, as false.
            notifyListener(false);
        }
    };
}
