/*
 * Lets a Kotlin function stand where RxJava expects a Consumer of errors: accept forwards each
 * Throwable unchanged, and the function's Unit result is dropped.
 */
package app.resources.rx;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands an Rx chain's error to the view model's error handler.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    private final Function1<? super Throwable, Unit> errorHandler;

    public ErrorConsumer(Function1<? super Throwable, Unit> errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void accept(Throwable error) {
        errorHandler.invoke(error);
    }
}
