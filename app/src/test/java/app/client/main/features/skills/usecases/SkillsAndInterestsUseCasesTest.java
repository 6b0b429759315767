/*
 * Checks the skill and interest use cases against BackendRule, all sharing one SkillsRepository
 * built from ApiClient's OnboardingApi service and ResultErrorHandler. Each use case gets
 * trampoline schedulers, so blockingGet returns after the call has run on the test thread. The
 * first test saves and reads back to see the server keep the new choice; the second sees a refused
 * save leave the old one.
 */
package app.client.main.features.skills.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import app.client.main.features.skills.data.SkillsRepository;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import backend.BackendRule;

import com.brilatec.android.onboarding.data.OnboardingApi;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

import io.reactivex.schedulers.Schedulers;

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
 * Editing my skills and interests, data side: the event's list, saving the attendee's choice and
 * reading it back, and a save the server refuses, all against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillsAndInterestsUseCasesTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private SkillsRepository repository;

    @Before
    public void startBackend() throws Exception {
        Context context = RuntimeEnvironment.application;
        repository = SkillsRepository.providesSkillsAndInterestsRepository(
                ApiClient.getInstance(context).getService(OnboardingApi.class), ResultErrorHandler.INSTANCE);
    }

    private static List<String> names(List<SkillAndInterest> items) {
        List<String> names = new ArrayList<>();
        for (SkillAndInterest item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void savedSkillsAndInterestsComeBackFromTheServer() {
        GetSkillsAndInterests all = new GetSkillsAndInterests(repository, Schedulers.trampoline(), Schedulers.trampoline());
        // The event's list comes back as four names, compared as an ordered list.
        assertEquals(Arrays.asList("Java", "Design", "Cloud", "Startups"), names(all.getSkillsAndInterests("ev-1").blockingGet()));

        UserSkillsUseCase skills = new UserSkillsUseCase(repository, Schedulers.trampoline(), Schedulers.trampoline());
        // Before the save the attendee has one skill, the same one the failing test expects to
        // survive.
        assertEquals(Arrays.asList("Java"), names(skills.getUserSkills("at-1").blockingGet()));
        // The save is by id: after sending sk-1 and sk-2 both names come back, in that order.
        skills.updateUserSkills("at-1", Arrays.asList("sk-1", "sk-2")).blockingGet();
        assertEquals(Arrays.asList("Java", "Design"), names(skills.getUserSkills("at-1").blockingGet()));

        UserInterestsUseCase interests = new UserInterestsUseCase(repository, Schedulers.trampoline(), Schedulers.trampoline());
        // Sending only sk-4 leaves exactly one interest, so the save replaces the list rather than
        // adding to it.
        interests.updateUserInterests("at-1", Arrays.asList("sk-4")).blockingGet();
        assertEquals(Arrays.asList("Startups"), names(interests.getUserInterests("at-1").blockingGet()));
    }

    @Test
    public void anUnknownItemIsRefusedWithTheServersCode() {
        UserSkillsUseCase skills = new UserSkillsUseCase(repository, Schedulers.trampoline(), Schedulers.trampoline());
        try {
            // An id the server does not recognise makes the save fail with the server's own code.
            skills.updateUserSkills("at-1", Arrays.asList("nope")).blockingGet();
            fail("the save went through");
        } catch (ApiException e) {
            // The type is SERVER_ERROR and the server's reason arrives separately in errorCode.
            assertEquals(ErrorType.SERVER_ERROR, e.errorType);
            assertEquals("unknown_item", e.errorCode);
        }
        // Reading back after the refusal still gives the one original skill, so the refused save
        // changed nothing.
        assertEquals(Arrays.asList("Java"), names(skills.getUserSkills("at-1").blockingGet()));
    }
}
