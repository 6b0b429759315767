/*
 * Impl is a lazily built, process-wide instance; its throwOnError is the header check that
 * ThreadMessagesResponseHandler runs on each response.
 */
package app.messaging.remote;

import app.navigation.StringUtils;
import app.resources.error.ServerException;
import retrofit2.Response;

/**
 * Source of a thread's messages; Impl reads them from the messaging host through its client.
 */
public interface ThreadMessagesRepository {

    final class Impl implements ThreadMessagesRepository {
        public static final Companion Companion = new Companion();

        private static Impl instance;

        public final MessagingApiClient apiClient;

        private Impl(MessagingApiClient apiClient) {
            this.apiClient = apiClient;
        }

        /**
         * A response carrying both X-Error and X-Error-Code is an error; its X-Error text becomes
         * the exception's message.
         */
        public final void throwOnError(Response<?> response) {
            String header = response.headers().get("X-Error");
            String errorCode = response.headers().get("X-Error-Code");
            // Headers.get gives null for a missing header, so X-Error alone or X-Error-Code alone
            // passes as success; the exception is thrown only when StringUtils.isNotEmpty accepts
            // both values.
            if (StringUtils.isNotEmpty(header) && StringUtils.isNotEmpty(errorCode)) {
                throw new ServerException(header);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Synchronized so that two first calls cannot build two instances; after the first
             * call, the apiClient argument goes unused and the first client stays.
             */
            public synchronized Impl getInstance(MessagingApiClient apiClient) {
                if (instance == null) {
                    instance = new Impl(apiClient);
                }
                return instance;
            }
        }
    }
}
