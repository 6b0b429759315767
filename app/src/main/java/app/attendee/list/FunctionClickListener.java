/*
 * A click listener that calls a Kotlin one-argument function with the attendee it was built with.
 * The clicked view is ignored, so each instance is tied to a single attendee.
 */
package app.attendee.list;

import android.view.View;

import app.attendee.model.AttendeeModel;
import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {
  public final Function1 action;
  public final AttendeeModel attendee;

  public FunctionClickListener(Function1 action, AttendeeModel attendee) {
    this.action = action;
    this.attendee = attendee;
  }

  @Override
  public final void onClick(View view) {
    action.invoke(attendee);
  }
}
