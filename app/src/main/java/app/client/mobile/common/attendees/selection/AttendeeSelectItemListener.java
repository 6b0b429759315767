/*
 * Turns a tap on an attendee row into the picker's result for the activity that started it.
 */
package app.client.mobile.common.attendees.selection;

import android.app.Activity;
import android.content.Intent;

import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListFragment;

import app.attendee.list.Attendee;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tapped attendee ends the picker with RESULT_OK and the attendee as the "KEY_ATTENDEE" extra.
 */
public final class AttendeeSelectItemListener implements Function1<Attendee, Unit> {
    public final AttendeeSelectListFragment fragment;

    public AttendeeSelectItemListener(AttendeeSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Attendee attendee) {
        Activity activity = fragment.getActivity();
        // Once the fragment is detached there is no activity, and the tap is silently dropped.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_ATTENDEE", attendee));
            activity.finish();
        }
        // Function1 called from Kotlin needs a Unit back, even when nothing was done.
        return Unit.INSTANCE;
    }
}
