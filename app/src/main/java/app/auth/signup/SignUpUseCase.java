/*
 * Gives RxViewModel the two schedulers and exposes the repository as a public final field; the
 * class adds no operations beyond these parts.
 */
package app.auth.signup;

import app.auth.data.AuthRepository;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

/**
 * Holds the repository and the worker and UI schedulers for the sign-up screen.
 */
public final class SignUpUseCase extends RxViewModel {
  public final AuthRepository repository;

  public SignUpUseCase(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }
}
