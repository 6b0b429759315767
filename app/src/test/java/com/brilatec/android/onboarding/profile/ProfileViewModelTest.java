/*
 * Builds ProfileViewModel by hand from the same parts the app uses: the onboarding config and
 * current user from DefaultOnboardingProvider, a UserProfileTracker, and a ProfileUseCase over
 * OnboardingApi. Trampoline schedulers make loadUserProfile finish before it returns, so the state
 * is read straight from getProfileState without waiting.
 */
package com.brilatec.android.onboarding.profile;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.analytics.profile.UserProfileTracker;
import app.client.modules.onboarding.profile.Status;
import app.client.modules.onboarding.profile.data.remote.ProfileRepository;
import app.client.modules.onboarding.profile.usecase.ProfileUseCase;
import app.navigation.AnalyticsTracker;
import app.onboarding.DefaultOnboardingProvider;

import backend.BackendRule;
import backend.BackendServer;

import com.brilatec.android.core.models.UserEntity;
import com.brilatec.android.onboarding.OnboardingTestSupport;
import com.brilatec.android.onboarding.data.OnboardingApi;

import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The error rule the profile form rests on: a refused load is a server error carrying the
 * server's message, an unreachable server is a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * A new one is built in setUp for each test.
     */
    private ProfileViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        OnboardingTestSupport.signIn();
        Context context = RuntimeEnvironment.getApplication();
        DefaultOnboardingProvider source = new DefaultOnboardingProvider(context);
        // getCurrentUser reads the session that signIn stored just above, so signIn has to run
        // first.
        UserEntity me = source.getCurrentUser();
        ProfileUseCase useCase = new ProfileUseCase(ProfileRepository.create(
                ApiClient.getInstance(context).getService(OnboardingApi.class), ResultErrorHandler.INSTANCE),
                Schedulers.trampoline(), Schedulers.trampoline());
        viewModel = new ProfileViewModel(source.getOnboardingConfig(), new UserProfileTracker(new AnalyticsTracker(context)), useCase, me);
    }

    @Test
    public void aRefusedLoadIsAServerErrorAndNoServerIsANetworkError() {
        // The backend refuses u-404, and that refusal maps to SERVER_ERROR.
        viewModel.loadUserProfile("u-404");
        assertEquals(Status.SERVER_ERROR, viewModel.getProfileState().getValue().status);

        // Once the server at this url is stopped, the next request cannot connect, which maps to
        // NETWORK_ERROR. Loading the user's own id shows the cause is the connection, not the id.
        BackendServer.stop(backend.url);
        viewModel.loadUserProfile(viewModel.getUserId());
        assertEquals(Status.NETWORK_ERROR, viewModel.getProfileState().getValue().status);
    }
}
