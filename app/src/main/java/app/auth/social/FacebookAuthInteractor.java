package app.auth.social;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.requests.FacebookAuthRequest;

import app.auth.data.AuthConsumer;
import app.auth.data.AuthRepository;
import app.auth.data.FacebookAuthResultHandler;
import app.auth.data.FacebookResponseBodyMapper;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

import o0.c.w;

/**
 * Runs Facebook sign-in through the repository's API and storage, on the schedulers passed to the
 * constructor.
 */
public final class FacebookAuthInteractor extends RxViewModel {
  public final AuthRepository repository;

  public FacebookAuthInteractor(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }

  public final w<AuthUser> facebookAuth(FacebookAuthRequest request) {
    // API call passed through the result handler and the body mapper, then moved to the worker and UI threads
    AuthRepository.Impl impl = (AuthRepository.Impl) repository;
    // The platform argument is always the fixed string "android".
    w response = impl.api.facebookAuth(request.getFacebookToken(), request.getFacebookUserID(), "android");
    // A new handler per call, bound to the repository's storage.
    FacebookAuthResultHandler resultHandler = new FacebookAuthResultHandler(impl.storage);
    w body = response.b(new AuthConsumer(resultHandler)).a(FacebookResponseBodyMapper.INSTANCE);
    return body.b(workerThread).a(uiThread);
  }
}
