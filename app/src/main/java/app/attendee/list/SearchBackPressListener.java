/*
 * Sends the search bar's home button to the hosting activity's back handling. When the fragment
 * has no activity the click does nothing.
 */
package app.attendee.list;

import com.arlib.floatingsearchview.FloatingSearchView;
import android.support.v4.app.FragmentActivity;

public final class SearchBackPressListener implements FloatingSearchView.OnHomeActionClickListener {
  public final AttendeeListFragment fragment;

  public SearchBackPressListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onHomeClicked() {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }
}
