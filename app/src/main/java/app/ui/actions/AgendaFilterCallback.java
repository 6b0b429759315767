/*
 * Called when the AgendaTracksFetcher task ends. It copies the fetcher's agendaTracks reference
 * into the activity's tracks, so afterwards the activity and the fetcher share one list object.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaTracksFetcher;

/**
 * Keeps the fetched tracks on the recommended agenda, for the day pages built after it; on
 * failure the cached tracks stay.
 */
public class AgendaFilterCallback implements TaskCallback {
    public final RecommendedAgendaActivity activity;
    public final AgendaTracksFetcher fetcher;

    public AgendaFilterCallback(RecommendedAgendaActivity activity, AgendaTracksFetcher fetcher) {
        this.activity = activity;
        this.fetcher = fetcher;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success) {
            activity.tracks = fetcher.agendaTracks;
        }
    }
}
