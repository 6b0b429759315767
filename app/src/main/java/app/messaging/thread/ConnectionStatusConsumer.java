/*
 * Reacts to connectivity labels delivered through a LiveData observer. An "Online" label hides the
 * no-internet banner. An "Offline" label shows the small banner only when the app bar is collapsed
 * and the full banner is not already visible. Any other label is ignored.
 */
package app.messaging.thread;

import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.ids.ViewIds;
import app.ui.widget.AppBarStateListener;
import app.ui.widget.NetworkStateReceiver;
import android.arch.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStatusConsumer<T> implements Observer {
    public final MessageThreadActivity activity;

    @Override
    public void onChanged(Object value) {
        String label = (String) value;
        NetworkStateReceiver.companion.getOnlineLabel();
        if (Intrinsics.areEqual(label, "Online")) {
            MessageThreadActivity.hideNoInternetBanner(activity);
            return;
        }
        NetworkStateReceiver.companion.getOfflineLabel();
        if (Intrinsics.areEqual(label, "Offline")) {
            MessageThreadActivity messageThreadActivity = activity;
            // With the header expanded nothing is shown here; headerState is written by
            // ToolbarStateListener each time the app bar changes.
            if (messageThreadActivity.headerState == AppBarStateListener.State.COLLAPSED) {
                View fullBanner = messageThreadActivity.findCachedView(ViewIds.noInternetViewContainerFull);
                Intrinsics.checkExpressionValueIsNotNull(fullBanner, "noInternetViewContainerFull");
                // Checking the full banner first keeps both banners from being visible at the same
                // time.
                if (fullBanner.getVisibility() != View.VISIBLE) {
                    LinearLayout smallBanner = (LinearLayout) messageThreadActivity.findCachedView(ViewIds.noInternetConnectionView);
                    Intrinsics.checkExpressionValueIsNotNull(smallBanner, "noInternetConnectionView");
                    smallBanner.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public ConnectionStatusConsumer(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }
}
