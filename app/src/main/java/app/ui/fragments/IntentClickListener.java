/*
 * Starts the stored intent for a result with request code 0 from the event-details actions
 * fragment. When no intent was given, it shows the note-taking message through that fragment
 * instead.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;

public class IntentClickListener implements View.OnClickListener {
    public final EventDetailsActionsFragment activity;
    public final Intent intent;

    public IntentClickListener(EventDetailsActionsFragment activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        if (intent != null) {
            activity.startActivityForResult(intent, 0);
        } else {
            activity.showMessage(activity.getString(R.string.note_taking), 5);
        }

    }
}
