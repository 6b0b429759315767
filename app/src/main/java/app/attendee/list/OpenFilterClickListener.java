/*
 * Opens the attendee filter screen for a result. It passes the event id and the currently selected
 * skills and interests, so the screen starts from the current selection.
 */
package app.attendee.list;

import android.content.Context;
import android.view.View;

import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.AttendeeFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenFilterClickListener implements View.OnClickListener {
  public final AttendeeListFragment fragment;

  public OpenFilterClickListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      AttendeeListFragment fragment = this.fragment;
    AttendeeFilterActivity.Companion companion = AttendeeFilterActivity.Companion;
    // requireContext throws if the fragment is not attached, so a click on a detached fragment
    // fails here.
    Context context = fragment.requireContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
      AttendeeListFragment attendeeListFragment = this.fragment;
      String eventId = attendeeListFragment.eventId;
    if (eventId != null) {
        // The screen's result comes back to the fragment's onActivityResult with request code
        // 1000, which the fragment's result handling has to match.
        fragment.startActivityForResult(companion.createIntent(context, eventId, attendeeListFragment.selectedSkills, attendeeListFragment.selectedInterests), 1000);
    } else {
      // eventId is a late-initialized property, so a click before it is set throws instead of
      // opening the screen.
      Intrinsics.throwUninitializedPropertyAccessException("eventId");
      throw null;
    }
  }
}
