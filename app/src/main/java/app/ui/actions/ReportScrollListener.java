/*
 * When the report scroller stops, finds the item under the viewport's horizontal centre and
 * smooth-scrolls so that the item's centre lines up with it.
 */
package app.ui.actions;

import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.ReportDetailsActivity;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

public class ReportScrollListener implements CenterLockHorizontalScrollView.OnScrollStopListener {
    public final ReportDetailsActivity activity;

    public ReportScrollListener(ReportDetailsActivity reportDetailsActivity) {
        activity = reportDetailsActivity;
    }

    @Override
    public void onScrollStop() {
        // The centre is in content coordinates, like the children's left edges. For example,
        // scrollX 300 and width 600 give 600.
        final int scrollViewCenterX = activity.scrollView.getScrollX() + activity.scrollView.getWidth() / 2;
        final LinearLayout parent = (LinearLayout) activity.scrollView.findViewById(R.id.report_items_linearLayout);

        // determine centered item
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);

            final int childLeft = child.getLeft();
            final int childWidth = child.getWidth();
            final int childCenterX = childLeft + childWidth / 2;

            // The first child whose span holds the centre is chosen. For example, left 520 and
            // width 260 hold 600 and have a centre of 650, so the view scrolls 50 px right. If no
            // child holds the centre, nothing scrolls.
            if (scrollViewCenterX >= childLeft && scrollViewCenterX <= childLeft + childWidth) {
                activity.scrollView.smoothScrollBy(childCenterX - scrollViewCenterX, 0);
                break;
            }
        }
    }
}
