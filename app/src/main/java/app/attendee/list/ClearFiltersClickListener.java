/*
 * Clears all attendee filters on click. It empties the fragment's selected skills and interests,
 * removes the filter tag views, and hides the filter container and the filter notification.
 * Finally it asks the fragment to apply the filters, which are now empty.
 */
package app.attendee.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ids.ViewIds;
import app.data.mapping.UserMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ClearFiltersClickListener implements View.OnClickListener {
  public final AttendeeListFragment fragment;

  public ClearFiltersClickListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.selectedSkills.clear();
    fragment.selectedInterests.clear();
    ((LinearLayout) fragment._$_findCachedViewById(ViewIds.attendeeFilterTags)).removeAllViews();
    FrameLayout frameLayout = (FrameLayout) fragment._$_findCachedViewById(ViewIds.attendeeFilterContainer);
    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "attendeeFilterContainer");
    UserMapper.hide(frameLayout);
    View filterNotification = fragment._$_findCachedViewById(ViewIds.filterNotification);
    Intrinsics.checkExpressionValueIsNotNull(filterNotification, "filterNotification");
    UserMapper.hide(filterNotification);
    // This runs last so that the fragment finds empty skill and interest lists when it applies
    // them.
    fragment.applyFilters();
  }
}
