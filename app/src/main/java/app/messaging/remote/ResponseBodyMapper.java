/*
 * Maps a Retrofit response to response.body(); the one raw-typed INSTANCE serves every body type.
 */
package app.messaging.remote;

import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * The last step of an API call chain: the checked response becomes its body.
 */
public final class ResponseBodyMapper<T> implements Function<Response<T>, T> {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    @Override
    public T apply(Response<T> response) {
        return response.body();
    }
}
