/*
 * Lets a result through only if ErrorResolver.resolve returns. A thrown exception ends the Rx
 * stream with that error instead of emitting, and a passing result is returned as the same object.
 */
package client.core.android.features.passcode;

import io.reactivex.functions.Function;

import retrofit2.adapter.rxjava2.Result;

/**
 * Passes each RSVP answer through the ErrorResolver (which throws on failure) and on unchanged.
 */
public final class MapFunction implements Function<Result<?>, Result<?>> {
    public final ErrorResolver errorResolver;

    public MapFunction(ErrorResolver errorResolver) {
        this.errorResolver = errorResolver;
    }

    @Override
    public Result<?> apply(Result<?> result) {
        errorResolver.resolve(result);
        return result;
    }
}
