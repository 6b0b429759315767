/*
 * Checks AttendeeListViewModel rules without a screen: the view model wraps one
 * AttendeeSearchUseCase with trampoline schedulers, so work runs on the calling thread and results
 * are ready when each call returns. AttendeeModelMapper turns two Attendee records, the signed-in
 * user's and another's, into rows whose showOptionsMenu flags are compared, and the error handlers
 * are checked through the states they set.
 */
package app.attendee.list;

import static org.junit.Assert.assertEquals;

import app.attendee.model.AttendeeModel;
import app.attendee.model.AttendeeRepository;
import app.attendee.model2.Attendee;
import app.attendees.FetchState;
import app.main.core.features.event.EventDetailsUseCase;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListViewModel;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the attendee directory: who offers the quick-options menu (never my
 * own row; the others while the event runs and networking is on, or always for an organizer), and
 * how a failed page reads (offline apart from every other failure).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListRulesTest {

    private static AttendeeListViewModel viewModel(boolean organizer, boolean networking) {
        AttendeeSearchUseCase useCase = new AttendeeSearchUseCase(
                AttendeeRepository.Companion.getRepository(RuntimeEnvironment.getApplication()),
                Schedulers.trampoline(), Schedulers.trampoline());
        // The same use case fills both use-case slots; the last argument u-1 is the user id that
        // makes the first attendee the own row.
        return new AttendeeListViewModel(useCase, useCase, EventDetailsUseCase.instance, organizer, networking, "u-1");
    }

    private static EventApiV2 event(String endsAt) {
        EventApiV2 event = new EventApiV2();
        event.setEnds_at(endsAt);
        return event;
    }

    /**
     * Every other field is blank, a fixed flag, zero or an empty list, so only the two ids can
     * change the mapping.
     */
    private static Attendee attendee(String id, String userId) {
        return new Attendee(id, userId, "", id, "", "", "", "", "", "", "", false, true, 0,
                Collections.emptyList(), Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    private static List<Boolean> menus(AttendeeListViewModel viewModel, EventApiV2 event) throws Exception {
        // The result of apply is cast unchecked to List<AttendeeModel>, hence the SuppressWarnings
        // on this method.
        List<AttendeeModel> rows = (List<AttendeeModel>) new AttendeeModelMapper(viewModel, event)
                .apply(Arrays.asList(attendee("at-1", "u-1"), attendee("at-2", "u-2")));
        List<Boolean> menus = new ArrayList<>();
        // Order follows the input, so index 0 is u-1's own row and index 1 is u-2's.
        for (AttendeeModel row : rows) menus.add(row.showOptionsMenu);
        return menus;
    }

    @Test
    public void onlyOthersOfARunningEventOrAnOrganizerGetTheOptionsMenu() throws Exception {
        EventApiV2 running = event("2030-05-11T18:00:00.000+02:00");
        EventApiV2 ended = event("2020-03-01T17:00:00.000+02:00");

        // Reading the four cases: non-organizer with networking on and the event running gives
        // [false, true]; networking off hides the menu for others too; an ended event hides it; an
        // organizer keeps it for others even with networking off and the event ended. The own row
        // is false in all four.
        assertEquals(Arrays.asList(false, true), menus(viewModel(false, true), running));
        assertEquals(Arrays.asList(false, false), menus(viewModel(false, false), running));
        assertEquals(Arrays.asList(false, false), menus(viewModel(false, true), ended));
        assertEquals(Arrays.asList(false, true), menus(viewModel(true, false), ended));
    }

    @Test
    public void aFailedPageIsOfflineOnlyForANetworkError() {
        AttendeeListViewModel viewModel = viewModel(false, true);

        // A NETWORK_ERROR sent to attendeeListHandleErrors shows up as FETCHING_NETWORK_ERROR in
        // the search list's state.
        viewModel.attendeeListHandleErrors(new ApiException(ErrorType.NETWORK_ERROR, "", "offline"));
        assertEquals(FetchState.FETCHING_NETWORK_ERROR, viewModel.getSearchAttendeeListState().getValue().state);

        // Any other ApiException type maps to the plain FETCHING_ERROR.
        viewModel.attendeeListHandleErrors(new ApiException(ErrorType.SERVER_ERROR, "500", "down"));
        assertEquals(FetchState.FETCHING_ERROR, viewModel.getSearchAttendeeListState().getValue().state);

        // A non-ApiException also gives FETCHING_ERROR; the search handler's outcome is read from
        // getAttendeeListState, just as the list handler's was read from
        // getSearchAttendeeListState.
        viewModel.searchAttendeeListHandleErrors(new IllegalStateException("broken"));
        assertEquals(FetchState.FETCHING_ERROR, viewModel.getAttendeeListState().getValue().state);
    }
}
