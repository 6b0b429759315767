package app.network.tasks;

import android.content.Context;

import app.common.ViewInflater;
import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaTrack;

import java.net.SocketTimeoutException;

import app.data.realm.a3;
import app.data.realm.p2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one agenda track, tags it with its event, and can cache it locally.
 */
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
     * Reads the stored track by id only; b gives the first match.
     */
    public AgendaTrack loadCachedTrack()
    {
        BrilatecApplication applicationContext = (BrilatecApplication) context.getApplicationContext();
        p2 realm = applicationContext.getRealm();
        a3 query = ViewInflater.queryOf(realm, realm, AgendaTrack.class);
        query.a("id", trackId);
        return (AgendaTrack) query.b();
    }

    public Callback<AgendaTrack> responseCallback = new Callback<AgendaTrack>()
    {
        @Override
        public void onResponse(Call<AgendaTrack> call, Response<AgendaTrack> response)
        {
            // The ETag is saved before the status check, so error responses update it too.
            String headerEtag = response.headers().a("ETag");
            saveEtag(headerEtag);

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null)
            {
                if (response.code() == 304)
                {
                    notifyListener(false);
                } else
                {
                    showError(response.headers().a("X-Error"));
                }
            } else if (response.isSuccessful())
            {
                track = response.body();
                // Runs before the null check below, so an empty successful body throws
                // NullPointerException here.
                track.setEventId(eventId);
                // Only persisted when the caller set persist; the write is bracketed by j and l.
                if (persist && track != null)
                {
                    BrilatecApplication applicationContext = (BrilatecApplication) context.getApplicationContext();
                    p2 realm = applicationContext.getRealm();
                    realm.j();
                    realm.c(track);
                    realm.l();
                }
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<AgendaTrack> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            notifyListener(false);
        }
    };
}
