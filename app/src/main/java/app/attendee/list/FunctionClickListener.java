package app.attendee.list;

import android.view.View;

import app.attendee.model.AttendeeModel;
import q0.r.a.b;

/**
 * Passes the attendee captured at construction time to the action, whatever view was clicked.
 */
public final class FunctionClickListener implements View.OnClickListener {
  public final b action;
  public final AttendeeModel attendee;

  public FunctionClickListener(b action, AttendeeModel attendee) {
    this.action = action;
    this.attendee = attendee;
  }

  @Override
  public final void onClick(View view) {
    action.a(attendee);
  }
}
