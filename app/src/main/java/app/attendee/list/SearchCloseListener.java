/*
 * Leaves search mode when the search field loses focus. It marks search inactive, clears the
 * query, and hides the keyboard when an activity is present. It then drops the selected skills and
 * interests, removes their tag views and hides the filter container. Gaining focus does nothing.
 */
package app.attendee.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.ids.ViewIds;
import app.navigation.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.app.FragmentActivity;

public final class SearchCloseListener implements FloatingSearchView.OnFocusChangeListener {
  public final AttendeeListFragment fragment;

  public SearchCloseListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusCleared() {
    AttendeeListFragment.setSearchActive(fragment, false);
    ((FloatingSearchView) fragment._$_findCachedViewById(ViewIds.searchEditText)).clearQuery();
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      StringUtils imageUtils = StringUtils.imageUtils;
      Intrinsics.checkExpressionValueIsNotNull(activity, "it");
      // The keyboard is hidden only when the fragment still has an activity; without one, this
      // step is skipped and the rest still runs.
      imageUtils.hideKeyboard(activity);
    }
    // clear filters
    fragment.selectedSkills.clear();
    fragment.selectedInterests.clear();
    ((LinearLayout) fragment._$_findCachedViewById(ViewIds.attendeeFilterTags)).removeAllViews();
    FrameLayout frameLayout = (FrameLayout) fragment._$_findCachedViewById(ViewIds.attendeeFilterContainer);
    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "attendeeFilterContainer");
      // The filter notification is left as it is here, and the emptied filters are not re-applied.
      frameLayout.setVisibility(View.GONE);
  }

  @Override
  public void onFocus() {
  }
}
