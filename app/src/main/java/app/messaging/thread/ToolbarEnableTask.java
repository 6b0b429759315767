/*
 * Runnable that turns on three toolbar controls of the thread screen: the info button, the avatar
 * container and the collapsed user-data view.
 */
package app.messaging.thread;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarEnableTask implements Runnable {
    public final MessageThreadActivity activity;

    @Override
    public final void run() {
        // Each view is looked up through the activity's cached-view lookup and checked for null
        // before it is enabled; nothing here disables them again.
        ImageView imageView = (ImageView) activity.findCachedView(ViewIds.toolbarBarInfoBtn);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "toolbarBarInfoBtn");
        imageView.setEnabled(true);
        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(ViewIds.avatarContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "avatarContainer");
        frameLayout.setEnabled(true);
        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.toolbarCollapsedUserDataView);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "toolbarCollapsedUserDataView");
        linearLayout.setEnabled(true);
    }

    public ToolbarEnableTask(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }
}
