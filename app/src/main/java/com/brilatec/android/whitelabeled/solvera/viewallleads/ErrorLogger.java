package com.brilatec.android.whitelabeled.solvera.viewallleads;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;

/**
 * Shared stateless error consumer; a null throwable throws, and the message is read only
 * for the log call that follows.
 */
public final class ErrorLogger<T> implements Consumer {
  public static final ErrorLogger INSTANCE = new ErrorLogger<>();

  @Override
  public void accept(Object o) {
    Throwable throwable = (Throwable) o;
    if (throwable == null) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      throw null;
    }
    throwable.getMessage();
    Flowable.empty();
  }
}
