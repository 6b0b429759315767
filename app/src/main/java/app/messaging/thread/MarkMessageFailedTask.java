/*
 * Runnable that marks one message as FAILED and then refreshes the whole messages adapter so the
 * new status is drawn.
 */
package app.messaging.thread;

import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageStatus;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

public final class MarkMessageFailedTask implements Runnable {
    public final MessageThreadActivity activity;
    public final MessageModel model;

    @Override
    public final void run() {
        MessageModel messageModel = model;
        if (messageModel != null) {
            messageModel.setMessageStatus(MessageStatus.FAILED);
        }
        // The adapter is refreshed even when the model is null, in which case no status has
        // changed.
        MessageThreadActivity.getMessagesAdapter(activity).notifyDataSetChanged();
    }

    public MarkMessageFailedTask(MessageThreadActivity messageThreadActivity, MessageModel messageModel) {
        activity = messageThreadActivity;
        model = messageModel;
    }
}
