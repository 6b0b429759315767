package com.brilatec.android.whitelabeled.solvera.viewallleads;

import o0.c.e0.f;

import q0.r.b.i;

/**
 * Shared stateless error consumer; a null throwable makes i.a throw, and the message is read only
 * for the log call that follows.
 */
public final class ErrorLogger<T> implements f {
  public static final ErrorLogger INSTANCE = new ErrorLogger<>();

  @Override
  public void a(Object o) {
    Throwable throwable = (Throwable) o;
    if (throwable == null) {
      i.a("throwable");
      throw null;
    }
    throwable.getMessage();
    o0.c.f.d();
  }
}
