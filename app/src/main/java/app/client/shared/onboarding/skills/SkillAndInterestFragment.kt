/*
 * Hosts a SkillsAndInterestsView backed by EditSkillsAndInterestsViewModel. onCreate reads the
 * page type and gets the view model. onCreateView builds the list and its listeners. onViewCreated
 * starts observing and fetches the event's items, and render then passes each state to both the
 * list and the host. isContinueEnabled and submitSelection read the list, so they only work after
 * onCreateView has run.
 */
package app.client.shared.onboarding.skills

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.client.shared.onboarding.AppContainer
import app.main.core.ui.Injector
import app.ui.StringResources
import com.brilatec.android.onboarding.editskillsandinterests.EditSkillsAndInterestsViewModel
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsState
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsView
import g.a.a.a.resource.Resource

/**
 * One onboarding page: the event's interests (type 1000) or skills (type 2000) to pick from. The
 * host hears every state through selectionListener, asks for the attendee id again through
 * doneListener when the user retries, and sends the choice with submitSelection.
 */
class SkillAndInterestFragment : Fragment() {

    /**
     * Gets every state that render sees, plus a FETCHING_SUCCESS on each item tap.
     */
    var selectionListener: ((SkillsAndInterestsState) -> Unit)? = null
    /**
     * Invoked after each retry, once its new fetch has been started.
     */
    var doneListener: (() -> Unit)? = null

    private var type = TYPE_INTERESTS
    /** The attendee the choice is saved under: the host's RSVP answer. */
    private var attendeeId = ""
    private lateinit var viewModel: EditSkillsAndInterestsViewModel
    private lateinit var skillsView: SkillsAndInterestsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments, or no type in them, means the interests page.
        type = arguments?.getInt(ARG_TYPE, TYPE_INTERESTS) ?: TYPE_INTERESTS
        val context = requireContext()
        // Fetched through this fragment's ViewModelProvider, so the same view model survives a
        // configuration change; the factory starts it from an empty list.
        viewModel = ViewModelProviders.of(this, EditSkillsAndInterestsViewModel.Factory(
                ArrayList(), Injector.provideRepository(context), Injector.provideConnectivity(context), Injector.providePreferences(context)))
                .get(EditSkillsAndInterestsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        skillsView = SkillsAndInterestsView(requireContext())
        // Any type other than 2000 gets the interests texts, but submitSelection sends the type
        // exactly as it was given.
        if (type == TYPE_SKILLS)
            skillsView.setTitleAndTip(getString(StringResources.txt_your_skills), getString(StringResources.txt_select_skills_describe_you))
        else
            skillsView.setTitleAndTip(getString(StringResources.txt_your_interests), getString(StringResources.txt_select_interests_describe_you))
        // A changed selection is reported as a fresh fetch success, so the host re-reads
        // isContinueEnabled.
        skillsView.itemClickedListener = { selectionListener?.invoke(SkillsAndInterestsState.FETCHING_SUCCESS) }
        skillsView.retryClickedListener = {
            fetch()
            doneListener?.invoke()
        }
        return skillsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the fragment's lifecycle; null values from the LiveData are skipped.
        viewModel.getUiState().observe(this, Observer { result -> result?.let { render(it) } })
        // Runs on every view creation, so coming back from the back stack fetches again.
        fetch()
    }

    private fun fetch() {
        // The event id is read from the onboarding source each time, never cached.
        viewModel.fetchSkillsAndInterests(AppContainer.completionState().eventId)
    }

    /** Shows the fetch states in the list and passes every state on to the host. */
    fun render(resource: Resource<SkillsAndInterestsState, List<SkillAndInterestModel>>) {
        // States outside the four fetch states leave the list as it is but still reach the host
        // below.
        when (resource.status) {
            SkillsAndInterestsState.FETCHING -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING, null, null))
            SkillsAndInterestsState.FETCHING_SUCCESS -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_SUCCESS, resource.data, null))
            SkillsAndInterestsState.FETCHING_NETWORK_ERROR -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_NETWORK_ERROR, null, null))
            SkillsAndInterestsState.FETCHING_ERROR -> skillsView.setViewState(Resource(SkillsAndInterestsView.ViewState.FETCHING_ERROR, null, null))
            else -> Unit
        }
        // A null status is not passed on.
        resource.status?.let { selectionListener?.invoke(it) }
    }

    /** The host's action may go on once something is picked. */
    fun isContinueEnabled(): Boolean = skillsView.selectedItems.isNotEmpty()

    /**
     * Only stores the id; nothing is sent until submitSelection.
     */
    fun updateRsvpResponse(rsvpResponse: String) {
        attendeeId = rsvpResponse
    }

    /** Saves the picked items as the attendee's skills or interests. */
    fun submitSelection(rsvpResponse: String) {
        updateRsvpResponse(rsvpResponse)
        // Sends whatever is picked at this moment; an empty pick is not blocked here.
        viewModel.updateSkillsAndInterests(attendeeId, type, skillsView.selectedItems)
    }

    companion object {
        private const val ARG_TYPE = "EXTRA_TYPE"
        private const val TYPE_INTERESTS = 1000
        private const val TYPE_SKILLS = 2000

        /**
         * Pass 1000 or 2000. The type is kept in the arguments, so it comes back after the
         * fragment is recreated.
         */
        fun newInstance(type: Int): SkillAndInterestFragment {
            val fragment = SkillAndInterestFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            return fragment
        }
    }
}
