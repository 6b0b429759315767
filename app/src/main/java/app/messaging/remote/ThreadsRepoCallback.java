/*
 * Adds no check of its own: accept passes each response to ThreadsRemoteSource.throwOnError, and a
 * response that passes goes on unchanged.
 */
package app.messaging.remote;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Checks each threads response before it is mapped: an error response fails the chain with a
 * ServerException.
 */
public final class ThreadsRepoCallback implements Consumer<Response<?>> {
    public final ThreadsRemoteSource source;

    public ThreadsRepoCallback(ThreadsRemoteSource source) {
        this.source = source;
    }

    @Override
    public void accept(Response<?> response) {
        source.throwOnError(response);
    }
}
