/*
 * Lets the user pick skill or interest tags for an event and hands the picks back to the caller.
 * createIntent packs the type, event id and current selection, and onCreate reads them back. It
 * builds the view model from the preselected tags and a use case that runs on io and delivers on
 * the main thread, then places a SkillsAndInterestsView in the container. The view model's state
 * drives that view through renderState, and loading starts once observation is in place. The
 * action button returns the view's selected items with RESULT_OK, while the close button finishes
 * without setting a result.
 */
package com.brilatec.android.whitelabeled.attendees.attendeelistfilter

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.widget.FrameLayout
import com.brilatec.android.elaraby.R
import com.brilatec.android.onboarding.data.OnboardingApi
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsView
import app.ids.ViewIds
import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.TagSelectionState
import g.a.a.a.network.ApiClient
import g.a.a.a.network.ResultErrorHandler
import app.core.modules.ui.base.activity.BaseActivity
import g.a.a.a.resource.Resource
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel
import app.client.main.features.skills.data.SkillsRepository
import app.client.main.features.skills.usecases.GetSkillsAndInterests as GetSkillsAndInterestsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AttendeeTagSelectionActivity : BaseActivity() {
    /**
     * 1000 selects the interests title and 2000 the skills title. 1000 is also the fallback when
     * the extra is missing.
     */
    private var type : Int = 1000
    private lateinit var viewModel : AttendeeTagSelectionViewModel
    private lateinit var skillsView : SkillsAndInterestsView
    private var selectedTags : List<SkillAndInterestModel> = arrayListOf()
    private lateinit var eventId : String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendee_tag_selection)
        setupToolbar()
        setDisplayHomeAsUp(true)
        type = intent.getIntExtra("EXTRA_TYPE" , 1000)
        eventId = intent.getStringExtra("KEY_EVENT_ID")
        selectedTags = intent.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS")

        val factory = AttendeeTagSelectionViewModel.AttendeeTagSelectionViewModelFactory(
            selectedTags,
            GetSkillsAndInterestsUseCase(
                SkillsRepository.providesSkillsAndInterestsRepository(
                    ApiClient.getInstance(this).getService(OnboardingApi::class.java),
                    ResultErrorHandler.INSTANCE
                ),
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        )

        // ViewModelProviders keeps the same view model across configuration changes, so the
        // factory, and with it the preselected tags, only builds one when none exists yet.
        viewModel = ViewModelProviders.of(this , factory)[AttendeeTagSelectionViewModel::class.java]

        skillsView = SkillsAndInterestsView(this)

        // Any type other than 1000 or 2000 gets an empty title.
        val title = when(type){
            1000 -> getString(R.string.txt_interests)
            2000 -> getString(R.string.txt_skills)
            else -> ""
        }
        skillsView.setTitleAndTip(title , "")

        skillsView.itemClickedListener = {
            // Selected items are read from the view when the action button is pressed
        }

        findViewById<FrameLayout>(ViewIds.fragmentContainer).let {
            it.addView(skillsView)
        }

        findViewById<AppCompatTextView>(ViewIds.actionBtn).setOnClickListener{ handleDone() }

        findViewById<AppCompatImageView>(ViewIds.closeBtn).setOnClickListener { finish()}

        // Observation is attached before the load begins. LiveData delivers states only while this
        // activity is active.
        viewModel.getTagSelectionState().observe(this, Observer { renderState(it) })
        viewModel.loadSkillsAndInterests(eventId)
    }

    fun handleDone() {
        // The cast needs selectedItems to be an ArrayList at runtime. The result key
        // DATA_SELECTED_TAGS differs from the EXTRA_SELECTED_TAGS input key, so the caller must
        // read the new one.
        val intent = Intent().apply { putParcelableArrayListExtra("DATA_SELECTED_TAGS",skillsView.selectedItems as ArrayList<SkillAndInterestModel>) }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun renderState(state: TagSelectionState?) {
        // Error and UnknownError share one error view. A null state matches no branch and
        // leaves the view unchanged.
        when (state) {
            is TagSelectionState.Loading     ->  skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING, null, null))
            is TagSelectionState.Success     ->  skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_SUCCESS, state.data, null))
            is TagSelectionState.NetworkError ->  skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_NETWORK_ERROR, null, null))
            is TagSelectionState.Error, is TagSelectionState.UnknownError ->  skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_ERROR, null, null))
            null -> Unit
        }
    }

    companion object IntentFactory{
        /**
         * Writes the same extra keys that onCreate reads. Type should be 1000 or 2000 to get a
         * titled screen.
         */
        fun createIntent(context: Context, type: Int, eventId : String, selectedTags: ArrayList<SkillAndInterestModel>):Intent{
            return Intent(context , AttendeeTagSelectionActivity::class.java).apply {
                putExtra("EXTRA_TYPE" , type)
                putExtra("KEY_EVENT_ID" , eventId)
                putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", selectedTags)
            }
        }
    }

}
