/*
 * Handles clicks on the attendee picker's buttons; each button gets its own instance, chosen by
 * the which code passed at construction. Every click acts on the owning fragment through its
 * cached view lookups and keyboard helpers, so those views must exist when the click arrives.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListFragment;

import app.ids.ViewIds;

/**
 * The attendee picker's buttons, by which: 0 closes the search bar (clearing the query), 1 opens
 * it, 2 leaves the picker without a choice, 3 retries the current page.
 */
public final class AttendeeSelectClickListener implements View.OnClickListener {
    public final int which;
    public final AttendeeSelectListFragment fragment;

    public AttendeeSelectClickListener(int which, AttendeeSelectListFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                // Closing hides the keyboard and the search container, brings back the toolbar and
                // empties the query, so the bar opens blank next time.
                fragment.hideKeyboard();
                fragment.findViewCached(ViewIds.searchContainer).setVisibility(View.GONE);
                fragment.findViewCached(ViewIds.toolbar).setVisibility(View.VISIBLE);
                ((EditText) fragment.findViewCached(ViewIds.searchBar)).setText("");
                return;
            case 1:
                fragment.findViewCached(ViewIds.toolbar).setVisibility(View.GONE);
                fragment.findViewCached(ViewIds.searchContainer).setVisibility(View.VISIBLE);
                // Focus goes to the search bar before the keyboard is shown, so the keyboard opens
                // for that field.
                fragment.findViewCached(ViewIds.searchBar).requestFocus();
                fragment.showKeyboard();
                return;
            case 2:
                Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached; in that case the click
                // does nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            default:
                // Any which value other than 0, 1 or 2 lands here, not only 3.
                AttendeeSelectListFragment.reloadPage(fragment);
        }
    }
}
