package app.client.shared.onboarding

import android.content.Context
import app.base.core.data.remote.service.AppStateStore
import app.config.ServiceProviderBase
import app.ui.OnboardingSource
import app.ui.ScreenHolder
import app.ui.ScreenStore
import app.ui.profile.ProfileCompletionState
import com.brilatec.android.core.models.UserEntity
import com.brilatec.android.onboarding.data.OnboardingApi
import g.a.a.a.network.ApiClient

/**
 * What the onboarding screens take from the app: everything comes from the onboarding source the
 * starting screen put in ScreenHolder, read each time it is asked for.
 */
object AppContainer {

    /** The source chosen by the screen that opened the onboarding. */
    fun serviceProvider(): OnboardingSource = ScreenHolder.onboardingSource

    /** Which steps to show and the event they run in. */
    fun completionState(): ProfileCompletionState = serviceProvider().onboardingConfig

    /** The signed-in user whose profile is completed. */
    fun user(): UserEntity = serviceProvider().currentUser

    /** Where the reached step is kept. */
    fun screenStore(): ScreenStore = serviceProvider().screenStateStore

    /** Turns a failed call's Result into an ApiException. */
    fun eventRepository(): AppStateStore = (serviceProvider() as ServiceProviderBase).appStateStore

    /** The profile api (GET/PUT users/{id}). */
    fun profileRepository(context: Context): OnboardingApi =
            ApiClient.getInstance(context).getService(OnboardingApi::class.java)

    /** Checks the profile calls' results. */
    fun profileSource(): AppStateStore = eventRepository()
}
