/*
 * Handles the next button by asking the fragment's page callback for the page after its position.
 * It does nothing when no callback is set.
 */
package app.ui.fragments;

import android.view.View;

public class PagerNextClickListener implements View.OnClickListener {
    public final DaySessionsFragment pager;

    public PagerNextClickListener(DaySessionsFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        if (pager.pageCallback != null) {
            pager.pageCallback.onPageChanged(pager.fragmentPosition + 1);
        }
    }
}
