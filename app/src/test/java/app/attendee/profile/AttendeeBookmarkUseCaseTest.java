/*
 * Exercises the bookmark calls reached through AttendeeBookmarkUseCase's attendeeRepository field,
 * with a saved user token so each request is made as that user. setBookmarked answers with the new
 * state and isBookmarked reads it back, so each step checks both the reply and what was kept.
 */
package app.attendee.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.attendee.model.AttendeeRepository;
import app.navigation.NetworkUtils;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bookmarking an attendee as the signed-in user, against the backend stand-in: the bookmark is
 * kept and read back, removing it clears it, and an unknown attendee cannot be bookmarked.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeBookmarkUseCaseTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private AttendeeBookmarkUseCase useCase;

    @Before
    public void startBackend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        useCase = new AttendeeBookmarkUseCase(AttendeeRepository.Companion.getRepository(context));
    }

    @Test
    public void aBookmarkIsKeptUntilRemoved() {
        // Starts unbookmarked, so the later true readings can only come from the set call.
        assertFalse(useCase.attendeeRepository.isBookmarked("at-2", "Attendee").blockingGet());

        assertTrue(useCase.attendeeRepository.setBookmarked("at-2", "Attendee", true).blockingGet());
        assertTrue(useCase.attendeeRepository.isBookmarked("at-2", "Attendee").blockingGet());

        // Setting false answers false, the new state, rather than a success flag.
        assertFalse(useCase.attendeeRepository.setBookmarked("at-2", "Attendee", false).blockingGet());
        assertFalse(useCase.attendeeRepository.isBookmarked("at-2", "Attendee").blockingGet());
    }

    @Test
    public void anUnknownAttendeeCannotBeBookmarked() {
        // An id the server does not know, with the type Attendee, fails and surfaces from
        // blockingGet as an ApiException with NOT_FOUND.
        try {
            useCase.attendeeRepository.setBookmarked("nobody", "Attendee", true).blockingGet();
            fail("expected an error");
        } catch (ApiException e) {
            assertEquals(ErrorType.NOT_FOUND, e.errorType);
        }
    }
}
