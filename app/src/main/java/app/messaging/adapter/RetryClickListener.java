package app.messaging.adapter;

import android.view.View;

import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;

import q0.m;

/**
 * Forwards a click on the failed view to the retry callback. It passes along the message captured
 * when the row was bound.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final MessageModel messageModel;
    public final q0.r.a.b<? super MessageModel, m> onRetryClicked;

    @Override
    public final void onClick(View view) {
        // The callback's result is ignored. This listener calls it once per click with the same
        // message.
        onRetryClicked.a(messageModel);
    }

    public RetryClickListener(q0.r.a.b<? super MessageModel, m> onRetryClicked, MessageModel messageModel) {
        this.onRetryClicked = onRetryClicked;
        this.messageModel = messageModel;
    }
}
