/*
 * Snaps a horizontal sponsor strip so that the item under its middle is centred once scrolling
 * stops. It does this by comparing the scroll view's visible centre with each child's left edge
 * and width.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

public class SponsorsScrollListener implements CenterLockHorizontalScrollView.OnScrollStopListener {
    public final SponsorsPreviewFragment owner;

    public SponsorsScrollListener(SponsorsPreviewFragment inOwner) {
        owner = inOwner;
    }

    @Override
    public void onScrollStop() {
        int currentScrollX = owner.sponsorsScrollView.getScrollX();
        int currentCenterX = currentScrollX + owner.sponsorsScrollView.getWidth() / 2;

        LinearLayout sponsorsItemsView = (LinearLayout)owner.sponsorsScrollView.findViewById(R.id.sponsors_items_linearLayout);
        int itemsCount = sponsorsItemsView.getChildCount();
        // center the sponsor that lies under the middle of the scroll view
        for(int i = 0; i < itemsCount; i++) {
            View sponsor = sponsorsItemsView.getChildAt(i);
            int viewX = sponsor.getLeft();
            int viewWidth = sponsor.getWidth();
            // For example, scrollX 300 and width 400 give centre 500. A child at left 450 with
            // width 200 spans 450 to 650 and has its middle at 550, so the view scrolls 50 px
            // right. Only the first child containing the centre is used.
            if ((currentCenterX >= viewX) && (currentCenterX <= (viewX + viewWidth))) {
                int centralX = (viewX + viewWidth / 2);
                owner.sponsorsScrollView.smoothScrollBy(centralX - currentCenterX, 0);
                break;
            }
        }
    }
}
