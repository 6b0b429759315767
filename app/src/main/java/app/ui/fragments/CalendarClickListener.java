/*
 * Adds the fragment's event to the device calendar when a user is signed in. Otherwise it shows a
 * message instead.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.User;

public class CalendarClickListener implements View.OnClickListener {
	
	public final EventDetailsActionsFragment host;

	public CalendarClickListener(EventDetailsActionsFragment fragment) {
		host = fragment;
	}

	@Override
	public void onClick(View v) {

		// instanceof is false for null, so any currentUser that is not a User, including null,
		// leads to the message with code 7.
		if (host.currentUser == null || !(host.currentUser instanceof User)){
			host.showMessage(host.getString(R.string.add_to_calender),
					7);
		} else {
			host.orderHelper.addEventToCalendar(host.event, host.event.getInfo());
		}
	}
}
