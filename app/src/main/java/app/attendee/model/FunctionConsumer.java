/*
 * Lets a Kotlin Function1 be passed where RxJava expects a Consumer; the function's return value
 * is dropped.
 */
package app.attendee.model;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Passes each consumed value to a Kotlin function.
 */
public final class FunctionConsumer implements Consumer {
    public final Function1 action;

    public FunctionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        action.invoke(value);
    }
}
