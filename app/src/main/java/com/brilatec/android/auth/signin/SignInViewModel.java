/*
 * Drives the sign-in screen: each of the three sign-in methods first posts a LOADING resource to
 * the one authState LiveData, then subscribes to an RxJava Single whose success posts a DATA
 * resource with the AuthUser and whose failure goes through handleErrors to post an error state.
 * Email sign-in builds its Single from the use case's repository API and schedulers, while
 * Facebook and LinkedIn take theirs from their interactors. Each success is also reported to
 * AuthTracking with a provider label. Each subscription is stored in the disposables of the object
 * that produced it, and onCleared clears all three. The nested factory passes the same five
 * collaborators to every view model it creates.
 */
package com.brilatec.android.auth.signin;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.requests.FacebookAuthRequest;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.config.AuthConfigurationObject;
import app.auth.data.ApiErrorHandler;
import app.auth.signin.SignInConsumer;
import app.auth.data.AuthTracking;
import app.auth.data.ResultBodyMapper;
import app.auth.data.AuthRepositoryImpl;
import app.auth.social.FacebookAuthInteractor;
import app.auth.social.LinkedinAuthInteractor;
import app.auth.signin.SignInState;
import app.auth.signin.SignInUseCase;
import app.resources.error.ApiException;
import g.a.a.a.resource.Resource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

public final class SignInViewModel extends ViewModel {

  /**
   * Shared by all three sign-in paths; each resource takes a state, the user and a message, with
   * the unused ones left null.
   */
  public final MutableLiveData<Resource<SignInState, AuthUser>> authState;
  public final AuthConfigurationObject authConfiguration;
  public final AuthTracking authTracking;
  public final SignInUseCase signInUseCase;
  public final FacebookAuthInteractor facebookAuthUseCase;
  public final LinkedinAuthInteractor linkedinAuthUseCase;

  public SignInViewModel(AuthConfigurationObject authConfigurationObject, AuthTracking authTracking,
      SignInUseCase signInUseCase,
      FacebookAuthInteractor facebookAuthUseCase,
      LinkedinAuthInteractor linkedinAuthUseCase) {
    authState = new MutableLiveData<>();
    this.authConfiguration = authConfigurationObject;
    this.authTracking = authTracking;
    this.signInUseCase = signInUseCase;
    this.facebookAuthUseCase = facebookAuthUseCase;
    this.linkedinAuthUseCase = linkedinAuthUseCase;
  }

  /**
   * Authenticate the user using his sign in request
   *
   * @param signInRequest request used to authenticate the user
   */
  public final void signIn(SignInRequest signInRequest) {
    // LOADING is posted before the request is even built, and because setValue is used rather than
    // postValue, this method must be called on the main thread.
    authState.setValue(new Resource(SignInState.LOADING, null, null));

    SignInUseCase useCase = signInUseCase;
    // The cast requires the use case's repository to be an AuthRepositoryImpl; any other type
    // makes this line throw ClassCastException before a request starts.
    AuthRepositoryImpl repository = (AuthRepositoryImpl) useCase.repository;
    // Calls the sign-in API, maps API errors and unwraps the response body
    Single apiSingle = repository.api.signIn(signInRequest)
        .doOnSuccess(new SignInConsumer(new ApiErrorHandler(repository.storage)))
        .map(ResultBodyMapper.INSTANCE);
    // The request runs on the use case's worker scheduler, and results are observed on the
    // uiThread scheduler so the setValue calls below and in handleErrors run where LiveData allows
    // them.
    Single signInSingle = apiSingle.subscribeOn(useCase.workerThread).observeOn(useCase.uiThread)
        .doOnSuccess(new Consumer() {
          @Override
          public void accept(Object authUser) {
            AuthUser user = (AuthUser) authUser;
            authState.setValue(new Resource(SignInState.DATA, user, null));
            // DATA is posted before tracking, so observers see the user even if the tracking call
            // throws; "Email" is the label that separates this path from the social ones.
            authTracking.trackSignIn("Email", user.getId(), user.getUsername(), user.getFullName());
          }
        });
    // The subscription is registered with the use case so that onCleared() can cancel it if the
    // screen is left mid-request.
    useCase.addDisposable(
        signInSingle.subscribe(Functions.emptyConsumer(), new Consumer() {
          @Override
          public void accept(Object error) {
            // Any error emitted by the chain ends here, including one thrown from the success
            // callback above, and is turned into an error state.
            handleErrors((Throwable) error);
          }
        }));
  }

  /** Authenticate the user with Facebook */
  public final void signInWithFacebook(FacebookAuthRequest facebookAuthRequest) {
    authState.setValue(new Resource(SignInState.LOADING, null, null));

    // Threading is not set here, so which thread the callbacks run on depends on the Single the
    // interactor returns.
    Single<AuthUser> facebookAuthSingle = facebookAuthUseCase.facebookAuth(facebookAuthRequest).doOnSuccess(new Consumer() {
      @Override
      public void accept(Object authUser) {
        AuthUser user = (AuthUser) authUser;
        authState.setValue(new Resource(SignInState.DATA, user, null));
        authTracking.trackSignIn("Facebook", user.getId(), user.getUsername(), user.getFullName());
      }
    });
    // Registered with the Facebook interactor, whose disposables onCleared() clears along with the
    // other two.
    facebookAuthUseCase.addDisposable(
        facebookAuthSingle.doOnError(new Consumer() {
          @Override
          public void accept(Object error) {
            // Shares the email path's error mapping, so a given ApiException yields the same state
            // whichever provider was used.
            handleErrors((Throwable) error);
          }
        }).subscribe());
  }

  /** Authenticate the user with Linkedin */
  public final void signInWithLinkedin(LinkedinAuthRequest linkedinAuthRequest) {
    authState.setValue(new Resource(SignInState.LOADING, null, null));

    // Same flow as the Facebook path, differing only in the interactor and the "Linkedin" tracking
    // label.
    Single<AuthUser> liAuthSingle = linkedinAuthUseCase.linkedinAuth(linkedinAuthRequest)
        .doOnSuccess(new Consumer() {
          @Override
          public void accept(Object t) {
            AuthUser authUser = (AuthUser) t;
            authState.setValue(new Resource(SignInState.DATA, authUser, null));
            authTracking.trackSignIn("Linkedin", authUser.getId(), authUser.getUsername(), authUser.getFullName());
          }
        });
    linkedinAuthUseCase.addDisposable(
        liAuthSingle.doOnError(new Consumer() {
          @Override
          public void accept(Object error) {
            handleErrors((Throwable) error);
          }
        }).subscribe());
  }

  @Override
  public void onCleared() {
    // Dispose of observables if we are no longer in this screen
    signInUseCase.disposables.clear();
    // Each social path registered its subscription with its own interactor, so every container
    // must be cleared separately.
    facebookAuthUseCase.disposables.clear();
    linkedinAuthUseCase.disposables.clear();
  }

  /**
   * These getters read the configuration object on every call rather than caching its values.
   */
  public final boolean isSignInOnly() {
    return authConfiguration.isSignInOnly;
  }
  public final boolean isLinkedInLoginEnabled() {
    return authConfiguration.isLinkedInLoginEnabled;
  }
  public final boolean isFacebookLoginEnabled() {
    return authConfiguration.isFacebookLoginEnabled;
  }
  public final String getApplicationName() {
    return authConfiguration.applicationName;
  }
  public final MutableLiveData<Resource<SignInState, AuthUser>> getAuthState() {
    return authState;
  }

  /** Posts the sign in state matching the given error */
  public final void handleErrors(Throwable throwable) {
    // Only ApiException carries an error type and code; any other throwable becomes UNKNOWN_ERROR
    // with its own message.
    if (throwable instanceof ApiException) {
      ApiException appException = (ApiException) throwable;
      // For example, errorType SERVER_ERROR with code "b43" skips the inner branch and posts
      // USER_NOT_ACTIVE_ERROR, while SERVER_ERROR with any other code, including null, posts
      // SERVER_ERROR.
      switch (appException.errorType) {
        case NETWORK_ERROR:
          authState.setValue(new Resource(SignInState.NETWORK_ERROR, null, appException.message));
          break;
        case SERVER_ERROR:
          if (!"b43".equals(appException.code)) {
            authState.setValue(new Resource(SignInState.SERVER_ERROR, null, appException.message));
            break;
          }
          authState.setValue(new Resource(SignInState.USER_NOT_ACTIVE_ERROR, null, appException.message));
          break;
        // Both types are shown to the user as USER_NOT_FOUND_ERROR.
        case NOT_FOUND:
        case NOT_AUTHORIZED:
          authState.setValue(new Resource(SignInState.USER_NOT_FOUND_ERROR, null, appException.message));
          break;
        // Every remaining error type becomes UNKNOWN_ERROR but keeps the exception's own message.
        default:
          authState.setValue(new Resource(SignInState.UNKNOWN_ERROR, null, appException.message));
          break;
      }

    } else {
      authState.setValue(new Resource(SignInState.UNKNOWN_ERROR, null, throwable.getMessage()));
    }
  }

  /**
   * Custom factory to pass the view model different interactors
   */
  public static final class SignInViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Held only to be passed unchanged into each view model that create builds.
     */
    public final AuthConfigurationObject authConfiguration;
    public final AuthTracking authTracking;
    public final SignInUseCase signInUseCase;
    public final FacebookAuthInteractor facebookAuthUseCase;
    public final LinkedinAuthInteractor linkedinAuthUseCase;

    public SignInViewModelFactory(AuthConfigurationObject authConfigurationObject,
        AuthTracking authTracking, SignInUseCase signInUseCase,
        FacebookAuthInteractor facebookAuthUseCase,
        LinkedinAuthInteractor linkedinAuthUseCase) {
      this.authConfiguration = authConfigurationObject;
      this.authTracking = authTracking;
      this.signInUseCase = signInUseCase;
      this.facebookAuthUseCase = facebookAuthUseCase;
      this.linkedinAuthUseCase = linkedinAuthUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
      // isAssignableFrom accepts SignInViewModel or any supertype such as ViewModel, so those
      // requests get a new SignInViewModel; any other class is rejected.
      if (cls.isAssignableFrom(SignInViewModel.class)) {
        return (T) new SignInViewModel(authConfiguration, authTracking, signInUseCase, facebookAuthUseCase, linkedinAuthUseCase);
      } else {
        throw new IllegalArgumentException("Unknown ViewModel class");
      }
    }
  }
}
