/*
 * Kotlin function object that hands each call result to an AppStateStore to check; if no exception
 * is thrown, it returns Unit and the caller goes on to read the body.
 */
package app.auth.data;

import app.base.core.data.remote.service.AppStateStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.adapter.rxjava2.Result;

/**
 * Run on each auth call's Result before its body is read: a failed call throws the ApiException
 * the store makes of it (network, not found, not authorized, server error with its X-Error-Code),
 * which the view models turn into their error states.
 */
public final class ApiErrorHandler implements Function1<Object, Unit> {
    public final AppStateStore storage;

    public ApiErrorHandler(AppStateStore storage) {
        this.storage = storage;
    }

    @Override
    public Unit invoke(Object result) {
        // The cast requires the argument to be a Retrofit Result; any other type throws
        // ClassCastException.
        storage.handleResult((Result<?>) result);
        return Unit.INSTANCE;
    }
}
