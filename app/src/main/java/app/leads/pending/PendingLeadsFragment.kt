/*
 * Shows an event's pending leads in a swipe-to-refresh list, with a message view for empty or
 * failed loads and a count in the parent container's tab. Every resume and every swipe calls
 * loadPendingLeads, which shows the spinner, hides the list and message, zeroes the count and asks
 * the view model to load. The observer set in onViewCreated then routes the result to showLeads,
 * showEmptyState or showServerError, each of which stops the spinner and sets the count. The event
 * and membership ids come from the arguments that newInstance writes, and are passed on to the
 * scanner and profile screens.
 */
package app.leads.pending

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ids.ViewIds
import app.leads.list.LeadsFragmentContainer
import app.ui.fragments.BaseFragment
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.leadslist.pendingleads.PendingLeadsViewModel
import com.brilatec.android.whitelabeled.solvera.models.LeadModel
import com.brilatec.android.whitelabeled.solvera.models.MembershipRole
import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity
import com.brilatec.android.core.widget.CustomSwipeToRefresh

class PendingLeadsFragment : BaseFragment() {

    /**
     * Set from the arguments in onViewCreated; reading it before then throws, because it is
     * lateinit.
     */
    private lateinit var eventId: String
    lateinit var membershipId: String
    private lateinit var viewModel: PendingLeadsViewModel
    private var adapter: PendingLeadsAdapter? = null
    /**
     * Copy of the last successfully loaded list, read by setUserVisibleHint to decide whether the
     * scan button shows.
     */
    private var leads = ArrayList<LeadModel>()

    companion object {

        // The bundle keys must match the ones onViewCreated reads, or eventId and membershipId
        // stay uninitialized.
        fun newInstance(eventId: String, membershipId: String): PendingLeadsFragment {
            return PendingLeadsFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_EVENT_ID", eventId)
                    putString("KEY_MEMBERSHIP_ID", membershipId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pending_leads_list, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list after returning from the scanner or the lead
        // profile.
        loadPendingLeads()
    }

    /**
     * Needs the view and viewModel, so it must run after onViewCreated, as onResume and the
     * refresh listener do.
     */
    fun loadPendingLeads() {
        requireView().findViewById<CustomSwipeToRefresh>(ViewIds.swipeRefresh).isRefreshing = true
        requireView().findViewById<View>(ViewIds.emptyViewState).visibility = View.GONE
        requireView().findViewById<ViewGroup>(ViewIds.recyclerView).visibility = View.GONE
        // The count is zeroed while loading, so a stale number is not shown next to an empty
        // screen.
        updateTabCount(0)
        viewModel.loadPendingLeads(eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model and its live data survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this)[PendingLeadsViewModel::class.java]

        arguments?.let {
            eventId = it.getString("KEY_EVENT_ID")
            membershipId = it.getString("KEY_MEMBERSHIP_ID")
        }

        requireView().findViewById<CustomSwipeToRefresh>(ViewIds.swipeRefresh)
          .setColorSchemeResources(
            R.color.loader_green,
            R.color.loader_blue,
            R.color.loader_red,
            R.color.loader_orange
          )

        requireView().findViewById<CustomSwipeToRefresh>(ViewIds.swipeRefresh).setOnRefreshListener { loadPendingLeads() }
        // Starts empty; showLeads replaces its items on each successful load.
        adapter = PendingLeadsAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        adapter?.itemClickListener = object :
            ItemClickListener {
            override fun onItemClicked(viewHolder: RecyclerView.ViewHolder, item: LeadModel) {
                // A pending lead opens in the lead profile, where saving it sends it.
                startActivity(Intent(activity, LeadProfileActivity::class.java)
                        .putExtra("KEY_EVENT_ID", eventId)
                        .putExtra("SCANNED_LEAD", item))
            }
        }

        // The scan button and the floating button both start the scanner with the same event and
        // membership ids.
        requireView().findViewById<Button>(ViewIds.scanLead).setOnClickListener {
            startActivity(Intent(activity, LeadScannerActivity::class.java).putExtra("KEY_EVENT_ID", eventId).putExtra("KEY_MEMBERSHIP_ID", membershipId))
        }

        requireView().findViewById<FloatingActionButton>(ViewIds.scanBtn).setOnClickListener {
            startActivity(Intent(activity, LeadScannerActivity::class.java).putExtra("KEY_EVENT_ID", eventId).putExtra("KEY_MEMBERSHIP_ID", membershipId))
        }

        // SUCCESS with null or empty data counts as the empty state, and any status other than
        // ERROR or SUCCESS is ignored, so the spinner stays on as loadPendingLeads left it.
        viewModel.getLeads().observe(this, Observer {
            when(it!!.status) {
                ObservableViewModel.Status.ERROR -> showServerError()
                ObservableViewModel.Status.SUCCESS -> if (it.data.isNullOrEmpty()) showEmptyState() else showLeads(it.data!!)
                else -> {
                }
            }
        })
    }

    /**
     * Shows the floating scan button only when the last load returned leads, for example hidden
     * after an empty result. The isAdded check comes before requireView. This runs only on a
     * visibility change, not after each load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) {
            if (leads.isNotEmpty())
                requireView().findViewById<FloatingActionButton>(ViewIds.scanBtn).visibility = View.VISIBLE
            else
                requireView().findViewById<FloatingActionButton>(ViewIds.scanBtn).visibility = View.GONE
        }
    }

    /**
     * Same layout as showServerError, which differs only in the message text.
     */
    private fun showEmptyState() {
        requireView().findViewById<CustomSwipeToRefresh>(ViewIds.swipeRefresh).isRefreshing = false
        requireView().findViewById<ViewGroup>(ViewIds.recyclerView).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.emptyViewState).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.emptyViewState).findViewById<TextView>(ViewIds.errorMessage).text = getString(
            R.string.emptyPendingLeadsList
        )
        updateTabCount(0)
    }

    private fun showServerError() {
        requireView().findViewById<CustomSwipeToRefresh>(ViewIds.swipeRefresh).isRefreshing = false
        requireView().findViewById<ViewGroup>(ViewIds.recyclerView).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.emptyViewState).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.emptyViewState)
          .findViewById<TextView>(ViewIds.errorMessage)
          .text = getString(R.string.server_error_msg)
        updateTabCount(0)
    }

    private fun showLeads(leads: List<LeadModel>) {
        requireView().findViewById<CustomSwipeToRefresh>(ViewIds.swipeRefresh).isRefreshing = false
        requireView().findViewById<View>(ViewIds.emptyViewState).visibility = View.GONE
        requireView().findViewById<ViewGroup>(ViewIds.recyclerView).visibility = View.VISIBLE
        // The parameter shadows the field, so this.leads is needed to refill the field rather than
        // the argument.
        this.leads.clear()
        this.leads.addAll(leads)
        // The adapter keeps its own list, so it is refilled separately and then notified to
        // redraw.
        adapter?.items?.clear()
        adapter?.items?.addAll(leads)
        adapter?.notifyDataSetChanged()
        updateTabCount(this.leads.size)
    }

    /**
     * Writes the count into the pending tab's custom view; for example, count 3 for a non-admin
     * sets tab 1's text to "3". Nothing happens while the parent's membership is null. A parent
     * that is not a LeadsFragmentContainer makes the cast throw.
     */
    private fun updateTabCount(count: Int) {
        (parentFragment as LeadsFragmentContainer).let { parent ->
            parent.membership?.let { membership ->
                // The pending tab sits at index 2 for admins and at index 1 otherwise
                parent.requireView()
                  .findViewById<TabLayout>(ViewIds.tabLayout)
                  .getTabAt(if (membership.role == MembershipRole.ADMIN.role) 2 else 1)
                  ?.customView
                  ?.findViewById<TextView>(ViewIds.tabCount)
                  ?.text = count.toString()
            }
        }
    }
}
