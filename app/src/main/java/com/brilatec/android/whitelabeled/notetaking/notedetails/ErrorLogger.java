package com.brilatec.android.whitelabeled.notetaking.notedetails;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger instance = new ErrorLogger<>();

    // The error is swallowed; only its message is read.
    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
    }
}
