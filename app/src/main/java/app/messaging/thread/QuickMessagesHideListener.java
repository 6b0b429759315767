/*
 * Animator listener for a QuickMessagesView that hides the quick-messages dimmer by setting it to
 * GONE once an animation finishes.
 */
package app.messaging.thread;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class QuickMessagesHideListener extends AnimatorListenerAdapter {
    public final QuickMessagesView view;

    public QuickMessagesHideListener(QuickMessagesView quickMessagesView) {
        view = quickMessagesView;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        // Hiding happens only at the end of the animation, so the dimmer stays visible while the
        // panel animates.
        View dimmer = view.findCachedView(ViewIds.dimmerQuickMessages);
        Intrinsics.checkExpressionValueIsNotNull(dimmer, "dimmerQuickMessages");
        dimmer.setVisibility(View.GONE);
    }
}
