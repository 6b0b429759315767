/*
 * Reads the body of a response that has already passed its check. Retrofit gives a null body for a
 * response without content, such as a 204; that becomes a new empty list, so later steps always
 * get a list.
 */
package app.messaging.remote;

import com.brilatec.android.whitelabeled.messaging.data.entities.ThreadEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * Takes the thread list out of a checked response; an empty body counts as no threads.
 */
public final class ThreadsResponseMapper implements Function<Response<List<ThreadEntity>>, List<ThreadEntity>> {
    public static final ThreadsResponseMapper INSTANCE = new ThreadsResponseMapper();

    private ThreadsResponseMapper() {
    }

    @Override
    public List<ThreadEntity> apply(Response<List<ThreadEntity>> response) {
        List<ThreadEntity> body = response.body();
        return body != null ? body : new ArrayList<ThreadEntity>();
    }
}
