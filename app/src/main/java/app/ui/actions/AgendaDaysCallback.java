/*
 * Fills a recommended-agenda screen after its day list loads. It copies the task's days onto the
 * activity, builds one upper-case tab title per day, then asks the activity to load sessions for
 * its attendee. A failed task, or a null or empty day list, leaves the titles untouched and loads
 * no sessions.
 */
package app.ui.actions;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.data.AgendaDay;

import app.network.tasks.AgendaDaysTask;
import g.a.a.a.callback.TaskCallback;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AgendaDaysCallback implements TaskCallback {
    public final RecommendedAgendaActivity activity;
    public final AgendaDaysTask task;


    public AgendaDaysCallback(RecommendedAgendaActivity agendaActivity, AgendaDaysTask agendaTask) {
        activity = agendaActivity;
        task = agendaTask;
    }

    @Override
    public void TaskCallBack(boolean success) {

        if (success) {
            activity.days = task.agendaDays;
            if (activity.days != null && activity.days.size() > 0) {
                // A page limit equal to the day count keeps every day page alive while swiping
                // between them.
                activity.pager.setOffscreenPageLimit(activity.days.size());
                activity.dayTitles = new String[activity.days.size()];
                for (int i = 0; i < activity.days.size(); i++) {
                    String month = new SimpleDateFormat("MMM", Locale.getDefault()).format((activity.days.get(i).getDate()));
                    String day = new SimpleDateFormat("d", Locale.getDefault()).format((activity.days.get(i).getDate()));

                    NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());

                    // Day numbers are 1-based and use the default locale's digits.
                    String dayNum = formatter.format(i + 1);

                    // For example, the first day dated 5 March in an English locale gives the
                    // upper-cased day string followed by " 1, MAR 5".
                    activity.dayTitles[i] = activity.getString(R.string.day).toUpperCase() + " " + dayNum + ", " + month.toUpperCase() + " " + day;
                }

                // This is skipped when the activity is already finishing, so no session load
                // starts for a closing screen.
                if (!activity.isFinishing())
                    activity.loadSessions(activity.attendeeId);
            }

        }
    }
}
