/*
 * Click handler that passes the message it was built with to a retry callback when the view is
 * tapped.
 */
package app.messaging.adapter;

import android.view.View;

import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RetryClickListener implements View.OnClickListener {
    public final MessageModel messageModel;
    public final Function1<? super MessageModel, Unit> onRetryClicked;

    @Override
    public final void onClick(View view) {
        // Runs on each tap with the message captured at bind time; the callback's Unit result is
        // ignored.
        onRetryClicked.invoke(messageModel);
    }

    public RetryClickListener(Function1<? super MessageModel, Unit> onRetryClicked, MessageModel messageModel) {
        this.onRetryClicked = onRetryClicked;
        this.messageModel = messageModel;
    }
}
