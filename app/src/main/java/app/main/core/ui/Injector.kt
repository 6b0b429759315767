/*
 * Each provide function builds a new use case on a skills repository obtained for that call, using
 * Schedulers.io for work and the main thread for answers. The repository wraps the onboarding
 * service from ApiClient.getInstance together with ResultErrorHandler.INSTANCE. Nothing is cached
 * in this object; every call builds afresh.
 */
package app.main.core.ui

import android.content.Context
import app.client.main.features.skills.data.SkillsRepository
import app.client.main.features.skills.usecases.GetSkillsAndInterests
import app.client.main.features.skills.usecases.UserInterestsUseCase
import app.client.main.features.skills.usecases.UserSkillsUseCase
import app.navigation.NetworkUtils
import com.brilatec.android.onboarding.data.OnboardingApi
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import g.a.a.a.network.ApiClient
import g.a.a.a.network.ResultErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Builds what the skills-and-interests edit screen needs: the session it works in and its three
 * use cases, all on the onboarding api, working on the io scheduler and answering on the main
 * thread.
 */
object Injector {

    /** The event the signed-in user is working in. */
    class Session(val eventId: String)

    /**
     * Read on each call; a null event id from NetworkUtils becomes an empty string.
     */
    fun provideSession() = Session(NetworkUtils.getEventId(BrilatecApplication.instance) ?: "")

    /**
     * Called once per provide function, so each use case asks providesSkillsAndInterestsRepository
     * for a repository anew.
     */
    private fun skillsRepository(context: Context): SkillsRepository =
            SkillsRepository.providesSkillsAndInterestsRepository(
                    ApiClient.getInstance(context).getService(OnboardingApi::class.java), ResultErrorHandler.INSTANCE)

    /** Lists the event's skills and interests. */
    fun provideRepository(context: Context) =
            GetSkillsAndInterests(skillsRepository(context), Schedulers.io(), AndroidSchedulers.mainThread())

    /** Reads and saves the attendee's skills. */
    fun provideConnectivity(context: Context) =
            UserSkillsUseCase(skillsRepository(context), Schedulers.io(), AndroidSchedulers.mainThread())

    /** Reads and saves the attendee's interests. */
    fun providePreferences(context: Context) =
            UserInterestsUseCase(skillsRepository(context), Schedulers.io(), AndroidSchedulers.mainThread())
}
