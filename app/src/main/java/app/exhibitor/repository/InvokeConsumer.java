/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by calling the function with each
 * item it receives.
 */
package app.exhibitor.repository;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class InvokeConsumer implements Consumer {
    public final Function1 function;

    public InvokeConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's result is only checked for null and then dropped, and a null result
        // throws.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}
