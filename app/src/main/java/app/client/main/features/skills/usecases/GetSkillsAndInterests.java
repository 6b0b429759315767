package app.client.main.features.skills.usecases;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.client.main.common.domain.usecase.RxViewModel;
import app.client.main.features.skills.data.ResponseMapper;
import app.client.main.features.skills.data.SkillsMapper;
import app.client.main.features.skills.data.SkillsRepository;
import app.client.main.features.skills.data.SkillsResultFunction;

import java.util.List;

import o0.c.v;
import o0.c.w;

import q0.r.b.i;

/**
 * Exposes the event's skills-and-interests list as a single that runs on the worker scheduler and
 * delivers on the UI scheduler.
 */
public final class GetSkillsAndInterests extends RxViewModel {
  public final SkillsRepository repository;

  public GetSkillsAndInterests(SkillsRepository repository,
      v workerThread,
      v uiThread) {
    super(workerThread, uiThread);
    if (repository == null) {
      i.a("repository");
      throw null;
    }
    if (workerThread == null) {
      i.a("workerThread");
      throw null;
    }
    if (uiThread == null) {
      i.a("uiThread");
      throw null;
    }
    this.repository = repository;
  }

  public final w<List<SkillAndInterest>> getSkillsAndInterests(String str) {
    if (str == null) {
      i.a("eventId");
      throw null;
    }
    SkillsRepository skillsRepository = this.repository;
    // The cast assumes the repository is always SkillsRepositoryImpl; any other implementation
    // fails here with ClassCastException.
    SkillsRepository.SkillsRepositoryImpl skillsRepositoryImpl =
        (SkillsRepository.SkillsRepositoryImpl) skillsRepository;
    w mapped = skillsRepositoryImpl.api.getSkillsAndInterests(str)
        .b(new ResponseMapper(new SkillsMapper(skillsRepositoryImpl.errorHandler)))
        .a(SkillsResultFunction.INSTANCE);
    i.a(mapped, "api.getSkillsAndInterest\u2026())\n                    }");
    // Subscription happens on workerThread and results arrive on uiThread, so the network call and
    // mapping never run on the UI thread.
    w scheduled = mapped.b(workerThread).a(uiThread);
    i.a(scheduled, "repository.getSkillsAndI\u2026     .observeOn(uiThread)");
    return scheduled;
  }
}
