/*
 * Drives the profile edit screen's data: loadUserProfile and updateUserProfile each publish
 * LOADING, call the repository's API through the use case, map the raw response with the
 * repository's converter, and finish on the ui scheduler. Success writes DATA to the matching
 * stream, and an update also reports title and company to the tracker. Failures go through a
 * function-reference object into handleErrors or handleErrorsUserUpdate, which turn the throwable
 * into a status and message. Each subscription is added to the use case's disposables, which
 * onCleared clears. The nested factory passes its four stored dependencies to each new instance.
 */
package com.brilatec.android.onboarding.profile;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.brilatec.android.core.models.UserEntity;
import com.brilatec.android.onboarding.profile.data.UpdateUserProfileRequest;
import com.brilatec.android.onboarding.profile.models.ProfileField;
import com.brilatec.android.onboarding.profile.models.UserProfile;

import app.ui.profile.ProfileCompletionState;
import app.resources.rx.ErrorConsumer;
import app.client.modules.onboarding.profile.Status;
import app.client.modules.onboarding.profile.data.ProfileMapper;
import app.client.modules.onboarding.profile.data.ResponseBodyExtractor;
import app.client.modules.onboarding.profile.data.ResponseMapFunction;
import app.client.modules.onboarding.profile.data.UpdateProfileMapper;
import app.client.modules.onboarding.profile.data.UpdateResponseExtractor;
import app.client.modules.onboarding.profile.data.remote.ProfileRepository;
import app.client.modules.onboarding.profile.usecase.ProfileUseCase;
import app.analytics.profile.UserProfileTracker;
import g.a.a.a.resource.Resource;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;
import app.client.modules.resources.core.usecase.BaseUseCase;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import io.reactivex.Single;

/**
 * Holds the profile load and update flows as two separate LiveData streams, each moving from
 * LOADING to DATA or to an error status.
 */
public final class ProfileViewModel extends ViewModel {

    /**
     * All four dependencies are required; a null argument throws before any field is set.
     */
    public ProfileViewModel(ProfileCompletionState onboardingConfigurationObject,
                            UserProfileTracker onboardingTracking,
                            ProfileUseCase profileUseCaseObject,
                            UserEntity user) {
        // Checks run in parameter order, so with several nulls only the first one is reported; the
        // string passed is the name the failure message shows, e.g. profileUseCase for the third
        // argument.
        if (onboardingConfigurationObject == null) {
            Intrinsics.checkParameterIsNotNull(onboardingConfigurationObject, "onboardingConfigurationObject");
            throw null;
        } else if (onboardingTracking == null) {
            Intrinsics.checkParameterIsNotNull(onboardingTracking, "onboardingTracking");
            throw null;
        } else if (profileUseCaseObject == null) {
            Intrinsics.checkParameterIsNotNull(profileUseCaseObject, "profileUseCase");
            throw null;
        } else if (user == null) {
            Intrinsics.checkParameterIsNotNull(user, "user");
            throw null;
        } else {
            this.onboardingConfiguration = onboardingConfigurationObject;
            this.onboardingTracking = onboardingTracking;
            this.profileUseCase = profileUseCaseObject;
            this.user = user;
            // Both streams start with no value, so an observer gets nothing until the first load
            // or update call posts LOADING.
            this.profileState = new MutableLiveData<>();
            this.updateState = new MutableLiveData<>();
        }
    }

    public final ProfileCompletionState onboardingConfiguration;
    public final UserProfileTracker onboardingTracking;
    public final ProfileUseCase profileUseCase;
    public final MutableLiveData<Resource<Status, UserProfile>> profileState;
    public final MutableLiveData<Resource<Status, Boolean>> updateState;
    public final UserEntity user;

    /**
     * Hands out the MutableLiveData field itself, so any caller holding it can also post values
     * into the profile stream.
     */
    public final MutableLiveData<Resource<Status, UserProfile>> getProfileState() {

        return profileState;
    }

    public final MutableLiveData<Resource<Status, Boolean>> getUpdateState() {
        return updateState;
    }

    /**
     * Returns the configuration's list field directly, so the fields shown are whatever that
     * configuration object holds at call time.
     */
    public final List<ProfileField> getProfileFields() {
        return onboardingConfiguration.completeProfileFields;
    }

    public final String getUserId() {
        return user.getId();
    }

    public final void loadUserProfile(String userId) {
        if (userId == null) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            throw null;
        }
        // LOADING is published before the request starts, so observers can show progress
        // immediately.
        profileState.setValue(new Resource(Status.LOADING, null, null));
        ProfileUseCase useCase = this.profileUseCase;
        // The use case's repository is cast to ProfileRepository; a repository of another type
        // would throw ClassCastException here before any request is built.
        ProfileRepository repository = (ProfileRepository) useCase.profileRepository;
        Single response = repository.api.getUserProfile(userId);
        // A new mapper is built on each call around the repository's converter, so the two flows
        // share the converter but not the mapper.
        ProfileMapper mapper = new ProfileMapper(repository.converter);
        // The raw response is mapped through the converter, then the body is pulled out of it; a
        // response with no body yields null downstream.
        Single mapped = response.map(new ResponseMapFunction(mapper)).map(ResponseBodyExtractor.INSTANCE);
        // checkExpressionValueIsNotNull throws if the chained Single is null; the string is only
        // text for that failure message.
        Intrinsics.checkExpressionValueIsNotNull(mapped, "api.getUserProfile(userI\u2026{ it.response()?.body() }");
        // Work runs on the use case's io scheduler and results come back on its ui scheduler, so
        // LiveData is only written from the ui thread.
        Single scheduled = mapped.subscribeOn(useCase.ioThread).observeOn(useCase.uiThread);
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "profileRepository\n      \u2026     .observeOn(uiThread)");
        // The DATA write sits in doOnSuccess, which is why the subscribe call below passes an
        // empty success consumer.
        Single withSuccess = scheduled.doOnSuccess(new Consumer() {
            @Override
            public void accept(Object value) {
                UserProfile profile = (UserProfile) value;
                ProfileViewModel.this.profileState.setValue(new Resource(Status.DATA, profile, null));
            }
        });
        // Kotlin function reference to handleErrors
        final class HandleErrorsReference extends FunctionReference implements Function1 {
            /**
             * Casts the argument to Throwable, rejects null, then forwards to handleErrors on the
             * bound receiver; Unit is returned because Function1 must return a value.
             */
            @Override
            public Object invoke(Object value) {
                Throwable error = (Throwable) value;
                if (error == null) {
                    Intrinsics.checkParameterIsNotNull(error, "p1");
                    throw null;
                }
                ((ProfileViewModel) receiver).handleErrors(error);
                return Unit.INSTANCE;
            }

            public HandleErrorsReference(ProfileViewModel model) {
                // Arity 1 and the bound receiver; invoke reads that receiver back to reach this
                // ViewModel.
                super(1, model);
            }

            @Override
            public final String getName() {
                // getName, getOwner and getSignature describe the referenced method for Kotlin
                // reflection only; they play no part in error handling.
                return "handleErrors";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
            }

            @Override
            public final String getSignature() {
                // JVM descriptor form: one Throwable parameter, void return.
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }
        // Bound to this instance, so errors from this request land in this ViewModel's
        // profileState.
        HandleErrorsReference errorHandler = new HandleErrorsReference(this);
        // The subscription is added to the use case's disposables, so onCleared can cancel it if
        // the ViewModel dies mid-request.
        Disposable disposable = withSuccess.subscribe(Functions.emptyConsumer(), new ErrorConsumer(errorHandler));
        BaseUseCase baseUseCase = this.profileUseCase;
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        baseUseCase.addDisposable(disposable);
    }

    /**
     * Same mapping as handleErrors but writes to updateState: NETWORK_ERROR keeps its status,
     * every other ApiException type becomes SERVER_ERROR, and any other throwable becomes
     * UNKNOWN_ERROR with its message.
     */
    public final void handleErrorsUserUpdate(Throwable error) {
        if (error instanceof ApiException) {
            ApiException appException = (ApiException) error;
            ErrorType type = appException.type;
            // Only NETWORK_ERROR has its own case; any other ErrorType, e.g. a parse or auth type,
            // falls to the default and is reported as SERVER_ERROR.
            switch (type) {
                case NETWORK_ERROR:
                    // Data stays null on error; the ApiException's message travels in the
                    // Resource's third slot for the view to show.
                    updateState.setValue(new Resource(Status.NETWORK_ERROR, null, appException.errorMessage));
                    break;
                default:
                    updateState.setValue(new Resource(Status.SERVER_ERROR, null, appException.errorMessage));
                    break;
            }
        } else {
            // getMessage can return null, in which case the UNKNOWN_ERROR resource carries no
            // message.
            updateState.setValue(new Resource(Status.UNKNOWN_ERROR, null, error.getMessage()));
        }
    }

    public final void updateUserProfile(String userId, UpdateUserProfileRequest userRequest) {
        if (userId == null) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            throw null;
        }
        if (userRequest == null) {
            Intrinsics.checkParameterIsNotNull(userRequest, "userRequest");
            throw null;
        }
        // Only updateState moves to LOADING; profileState keeps its last value, so a loaded
        // profile stays visible while saving.
        updateState.setValue(new Resource(Status.LOADING, null, null));
        ProfileUseCase useCase = this.profileUseCase;
        ProfileRepository repository = (ProfileRepository) useCase.profileRepository;
        Single response = repository.api.updateUserProfile(userId, userRequest);
        UpdateProfileMapper mapper = new UpdateProfileMapper(repository.converter);
        // Same chain shape as loading, but UpdateProfileMapper and UpdateResponseExtractor decide
        // what reaches doOnSuccess.
        Single mapped = response.map(new ResponseMapFunction(mapper)).map(UpdateResponseExtractor.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "api.updateUserProfile(us\u2026{ it.response()?.body() }");
        Single scheduled = mapped.subscribeOn(useCase.ioThread).observeOn(useCase.uiThread);
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "profileRepository\n      \u2026     .observeOn(uiThread)");
        Single withSuccess = scheduled.doOnSuccess(new Consumer() {
            @Override
            public void accept(Object value) {
                UserProfile profile = (UserProfile) value;
                // Success is reported even when the mapped profile is null; tracking only runs
                // when a profile came back.
                ProfileViewModel.this.updateState.setValue(new Resource(Status.DATA, Boolean.valueOf(true), null));
                if (profile != null) {
                    // The tracker gets the title and company from the server's copy of the
                    // profile, not from the request that was sent.
                    ProfileViewModel.this.onboardingTracking.trackUserProfile(profile.getTitle(), profile.getCompany());
                }
            }
        });
        // Kotlin function reference to handleErrorsUserUpdate
        final class HandleErrorsUserUpdateReference extends FunctionReference implements Function1 {
            /**
             * Same pattern as HandleErrorsReference: null is rejected, then the throwable goes to
             * handleErrorsUserUpdate so update failures never touch profileState.
             */
            @Override
            public Object invoke(Object value) {
                Throwable error = (Throwable) value;
                if (error == null) {
                    Intrinsics.checkParameterIsNotNull(error, "p1");
                    throw null;
                }
                ((ProfileViewModel) receiver).handleErrorsUserUpdate(error);
                return Unit.INSTANCE;
            }

            public HandleErrorsUserUpdateReference(ProfileViewModel model) {
                super(1, model);
            }

            @Override
            public final String getName() {
                return "handleErrorsUserUpdate";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "handleErrorsUserUpdate(Ljava/lang/Throwable;)V";
            }
        }
        // Bound to this instance, so update failures reach this ViewModel's updateState.
        HandleErrorsUserUpdateReference errorHandler = new HandleErrorsUserUpdateReference(this);
        // An error signal goes to ErrorConsumer wrapping the reference above; success needs
        // nothing here because doOnSuccess already wrote updateState.
        Disposable disposable = withSuccess.subscribe(Functions.emptyConsumer(), new ErrorConsumer(errorHandler));
        BaseUseCase baseUseCase = this.profileUseCase;
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        // Registered like the load request, so onCleared also cancels a save still in flight.
        baseUseCase.addDisposable(disposable);
    }

    /**
     * Maps a failure to a profileState error: a network ApiException gives NETWORK_ERROR, other
     * ApiException types give SERVER_ERROR, and non-app throwables give UNKNOWN_ERROR.
     */
    public final void handleErrors(Throwable error) {
        if (error instanceof ApiException) {
            ApiException appException = (ApiException) error;
            ErrorType type = appException.type;
            // Only NETWORK_ERROR has its own case; every other ErrorType is reported on
            // profileState as SERVER_ERROR with the exception's message.
            switch (type) {
                case NETWORK_ERROR:
                    profileState.setValue(new Resource(Status.NETWORK_ERROR, null, appException.errorMessage));
                    break;
                default:
                    profileState.setValue(new Resource(Status.SERVER_ERROR, null, appException.errorMessage));
                    break;
            }
        } else {
            profileState.setValue(new Resource(Status.UNKNOWN_ERROR, null, error.getMessage()));
        }
    }

    /**
     * Passes the same four dependencies to every ProfileViewModel it creates; it refuses any
     * requested class that ProfileViewModel cannot be assigned to.
     */
    public static final class ProfileViewModelFactory implements ViewModelProvider.Factory {
        /**
         * Held until create is called; each ProfileViewModel built by this factory gets these same
         * instances.
         */
        public final ProfileCompletionState onboardingConfiguration;
        public final UserProfileTracker onboardingTracking;
        public final ProfileUseCase profileUseCase;
        public final UserEntity user;

        public ProfileViewModelFactory(ProfileCompletionState onboardingConfiguration,
                                       UserProfileTracker onboardingTracking,
                                       ProfileUseCase profileUseCase,
                                       UserEntity user) {
            // The first null argument fails with the name shown, e.g.
            // onboardingConfigurationObject for the first parameter, before any field is assigned.
            if (onboardingConfiguration == null) {
                Intrinsics.checkParameterIsNotNull(onboardingConfiguration, "onboardingConfigurationObject");
                throw null;
            }
            if (onboardingTracking == null) {
                Intrinsics.checkParameterIsNotNull(onboardingTracking, "onboardingTracking");
                throw null;
            }
            if (profileUseCase == null) {
                Intrinsics.checkParameterIsNotNull(profileUseCase, "profileUseCase");
                throw null;
            }
            if (user == null) {
                Intrinsics.checkParameterIsNotNull(user, "user");
                throw null;
            }
            this.onboardingConfiguration = onboardingConfiguration;
            this.onboardingTracking = onboardingTracking;
            this.profileUseCase = profileUseCase;
            this.user = user;
        }

        /**
         * The unchecked cast holds because the isAssignableFrom test below only lets through
         * ProfileViewModel or one of its supertypes.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass == null) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                throw null;
            }
            // The test runs from the requested class toward ProfileViewModel: asking for
            // ViewModel.class passes, while asking for any other ViewModel subclass throws
            // IllegalArgumentException.
            if (!modelClass.isAssignableFrom(ProfileViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // A fresh instance is built on every call; the factory itself keeps no reference to
            // it.
            return (T) new ProfileViewModel(onboardingConfiguration, onboardingTracking,
                    profileUseCase, user);
        }
    }

    /**
     * Disposes every pending request so no callback writes LiveData after the ViewModel is
     * cleared.
     */
    @Override
    public void onCleared() {
        // CompositeDisposable.clear disposes the held subscriptions but leaves the container open,
        // so it can still accept new disposables afterwards.
        this.profileUseCase.compositeDisposable.clear();
    }
}
