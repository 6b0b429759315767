package app.attendee.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.ids.ViewIds;
import app.ui.widget.ActivityHelper;
import q0.r.b.i;

/**
 * Closing the search leaves search mode, clears the field, hides the keyboard and drops every
 * filter.
 */
public final class SearchCloseListener implements FloatingSearchView.k {
  public final AttendeeListFragment fragment;

  public SearchCloseListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void b() {
    AttendeeListFragment.setSearchActive(fragment, false);
    ((FloatingSearchView) fragment._$_findCachedViewById(ViewIds.searchEditText)).a();
    l0.b.j.a.f activity = fragment.getActivity();
    if (activity != null) {
      ActivityHelper.ImageUtils imageUtils = ActivityHelper.imageUtils;
      i.a(activity, "it");
      imageUtils.hideKeyboard(activity);
    }
    // clear filters
    fragment.selectedSkills.clear();
    fragment.selectedInterests.clear();
    ((LinearLayout) fragment._$_findCachedViewById(ViewIds.attendeeFilterTags)).removeAllViews();
    // Unlike ClearFiltersClickListener, this hides the filter container directly. It does not hide
    // filterNotification and does not rerun the list query.
    FrameLayout frameLayout = (FrameLayout) fragment._$_findCachedViewById(ViewIds.attendeeFilterContainer);
    i.a(frameLayout, "attendeeFilterContainer");
      frameLayout.setVisibility(View.GONE);
  }

  @Override
  public void a() {
  }
}
