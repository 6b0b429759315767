/*
 * Maps a Result to true only when it carries a response with a 2xx status; a network failure or an
 * error status gives false.
 */
package client.core.android.features.passcode;

import io.reactivex.functions.Function;

import retrofit2.adapter.rxjava2.Result;

/**
 * A successful RSVP answer means the code was right for this event.
 */
public final class ResponseMapper implements Function<Result<?>, Boolean> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public Boolean apply(Result<?> result) {
        return result.response() != null && result.response().isSuccessful();
    }
}
