/*
 * Completion callback for the agenda days task. If the fragment is still attached it stops the
 * refresh spinner. On success it takes the loader's days, sizes the pager, and builds one title
 * per day from the day's date and 1-based position. It then starts the session load. A failed task
 * only stops the spinner.
 */
package app.ui.fragments;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaDaysTask;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Builds one tab title per agenda day, then loads sessions starting at the first day.
 */
public class MyAgendaDaysCallback implements TaskCallback {
    public final MyAgendaFragment fragment;
    public final AgendaDaysTask loader;

    public MyAgendaDaysCallback(MyAgendaFragment fragment, AgendaDaysTask loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void TaskCallBack(boolean successful) {
        if (!fragment.isAdded()) return;
        fragment.refreshLayout.setRefreshing(false);
        if (successful) {
            // Assigned before the check below, so a null or empty result still replaces the
            // fragment's previous days.
            fragment.days = loader.agendaDays;
            // A null or empty day list leaves titles and sessions untouched.
            if (fragment.days != null && fragment.days.size() > 0) {
                // Keeps every day page alive, so switching days does not rebuild them.
                fragment.pager.setOffscreenPageLimit(fragment.days.size());
                // One slot per day; title i belongs to day i and page i.
                fragment.dayTitles = new String[fragment.days.size()];
                for (int i = 0; i < fragment.days.size(); i++) {
                    // Formatters are created per day and use the default locale. For day index 0
                    // on 5 March in English, the title reads like "DAY 1, MAR 5".
                    String monthName = new SimpleDateFormat("MMM", Locale.getDefault()).format(fragment.days.get(i).getDate());
                    String dayInMonth = new SimpleDateFormat("d", Locale.getDefault()).format(fragment.days.get(i).getDate());
                    // Formats the 1-based index with locale digits, so Arabic locales get native
                    // numerals.
                    String currentIndex = NumberFormat.getInstance(Locale.getDefault()).format(i + 1);
                    fragment.dayTitles[i] = fragment.getString(R.string.day).toUpperCase()
                            + " " + currentIndex + ", " + monthName.toUpperCase() + " " + dayInMonth;
                }
                // loadSessions is called only after every title exists, so dayTitles is complete
                // by then.
                fragment.dayIndex = 0;
                fragment.loadSessions();
            }
        }
    }
}
