/*
 * onClick seeds a four-slot checked array from activity.rateFilter and lets an AlertDialog's
 * multi-choice list edit it in place. On OK the array becomes the new filter, which is stored on
 * the activity and sent to both the list fragment and the activity's count load. Cancel changes
 * nothing.
 */
package app.leads.viewall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.viewallleads.ViewAllLeadsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Lets the user pick the rates shown (0 irrelevant .. 3 hot; none picked shows every rate), then
 * reloads the list and the counts with them.
 */
public final class FilterIconClickListener implements View.OnClickListener {
    public final ViewAllLeadsActivity activity;

    public FilterIconClickListener(ViewAllLeadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Slot i stands for rate i; rates outside 0..3 in the current filter get no box and are
        // gone after OK.
        final boolean[] checked = new boolean[4];
        for (int rate : activity.rateFilter) {
            if (rate >= 0 && rate < 4) {
                checked[rate] = true;
            }
        }
        String[] labels = {activity.getString(R.string.irrelevant), activity.getString(R.string.cold),
                activity.getString(R.string.warm), activity.getString(R.string.hot)};
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The dialog toggles the same array it was given, so the OK handler reads
                        // the latest choices.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Integer> rates = new ArrayList<>();
                        // Checked slots are collected in ascending order: with warm and hot
                        // checked the filter is [2, 3], and with nothing checked it is an empty
                        // array.
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                rates.add(i);
                            }
                        }
                        int[] filter = new int[rates.size()];
                        for (int i = 0; i < filter.length; i++) {
                            filter[i] = rates.get(i);
                        }
                        activity.rateFilter = filter;
                        // The Kotlin loaders take Integer[], so the int[] is boxed once and shared
                        // by both calls.
                        Integer[] rateArray = ArraysKt.toTypedArray(filter);
                        // The list fragment keeps its grouping and the counts reload for the same
                        // list type, so both show the same filter.
                        activity.viewAllLeadsFragment.loadLeads(activity.searchKeyword, rateArray, activity.groupBy, activity.groupKey);
                        activity.loadLeads(activity.eventId, activity.searchKeyword, rateArray, activity.leadListType);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
