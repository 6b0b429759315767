/*
 * Mirrors the interests use case for skills: each method casts the repository to
 * SkillsRepositoryImpl, calls the api, wraps a skills-specific mapper carrying the repository's
 * errorHandler in a ResponseMapper, applies a result-function singleton and then attaches the
 * schedulers. Those schedulers are the fields RxViewModel holds after the constructor's super
 * call. Nothing is stored between calls.
 */
package app.client.main.features.skills.usecases;

import com.brilatec.android.onboarding.skillsandinterests.data.UpdateSkillsAndInterestsRequest;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.ui.arch.viewmodel.RxViewModel;
import app.client.main.features.skills.data.ResponseMapper;
import app.client.main.features.skills.data.SkillsRepository;
import app.client.main.features.skills.data.UpdateSkillsMapper;
import app.client.main.features.skills.data.UpdateSkillsResultFunction;
import app.client.main.features.skills.data.UserSkillsMapper;
import app.client.main.features.skills.data.UserSkillsResultFunction;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and replaces an attendee's skills, running work on the worker scheduler and results on the
 * UI scheduler.
 */
public final class UserSkillsUseCase extends RxViewModel {
  public final SkillsRepository repository;

  /**
   * Null arguments are named "repository", "threadExecutor" and "postExecutionThread" in the
   * exception, matching the interests use case.
   */
  public UserSkillsUseCase(SkillsRepository skillsRepository, Scheduler workerThread,
      Scheduler uiThread) {
    // The schedulers reach RxViewModel before they are checked for null below.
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
   * Returns an unsubscribed Single; the caller's subscribe starts the chain.
   */
  public final Single<List<SkillAndInterest>> getUserSkills(String attendeeId) {
    if (attendeeId == null) {
      Intrinsics.checkParameterIsNotNull(attendeeId, "attendeeId");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    // Any repository other than SkillsRepositoryImpl makes this cast throw.
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    Single mapped = skillsRepositoryImpl.api.getUserSkills(attendeeId)
        .map(new ResponseMapper(new UserSkillsMapper(skillsRepositoryImpl.errorHandler)))
        .map(UserSkillsResultFunction.INSTANCE);
    // Rejects a null Single before the schedulers are attached.
    Intrinsics.checkExpressionValueIsNotNull(mapped, "api.getUserSkills(attend\u2026())\n                    }");
    // Upstream work is subscribed on the inherited workerThread; success or failure is delivered
    // on uiThread.
    Single scheduled = mapped.subscribeOn(workerThread).observeOn(uiThread);
    Intrinsics.checkExpressionValueIsNotNull(scheduled, "repository.getUserSkills\u2026     .observeOn(uiThread)");
    return scheduled;
  }

  /**
   * Sends the full skill list as the new value; an empty list is passed on unchanged.
   */
  public final Single<Object> updateUserSkills(String attendeeId, List<String> skills) {
    if (attendeeId == null) {
      Intrinsics.checkParameterIsNotNull(attendeeId, "attendeeId");
      throw null;
    }
    if (skills == null) {
      Intrinsics.checkParameterIsNotNull(skills, "skills");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    // Same cast and same requirement as getUserSkills.
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // Skills and interests share this request type, so only the API method chooses what gets
    // updated.
    Single mapped = skillsRepositoryImpl.api.updateUserSkills(attendeeId, new UpdateSkillsAndInterestsRequest(skills))
        .map(new ResponseMapper(new UpdateSkillsMapper(skillsRepositoryImpl.errorHandler)))
        .map(UpdateSkillsResultFunction.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(mapped, "api.updateUserSkills(att\u2026   .map { it.response() }");
    // The update's result is delivered on uiThread like the reads.
    Single scheduled = mapped.subscribeOn(workerThread).observeOn(uiThread);
    Intrinsics.checkExpressionValueIsNotNull(scheduled, "repository.updateUserSki\u2026     .observeOn(uiThread)");
    return scheduled;
  }
}
