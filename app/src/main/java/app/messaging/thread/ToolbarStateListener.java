/*
 * Mirrors app bar layout changes into the activity's headerState, which ConnectionStatusConsumer
 * reads to decide whether to show the small offline banner.
 */
package app.messaging.thread;

import android.support.design.widget.AppBarLayout;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.ui.widget.AppBarStateListener;

public final class ToolbarStateListener extends AppBarStateListener {
    public final MessageThreadActivity activity;

    public ToolbarStateListener(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
        MessageThreadActivity messageThreadActivity = activity;
        // Defaults to EXPANDED, so a null state still records a value.
        AppBarStateListener.State headerState = AppBarStateListener.State.EXPANDED;
        if (state != null) {
            switch (state) {
                case EXPANDED:
                // IDLE is recorded as EXPANDED, so headerState only ever holds EXPANDED or
                // COLLAPSED.
                case IDLE:
                    headerState = AppBarStateListener.State.EXPANDED;
                    break;
                case COLLAPSED:
                    headerState = AppBarStateListener.State.COLLAPSED;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        messageThreadActivity.headerState = headerState;
    }
}
