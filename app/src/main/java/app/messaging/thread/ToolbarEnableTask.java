package app.messaging.thread;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.ids.ViewIds;

/**
 * Turns the toolbar's info button, avatar and collapsed user data back on; they are meant to be
 * switched on again once it runs.
 */
public final class ToolbarEnableTask implements Runnable {
    public final MessageThreadActivity activity;

    /**
     * Enables all three together so no tap target is left inactive.
     */
    @Override
    public final void run() {
        ImageView imageView = (ImageView) activity.findCachedView(ViewIds.toolbarBarInfoBtn);
        q0.r.b.i.a(imageView, "toolbarBarInfoBtn");
        imageView.setEnabled(true);
        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(ViewIds.avatarContainer);
        q0.r.b.i.a(frameLayout, "avatarContainer");
        frameLayout.setEnabled(true);
        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.toolbarCollapsedUserDataView);
        q0.r.b.i.a(linearLayout, "toolbarCollapsedUserDataView");
        linearLayout.setEnabled(true);
    }

    public ToolbarEnableTask(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }
}
