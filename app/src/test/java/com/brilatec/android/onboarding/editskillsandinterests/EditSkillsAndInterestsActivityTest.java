/*
 * Opens EditSkillsAndInterestsActivity through its companion newIntent with type 2000, attendee
 * at-1 and one skill already chosen. It waits for the event's list from BackendRule, picks one
 * more skill and saves. The saved choice is then read back from the same server through
 * SkillsRepository and UserSkillsUseCase on trampoline schedulers, so the check runs on the test
 * thread and sees what the activity sent.
 */
package com.brilatec.android.onboarding.editskillsandinterests;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.client.main.features.skills.data.SkillsRepository;
import app.navigation.NetworkUtils;
import app.ui.ResourceIds;

import backend.BackendRule;

import com.brilatec.android.onboarding.data.OnboardingApi;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Edit my skills, opened with the extras its callers pass (EXTRA_TYPE 2000, my attendee id and
 * my current skills); the event's list comes from the backend stand-in and the choice goes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSkillsAndInterestsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // Only the token and the event id are stored; this screen gets the attendee id from its
        // intent, not from a stored user.
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
    }

    @Test
    public void savesTheSkillsIPick() throws Exception {
        ArrayList<SkillAndInterestModel> mine = new ArrayList<>();
        // This is the skill the user already has; the count of two at the end is this one plus the
        // one tapped below.
        mine.add(new SkillAndInterestModel("sk-1", "Java", true, false));
        Intent intent = EditSkillsAndInterestsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 2000, "at-1", mine);
        final EditSkillsAndInterestsActivity activity = Robolectric.buildActivity(EditSkillsAndInterestsActivity.class, intent).setup().get();

        final RecyclerView list = activity.findViewById(com.brilatec.android.elaraby.R.id.listView);
        // The adapter fills once the list arrives, and four is the size of the event's list on the
        // backend.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out the list binds its view holders, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(4, list.getAdapter().getItemCount());
        // The done button is enabled from the start because the intent already carries a choice.
        View done = activity.findViewById(ResourceIds.actionBtn);
        assertTrue(done.isEnabled());

        // Design is the second item of the event's list; tapping it adds it to my choice.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        done.performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A repository built on the same ApiClient reads back what the server now holds for at-1.
        SkillsRepository repository = SkillsRepository.providesSkillsAndInterestsRepository(
                ApiClient.getInstance(activity).getService(OnboardingApi.class), ResultErrorHandler.INSTANCE);
        // Trampoline schedulers run the request on the calling thread, so blockingGet returns
        // without needing a looper.
        List<SkillAndInterest> saved = new app.client.main.features.skills.usecases.UserSkillsUseCase(
                repository, Schedulers.trampoline(), Schedulers.trampoline()).getUserSkills("at-1").blockingGet();
        // Two entries: the skill passed in the intent and the one tapped.
        assertEquals(2, saved.size());
        assertFalse(saved.isEmpty());
    }
}
