/*
 * Forwards a tap on an attendee row to the adapter's onAttendeeClicked callback. It passes the
 * attendee captured at bind time and reads the callback from the adapter only when the tap
 * happens.
 */
package app.attendee.list2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.attendee.list.Attendee;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AttendeeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Function1<Attendee, Unit> onAttendeeClicked = adapter.onAttendeeClicked;
        onAttendeeClicked.invoke(attendee);
    }

    public final Attendee attendee;

    public final AttendeeAdapter adapter;

    public AttendeeClickListener(Attendee attendee, AttendeeAdapter adapter, RecyclerView.ViewHolder holder) {
        this.attendee = attendee;
        this.adapter = adapter;
    }
}
