/*
 * Closes the activity that hosts the given exhibitors fragment when the view is tapped.
 */
package app.ui.fragments;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final TabbedExhibitorsFragment owner;

    public FinishOnClickListener(TabbedExhibitorsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
