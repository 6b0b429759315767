/*
 * Handles a check-in tap: with an intent, it starts that intent from the fragment's activity under
 * request code 33; without one, it shows the check-in string through showMessage with 3.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;

public class CheckInClickListener implements View.OnClickListener {
    public final EventDetailsActionsFragment fragment;
    public final Intent intent;

    public CheckInClickListener(EventDetailsActionsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (intent != null) {
            fragment.activity.startActivityForResult(intent, 33);
        } else
            fragment.showMessage(fragment.getString(R.string.check_in), 3);
    }
}
