/*
 * Builds the social auth interactors, each wrapping a new AuthRepository and given the io and
 * main-thread schedulers. Every create method reads the registry held in ServiceContextHolder, so
 * that field has to be assigned before any of them runs.
 */
package app.auth.config;

import android.content.Context;

import app.auth.social.FacebookAuthInteractor;
import app.auth.social.LinkedinAuthInteractor;
import app.auth.data.AuthRepository;
import app.android.modules.core.services.ServiceRegistry;
import app.base.core.data.remote.service.SessionService;
import com.brilatec.android.auth.common.AuthApis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AuthModule {
	public static final AuthModule INSTANCE = new AuthModule();

	public final ServiceRegistry getServiceContext() {
		ServiceRegistry configurationSettingsProvider = ServiceContextHolder.serviceContext;
		if (configurationSettingsProvider == null) {
			// An unset registry raises an uninitialized-property exception here. The throw below
			// is never reached but ends the branch so the method still returns a value.
			Intrinsics.throwUninitializedPropertyAccessException("serviceContext");
			throw null;
		}
		return configurationSettingsProvider;
	}

	public final FacebookAuthInteractor createLoginInteractor(final Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		return new FacebookAuthInteractor(createAuthRepository(context), Schedulers.io(), AndroidSchedulers.mainThread());
	}

	/**
	 * Same construction as createLoginInteractor, differing only in the interactor class it
	 * returns.
	 */
	public final LinkedinAuthInteractor createSignUpInteractor(final Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		return new LinkedinAuthInteractor(createAuthRepository(context), Schedulers.io(), AndroidSchedulers.mainThread());
	}

	/**
	 * Reads the static registry twice: once for the session provider that supplies the AuthApis
	 * service, and once for the app state store. Both therefore come from whatever registry is set
	 * at call time.
	 */
	public final AuthRepository createAuthRepository(Context context) {
		// The session provider is cast to SessionService, so any other provider type fails
		// here with a ClassCastException.
		return AuthRepository.Companion.create(((SessionService) getServiceContext().createSessionProvider(context)).getService(AuthApis.class), getServiceContext().getAppStateStore());
	}
}
