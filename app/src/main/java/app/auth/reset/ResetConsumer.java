/*
 * Adapts a Kotlin function to an RxJava Consumer: accept calls it with the value, discards the
 * result, and throws IllegalStateException if it returns null.
 */
package app.auth.reset;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResetConsumer implements Consumer {
  public final Function1 action;

  public ResetConsumer(Function1 action) {
    this.action = action;
  }

  @Override public final void accept(Object value) {
    Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
  }
}
