/*
 * Drives the sign-up screen: signUp posts LOADING to authState, calls the repository's sign-up API
 * on the use case's worker scheduler and, on its UI scheduler, posts either DATA with the new
 * AuthUser, also reported to AuthTracking, or an error state chosen by handleErrors. The
 * subscription is stored in the use case's disposables, which onCleared clears. The nested factory
 * gives each view model it builds the same tracking and use case objects.
 */
package com.brilatec.android.auth.signup;

import com.brilatec.android.auth.common.AuthUser;

import app.auth.signup.SignUpConsumer;
import app.auth.data.AuthTracking;
import app.auth.data.ApiErrorHandler;
import app.auth.data.ResultBodyMapper;
import app.auth.data.AuthRepositoryImpl;
import app.auth.signup.SignUpState;
import app.auth.signup.SignUpUseCase;
import app.resources.error.ApiException;
import g.a.a.a.resource.Resource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

public final class SignUpViewModel extends ViewModel {

  public final MutableLiveData<Resource<SignUpState, AuthUser>> authState;
  public final AuthTracking authTracking;
  public final SignUpUseCase signUpUseCase;

  public SignUpViewModel(AuthTracking authTracking,
      SignUpUseCase signUpUseCase) {
    authState = new MutableLiveData<>();
    this.authTracking = authTracking;
    this.signUpUseCase = signUpUseCase;
  }

  @Override
  public void onCleared() {
    // Disposing the pending request stops it from posting state after the view model is gone.
    signUpUseCase.disposables.clear();
  }

  /**
   * Signup the user using his sign up request
   *
   * @param signUpRequest request used to register the user
   */
  public final void signUp(SignUpRequest signUpRequest) {
    // setValue requires the main thread, so signUp must be called from there.
    authState.setValue(new Resource(SignUpState.LOADING, null, null));

    SignUpUseCase useCase = signUpUseCase;
    // The cast requires an AuthRepositoryImpl; any other repository type throws ClassCastException
    // here.
    AuthRepositoryImpl repository = (AuthRepositoryImpl) useCase.repository;
    // Calls the sign-up API, maps API errors and unwraps the response body
    Single apiSingle = repository.api.signUp(signUpRequest)
        .doOnSuccess(new SignUpConsumer(new ApiErrorHandler(repository.storage)))
        .map(ResultBodyMapper.INSTANCE);
    // Observing on the uiThread scheduler lets the callbacks below and handleErrors call setValue.
    Single signUpSingle = apiSingle.subscribeOn(useCase.workerThread).observeOn(useCase.uiThread).doOnSuccess(new Consumer() {
      @Override
      public void accept(Object value) {
        AuthUser authUser = (AuthUser) value;
        authState.setValue(new Resource(SignUpState.DATA, authUser, null));
        // Unlike sign-in tracking, no provider label is passed.
        authTracking.trackSignUp(authUser.getId(), authUser.getUsername(), authUser.getFullName());
      }
    });
    // The subscription is kept by the use case so onCleared() can dispose it.
    useCase.addDisposable(signUpSingle.subscribe(Functions.emptyConsumer(), new Consumer() {
      @Override
      public void accept(Object error) {
        // Any error emitted by the chain, including one thrown in the success callback, is mapped
        // to a sign-up state here.
        handleErrors((Throwable) error);
      }
    }));
  }

  public final MutableLiveData<Resource<SignUpState, AuthUser>> getAuthState() {
    return authState;
  }

  /** Posts the sign up state matching the given error */
  public final void handleErrors(Throwable throwable) {
    if (throwable instanceof ApiException) {
      ApiException appException = (ApiException) throwable;
      // For SERVER_ERROR, code "b01" or "b21" posts EMAIL_ERROR, "b22" posts USERNAME_ERROR, and
      // any other code posts SERVER_ERROR; for example "b21" fails the outer check and falls
      // through to the email branch.
      switch (appException.errorType) {
        case NETWORK_ERROR:
          authState.setValue(new Resource(SignUpState.NETWORK_ERROR, null, appException.message));
          return;
        case SERVER_ERROR:
          if (!"b01".equals(appException.code) && !"b21".equals(
              appException.code)) {
            if ("b22".equals(appException.code)) {
              authState.setValue(new Resource(SignUpState.USERNAME_ERROR, null, appException.message));
              return;
            } else {
              authState.setValue(new Resource(SignUpState.SERVER_ERROR, null, appException.message));
              return;
            }
          }
          authState.setValue(new Resource(SignUpState.EMAIL_ERROR, null, appException.message));
          return;
        // Every other error type, including NOT_FOUND and NOT_AUTHORIZED, is shown as
        // SERVER_ERROR; only throwables that are not ApiException become UNKNOWN_ERROR.
        default:
          authState.setValue(new Resource(SignUpState.SERVER_ERROR, null, appException.message));
          return;
      }
    } else {
      authState.setValue(new Resource(SignUpState.UNKNOWN_ERROR, null, throwable.getMessage()));
    }
  }

  public static final class SignUpViewModelFactory implements ViewModelProvider.Factory {
    public final AuthTracking authTracking;
    public final SignUpUseCase signUpUseCase;

    public SignUpViewModelFactory(AuthTracking authTracking,
        SignUpUseCase signUpUseCase) {
      this.authTracking = authTracking;
      this.signUpUseCase = signUpUseCase;
    }

    @Override
    public  <T extends ViewModel> T create(Class<T> cls) {
      // A request for SignUpViewModel or one of its supertypes gets a new instance; any other
      // class is rejected.
      if (cls.isAssignableFrom(SignUpViewModel.class)) {
        return (T) new SignUpViewModel(authTracking, signUpUseCase);
      } else {
        throw new IllegalArgumentException("Unknown ViewModel class");
      }
    }
  }
}
