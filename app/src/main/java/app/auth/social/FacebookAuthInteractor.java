/*
 * Facebook sign-in step built on RxViewModel: it sends the Facebook token, the Facebook user ID
 * and the fixed string "android" to the auth API, and returns the mapped AuthUser as a Single.
 */
package app.auth.social;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.requests.FacebookAuthRequest;

import app.auth.signin.SignInConsumer;
import app.auth.data.AuthRepository;
import app.auth.data.ApiErrorHandler;
import app.auth.data.AuthRepositoryImpl;
import app.auth.data.ResultBodyMapper;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

import io.reactivex.Single;

public final class FacebookAuthInteractor extends RxViewModel {
  public final AuthRepository repository;

  public FacebookAuthInteractor(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }

  /**
   * Requires repository to be an AuthRepositoryImpl, because its api and storage are read
   * directly; any other implementation makes the cast throw ClassCastException.
   */
  public final Single<AuthUser> facebookAuth(FacebookAuthRequest request) {
    // API call passed through the result handler and the body mapper, then moved to the worker and UI threads
    AuthRepositoryImpl impl = (AuthRepositoryImpl) repository;
    Single response = impl.api.facebookAuth(request.getFacebookToken(), request.getFacebookUserID(), "android");
    ApiErrorHandler resultHandler = new ApiErrorHandler(impl.storage);
    // The handler runs on each successful raw response before mapping; if it throws or returns
    // null, the Single emits that error instead of a user.
    Single body = response.doOnSuccess(new SignInConsumer(resultHandler)).map(ResultBodyMapper.INSTANCE);
    return body.subscribeOn(workerThread).observeOn(uiThread);
  }
}
