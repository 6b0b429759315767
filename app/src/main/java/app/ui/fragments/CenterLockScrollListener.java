/*
 * When the speakers strip stops scrolling, finds the item under the viewport's horizontal center
 * and smooth-scrolls so that item's center lines up with the viewport's center.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

public class CenterLockScrollListener implements CenterLockHorizontalScrollView.OnScrollStopListener {
    public final SpeakersFragment holder;


    public CenterLockScrollListener(SpeakersFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStop() {
        int viewLeftBound = holder.speakersScrollView.getScrollX();
        // This is the content x-coordinate at the middle of the visible area: for example, scrollX
        // 300 and width 600 give 600.
        int centralBound = (viewLeftBound + holder.speakersScrollView.getWidth() / 2);
        LinearLayout layout = (LinearLayout) holder.speakersScrollView.findViewById(R.id.speakers_items_linearLayout);
        int count = layout.getChildCount();

        for (int n = 0; n < count; n++) {
            View item = layout.getChildAt(n);
            int leftBound = item.getLeft();
            int width = item.getWidth();

            // Both bounds are inclusive, so a center on an edge shared by two children picks the
            // earlier one. If no child contains the center, nothing scrolls.
            if (centralBound >= leftBound && centralBound <= leftBound + width) {
                int halfWidth = width / 2;
                int initialPos = leftBound + halfWidth;
                int finalPos = centralBound;
                // For an item at left 520 with width 200, the center is 620, so the strip scrolls
                // by 620 - 600 = 20 to bring it to the middle.
                holder.speakersScrollView.smoothScrollBy(initialPos - finalPos, 0);
                break;
            }
        }
    }
}
