package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;

import java.util.TimerTask;

/**
 * Timer task that shows the agenda refresh spinner.
 */
public class RecommendedAgendaRefreshTask extends TimerTask {
    public final RecommendedAgendaActivity activity;

    public RecommendedAgendaRefreshTask(RecommendedAgendaActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // Posted to the swipe layout, so this runs on the main thread.
        activity.swipeRefresh.setRefreshing(true);
    }
}
