/*
 * Runs each RSVP Result through AppStateStore.handleResult and rethrows its ApiException. When the
 * HTTP status is 422, it throws one of type UN_PROCESSABLE_ENTITY_ERROR instead, keeping the code
 * and message.
 */
package client.core.android.features.passcode;

import app.base.core.data.remote.service.AppStateStore;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Checks the RSVP answer with the app's error handler; a 422 answer (the server refusing the
 * code) becomes UN_PROCESSABLE_ENTITY_ERROR, so the screen can tell a wrong code from other
 * failures.
 */
public final class ErrorResolver {
    public final AppStateStore errorHandler;

    public ErrorResolver(AppStateStore errorHandler) {
        this.errorHandler = errorHandler;
    }

    public final void resolve(Result<?> result) {
        try {
            errorHandler.handleResult(result);
        } catch (ApiException e) {
            // A result without a response, as after a network failure, rethrows the original
            // exception.
            Response<?> response = result.response();
            if (response != null && response.code() == 422) {
                throw new ApiException(ErrorType.UN_PROCESSABLE_ENTITY_ERROR, e.errorCode, e.errorMessage);
            }
            throw e;
        }
    }
}
