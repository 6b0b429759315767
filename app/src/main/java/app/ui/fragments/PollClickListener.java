/*
 * Opens the poll screen for the event when an intent was supplied. Otherwise it shows a message.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;

public class PollClickListener implements View.OnClickListener {
	
	public final EventDetailsActionsFragment host;
	public final Intent intent;

	public PollClickListener(EventDetailsActionsFragment fragment, final Intent intent) {
		host = fragment;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {

        if (intent != null) {
            // The result comes back to the host activity with request code 33.
            host.activity.startActivityForResult(intent, 33);
        } else {
            // A null intent shows the add_poll text with code 2.
            host.showMessage(host.getString(R.string.add_poll), 2);
        }
	}
}
