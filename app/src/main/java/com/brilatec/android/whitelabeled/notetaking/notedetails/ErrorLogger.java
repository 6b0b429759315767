package com.brilatec.android.whitelabeled.notetaking.notedetails;

import o0.c.e0.f;

public final class ErrorLogger<T> implements f {
    public static final ErrorLogger instance = new ErrorLogger<>();

    // The error is swallowed; only its message is read.
    @Override
    public void a(Object o) {
        ((Throwable) o).getMessage();
    }
}
