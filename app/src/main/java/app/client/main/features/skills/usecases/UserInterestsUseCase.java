package app.client.main.features.skills.usecases;

import com.brilatec.android.onboarding.skillsandinterests.data.UpdateSkillsAndInterestsRequest;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.client.main.common.domain.usecase.RxViewModel;
import app.client.main.features.skills.data.SkillsRepository;
import app.client.main.features.skills.data.UpdateInterestsMapper;
import app.client.main.features.skills.data.UpdateInterestsResultFunction;
import app.client.main.features.skills.data.UserInterestsMapper;
import app.client.main.features.skills.data.UserInterestsResultFunction;
import app.client.main.features.skills.data.ResponseMapper;

import java.util.List;

import o0.c.v;
import o0.c.w;

import q0.r.b.i;

/**
 * Reads and replaces an attendee's interests, running work on the worker scheduler and results on
 * the UI scheduler.
 */
public final class UserInterestsUseCase extends RxViewModel {
  public final SkillsRepository repository;

  public UserInterestsUseCase(SkillsRepository skillsRepository, v workerThread,
      v uiThread) {
    super(workerThread, uiThread);
    if (skillsRepository == null) {
      i.a("repository");
      throw null;
    }
    if (workerThread == null) {
      i.a("threadExecutor");
      throw null;
    }
    if (uiThread == null) {
      i.a("postExecutionThread");
      throw null;
    }
    this.repository = skillsRepository;
  }

  public final w<List<SkillAndInterest>> getUserInterests(String str) {
    if (str == null) {
      i.a("attendeesId");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // The response is first mapped through UserInterestsMapper, which is given the repository's
    // error handler, and then passed through UserInterestsResultFunction.
    w mapped = skillsRepositoryImpl.api.getUserInterests(str)
        .b(new ResponseMapper(new UserInterestsMapper(skillsRepositoryImpl.errorHandler)))
        .a(UserInterestsResultFunction.INSTANCE);
    i.a(mapped, "api.getUserInterests(att\u2026())\n                    }");
    w scheduled = mapped.b(workerThread).a(uiThread);
    i.a(scheduled, "repository.getUserIntere\u2026     .observeOn(uiThread)");
    return scheduled;
  }

  /**
   * Sends the full interest list as the new value; an empty list is passed on unchanged.
   */
  public final w<Object> updateUserInterests(String str, List<String> list) {
    if (str == null) {
      i.a("attendeesId");
      throw null;
    }
    if (list == null) {
      i.a("interests");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // The same request type is used for skills and interests; only the endpoint differs.
    w mapped = skillsRepositoryImpl.api.updateUserInterests(str, new UpdateSkillsAndInterestsRequest(list))
        .b(new ResponseMapper(new UpdateInterestsMapper(skillsRepositoryImpl.errorHandler)))
        .a(UpdateInterestsResultFunction.INSTANCE);
    i.a(mapped, "api.updateUserInterests(\u2026   .map { it.response() }");
    w scheduled = mapped.b(workerThread).a(uiThread);
    i.a(scheduled, "repository.updateUserInt\u2026     .observeOn(uiThread)");
    return scheduled;
  }
}
