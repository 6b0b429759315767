/*
 * Adds no check of its own: accept passes each response to the shared Impl's throwOnError, and a
 * response that returns normally goes on unchanged.
 */
package app.messaging.remote;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Checks each thread-messages response before its body is taken: an error response fails the
 * chain with a ServerException.
 */
public final class ThreadMessagesResponseHandler implements Consumer<Response<?>> {
    public final ThreadMessagesRepository.Impl repo;

    public ThreadMessagesResponseHandler(ThreadMessagesRepository.Impl repo) {
        this.repo = repo;
    }

    @Override
    public void accept(Response<?> response) {
        repo.throwOnError(response);
    }
}
