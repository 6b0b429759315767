/*
 * Loads older messages when the user scrolls the thread to its top. On each scroll event it checks
 * three things: the first list item is visible, the activity is not flagged as loading, and the
 * adapter holds at least 20 items. It then asks the view model for messages, passing the thread
 * id, the event id and the id of the first message.
 */
package app.messaging.thread;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.ThreadMessagesViewModel;

import app.messaging.adapter.MessagesAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesScrollListener extends RecyclerView.OnScrollListener {
    public final MessageThreadActivity activity;

    public MessagesScrollListener(MessageThreadActivity messageThreadActivity) {
        activity = messageThreadActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView == null) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = activity.layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        } else if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
            MessageThreadActivity messageThreadActivity = activity;
            if (!messageThreadActivity.loading) {
                messageThreadActivity = activity;
                // Lists with fewer than 20 items never page; for example, a thread showing 12
                // items does nothing when scrolled to the top.
                if (MessageThreadActivity.getMessagesAdapter(messageThreadActivity).getItemCount() >= 20) {
                    MessagesAdapter messagesAdapter = MessageThreadActivity.getMessagesAdapter(activity);
                    // Index 0 is the message at the top of the list; with an empty list or a null
                    // id, no request is made.
                    String messageId = messagesAdapter.messages.isEmpty() ? null : messagesAdapter.messages.get(0).getMessageId();
                    if (messageId != null) {
                        ThreadMessagesViewModel viewModel = MessageThreadActivity.getViewModel(activity);
                        MessageThreadActivity threadActivity = activity;
                        viewModel.loadMessages(threadActivity.threadId, null, messageId, threadActivity.eventId);
                    }
                }
            }
        }
    }
}
