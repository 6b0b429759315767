/*
 * Selects one calendar tab on click by storing its index in the strip and moving the strip's pager
 * to that page.
 */
package app.ui.tabs;

import android.view.View;

import com.brilatec.android.whitelabeled.widget.CalenderTabStrip;

public class CalenderTabClickListener implements View.OnClickListener {
    public final int position;
    public final CalenderTabStrip tabStrip;


    public CalenderTabClickListener(CalenderTabStrip tabStrip, int position) {

        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The strip's selection is updated before the pager moves, so both hold the same index.
        tabStrip.selectedTab = position;
        tabStrip.viewPager.setCurrentItem(tabStrip.selectedTab);
    }
}
