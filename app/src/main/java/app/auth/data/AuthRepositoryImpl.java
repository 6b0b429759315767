/*
 * The constructor stores both collaborators in public final fields and the class adds no
 * behaviour, so callers use api and storage directly.
 */
package app.auth.data;

import com.brilatec.android.auth.common.AuthApis;

import app.base.core.data.remote.service.AppStateStore;

/**
 * The Retrofit auth service, and the store that turns a failed Result into an ApiException.
 */
public final class AuthRepositoryImpl implements AuthRepository {
    public final AuthApis api;
    public final AppStateStore storage;

    public AuthRepositoryImpl(AuthApis api, AppStateStore storage) {
        this.api = api;
        this.storage = storage;
    }
}
