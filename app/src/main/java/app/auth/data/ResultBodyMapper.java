/*
 * Reads the body without looking at the Result's error or status, so it has to come after the
 * checking step; one shared INSTANCE serves every body type.
 */
package app.auth.data;

import io.reactivex.functions.Function;

import retrofit2.adapter.rxjava2.Result;

/**
 * The last step of an auth call: the Result, already checked by ApiErrorHandler, becomes the body
 * of its response.
 */
public final class ResultBodyMapper<T> implements Function<Result<T>, T> {
    public static final ResultBodyMapper INSTANCE = new ResultBodyMapper();

    @Override
    public T apply(Result<T> result) {
        return result.response().body();
    }
}
