/*
 * Detects when a horizontal scroll view has stopped moving. Each run compares the current scroll X
 * with the last one saved on the view. Once they match, it fires the view's stop listener.
 * Otherwise it saves the new position and posts itself again after the view's delay.
 */
package app.ui.tabs;

import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

public class ScrollStopRunnable implements Runnable {
    public final CenterLockHorizontalScrollView scrollView;


    public ScrollStopRunnable(CenterLockHorizontalScrollView view) {

        this.scrollView = view;
    }

    @Override
    public void run() {
        int currentScrollPosition = scrollView.getScrollX();

        // Two reads one delay apart with the same value count as stopped; the listener is
        // optional.
        if (scrollView.lastScrollPosition - currentScrollPosition == 0) {
            if (scrollView.scrollStopListener != null) {
                scrollView.scrollStopListener.onScrollStop();
            }

        } else {
            scrollView.lastScrollPosition = scrollView.getScrollX();
            // Re-posting the view's own runnable keeps the polling going until the position holds
            // still.
            scrollView.postDelayed(scrollView.scrollStopRunnable, scrollView.scrollStopDelay);
        }
    }
}
