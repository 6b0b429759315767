/*
 * Uses the same check-then-return steps as BookmarkHandler, for the is-bookmarked call:
 * handleResult runs first, so response() is reached only when the result is not a failure.
 */
package app.bookmark;

import g.a.a.a.network.ResultErrorHandler;

import kotlin.jvm.functions.Function1;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Checks the result of the is-bookmarked call: a failed one throws the handler's ApiException, a successful one
 * gives its response.
 */
public final class IsBookmarkedHandler<T> implements Function1<Result<T>, Response<T>> {
    public final ResultErrorHandler errorHandler;

    public IsBookmarkedHandler(ResultErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public Response<T> invoke(Result<T> result) {
        errorHandler.handleResult(result);
        return result.response();
    }
}
