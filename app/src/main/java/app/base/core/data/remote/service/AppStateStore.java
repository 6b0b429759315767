/*
 * Implementations are given to repositories and result handlers, which call handleResult before
 * they read a response body.
 */
package app.base.core.data.remote.service;

import retrofit2.adapter.rxjava2.Result;

/**
 * Checks an API call's Result and throws an app.resources.error.ApiException when it failed
 * (see g.a.a.a.network.ResultErrorHandler).
 */
public interface AppStateStore {
    void handleResult(Result<?> result);
}
