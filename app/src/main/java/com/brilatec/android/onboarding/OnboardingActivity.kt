/*
 * Runs a paged onboarding flow of up to three pages (profile, interests, skills), chosen by flags
 * on the shared completion state. onCreate builds the pages and step bars, returns to the last
 * stored screen, and wires the buttons. goToStep moves the pager, redraws and animates the bars,
 * relabels the action button and saves the screen. The action button sends the current page's
 * submission to its fragment, whose state callbacks enable the button, move forward or end the
 * flow. An RSVP value is fetched for the interests and skills pages and pushed into both
 * fragments, which use it when submitting.
 */
package com.brilatec.android.onboarding

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.resources.error.ApiException
import app.resources.error.ErrorType
import app.core.modules.ui.base.activity.BaseActivity
import g.a.a.a.resource.Resource
import com.brilatec.android.core.rsvp.RsvpUseCase as RsvpPresenter
import app.navigation.StringUtils as ActivityHelper
import app.ui.widget.TabPagerAdapter
import app.session.ScreenStateStore
import app.config.ServiceProviderBase as DefaultServiceProvider
import app.client.shared.onboarding.AppContainer
import app.ui.ProfileStepListener
import com.brilatec.android.elaraby.R
import app.ui.ScreenHolder
import app.ui.ScreenStep
import app.onboarding.profile.complete.CompleteProfileFragment
import app.client.shared.onboarding.skills.SkillAndInterestFragment
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsState as SkillAndInterestState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_onboarding.*
import app.data.mapping.UserMapper

class OnboardingActivity : BaseActivity(), ProfileStepListener {

    /**
     * Set only when flowState.allowEditing is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileFragment: CompleteProfileFragment
    /**
     * This and interestsFragment are set only when flowState.isRequired is true, so every use of
     * them must stay behind that flag or a page check.
     */
    lateinit var skillsFragment: SkillAndInterestFragment
    lateinit var interestsFragment: SkillAndInterestFragment
    lateinit var viewPagerAdapter: TabPagerAdapter
    /**
     * Pager position just before the latest goToStep call; it decides which bar is animated and in
     * which direction.
     */
    private var currentPage = 0
    private val flowState = AppContainer.completionState()
    private val user = AppContainer.user()
    /**
     * Lazy so the use case is built only on the first fetchRsvp; onDestroy checks isInitialized so
     * it never builds one just to clear it.
     */
    private val presenter = lazy { RsvpPresenter((AppContainer.serviceProvider() as DefaultServiceProvider).createSessionProvider(this), AppContainer.serviceProvider().createAttendeeIdProvider(), AppContainer.eventRepository(), Schedulers.io(), AndroidSchedulers.mainThread()) }
    private val rsvpId = user.id
    private val eventId = flowState.eventId
    /**
     * Stays empty until an RSVP fetch succeeds; it is passed as-is to submitSelection.
     */
    private var rsvpResponse: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        setupToolbar()
        showHomeButton(true)
        viewPagerAdapter = TabPagerAdapter(supportFragmentManager)
        // Page count follows the flags: allowEditing adds one page and isRequired adds two, giving
        // 1, 2 or 3 pages.
        if (flowState.allowEditing) {
            profileFragment = CompleteProfileFragment.create()
            viewPagerAdapter.addFragment(profileFragment, "CompleteProfile")
        }
        if (flowState.isRequired) {
            UserMapper.show(stepsText)
            UserMapper.show(stepsProgress)
            interestsFragment = SkillAndInterestFragment.newInstance(1000)
            skillsFragment = SkillAndInterestFragment.newInstance(2000)
            viewPagerAdapter.addFragment(interestsFragment, "Interests")
            viewPagerAdapter.addFragment(skillsFragment, "Skills")

        } else {
            UserMapper.hide(stepsText)
            UserMapper.hide(stepsProgress)
            if (!flowState.showSkipAction)
                UserMapper.hide(toolbar)
            else
                UserMapper.show(toolbar)
        }
        viewPager.adapter = viewPagerAdapter
        // With at most three pages, a limit of 3 keeps every page fragment alive while paging.
        viewPager.offscreenPageLimit = 3
        createStepBars()
        // The stored screen maps to fixed pager indices 0, 1 and 2; any other stored value calls
        // no goToStep, so labels and bars stay as inflated.
        val page = getStoredPage()
        if (page == ScreenStep.SCREEN_START.value || page == ScreenStep.SCREEN_COMPLETE_PROFILE.value)
            goToStep(0)
        else if (page == ScreenStep.SCREEN_INTERESTS.value)
            goToStep(1)
        else if (page == ScreenStep.SCREEN_SKILLS.value)
            goToStep(2)
        actionBtn.setOnClickListener { submitCurrentPage() }
        notNowBtn.setOnClickListener { advance() }
        backBtn.setOnClickListener { goToPreviousStep() }
        // Listeners are attached before the first fetch, so states reported during that fetch
        // reach the handlers; a fragment's done callback starts another fetch.
        if (flowState.isRequired) {
            interestsFragment.selectionListener = { handleInterestsState(it) }
            interestsFragment.doneListener = { fetchRsvp() }
            skillsFragment.selectionListener = { handleSkillsState(it) }
            skillsFragment.doneListener = { fetchRsvp() }
            fetchRsvp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only the subscriptions this activity added through fetchRsvp.
        if (presenter.isInitialized())
            presenter.value.disposables.clear()
    }

    private fun storeCurrentPage(page: Int) {
        (AppContainer.screenStore() as ScreenStateStore).saveCurrentScreen(this, page)
    }

    private fun getStoredPage(): Int {
        return (AppContainer.screenStore() as ScreenStateStore).getCurrentScreen(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every attached fragment gets the permission result, whichever one made the request.
        supportFragmentManager.fragments.forEach { fragment -> fragment.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to every attached fragment in the same way as permission results.
        supportFragmentManager.fragments.forEach { fragment -> fragment.onActivityResult(requestCode, resultCode, data) }
    }


    private fun createStepBars() {
        val layoutHeight = ActivityHelper.dpToPx(this, 10f)
        // Two bars get weight 1.5 each instead of 1; all bars share one params object with a 10dp
        // height.
        var weight = if (viewPagerAdapter.count == 2) 1.5f else 1f
        val params = LinearLayout.LayoutParams(0, layoutHeight, weight)
        // One bar per page, in page order, so bar i matches pager index i.
        for (i in 1..viewPagerAdapter.count) {
            val progressBar = LayoutInflater.from(this).inflate(R.layout.progress_bar_step_layout, null) as ProgressBar
            progressBar.layoutParams = params
            stepsProgress.addView(progressBar)
        }
    }

    fun goToStep(step: Int) {
        ActivityHelper.hideKeyboard(this)
        // Capture the old index before the pager changes.
        currentPage = viewPager.currentItem
        viewPager.currentItem = step
        for (i in 0 until stepsProgress.childCount) {
            val child = stepsProgress.getChildAt(i) as ProgressBar
            child.max = 100
            child.progress = 0
            // Every bar up to and including the new page is drawn full, and later bars are drawn
            // empty.
            if (i <= viewPager.currentItem) {
                child.progress = 100
            }

        }

        // Going from 2 to 1 is backward, so bar 2 animates from 100 to 0. Going from 0 to 0 on
        // first show counts as forward and fills bar 0.
        val forwardDirection = currentPage == 0 || currentPage < viewPager.currentItem

        val objectAnimator = if (forwardDirection) {
            ObjectAnimator.ofInt(stepsProgress.getChildAt(viewPager.currentItem) as ProgressBar, "progress", 0, 100)
        } else {
            ObjectAnimator.ofInt(stepsProgress.getChildAt(currentPage) as ProgressBar, "progress", 100, 0)
        }

        with(objectAnimator) {
            duration = 700
            start()
            interpolator = OvershootInterpolator(0f)
        }
        // For example, item 1 of 3 pages reads as step, 2, of, 3, using the localized words.
        stepsText.text = "${getString(R.string.txt_step)} ${viewPager.currentItem + 1} ${getString(R.string.txt_of)} ${viewPagerAdapter.count}"

        // Three pages label the button Next, Continue, Finish; two pages give Continue, Finish; a
        // single page gives Continue.
        when (viewPager.currentItem) {
            0 -> if (viewPagerAdapter.count > 2) actionBtn.text = getString(R.string.txt_next) else actionBtn.text = getString(R.string.txt_continue)
            1 -> if (viewPagerAdapter.count == 2) actionBtn.text = getString(R.string.finish) else actionBtn.text = getString(R.string.txt_continue)
            2 -> actionBtn.text = getString(R.string.finish)
        }
        // The saved screen constant depends only on the index, so after a restart onCreate maps it
        // back to the same index.
        when (step) {
            0 -> {
                storeCurrentPage(ScreenStep.SCREEN_COMPLETE_PROFILE.value)
                if (flowState.allowEditing)
                    notNowBtn.visibility = if (flowState.showSkipAction) VISIBLE else GONE
                else
                    notNowBtn.visibility = if (flowState.isSubmitting) VISIBLE else GONE
                UserMapper.hide(backBtn)
            }
            1 -> {
                storeCurrentPage(ScreenStep.SCREEN_INTERESTS.value)
                notNowBtn.visibility = if (flowState.isSubmitting) VISIBLE else GONE
                UserMapper.show(backBtn)
            }
            2 -> {
                storeCurrentPage(ScreenStep.SCREEN_SKILLS.value)
                notNowBtn.visibility = if (flowState.isSubmitting) VISIBLE else GONE
                UserMapper.show(backBtn)
            }
        }
    }

    // With the profile step present the pages shift by one
    private fun isInterestsPage(): Boolean {
        // For example, with three pages the interests page is index 1, and with two pages it is
        // index 0.
        return viewPager.adapter?.count == 2 && viewPager.currentItem == 0 ||
                viewPager.adapter?.count == 3 && viewPager.currentItem == 1
    }

    private fun isSkillsPage(): Boolean {
        return viewPager.adapter?.count == 2 && viewPager.currentItem == 1 ||
                viewPager.adapter?.count == 3 && viewPager.currentItem == 2
    }

    fun submitCurrentPage() {
        // The profile page is either the only page or the first of three
        val isProfilePage = viewPager.adapter?.count == 1 ||
                viewPager.adapter?.count == 3 && viewPager.currentItem == 0
        // Checked in order. If no page matches, for example a count of zero, the click does
        // nothing.
        if (isProfilePage)
            profileFragment.validateAndSubmit()
        else if (isInterestsPage())
            interestsFragment.submitSelection(rsvpResponse)
        else if (isSkillsPage())
            skillsFragment.submitSelection(rsvpResponse)
    }

    fun goToPreviousStep() {
        // On the first page the back button does nothing.
        if (viewPager.currentItem != 0)
            goToStep(viewPager.currentItem - 1)
    }


    override fun showLoading(show: Boolean) {
        if (show) UserMapper.show(actionBtnLoading) else UserMapper.hide(actionBtnLoading)
    }

    /**
     * With both flags the flow ends after index 2. With only isRequired it ends after index 1.
     * With only allowEditing the single profile page ends it at once.
     */
    override fun advance() {
        if (flowState.allowEditing && flowState.isRequired) {
            if (viewPager.currentItem == 2)
                finishOnboarding()
            else
                goToStep(viewPager.currentItem + 1)
        } else {
            if (!flowState.allowEditing) {
                if (viewPager.currentItem == 1)
                    finishOnboarding()
                else
                    goToStep(viewPager.currentItem + 1)
            } else {
                finishOnboarding()
            }
        }
    }

    private fun finishOnboarding() {
        // Saving the finish screen means onCreate matches none of its step branches if the
        // activity is opened again.
        storeCurrentPage(ScreenStep.SCREEN_FINISH.value)
        ScreenHolder.onboardingSource.startOnboarding(this)
        finish()
    }

    override fun setActionEnabled(enabled: Boolean) {
        actionBtn.isEnabled = enabled
    }

    /**
     * Called on creation and again after each fragment's done callback; the result is shared by
     * both fragments.
     */
    private fun fetchRsvp() {
        presenter.value.invoke(rsvpId, eventId)
                .doOnError(::handleRsvpErrors)
                .doOnSuccess { rsvp ->
                    rsvpResponse = rsvp
                    interestsFragment.updateRsvpResponse(rsvpResponse)
                    skillsFragment.updateRsvpResponse(rsvpResponse)

                }
                .retry(3)
                .subscribe({ }, { })
                .also { presenter.value.addDisposable(it) }
    }

    /**
     * Both fragments report fetch states, so the button changes only when the interests page is
     * showing; otherwise a background fetch could disable another page's button.
     */
    private fun handleInterestsState(state: SkillAndInterestState) {
        when (state) {
            SkillAndInterestState.FETCHING,
            SkillAndInterestState.FETCHING_NETWORK_ERROR,
            SkillAndInterestState.FETCHING_ERROR -> {
                if (isInterestsPage())
                    actionBtn.isEnabled = false
            }
            SkillAndInterestState.FETCHING_SUCCESS -> {
                if (isInterestsPage())
                    actionBtn.isEnabled = interestsFragment.isContinueEnabled()
            }
            SkillAndInterestState.UPDATING -> {
                with(actionBtn) {
                    isEnabled = false
                }
                UserMapper.show(actionBtnLoading)
            }
            SkillAndInterestState.UPDATING_SUCCESS -> {
                with(actionBtn) {
                    isEnabled = true
                }
                UserMapper.hide(actionBtnLoading)
                // A successful interests update moves the pager one page forward.
                goToStep(viewPager.currentItem + 1)
            }
            SkillAndInterestState.UPDATING_NETWORK_ERROR,
            SkillAndInterestState.UPDATING_ERROR -> {
                with(actionBtn) {
                    isEnabled = true
                }
                UserMapper.hide(actionBtnLoading)
            }
        }
    }

    /**
     * Mirrors handleInterestsState, except that a successful update ends onboarding instead of
     * moving forward.
     */
    private fun handleSkillsState(state: SkillAndInterestState) {
        when (state) {
            SkillAndInterestState.FETCHING,
            SkillAndInterestState.FETCHING_NETWORK_ERROR,
            SkillAndInterestState.FETCHING_ERROR -> {
                if (isSkillsPage())
                    actionBtn.isEnabled = false
            }
            SkillAndInterestState.FETCHING_SUCCESS -> {
                if (isSkillsPage())
                    actionBtn.isEnabled = skillsFragment.isContinueEnabled()
            }
            SkillAndInterestState.UPDATING -> {
                with(actionBtn) {
                    isEnabled = false
                }
                UserMapper.show(actionBtnLoading)
            }
            SkillAndInterestState.UPDATING_SUCCESS -> {
                with(actionBtn) {
                    isEnabled = true
                }
                UserMapper.hide(actionBtnLoading)
                finishOnboarding()
            }
            SkillAndInterestState.UPDATING_NETWORK_ERROR,
            SkillAndInterestState.UPDATING_ERROR -> {
                with(actionBtn) {
                    isEnabled = true
                }
                UserMapper.hide(actionBtnLoading)
            }
        }
    }

    /**
     * A network ApiException gives both fragments the network error state. Every other failure,
     * including non-API exceptions, gives them the generic fetch error, with no data and no
     * message.
     */
    private fun handleRsvpErrors(it: Throwable) {
        if (it is ApiException) {
            if (it.errorType == ErrorType.NETWORK_ERROR) {
                interestsFragment.render(Resource(SkillAndInterestState.FETCHING_NETWORK_ERROR, null, null))
                skillsFragment.render(Resource(SkillAndInterestState.FETCHING_NETWORK_ERROR, null, null))
            } else {
                interestsFragment.render(Resource(SkillAndInterestState.FETCHING_ERROR, null, null))
                skillsFragment.render(Resource(SkillAndInterestState.FETCHING_ERROR, null, null))
            }
        } else {
            interestsFragment.render(Resource(SkillAndInterestState.FETCHING_ERROR, null, null))
            skillsFragment.render(Resource(SkillAndInterestState.FETCHING_ERROR, null, null))
        }
    }
}
