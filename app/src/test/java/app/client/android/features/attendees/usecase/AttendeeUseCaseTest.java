/*
 * Runs AttendeeUseCase.getMatches against BackendRule's recommendation responses with trampoline
 * schedulers, blocking on the first emission of each stream. The three tests cover a filled
 * result, an empty one and an error.
 */
package app.client.android.features.attendees.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.attendee.model.AttendeeRepository;
import app.attendee.model2.Attendee;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import backend.BackendRule;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recommended matches the home screen offers, from the recommendations host of the backend
 * stand-in: best score first, never the attendee themself, none for an attendee without skills or
 * interests, and an unknown attendee is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeUseCaseTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private AttendeeUseCase useCase;

    @Before
    public void startBackend() throws Exception {
        AttendeeRepository repository = AttendeeRepository.Companion.getRepository(RuntimeEnvironment.getApplication());
        useCase = new AttendeeUseCase(repository, Schedulers.trampoline(), Schedulers.trampoline());
    }

    @Test
    public void matchesComeBestFirstWithoutTheAttendeeThemself() {
        // Arguments are the attendee id then 1 and 5; the first emitted list holds two matches.
        List<Attendee> matches = useCase.getMatches("at-1", 1, 5).blockingFirst();
        assertEquals(2, matches.size());
        assertEquals("Bob Brown", matches.get(0).fullName);
        assertEquals("Carol Clark", matches.get(1).fullName);
        // The top score is a double, so it is compared with a 0.001 tolerance.
        assertEquals(50.0, matches.get(0).score, 0.001);
        // No match carries the requested attendee's own id.
        for (Attendee match : matches) assertTrue(!"at-1".equals(match.attendeeId));
    }

    @Test
    public void anAttendeeWithoutSkillsOrInterestsHasNoMatches() {
        // An attendee with no skills or interests gets an empty list rather than an error.
        assertTrue(useCase.getMatches("at-4", 1, 5).blockingFirst().isEmpty());
    }

    @Test
    public void anUnknownAttendeeIsNotFound() {
        try {
            // blockingFirst rethrows the ApiException the stream ends with, so NOT_FOUND is
            // checked on the caught exception.
            useCase.getMatches("nobody", 1, 5).blockingFirst();
            fail("expected an error");
        } catch (ApiException e) {
            assertEquals(ErrorType.NOT_FOUND, e.errorType);
        }
    }
}
