/*
 * Adapts Kotlin's Function1 to RxJava's Function so handlers such as BookmarkHandler can be passed
 * to map; an exception the handler throws becomes an error of the stream.
 */
package app.bookmark;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets a result handler stand as a step of a stream: each value is passed to it and its answer
 * goes on down the stream.
 */
public final class HandlerFunction<T, R> implements Function<T, R> {
    public final Function1<T, R> handler;

    public HandlerFunction(Function1<T, R> handler) {
        this.handler = handler;
    }

    @Override
    public R apply(T value) {
        return handler.invoke(value);
    }
}
