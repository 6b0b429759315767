/*
 * Wraps the attendee repository's paged search so that results are fetched on the worker scheduler
 * and delivered on the UI scheduler. The constructor rejects a null repository or a null scheduler
 * with a Kotlin null-check exception. The schedulers go to the base class, which holds them as
 * workerThread and uiThread.
 */
package app.attendee.list;

import java.util.List;

import app.attendee.model2.Attendee;
import app.attendee.model.AttendeeRepository;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;

public final class AttendeeSearchUseCase extends RxViewModel {
  public final AttendeeRepository attendeeRepository;

  public AttendeeSearchUseCase(AttendeeRepository attendeeRepository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    if (attendeeRepository != null) {
      if (workerThread == null) {
        Intrinsics.checkParameterIsNotNull(workerThread, "workerThread");
        throw null;
      } else if (uiThread != null) {
        this.attendeeRepository = attendeeRepository;
      } else {
        Intrinsics.checkParameterIsNotNull(uiThread, "uiThread");
        throw null;
      }
    } else {
      Intrinsics.checkParameterIsNotNull(attendeeRepository, "attendeeRepository");
      throw null;
    }
  }

  /**
   * Only eventId is null-checked here; the page, page size, query, skills and interests go to the
   * repository as given.
   */
  public final Flowable<List<Attendee>> loadAttendees(String eventId, int page, int pageSize, String query, List<String> skills, List<String> interests) {
    if (eventId != null) {
      // Only the subscription and delivery threads are set here, so any paging or filtering rules
      // belong to the repository.
      Flowable<List<Attendee>> attendees = this.attendeeRepository.getAttendees(eventId, page, pageSize, query, skills, interests).subscribeOn(this.workerThread).observeOn(this.uiThread);
      Intrinsics.checkExpressionValueIsNotNull(attendees, "attendeeRepository\n     …     .observeOn(uiThread)");
      return attendees;
    }
    Intrinsics.checkParameterIsNotNull(eventId, "eventId");
    throw null;
  }
}
