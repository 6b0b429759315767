package com.brilatec.android.whitelabeled.solvera.leadprofile;

import io.reactivex.functions.Consumer;

/* Consumer to ignore the errors if there is any */
public final class ErrorIgnoringConsumer<T> implements Consumer {
  /**
   * A single shared instance is enough because the consumer holds no state and drops every error
   * it receives.
   */
  public static final ErrorIgnoringConsumer INSTANCE;

  public void accept(Object o) {
    Throwable it = (Throwable) o;
    // ignore
  }

  static {
    INSTANCE = new ErrorIgnoringConsumer();
  }
}
