package app.attendee.list;

import o0.c.e0.f;
import q0.r.b.i;
import q0.v.g_2;

public final class SearchTextConsumer<T> implements f {
  public final AttendeeListFragment fragment;

  public SearchTextConsumer(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Stores the trimmed text, resets search paging state and runs a search if any text, skill or
   * interest filter is set.
   */
  @Override public void a(Object o) {
    CharSequence text = (CharSequence) o;
    AttendeeListFragment attendeeListFragment = fragment;
    i.a(text, "text");
    attendeeListFragment.searchText = g_2.c(text).toString();
    fragment.updateSearchState(1);
    fragment.isSearchEndReached = false;
    // Leaves search mode only when the trimmed text is empty and both filter lists are empty.
    if (!((g_2.c(text).toString().length() > 0) || !fragment.selectedInterests.isEmpty()) && fragment.selectedSkills.isEmpty()) {
      AttendeeListFragment.setSearchActive(fragment, false);
    } else {
      AttendeeListFragment.searchAttendees(fragment);
    }
  }
}
