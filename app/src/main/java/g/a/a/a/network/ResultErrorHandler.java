/*
 * Turns a Retrofit RxJava Result into an ApiException. Transport failures map to NETWORK_ERROR,
 * other failures and a missing response map to UNKNOWN_ERROR, and HTTP error codes map by status.
 * The X-Error and X-Error-Code response headers go into the exception. Successful responses return
 * normally.
 */
package g.a.a.a.network;

import app.resources.error.ApiException;
import app.base.core.data.remote.service.AppStateStore;
import app.resources.error.ErrorType;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Singleton object that handles a response from an API call and throws an [ApiException] object.
 */
public final class ResultErrorHandler implements AppStateStore {
    public static final ResultErrorHandler INSTANCE = new ResultErrorHandler();

    /**
     * Returns normally only when the response succeeded; every other path throws an ApiException.
     */
    public void handleResult(Result<?> result) {
        try {
            if (result.isError()) {
                // An IOException means the request failed in transport before any HTTP status was
                // received.
                if (result.error() instanceof IOException) {
                    this.throwError(new ApiException(ErrorType.NETWORK_ERROR, null, null));
                    return;
                }
                Throwable error = result.error();
                this.throwError(new ApiException(ErrorType.UNKNOWN_ERROR, null, error != null ? error.getMessage() : null));
            } else {
                Response<?> response = result.response();
                if (response == null) {
                    this.throwError(new ApiException(ErrorType.UNKNOWN_ERROR, null, "result.response() = null"));
                } else if (!response.isSuccessful()) {
                    // Either header may be absent, in which case the exception carries null for
                    // it.
                    String errorMessage = response.headers().get("X-Error");
                    String errorCode = response.headers().get("X-Error-Code");
                    // 401 and 403 give NOT_AUTHORIZED and 404 gives NOT_FOUND; all other failed
                    // codes give SERVER_ERROR, including 5xx and client errors such as 400 or 409.
                    if (response.code() != 401 && response.code() != 403) {
                        if (response.code() == 404) {
                            this.throwError(new ApiException(ErrorType.NOT_FOUND, errorCode, errorMessage));
                        } else if (response.code() >= 500) {
                            this.throwError(new ApiException(ErrorType.SERVER_ERROR, errorCode, errorMessage));
                        } else {
                            this.throwError(new ApiException(ErrorType.SERVER_ERROR, errorCode, errorMessage));
                        }
                    } else {
                        this.throwError(new ApiException(ErrorType.NOT_AUTHORIZED, errorCode, errorMessage));
                    }
                }
            }
        } catch (Throwable thrown) {
            // The catch also takes the ApiException thrown above and throws it again unchanged.
            throw rethrow(thrown);
        }
    }

    public final void throwError(ApiException error) throws ApiException {
        new StringBuilder("ErrorCode: ").append(error.errorCode).append(" Message: ").append(error.errorMessage).toString();
        throw error;
    }

    // Rethrows the checked ApiException without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns this cast into a no-op, so a checked exception escapes without
        // being declared; the return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
