/*
 * Stateless Rx consumer, shared through INSTANCE, that resets the quick-message selection held
 * statically on QuickMessagesView.
 */
package app.messaging.thread;

import android.text.TextUtils;

import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EmptyTextConsumer<T> implements Consumer {
    public static final EmptyTextConsumer INSTANCE = new EmptyTextConsumer<>();

    // Clears the selected quick message once the input text is blank.
    @Override
    public void accept(Object value) {
        CharSequence text = (CharSequence) value;
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        // Trimming first means whitespace-only text such as "   " also counts as blank.
        if (TextUtils.isEmpty(StringsKt.trim(text))) {
            QuickMessagesView.holder.setSelectedQuickMessage(new QuickMessagesView.QuickMessageSelection.SelectedQuickMessageModel(false, null, null, 6));
        }
    }
}
