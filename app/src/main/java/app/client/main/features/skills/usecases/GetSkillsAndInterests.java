/*
 * Loads the skills and interests for an event id. It reaches into the repository's implementation
 * for its api, maps the raw response through ResponseMapper wrapping SkillsMapper with the
 * repository's error handler, then through SkillsResultFunction. The work is subscribed on the
 * worker scheduler, and results are observed on the UI scheduler. The same schedulers are also
 * passed to RxViewModel.
 */
package app.client.main.features.skills.usecases;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.ui.arch.viewmodel.RxViewModel;
import app.client.main.features.skills.data.ResponseMapper;
import app.client.main.features.skills.data.SkillsMapper;
import app.client.main.features.skills.data.SkillsRepository;
import app.client.main.features.skills.data.SkillsResultFunction;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetSkillsAndInterests extends RxViewModel {
  public final SkillsRepository repository;

  public GetSkillsAndInterests(SkillsRepository repository,
      Scheduler workerThread,
      Scheduler uiThread) {
    // The superclass call must come first in Java, so null schedulers reach RxViewModel before the
    // checks below reject them.
    super(workerThread, uiThread);
    if (repository == null) {
      Intrinsics.checkParameterIsNotNull(repository, "repository");
      throw null;
    }
    if (workerThread == null) {
      Intrinsics.checkParameterIsNotNull(workerThread, "workerThread");
      throw null;
    }
    if (uiThread == null) {
      Intrinsics.checkParameterIsNotNull(uiThread, "uiThread");
      throw null;
    }
    this.repository = repository;
  }

  public final Single<List<SkillAndInterest>> getSkillsAndInterests(String eventId) {
    if (eventId == null) {
      Intrinsics.checkParameterIsNotNull(eventId, "eventId");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    // The repository must be a SkillsRepositoryImpl, since its api and errorHandler fields are
    // read directly; any other implementation throws ClassCastException here.
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // The two maps run in order on each emission: ResponseMapper with SkillsMapper first, then
    // SkillsResultFunction on its output.
    Single mapped = skillsRepositoryImpl.api.getSkillsAndInterests(eventId)
        .map(new ResponseMapper(new SkillsMapper(skillsRepositoryImpl.errorHandler)))
        .map(SkillsResultFunction.INSTANCE);
    // The string is only the message used if the expression is null; it is not evaluated.
    Intrinsics.checkExpressionValueIsNotNull(mapped, "api.getSkillsAndInterest\u2026())\n                    }");
    // A Single is lazy, so no request is made until the caller subscribes; the api call then runs
    // on workerThread and its result is delivered on uiThread.
    Single scheduled = mapped.subscribeOn(workerThread).observeOn(uiThread);
    Intrinsics.checkExpressionValueIsNotNull(scheduled, "repository.getSkillsAndI\u2026     .observeOn(uiThread)");
    return scheduled;
  }
}
