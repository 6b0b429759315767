/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer by invoking it with each item.
 */
package app.attendee.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumer implements Consumer {
  public final Function1 callback;

  public InvokeConsumer(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(Object o) {
    // The function's return value is null-checked, so a function that returns null makes accept
    // throw.
    Intrinsics.checkExpressionValueIsNotNull(callback.invoke(o), "invoke(...)");
  }
}
