/*
 * Responds to the soft keyboard opening or closing on the thread screen. Every change first
 * scrolls the message list to its last item. Opening the keyboard also hides the quick-messages
 * panel if it is visible, and closing it removes focus from the message input.
 */
package app.messaging.thread;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView;

import app.ids.ViewIds;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements KeyboardVisibilityEventListener {
    public final MessageThreadActivity activity;

    @Override
    public final void onVisibilityChanged(boolean isOpen) {
        MessageThreadActivity messageThreadActivity = activity;
        RecyclerView recyclerView = (RecyclerView) messageThreadActivity.findCachedView(ViewIds.messagesRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "messagesRV");
        // This runs before the open/closed branch, so the list is scrolled to the end on both
        // opening and closing.
        messageThreadActivity.scrollToLastMessage(recyclerView);
        if (isOpen) {
            LinearLayout quickMessagesView = (QuickMessagesView) activity.findCachedView(ViewIds.quickMessagesView);
            Intrinsics.checkExpressionValueIsNotNull(quickMessagesView, "quickMessagesView");
            // When the panel is not visible, opening the keyboard only scrolls the list.
            if (quickMessagesView.getVisibility() == View.VISIBLE) {
                activity.hideQuickMessages();
                return;
            }
            return;
        }
        AppCompatEditText appCompatEditText = (AppCompatEditText) activity.findCachedView(ViewIds.sendMessageET);
        // Clearing focus when the keyboard closes keeps the input from staying focused with no
        // keyboard shown.
        appCompatEditText.clearFocus();
    }

    public KeyboardVisibilityListener(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }
}
