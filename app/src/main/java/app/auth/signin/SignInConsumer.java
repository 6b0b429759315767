/*
 * Adapts a Kotlin function to an RxJava Consumer: accept invokes it with each value, ignores the
 * result, and throws IllegalStateException on a null result.
 */
package app.auth.signin;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignInConsumer implements Consumer {
  public final Function1 action;

  public SignInConsumer(Function1 action) {
    this.action = action;
  }

  public final void accept(Object value) {
    Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
  }
}
