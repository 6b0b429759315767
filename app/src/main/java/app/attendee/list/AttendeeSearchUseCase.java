package app.attendee.list;

import java.util.List;

import app.attendee.model2.Attendee;
import app.attendee.model.AttendeeRepository;
import app.common.base.rx.RxViewModel;
import o0.c.f;
import o0.c.v;
import q0.r.b.i;

/**
 * Loads pages of attendees on the worker thread and delivers them on the UI thread.
 */
public final class AttendeeSearchUseCase extends RxViewModel {
  public final AttendeeRepository attendeeRepository;

  /**
   * All three arguments are required; a null one throws before the repository is stored.
   */
  public AttendeeSearchUseCase(AttendeeRepository attendeeRepository, v workerThread, v uiThread) {
    super(workerThread, uiThread);
    if (attendeeRepository != null) {
      if (workerThread == null) {
        i.a("workerThread");
        throw null;
      } else if (uiThread != null) {
        this.attendeeRepository = attendeeRepository;
      } else {
        i.a("uiThread");
        throw null;
      }
    } else {
      i.a("attendeeRepository");
      throw null;
    }
  }

  /**
   * page and pageSize are passed to the repository unchanged. query, skills and interests may be
   * null here, but a null eventId throws.
   */
  public final f<List<Attendee>> loadAttendees(String eventId, int page, int pageSize, String query, List<String> skills, List<String> interests) {
    if (eventId != null) {
      f<List<Attendee>> attendees = this.attendeeRepository.getAttendees(eventId, page, pageSize, query, skills, interests).b(this.workerThread).a(this.uiThread);
      i.a(attendees, "attendeeRepository\n     …     .observeOn(uiThread)");
      return attendees;
    }
    i.a("eventId");
    throw null;
  }
}
