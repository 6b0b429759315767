/*
 * Lets the user pick skills or interests for an attendee and hands the chosen list back to the
 * caller. Callers start it through newIntent, which packs the type, attendee id and current
 * selection as extras. onCreate unpacks them, gives the selection to the view model, places a
 * SkillsAndInterestsView in the fragment container and starts a fetch for the session's event.
 * Each UI state the view model publishes goes through onResultChanged, which passes fetch states
 * to the view and then calls renderState to set the done button and loading indicator. A
 * successful update ends the activity with RESULT_OK.
 */
package com.brilatec.android.onboarding.editskillsandinterests

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.core.modules.ui.base.activity.BaseActivity
import g.a.a.a.resource.Resource
import app.main.core.ui.Injector
import com.brilatec.android.elaraby.R.layout as LayoutRes
import app.ui.ResourceIds
import app.ui.StringResources
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsState
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsView
import app.data.mapping.UserMapper

class EditSkillsAndInterestsActivity : BaseActivity() {

    /**
     * Read when the activity is constructed, and eventId below is copied from it at that moment,
     * not when the fetch runs.
     */
    private val session = Injector.provideSession()
    /**
     * 1000 selects interests and 2000 selects skills in onCreate's title switch. Any other value
     * leaves the title and tip empty. It is overwritten from EXTRA_TYPE, which also falls back to
     * 1000.
     */
    private var type = 1000
    private var attendeeId = ""
    /**
     * The caller's current selection, given to the view model factory rather than straight to the
     * view.
     */
    private var skillsAndInterests: List<SkillAndInterestModel> = ArrayList()
    /**
     * The event whose skills and interests are fetched.
     */
    private val eventId = session.eventId
    private lateinit var viewModel: EditSkillsAndInterestsViewModel
    private lateinit var skillsView: SkillsAndInterestsView

    companion object {

        /**
         * These extra keys must match the ones onCreate reads. The list key is also reused for the
         * result that renderState returns.
         */
        fun newIntent(context: Context, type: Int, attendeeId: String, items: ArrayList<SkillAndInterestModel>): Intent {
            val intent = Intent(context, EditSkillsAndInterestsActivity::class.java)
            intent.putExtra("EXTRA_TYPE", type)
            intent.putExtra("EXTRA_ATTENDEE_ID", attendeeId)
            intent.putParcelableArrayListExtra("EXTRA_USER_SKILLS_AND_INTERESTS", items)
            return intent
        }
    }

    /**
     * Only the four fetch states reach the view. Update states fall to the else branch and change
     * only the button and loading indicator through renderState; for example, UPDATING shows
     * loading without touching the list.
     */
    private fun onResultChanged(result: Resource<SkillsAndInterestsState, List<SkillAndInterestModel>>) {
        when (result.status) {
            SkillsAndInterestsState.FETCHING -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING, null, null))
            SkillsAndInterestsState.FETCHING_ERROR -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_ERROR, null, null))
            SkillsAndInterestsState.FETCHING_NETWORK_ERROR -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_NETWORK_ERROR, null, null))
            SkillsAndInterestsState.FETCHING_SUCCESS -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_SUCCESS, result.data, null))
            else -> {}
        }

        renderState(result.status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_edit_skills_and_interests)
        setUpWindow()
        setWindowFlag(true)

        // Get extras
        type = intent.getIntExtra("EXTRA_TYPE", 1000)
        attendeeId = intent.getStringExtra("EXTRA_ATTENDEE_ID")
        skillsAndInterests = intent.getParcelableArrayListExtra("EXTRA_USER_SKILLS_AND_INTERESTS")

        // Get view model
        viewModel = ViewModelProviders.of(this, EditSkillsAndInterestsViewModel.Factory(
                skillsAndInterests, Injector.provideRepository(this), Injector.provideConnectivity(this), Injector.providePreferences(this)))
                .get(EditSkillsAndInterestsViewModel::class.java)

        // Create the view
        skillsView = SkillsAndInterestsView(this)

        // For example, type 2000 picks the skills title and tip, while type 1000, which is also
        // the value when the extra is missing, picks the interests texts.
        var title = ""
        var tip = ""
        when (type) {
            2000 -> {
                title = getString(StringResources.txt_your_skills)
                tip = getString(StringResources.txt_select_skills_describe_you)
            }
            1000 -> {
                title = getString(StringResources.txt_your_interests)
                tip = getString(StringResources.txt_select_interests_describe_you)
            }
        }
        skillsView.setTitleAndTip(title, tip)
        // Refresh the done button whenever the selection changes
        skillsView.itemClickedListener = { renderState(SkillsAndInterestsState.FETCHING_SUCCESS) }

        val frag = findViewById<FrameLayout>(ResourceIds.fragmentContainer)
        frag.addView(skillsView)

        findViewById<AppCompatTextView>(ResourceIds.actionBtn).setOnClickListener {
            // Sends the view's current selection. Progress and completion come back through the
            // observed UI state, not from this call.
            viewModel.updateSkillsAndInterests(attendeeId, type, skillsView.selectedItems)
        }
        findViewById<AppCompatImageView>(ResourceIds.backBtn).setOnClickListener { finish() }

        // Observe ui state
        viewModel.getUiState().observe(this, Observer { result ->
            if (result != null) onResultChanged(result)
        })

        // Started only after the observer is attached, so the states this fetch publishes are
        // handled by onResultChanged.
        viewModel.fetchSkillsAndInterests(eventId)
    }

    /**
     * Called both for view model states and for item clicks. Clicks pass FETCHING_SUCCESS only so
     * the done button's enabled state is recomputed.
     */
    private fun renderState(state: SkillsAndInterestsState) {
        when (state) {
            SkillsAndInterestsState.FETCHING,
            SkillsAndInterestsState.FETCHING_NETWORK_ERROR,
            SkillsAndInterestsState.FETCHING_ERROR -> {
                // Disable done button & hide loading
                findViewById<AppCompatTextView>(ResourceIds.actionBtn).run {
                    isEnabled = false
                }

                findViewById<ProgressBar>(ResourceIds.actionBtnLoading).run {
                    UserMapper.hide(this)
                }
            }
            SkillsAndInterestsState.FETCHING_SUCCESS -> {
                // Enable done button if anything is selected and hide loading
                findViewById<AppCompatTextView>(ResourceIds.actionBtn).run {
                    // With zero items selected the done button stays disabled. Selecting one item
                    // enables it through the click listener.
                    isEnabled = skillsView.selectedItems.isNotEmpty()
                }

                findViewById<ProgressBar>(ResourceIds.actionBtnLoading).run {
                    UserMapper.hide(this)
                }
            }
            SkillsAndInterestsState.UPDATING -> {
                // Disable done button & show loading
                findViewById<AppCompatTextView>(ResourceIds.actionBtn).run {
                    isEnabled = false
                }

                findViewById<ProgressBar>(ResourceIds.actionBtnLoading).run {
                    UserMapper.show(this)
                }
            }
            SkillsAndInterestsState.UPDATING_SUCCESS -> {
                // Enable done button & hide loading
                findViewById<AppCompatTextView>(ResourceIds.actionBtn).run {
                    isEnabled = true
                }

                findViewById<ProgressBar>(ResourceIds.actionBtnLoading).run {
                    UserMapper.hide(this)
                }
                val intent = Intent()
                // Uses the same extra key as the input, so the caller reads the result the same
                // way it builds the request.
                intent.putParcelableArrayListExtra("EXTRA_USER_SKILLS_AND_INTERESTS", skillsView.selectedItems as ArrayList<SkillAndInterestModel>)
                setResult(RESULT_OK, intent)
                finish()
            }
            SkillsAndInterestsState.UPDATING_ERROR,
            SkillsAndInterestsState.UPDATING_NETWORK_ERROR -> {
                // Enable done button & hide loading
                findViewById<AppCompatTextView>(ResourceIds.actionBtn).run {
                    // Re-enabled so the user can try the update again after a failure.
                    isEnabled = true
                }

                findViewById<ProgressBar>(ResourceIds.actionBtnLoading).run {
                    UserMapper.hide(this)
                }
            }
        }
    }
}
