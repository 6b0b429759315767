/*
 * Each public method runs the same chain: cast the repository to SkillsRepositoryImpl, call the
 * matching api method, map the response through a ResponseMapper that wraps a call-specific mapper
 * built with the repository's errorHandler, map again through a result-function singleton, then
 * attach schedulers. The schedulers are the ones handed to RxViewModel by the constructor. No
 * per-call state is kept, so the two methods can be called in any order and any number of times.
 */
package app.client.main.features.skills.usecases;

import com.brilatec.android.onboarding.skillsandinterests.data.UpdateSkillsAndInterestsRequest;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.ui.arch.viewmodel.RxViewModel;
import app.client.main.features.skills.data.SkillsRepository;
import app.client.main.features.skills.data.UpdateInterestsMapper;
import app.client.main.features.skills.data.UpdateInterestsResultFunction;
import app.client.main.features.skills.data.UserInterestsMapper;
import app.client.main.features.skills.data.UserInterestsResultFunction;
import app.client.main.features.skills.data.ResponseMapper;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and replaces an attendee's interests, running work on the worker scheduler and results on
 * the UI scheduler.
 */
public final class UserInterestsUseCase extends RxViewModel {
  public final SkillsRepository repository;

  /**
   * A null argument is reported under the names "repository", "threadExecutor" and
   * "postExecutionThread", not the Java parameter names.
   */
  public UserInterestsUseCase(SkillsRepository skillsRepository, Scheduler workerThread,
      Scheduler uiThread) {
    // super runs before the null checks, so RxViewModel receives the schedulers even in a call
    // where one of them is null and a check below then throws.
    super(workerThread, uiThread);
    if (skillsRepository == null) {
      Intrinsics.checkParameterIsNotNull(skillsRepository, "repository");
      throw null;
    }
    if (workerThread == null) {
      Intrinsics.checkParameterIsNotNull(workerThread, "threadExecutor");
      throw null;
    }
    if (uiThread == null) {
      Intrinsics.checkParameterIsNotNull(uiThread, "postExecutionThread");
      throw null;
    }
    this.repository = skillsRepository;
  }

  /**
   * Builds and returns the Single without subscribing to it; a null attendeeId is reported as
   * "attendeesId".
   */
  public final Single<List<SkillAndInterest>> getUserInterests(String attendeeId) {
    if (attendeeId == null) {
      Intrinsics.checkParameterIsNotNull(attendeeId, "attendeesId");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    // The cast restricts this use case to SkillsRepositoryImpl, whose api and errorHandler fields
    // are read directly.
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // The response is first mapped through UserInterestsMapper, which is given the repository's
    // error handler, and then passed through UserInterestsResultFunction.
    Single mapped = skillsRepositoryImpl.api.getUserInterests(attendeeId)
        .map(new ResponseMapper(new UserInterestsMapper(skillsRepositoryImpl.errorHandler)))
        .map(UserInterestsResultFunction.INSTANCE);
    // Stops with an exception if the chain produced a null Single instead of passing it on to be
    // scheduled.
    Intrinsics.checkExpressionValueIsNotNull(mapped, "api.getUserInterests(att\u2026())\n                    }");
    // workerThread and uiThread are inherited RxViewModel fields, not parameters; subscribeOn puts
    // the subscription and upstream work on the worker, and observeOn delivers the result or error
    // on the UI scheduler.
    Single scheduled = mapped.subscribeOn(workerThread).observeOn(uiThread);
    Intrinsics.checkExpressionValueIsNotNull(scheduled, "repository.getUserIntere\u2026     .observeOn(uiThread)");
    return scheduled;
  }

  /**
   * Sends the full interest list as the new value; an empty list is passed on unchanged.
   */
  public final Single<Object> updateUserInterests(String attendeeId, List<String> interests) {
    if (attendeeId == null) {
      Intrinsics.checkParameterIsNotNull(attendeeId, "attendeesId");
      throw null;
    }
    if (interests == null) {
      Intrinsics.checkParameterIsNotNull(interests, "interests");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    // Needs the same SkillsRepositoryImpl as the read path.
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // The same request type is used for skills and interests; only the endpoint differs.
    Single mapped = skillsRepositoryImpl.api.updateUserInterests(attendeeId, new UpdateSkillsAndInterestsRequest(interests))
        .map(new ResponseMapper(new UpdateInterestsMapper(skillsRepositoryImpl.errorHandler)))
        .map(UpdateInterestsResultFunction.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(mapped, "api.updateUserInterests(\u2026   .map { it.response() }");
    Single scheduled = mapped.subscribeOn(workerThread).observeOn(uiThread);
    Intrinsics.checkExpressionValueIsNotNull(scheduled, "repository.updateUserInt\u2026     .observeOn(uiThread)");
    return scheduled;
  }
}
