/*
 * Handles the end of an agenda-days fetch. If the owning fragment is still attached, it stops the
 * refresh spinner and stores the fetched days on the fragment. When at least one day exists, it
 * builds one localized title per day and then asks the fragment to set up its day pager.
 */
package app.ui.fragments;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaDaysTask;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AgendaDaysCallback implements TaskCallback {
    public final AgendaFragment owner;
    public final AgendaDaysTask data;

    public AgendaDaysCallback(AgendaFragment owner, AgendaDaysTask data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The result can arrive after the fragment has been detached, and getString needs an
        // attached fragment, so nothing is touched in that case.
        if (owner.isAdded()) {
            owner.refreshLayout.setRefreshing(false);
            if (success) {
                owner.days = data.agendaDays;
                // A successful fetch with a null or empty list still overwrites days, but leaves
                // dayTitles and the pager as they were.
                if (owner.days != null && owner.days.size() > 0) {
                    owner.dayTitles = new String[owner.days.size()];

                    for (int i = 0; i < owner.days.size(); ++i) {
                        String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(owner.days.get(i).getDate());
                        String day = new SimpleDateFormat("d", Locale.getDefault()).format(owner.days.get(i).getDate());
                        String dayNum = NumberFormat.getInstance(Locale.getDefault()).format(i + 1);
                        // In an English locale, the first day on 5 March gives the uppercased day
                        // label followed by " 1, MAR 5".
                        owner.dayTitles[i] = owner.getString(R.string.day).toUpperCase() + " " + dayNum + ", " + month.toUpperCase() + " " + day;
                    }

                    owner.setupDaysPager();
                }
            }
        }
    }
}
