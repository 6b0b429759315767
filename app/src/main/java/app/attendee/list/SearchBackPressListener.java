package app.attendee.list;

import com.arlib.floatingsearchview.FloatingSearchView;

public final class SearchBackPressListener implements FloatingSearchView.l {
  public final AttendeeListFragment fragment;

  public SearchBackPressListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Back is passed to the activity only while the fragment has one; otherwise the press is
   * ignored.
   */
  @Override
  public final void a() {
    l0.b.j.a.f activity = fragment.getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }
}
