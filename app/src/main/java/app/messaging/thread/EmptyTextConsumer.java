package app.messaging.thread;

import android.text.TextUtils;

import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance that watches the text in the input field.
 */
public final class EmptyTextConsumer<T> implements Consumer {
    public static final EmptyTextConsumer INSTANCE = new EmptyTextConsumer<>();

    // Clears the selected quick message once the input text is blank.
    @Override
    public void accept(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        q0.r.b.i.a(charSequence, "text");
        // Whitespace-only text counts as blank, so clearing the field resets the selected quick
        // message.
        if (TextUtils.isEmpty(q0.v.g_2.c(charSequence))) {
            QuickMessagesView.holder.setSelectedQuickMessage(new QuickMessagesView.QuickMessageSelection.SelectedQuickMessageModel(false, null, null, 6));
        }
    }
}
