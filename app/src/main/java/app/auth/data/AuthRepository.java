/*
 * Declares no methods of its own; its Companion builds the one implementation.
 */
package app.auth.data;

import com.brilatec.android.auth.common.AuthApis;

import app.base.core.data.remote.service.AppStateStore;

/**
 * The auth endpoints and the checker of their results, as the auth use cases reach them.
 */
public interface AuthRepository {

    final class Companion {
        /**
         * Static, so callers need no Companion instance; each call returns a new
         * AuthRepositoryImpl.
         */
        public static AuthRepository create(AuthApis api, AppStateStore storage) {
            return new AuthRepositoryImpl(api, storage);
        }
    }
}
