/*
 * Turns each emitted list of attendees into list row models, as an RxJava Function. Every call
 * first stores the event on the view model. It then works out one interaction flag per attendee
 * from whether the event has ended and from the view model's settings.
 */
package app.attendee.list;

import app.attendee.model.AttendeeModel;
import app.attendee.model2.Attendee;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListViewModel;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AttendeeModelMapper<T, R> implements Function<T, R> {
  public final AttendeeListViewModel listViewModel;
  public final EventApiV2 event;

  public AttendeeModelMapper(AttendeeListViewModel listViewModel, EventApiV2 event) {
    this.listViewModel = listViewModel;
    this.event = event;
  }

  @Override
  public Object apply(Object obj) {
    // The input must be a List of Attendee; a null input fails the Kotlin null check at the end
    // instead of being mapped.
    List<Attendee> list = (List<Attendee>) obj;
    boolean canInteract;
    if (list != null) {
        AttendeeListViewModel viewModel = listViewModel;
      EventApiV2 eventApiV2 = event;
      Intrinsics.checkExpressionValueIsNotNull(eventApiV2, "event");
        // The view model's event details are replaced on every call, before any attendee is
        // mapped.
        viewModel.eventDetailsModel = eventApiV2;
      EventApiV2 endedCheckEvent = event;
      Intrinsics.checkExpressionValueIsNotNull(endedCheckEvent, "event");
      boolean isEnded = endedCheckEvent.isEnded();
      Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
      for (Attendee attendee : list) {
          AttendeeListViewModel currentViewModel = listViewModel;
          String userId = attendee.userId;
          boolean isCurrentUser = Intrinsics.areEqual(userId, currentViewModel.loggedInUserId);
        // Organizers may always interact; anyone else only while the event has not ended and all
        // attendees are shown, so an ended event seen by a non-organizer gives false.
        if (!isEnded && currentViewModel.showAllAttendees || currentViewModel.isOrganizer) {
          canInteract = true;
        } else {
          canInteract = false;
        }
          // The flag passed on also requires that the row is not the logged-in user, so even an
          // organizer's own row gets false.
          arrayList.add(new AttendeeModel(attendee.attendeeId, attendee.fullName, attendee.title, attendee.company, attendee.bio, attendee.userId, attendee.linkedin, attendee.facebook, attendee.twitter, attendee.avatar, attendee.isMessagingAllowed, attendee.score, canInteract && !isCurrentUser, false));
      }
      // Returns a new list in the input's order, holding exactly one model per attendee.
      return CollectionsKt.toList((Iterable) arrayList);
    }
    Intrinsics.checkParameterIsNotNull(obj, "it");
    throw null;
  }
}
