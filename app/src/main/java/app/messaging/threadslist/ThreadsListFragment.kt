/*
 * Shows one event's message threads as a paged list, with guest gating, pull-to-refresh, an unread
 * banner and a new-message flow. The ViewModel's threads LiveData feeds handleThreadsResult, which
 * replaces or extends the adapter's items according to page. ScrollListener moves page forward,
 * appends a null loading row and calls loadThreads; server and network errors roll that back
 * through clearPendingPage. The fields page, isRequestInFlight and hasReachedEnd are shared by the
 * scroll, refresh, start and result paths. For guests, setupViewModel waits until ListenerRegistry
 * calls onChanged, and loadThreads does nothing until setupViewModel has set eventId.
 */
package app.messaging.threadslist

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.attendee.list.Attendee
import app.guest.session.GuestLoginLauncher
import app.guest.session.ListenerRegistry
import app.guest.session.ToggleListener
import app.guest.session.UserStatusManager as UserStatus
import app.messaging.threadslist.adapter.ThreadsAdapter
import app.navigation.NetworkUtils
import g.a.a.a.resource.Resource
import g.a.a.a.resource.ResourceState
import app.resources.adapters.BaseRecyclerAdapter
import app.ui.fragments.BaseFragment
import app.navigation.StringUtils as ActivityHelper
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.Environment
import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListActivity
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadModel
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListActivity
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListViewModel
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.text.NumberFormat
import kotlinx.android.synthetic.main.fragment_threads_list.*
import org.json.JSONObject

/**
 * Implements ToggleListener so that ListenerRegistry can call onChanged on this fragment once it
 * has been registered in onActivityCreated.
 */
class ThreadsListFragment : BaseFragment(), ToggleListener {

    /**
     * Assigned only in setupViewModel, which also assigns eventId, so a non-null eventId means
     * this is ready for loadThreads.
     */
    private lateinit var threadsListViewModel: ThreadsListViewModel
    private lateinit var threadsAdapter: ThreadsAdapter
    private var eventId: String? = null
    private var isFirstLoad = true
    /**
     * The 1-based page number most recently requested. Start, refresh and guest toggle reset it to
     * 1, and a scroll to the end raises it.
     */
    private var page = 1
    /**
     * Set only by ScrollListener, so start and refresh loads never block or roll back a page.
     */
    private var isRequestInFlight = false
    /**
     * Becomes true when a page comes back empty, which stops ScrollListener. Only the paths that
     * reset page to 1 clear it.
     */
    private var hasReachedEnd = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_threads_list, container, false)
    }

    /**
     * The refresh button and reloadThreads also call this. It restarts from page 1 each time, and
     * guests are skipped because they have no ViewModel yet.
     */
    override fun onStart() {
        super.onStart()
        val userStatus = UserStatus.getInstance(activity)
        if (!userStatus.isGuest) {
            page = 1
            hasReachedEnd = false
            loadThreads()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar becomes the action bar only when the host is ThreadsListActivity. Under any
        // other host, only the title is set.
        if (activity is ThreadsListActivity) {
            (activity as ThreadsListActivity).setSupportActionBar(toolbar)

            (activity as ThreadsListActivity).supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
        activity?.title = getString(R.string.messages)
        toolbar.title = getString(R.string.messages)
        // ActionBarClickListener type codes: 0 and 1 open attendee selection, 2 dismisses the
        // unread banner, and 3 reloads.
        newMessageBtn.setOnClickListener(ActionBarClickListener(0, this))
        newMessageBtnEmptyView.setOnClickListener(ActionBarClickListener(1, this))
        closeUnread.setOnClickListener(ActionBarClickListener(2, this))


        threadsSwipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue,
                R.color.loader_red, R.color.loader_orange)

        threadsSwipeRefresh.setOnRefreshListener(RefreshListener(this))
        // If the device is offline when the view is built, the empty view shows at once. A later
        // DATA result hides it again if items arrive.
        if (!ActivityHelper.isInternetAvailable(context!!)) {
            threadsSwipeRefresh.isRefreshing = false
            threadsEmptyViewContainer.visibility = View.VISIBLE
        }
        threadsAdapter = ThreadsAdapter(ThreadClickListener(this))

        threadsRecyclerView.layoutManager = LinearLayoutManager(activity)
        threadsRecyclerView.adapter = threadsAdapter
        threadsRecyclerView.setHasFixedSize(true)

        threadsRecyclerView.addOnScrollListener(ScrollListener(this))
        // The banner shows only for a positive stored count. The number is formatted with the
        // default locale's grouping, so 1234 becomes "1,234" in a US locale.
        if (NetworkUtils.getUnreadCount(activity) > 0) {
            unreadContainer.visibility = View.VISIBLE
            unreadTotalCounter.text = getString(R.string.count_unread_messages,
                    NumberFormat.getInstance().format(NetworkUtils.getUnreadCount(activity)))
        }
        refreshBtn.setOnClickListener(ActionBarClickListener(3, this))
        val userStatus = UserStatus.getInstance(activity)
        // Guests lose the new-message button, and onChanged shows it again.
        if (userStatus.isGuest) {
            newMessageBtn.visibility = View.GONE
        }
        // Any exception from building or sending the analytics event is caught and ignored, so it
        // cannot stop the view from being set up.
        try {
            val mixpanel = MixpanelAPI.getInstance(context, Environment.mixPanelToken, false)
            val properties = JSONObject()
            properties.put("Event ID", NetworkUtils.getEventId(context))
            mixpanel.track("Messages List View", properties)
        } catch (ignored: Exception) {
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val userStatus = UserStatus.getInstance(activity)
        // Guests see the login dialog in place of the list. The ViewModel is not created here, so
        // no threads load until onChanged runs.
        if (userStatus.isGuest) {
            threadsSwipeRefresh.visibility = View.GONE
            guestDialogContainer.visibility = View.VISIBLE
            GuestLoginLauncher.getInstance().showLoginDialog(childFragmentManager, activity, getString(R.string.message_view), false, R.id.container)
            // The matching removal is in onDestroyView.
            ListenerRegistry.getInstance().listeners.add(this)
        } else {
            setupViewModel()
        }

    }

    /**
     * Receives the attendee picked in AttendeeSelectListActivity, which openAttendeeSelection
     * starts with this same request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12334 && data != null) {
                data.getParcelableExtra<Attendee>("KEY_ATTENDEE")?.let {
                    // A new conversation is keyed only by the attendee's userId with no threadId.
                    // It opens only if that attendee allows private messaging; otherwise a toast
                    // is shown.
                    if (it.isPrivateMessagingEnabled) {
                        val intent = Intent(activity, MessageThreadActivity::class.java)
                        intent.putExtra("userId", it.userId)
                        intent.putExtra("KEY_EVENT_ID", eventId)
                        startActivity(intent)
                    } else {
                        Toast.makeText(context, getString(R.string.private_messaging_disabled), Toast.LENGTH_LONG).show()
                    }

                }
            }
        }
    }

    /**
     * Loads an icon font from the app's assets for the new-message icon. It also gets a ViewModel
     * scoped to this fragment and observes it through viewLifecycleOwner, so updates stop once the
     * view is destroyed.
     */
    private fun setupViewModel() {
        val iconsFont = Typeface.createFromAsset(activity?.assets,
                "Brilatec-Icons.ttf")

        addNewMessageIcon.typeface = iconsFont
        threadsListViewModel = ViewModelProviders.of(this).get(ThreadsListViewModel::class.java)
        threadsListViewModel.getThreads().observe(viewLifecycleOwner as LifecycleOwner,
                Observer<Resource<ResourceState, List<ThreadModel>>> {
                    it?.let { threadsResult ->
                        handleThreadsResult(threadsResult)

                    }
                })
        // Read after the observer is attached. Until this runs, loadThreads sends no request.
        eventId = arguments?.getString("KEY_EVENT_ID")
        // Starts the placeholder shimmer, which hideShimmer stops on any DATA or error result.
        if (isAdded) {
            shimmerViewContainer.visibility = View.VISIBLE
            shimmerViewContainer.startShimmerAnimation()
        }

    }

    private fun handleThreadsResult(resource: Resource<ResourceState, List<ThreadModel>>) {
        when (resource.state) {
            // Loading needs no change, because the shimmer or refresh spinner is already shown.
            ResourceState.LOADING -> {
            }
            ResourceState.DATA -> {
                hideShimmer()
                noInternetViewContainer.visibility = View.GONE
                threadsSwipeRefresh.isRefreshing = false
                resource.data?.let {
                    // Page 1 replaces the whole list. A later page first drops the last entry,
                    // which is expected to be the null loading row from ScrollListener, then
                    // appends the new threads.
                    if (page == 1) {
                        threadsAdapter.items.clear()
                    } else if (threadsAdapter.items.size > 0) {
                        threadsAdapter.items.removeAt(threadsAdapter.items.size - 1)
                        threadsAdapter.notifyItemRemoved(threadsAdapter.items.size - 1)
                    }
                    threadsAdapter.items.addAll(it)
                    threadsAdapter.notifyDataSetChanged()
                    if (threadsAdapter.itemCount > 0) {
                        threadsEmptyViewContainer.visibility = View.GONE
                        threadsRecyclerView.visibility = View.VISIBLE
                    } else {
                        threadsEmptyViewContainer.visibility = View.VISIBLE
                        threadsRecyclerView.visibility = View.GONE
                    }
                    // An empty page ends paging. For example, an empty page 3 sets page back to 2
                    // and stops further scroll loads until a page-1 reload.
                    if (it.isEmpty()) {
                        if (page > 1)
                            page--
                        hasReachedEnd = true
                    }
                    // Cleared here on DATA with non-null data. SERVER_ERROR and NETWORK_ERROR clear
                    // it through clearPendingPage, so ScrollListener can request the page again.
                    isRequestInFlight = false
                }
            }
            // The items already shown are kept. Only the pending scroll request, if there is one,
            // is undone.
            ResourceState.SERVER_ERROR -> {
                hideShimmer()
                threadsSwipeRefresh.isRefreshing = false
                clearPendingPage()
            }
            // Also shows the no-internet view, which the next DATA result hides.
            ResourceState.NETWORK_ERROR -> {
                hideShimmer()
                threadsSwipeRefresh.isRefreshing = false
                clearPendingPage()
                noInternetViewContainer.visibility = View.VISIBLE
            }
            else -> {}
        }
    }


    /**
     * The request code here must match the one checked in onActivityResult.
     */
    private fun openAttendeeSelection() {

        startActivityForResult(Intent(activity, AttendeeSelectListActivity::class.java).putExtra(
                "KEY_EVENT_ID", eventId), 12334)

    }


    /**
     * Acts only while a scroll-triggered page is pending. For example, if page 2 fails, page goes
     * back to 1 and the trailing null row is removed, so the next scroll asks for page 2 again.
     */
    private fun clearPendingPage() {
        if (isRequestInFlight) {
            isRequestInFlight = false
            if (page > 1)
                page--
            val last = threadsAdapter.items.size - 1
            if (last >= 0 && threadsAdapter.items[last] == null) {
                threadsAdapter.items.removeAt(last)
                threadsAdapter.notifyItemRemoved(last)
            }
        }
    }

    /**
     * The isAdded guard keeps view access out of the period when the fragment is detached.
     */
    private fun hideShimmer() {
        if (isAdded) {
            shimmerViewContainer.stopShimmerAnimation()
            shimmerViewContainer.visibility = View.GONE
        }
    }

    /**
     * This does nothing while eventId is null, that is, for a guest before onChanged or when
     * newInstance was given no eventId.
     */
    private fun loadThreads() {
        if (eventId != null) {
            threadsListViewModel.loadThreads(eventId!!, page)
        }
    }


    /**
     * Opens an existing conversation, passing both its id and the other profile's id as well as a
     * fixed source name.
     */
    fun openThread(threadModel: ThreadModel) {
        val intent = Intent(activity, MessageThreadActivity::class.java)
        intent.putExtra("threadId", threadModel.id)
        intent.putExtra("userId", threadModel.profileId)
        intent.putExtra("KEY_EVENT_ID", eventId)
        intent.putExtra("KEY_SOURCE_NAME", "Messaging")
        startActivity(intent)

    }

    /**
     * Unregistering here stops ListenerRegistry from calling onChanged after this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ListenerRegistry.getInstance().listeners.remove(this)
    }

    /**
     * Runs on any guest-state toggle, whatever isGuest holds. It builds the ViewModel and swaps
     * the guest UI for the list, then loads the first page.
     */
    override fun onChanged(isGuest: Boolean) {
        setupViewModel()
        page = 1
        hasReachedEnd = false
        loadThreads()
        GuestLoginLauncher.getInstance().hideLoginDialog(childFragmentManager)
        guestDialogContainer.visibility = View.GONE
        threadsSwipeRefresh.visibility = View.VISIBLE
        newMessageBtn.visibility = View.VISIBLE
    }

    /**
     * Held by the swipe layout and calls back into the fragment's private state directly.
     */
    private class RefreshListener(private val threadsListFragment: ThreadsListFragment) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // isFirstLoad is written here but nothing in this class reads it. A swipe reloads from
            // the first page, as onStart does.
            threadsListFragment.isFirstLoad = false
            threadsListFragment.page = 1
            threadsListFragment.hasReachedEnd = false
            threadsListFragment.loadThreads()
        }

    }

    companion object {

        /**
         * The eventId is stored in the arguments, and setupViewModel reads it back.
         */
        fun newInstance(eventId: String?): ThreadsListFragment {
            val bundle = Bundle()
            bundle.putString("KEY_EVENT_ID", eventId)
            val fragment = ThreadsListFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** The refresh button (unnamed.ActionBarClickListener 3): reruns onStart to reload page 1. */
        @JvmStatic
        fun reloadThreads(fragment: ThreadsListFragment) = fragment.onStart()

        /** The new-message buttons (unnamed.ActionBarClickListener 0 and 1); they need internet. */
        @JvmStatic
        fun onNewMessageClicked(fragment: ThreadsListFragment) {
            if (!ActivityHelper.isInternetAvailable(fragment.context!!)) {
                Toast.makeText(fragment.context, fragment.getString(R.string.no_internet_message), Toast.LENGTH_LONG).show()
            } else fragment.openAttendeeSelection()
        }
    }

    /**
     * The type code is fixed when the listener is attached in onViewCreated and decides which
     * action a click runs.
     */
    private class ActionBarClickListener(private val type: Int, private val threadsListFragment: ThreadsListFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    if (!ActivityHelper.isInternetAvailable(threadsListFragment.context!!)) {
                        Toast.makeText(threadsListFragment.context, threadsListFragment.getString(R.string.no_internet_message), Toast.LENGTH_LONG).show()
                    } else threadsListFragment.openAttendeeSelection()
                }

                1 -> if (!ActivityHelper.isInternetAvailable(threadsListFragment.context!!)) {
                    Toast.makeText(threadsListFragment.context, threadsListFragment.getString(R.string.no_internet_message), Toast.LENGTH_LONG).show()
                } else threadsListFragment.openAttendeeSelection()

                // Hides the banner and also stores 0 as the unread count, so it stays hidden the
                // next time the view is built.
                2 -> {
                    threadsListFragment.unreadContainer.visibility = View.GONE
                    NetworkUtils.setUnreadCount(0, threadsListFragment.activity)
                }

                3 -> threadsListFragment.onStart()
            }
        }
    }

    /**
     * Loads the next page once the last item is fully in view.
     */
    private class ScrollListener(private val threadsListFragment: ThreadsListFragment) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            threadsListFragment.run {
                // This is the index of the last item, or -1 when the list is empty.
                // findLastCompletelyVisibleItemPosition also returns -1 when no item is fully
                // visible, so an empty list is excluded from the check below.
                val totalItemCount = threadsAdapter.items.size - 1
                val lastVisibleItem = (threadsRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                if (totalItemCount >= 0 && lastVisibleItem == totalItemCount && !isRequestInFlight && !hasReachedEnd) {
                    // The page number goes up before the load, so loadThreads asks for the next
                    // page. For example, with 20 items and item 19 fully visible, page goes from 1
                    // to 2.
                    page++
                    isRequestInFlight = true
                    // A loading row shows at the end until the page arrives and takes its place.
                    threadsAdapter.items.add(null)
                    threadsAdapter.notifyItemInserted(threadsAdapter.items.size - 1)
                    loadThreads()
                }
            }

        }
    }

    /**
     * Maps the clicked adapter position straight to an index in items and opens that thread.
     */
    private class ThreadClickListener(private val threadsListFragment: ThreadsListFragment) : BaseRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            threadsListFragment.openThread(threadsListFragment.threadsAdapter.items[position] as ThreadModel)
        }

    }
}
