/*
 * Centre-locks a horizontal sponsors row when a scroll settles. It finds the child of
 * sponsors_items_linearLayout that lies under the viewport's horizontal centre and smooth-scrolls
 * so that child's centre lines up with it. host.scrollView is read on every stop, so it must be
 * bound before any scroll ends.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

public class PartnersScrollStopListener implements CenterLockHorizontalScrollView.OnScrollStopListener {
    public final PartnersPreviewFragment host;

    public PartnersScrollStopListener(PartnersPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStop() {
        int scrollX = host.scrollView.getScrollX();
        int width = host.scrollView.getWidth();
        // x is the viewport centre in content coordinates. With scrollX 300 and width 400 it is
        // 500.
        int x = scrollX + width / 2;

        LinearLayout ll = (LinearLayout) host.scrollView
                .findViewById(R.id.sponsors_items_linearLayout);
        int nChild = ll.getChildCount();

        for (int i = 0; i < nChild; i++) {
            View view = ll.getChildAt(i);
            int l = view.getLeft();
            int r = l + view.getWidth();

            // Edges are inclusive, so a point exactly on a shared boundary selects the earlier
            // child. If no child contains x, nothing scrolls.
            if (x >= l && x <= r) {
                int viewCenter = (r - l) / 2;
                int min2Center = l + viewCenter;
                // For a child spanning 450 to 650, the centre is 550, so dx is 50 and the row
                // scrolls right by 50 pixels.
                int dx = min2Center - x;
                host.scrollView.smoothScrollBy(dx, 0);

                break;
            }
        }
    }
}
