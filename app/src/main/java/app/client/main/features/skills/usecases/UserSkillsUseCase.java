package app.client.main.features.skills.usecases;

import com.brilatec.android.onboarding.skillsandinterests.data.UpdateSkillsAndInterestsRequest;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.client.main.common.domain.usecase.RxViewModel;
import app.client.main.features.skills.data.ResponseMapper;
import app.client.main.features.skills.data.SkillsRepository;
import app.client.main.features.skills.data.UpdateSkillsMapper;
import app.client.main.features.skills.data.UpdateSkillsResultFunction;
import app.client.main.features.skills.data.UserSkillsMapper;
import app.client.main.features.skills.data.UserSkillsResultFunction;

import java.util.List;

import o0.c.v;
import o0.c.w;

import q0.r.b.i;

/**
 * Reads and replaces an attendee's skills, running work on the worker scheduler and results on the
 * UI scheduler.
 */
public final class UserSkillsUseCase extends RxViewModel {
  public final SkillsRepository repository;

  public UserSkillsUseCase(SkillsRepository skillsRepository, v workerThread,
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

  public final w<List<SkillAndInterest>> getUserSkills(String str) {
    if (str == null) {
      i.a("attendeeId");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    w mapped = skillsRepositoryImpl.api.getUserSkills(str)
        .b(new ResponseMapper(new UserSkillsMapper(skillsRepositoryImpl.errorHandler)))
        .a(UserSkillsResultFunction.INSTANCE);
    i.a(mapped, "api.getUserSkills(attend\u2026())\n                    }");
    w scheduled = mapped.b(workerThread).a(uiThread);
    i.a(scheduled, "repository.getUserSkills\u2026     .observeOn(uiThread)");
    return scheduled;
  }

  /**
   * Sends the full skill list as the new value; an empty list is passed on unchanged.
   */
  public final w<Object> updateUserSkills(String str, List<String> list) {
    if (str == null) {
      i.a("attendeeId");
      throw null;
    }
    if (list == null) {
      i.a("skills");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    // Skills and interests share this request type, so only the API method chooses what gets
    // updated.
    w mapped = skillsRepositoryImpl.api.updateUserSkills(str, new UpdateSkillsAndInterestsRequest(list))
        .b(new ResponseMapper(new UpdateSkillsMapper(skillsRepositoryImpl.errorHandler)))
        .a(UpdateSkillsResultFunction.INSTANCE);
    i.a(mapped, "api.updateUserSkills(att\u2026   .map { it.response() }");
    w scheduled = mapped.b(workerThread).a(uiThread);
    i.a(scheduled, "repository.updateUserSki\u2026     .observeOn(uiThread)");
    return scheduled;
  }
}
