/*
 * Handles each change of the search text. It stores the trimmed text on the fragment, calls
 * updateSearchState(1) and resets the end-of-results flag. It then either turns search off or runs
 * a search with the new text.
 */
package app.attendee.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextConsumer<T> implements Consumer {
  public final AttendeeListFragment fragment;

  public SearchTextConsumer(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void accept(Object o) {
    CharSequence text = (CharSequence) o;
    AttendeeListFragment attendeeListFragment = fragment;
    Intrinsics.checkExpressionValueIsNotNull(text, "text");
    attendeeListFragment.searchText = StringsKt.trim(text).toString();
    fragment.updateSearchState(1);
    fragment.isSearchEndReached = false;
    // Search is turned off only when the trimmed text is empty and no interests or skills are
    // selected. For example, "  " with no filters leaves search, while empty text with one skill
    // selected still searches.
    if (!((StringsKt.trim(text).toString().length() > 0) || !fragment.selectedInterests.isEmpty()) && fragment.selectedSkills.isEmpty()) {
      AttendeeListFragment.setSearchActive(fragment, false);
    } else {
      AttendeeListFragment.searchAttendees(fragment);
    }
  }
}
