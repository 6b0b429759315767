/*
 * Handles bottom-navigation taps in HomeActivity by moving its ViewPager to the tapped page and
 * updating the tab icons.
 */
package app.ui.actions;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brilatec.android.whitelabeled.activities.HomeActivity;

public class HomeNavigationListener implements AHBottomNavigation.OnTabSelectedListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        activity.currentFragment = activity.pagerAdapter.fragment;
        // Tapping the tab that is already shown tells its fragment it was reselected and is
        // visible again. This happens before the page switch below.
        if(activity.viewPager.getCurrentItem() == position && activity.currentFragment != null) {
            activity.currentFragment.onReselected();
            activity.currentFragment.setUserVisibleHint(true);
        }

        // Passing false makes the ViewPager jump straight to the page without the smooth-scroll
        // animation.
        activity.viewPager.setCurrentItem(position, false);
        activity.updateTabIcons(position);

        return true;
    }
}
