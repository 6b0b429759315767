package app.messaging.thread;

import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.ids.ViewIds;
import app.ui.widget.AppBarStateListener;
import app.ui.widget.NetworkStateReceiver;
import android.arch.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to text labels for connection status.
 */
public final class ConnectionStatusConsumer<T> implements Observer {
    public final MessageThreadActivity activity;

    @Override
    public void onChanged(Object obj) {
        String str = (String) obj;
        NetworkStateReceiver.companion.getOnlineLabel();
        // The label text is compared directly with fixed strings, so any other value does nothing.
        if (Intrinsics.areEqual((Object) str, (Object) "Online")) {
            MessageThreadActivity.hideNoInternetBanner(activity);
            return;
        }
        NetworkStateReceiver.companion.getOfflineLabel();
        if (Intrinsics.areEqual((Object) str, (Object) "Offline")) {
            MessageThreadActivity messageThreadActivity = activity;
            // The small offline banner is shown only when the header is collapsed and the full
            // offline view isn't already visible, so the two banners never show at once.
            if (messageThreadActivity.headerState == AppBarStateListener.State.COLLAPSED) {
                View findCachedView = messageThreadActivity.findCachedView(ViewIds.noInternetViewContainerFull);
                Intrinsics.checkExpressionValueIsNotNull(findCachedView, "noInternetViewContainerFull");
                if (findCachedView.getVisibility() != 0) {
                    LinearLayout linearLayout = (LinearLayout) messageThreadActivity.findCachedView(ViewIds.noInternetConnectionView);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "noInternetConnectionView");
                    linearLayout.setVisibility(0);
                }
            }
        }
    }

    public ConnectionStatusConsumer(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }
}
