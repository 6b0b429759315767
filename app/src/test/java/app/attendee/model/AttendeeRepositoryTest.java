/*
 * Calls AttendeeRepository directly, with BackendRule answering its requests, and blocks on each
 * Rx result to compare names, nested skills and error types. The repository is fetched through
 * getRepository before each test.
 */
package app.attendee.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.attendee.model2.Attendee;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import backend.BackendRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The attendee data the directory and my attendee profile rest on, from the backend
 * stand-in: the event's directory filtered by skill and keyword, one attendee with their skills
 * and interests, and an unknown attendee.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeRepositoryTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private AttendeeRepository repository;

    @Before
    public void startBackend() throws Exception {
        repository = AttendeeRepository.Companion.getRepository(RuntimeEnvironment.getApplication());
    }

    private static List<String> names(List<Attendee> attendees) {
        List<String> names = new ArrayList<>();
        for (Attendee attendee : attendees) names.add(attendee.fullName);
        return names;
    }

    @Test
    public void theDirectoryIsFilteredBySkillAndKeyword() {
        // The skill filter sk-1 sits in the fifth argument with the keyword null; the names are
        // compared as an ordered list, so their order is checked too.
        assertEquals(Arrays.asList("Alice Adams", "Carol Clark"),
                names(repository.getAttendees("ev-1", 1, 20, null, Arrays.asList("sk-1"), null).blockingFirst()));
        // The lowercase keyword bob still matches the one attendee whose expected name begins with
        // a capital.
        assertEquals(Arrays.asList("Bob Brown"),
                names(repository.getAttendees("ev-1", 1, 20, "bob", null, null).blockingFirst()));
    }

    @Test
    public void oneAttendeeComesWithSkillsAndInterests() {
        // getAttendee returns a single result read with blockingGet; only the first skill and
        // first interest are checked, by name.
        Attendee alice = repository.getAttendee("at-1").blockingGet();
        assertEquals("Alice Adams", alice.fullName);
        assertEquals("Java", alice.skills.get(0).getName());
        assertEquals("Cloud", alice.interests.get(0).getName());
    }

    @Test
    public void anUnknownAttendeeIsNotFound() {
        // blockingGet rethrows the ApiException the call fails with, so the catch sees NOT_FOUND;
        // reaching fail means a result came back instead.
        try {
            repository.getAttendee("nobody").blockingGet();
            fail("an attendee came back");
        } catch (ApiException e) {
            assertEquals(ErrorType.NOT_FOUND, e.errorType);
        }
    }
}
