package app.messaging.remote;

/**
 * Where the threads list gets its threads from; ThreadsRemoteSource reads them from the messaging
 * host.
 */
public interface ThreadsDataSource {
}
