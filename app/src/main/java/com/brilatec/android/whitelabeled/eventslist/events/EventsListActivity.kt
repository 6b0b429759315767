/*
 * Hosts the events list screen, which is a three-tab pager, and decides in setupUser how the
 * screen fills. When the configured auth home is "multiple_secret", setupUser observes an events
 * count from EventsListViewModel, and renderState either opens the pass key screen and finishes
 * (zero events) or builds the pager. In any other mode the pager is built at once. The unread
 * notification count is fetched in onStart and on each setupUser call, then shown as a badge.
 * Results from the pass key screen choose a tab and are passed on to every tab fragment.
 */
package com.brilatec.android.whitelabeled.eventslist.events

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Toast

import com.brilatec.android.core.notifications.NotificationsStatsApi
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.activities.MyProfileActivity
import com.brilatec.android.whitelabeled.activities.NotificationActivity
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.configurations.AppConfiguration
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject
import com.brilatec.android.whitelabeled.data.User
import com.brilatec.android.whitelabeled.eventslist.passcode.EventPassKeyActivity

import app.ui.widget.TabPagerAdapter
import g.a.a.a.resource.ResourceState
import g.a.a.a.resource.Resource
import app.resources.requests.ApiRequestHelper
import app.core.lib.main.events.TabInteractionListener
import app.core.lib.main.events.data.EventListStatus
import app.core.lib.main.events.data.repository.EventsComponent
import app.core.lib.main.events.data.repository.EventsRepositoryImpl
import app.core.lib.main.events.data.repository.EventsSchedulers
import app.core.lib.main.events.list.EventsFragment
import app.core.lib.main.events.list.EventsUseCase
import g.a.a.a.network.ApiClient
import app.ui.actions.UpdateBaseActivity
import app.navigation.NetworkUtils
import app.navigation.StringUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import kotlinx.android.synthetic.main.activity_events_list.*

class EventsListActivity : UpdateBaseActivity(), TabInteractionListener {

    companion object {
        // Lets EventsActivityObserver hand an events-count state to the screen
        @JvmStatic
        fun onStateChanged(activity: EventsListActivity, resource: Resource<ResourceState, Int>?) {
            // renderState is private, so this static function is the only way for code outside the
            // class to drive it.
            activity.renderState(resource)
        }
    }

    // Guards selectFirstTab, so the jump to the first tab happens at most once per activity
    // instance.
    private var isFirstLoad = true
    private lateinit var user: User
    // Set once in onCreate. It selects the count-gated flow in setupUser and the visibility of
    // addEvent in showHeaderIcons.
    private var isMultipleSecret = false
    private lateinit var configurationObject: ConfigurationObject
    private lateinit var viewModel: EventsListViewModel
    private lateinit var organizationId: String
    // Owns the composite disposable that holds notification subscriptions; onDestroy clears it.
    private lateinit var notificationsUseCase: ApiRequestHelper
    // Assigned only in setupViewPager and replaced each time that runs; onActivityResult checks
    // isInitialized before using it.
    private lateinit var viewPagerAdapter: TabPagerAdapter
    private lateinit var imageLoader: ImageLoader
    private lateinit var circleOptions: DisplayImageOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events_list)

        val application = BrilatecApplication.instance
        val apiClient = ApiClient.getInstance(application)
        val eventsComponent = EventsComponent.getInstance(apiClient)
        val eventsUseCase = EventsUseCase(EventsRepositoryImpl.getInstance(eventsComponent, EventsSchedulers.INSTANCE))
        notificationsUseCase = ApiRequestHelper(ApiClient.getInstance(this)
                .getService(NotificationsStatsApi::class.java))

        configurationObject = AppConfiguration.getInstance().activeConfiguration

        // A null organization id in the configuration falls back to the string resource.
        organizationId = configurationObject.organizationId
                ?: resources.getString(R.string.organization_id)

        // Only the exact value "multiple_secret" turns the count-gated flow on; any other value,
        // including null, builds the pager directly.
        isMultipleSecret = configurationObject.auth.home == "multiple_secret"
        val factory = EventsListViewModel.ViewModelFactory(eventsUseCase)

        // The factory is needed because the view model's constructor takes the use case;
        // ViewModelProviders keeps that instance across configuration changes.
        viewModel = ViewModelProviders.of(this, factory).get(EventsListViewModel::class.java)

        setSupportActionBar(toolbar)
        title = getString(R.string.events)

        addEvent.setOnClickListener { openPassKeyScreen(false) }

        userImageContainer.setOnClickListener { openMyProfile() }
        notificationIcon.setOnClickListener { openNotifications() }
        // Refresh reruns the whole setup: it rereads the user, reloads the events count or
        // rebuilds the pager, and refetches notifications.
        refreshBtn.setOnClickListener { setupUser() }

        imageLoader = ImageLoader.getInstance()

        val builder = DisplayImageOptions.Builder()
        // The corner radius is half the profile image dimension, so a square view of that size
        // shows a circle; for example 96 px gives a radius of 48.
        builder.displayer(RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.attendee_profile_image) / 2))
        builder.cacheInMemory(true)
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        builder.cacheOnDisk(true)
        builder.considerExifParams(true)

        // RGB_565 uses two bytes per pixel and has no alpha channel, which halves memory compared
        // with ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565)

        circleOptions = builder.build()

        // Runs last because it needs viewModel, imageLoader and circleOptions, which are all
        // assigned above.
        setupUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions stops badge callbacks from touching views after the activity
        // is gone.
        notificationsUseCase.compositeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreate, so on first launch the count is requested twice: once here and
        // once from setupUser.
        loadNotificationCount(null, organizationId)
    }

    private fun renderState(resource: Resource<ResourceState, Int>?) {
        // A null resource has a null state and falls into the empty else branch, which leaves the
        // screen unchanged.
        when (resource?.state) {
            ResourceState.LOADING -> {
                hideHeaderIcons()
                emptyViewParent.visibility = View.GONE
                loaderDimmer.visibility = View.VISIBLE
            }
            ResourceState.DATA -> {
                hideLoader()
                emptyViewParent.visibility = View.GONE
                showHeaderIcons()
                // Null data hides the loader and shows the icons, but builds no pager.
                resource.data?.let {
                    // With zero events in multiple secret mode, the user is sent to the pass key
                    // screen with isEmptyEvents true, and this screen closes.
                    if (it == 0 && isMultipleSecret) {
                        openPassKeyScreen(true)
                        finish()
                    } else {
                        setupViewPager()
                        // In the observer path, user was already set by setupUser before the
                        // observer was attached.
                        bindUserImage(user)
                    }
                }
            }
            ResourceState.NETWORK_ERROR -> {
                hideLoader()
                hideHeaderIcons()
                emptyViewParent.visibility = View.VISIBLE
                Toast.makeText(this, resources.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show()
            }
            ResourceState.SERVER_ERROR -> {
                hideLoader()
                hideHeaderIcons()
                emptyViewParent.visibility = View.VISIBLE
                Toast.makeText(this, resources.getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }

    private fun setupUser() {

        // Read again on every call, so refresh picks up changes to the logged-in user.
        user = (this.applicationContext as BrilatecApplication).loggedInUser

        if (isMultipleSecret) {
            // Earlier observers are removed first, so repeated calls such as the refresh button
            // keep a single observer on the LiveData.
            viewModel.getEventsCountLiveData().removeObservers(this)
            viewModel.getEventsCountLiveData().observe(this, Observer { renderState(it) })
            viewModel.loadEventsCount(organizationId)
        } else {
            showHeaderIcons()
            setupViewPager()
            bindUserImage(user)
        }

        loadNotificationCount(null, organizationId)
    }

    private fun hideHeaderIcons() {
        userImageContainer.visibility = View.GONE
        notificationIcon.visibility = View.GONE
    }

    private fun hideLoader() {
        loaderDimmer.visibility = View.GONE
    }

    private fun openNotifications() {
        val intent = Intent(this, NotificationActivity::class.java)
        intent.putExtra("organization_id", organizationId)
        startActivity(intent)
    }

    private fun openMyProfile() {
        val intent = Intent(this, MyProfileActivity::class.java)
        startActivity(intent)
    }


    private fun setupViewPager() {
        // Builds a new adapter and new fragments each time, so a refresh replaces the tabs rather
        // than reloading them.
        viewPagerAdapter = TabPagerAdapter(supportFragmentManager)

        val live = EventsFragment.Companion.newInstance(
EventListStatus.LIVE.value)
        val upcoming = EventsFragment.Companion.newInstance(
EventListStatus.UPCOMING.value)
        val past = EventsFragment.Companion.newInstance(
EventListStatus.PREVIOUS.value)

        viewPagerAdapter.addFragment(live, getString(R.string.live))
        viewPagerAdapter.addFragment(upcoming, getString(R.string.upcoming))
        viewPagerAdapter.addFragment(past, getString(R.string.previous))

        viewPager.adapter = viewPagerAdapter
        // A limit of 2 keeps all three pages alive: the current page plus two more.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Do nothing
            }

            override fun onPageSelected(position: Int) {
                // Do nothing
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Do nothing
            }
        })
        // The pager opens on the Upcoming tab (index 1); selectFirstTab may later move it to Live.
        viewPager.currentItem = 1
    }

    private fun showHeaderIcons() {
        userImageContainer.visibility = View.VISIBLE
        notificationIcon.visibility = View.VISIBLE
        // The add button appears only in multiple secret mode, where events are joined by pass
        // key.
        addEvent.visibility = if (isMultipleSecret) View.VISIBLE else View.GONE
    }

    // Called by the tab fragments through TabInteractionListener; only the first call
    // smooth-scrolls to Live (index 0).
    override fun selectFirstTab() {
        if (isFirstLoad) {
            isFirstLoad = false
            viewPager.setCurrentItem(0, true)
        }
    }

    private fun openPassKeyScreen(isEmptyEvents: Boolean) {
        val intent = Intent(this, EventPassKeyActivity::class.java)
        // Tells the pass key screen whether it was opened because the user has no events (true) or
        // from the add button (false).
        intent.putExtra("isEmptyEvents", isEmptyEvents)

        // Request code of the pass key screen, checked in onActivityResult
        startActivityForResult(intent, 9098)
    }

    // viewPagerAdapter is lateinit and only set in setupViewPager. A result that arrives before
    // the pager was built is ignored here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!::viewPagerAdapter.isInitialized) return

        // The tab switch repeats once per tab with the same outcome, and each fragment receives
        // the result. With three tabs and status LIVE, currentItem is set to 0 three times and
        // three fragments get the call.
        for (i in 0 until viewPagerAdapter.count) {
            if (requestCode == 9098 && resultCode == Activity.RESULT_OK) {
                val status = data?.extras?.getString("KEY_STATUS")

                // A null or unrecognised status leaves the current tab unchanged.
                when (status) {
                    EventListStatus.LIVE.value ->
                        viewPager.currentItem = 0
                    EventListStatus.UPCOMING.value ->
                        viewPager.currentItem = 1
                    EventListStatus.PREVIOUS.value ->
                        viewPager.currentItem = 2
                }

                viewPagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun loadNotificationCount(eventId: String?, organizationId: String) {
        notificationsUseCase.getNotificationsStats(eventId, organizationId).subscribe { stats ->
            val unreadCount = stats.body()

            // A null body keeps the previously stored count; the badge below is still refreshed
            // from the value NetworkUtils returns.
            if (unreadCount != null) {
                BrilatecApplication.instance.setUnreadNotifications(unreadCount.unreadCount)
            }

            if (NetworkUtils.getUnreadNotificationsCount(this) > 0) {
                itemCounter.visibility = View.VISIBLE
                val unreadCountText = NetworkUtils.getUnreadNotificationsCount(this)
                // Counts above 99 are capped in the badge: 5 shows "5", and 100 or more shows
                // "99+".
                itemCounter.text = if (unreadCountText < 100) "$unreadCountText" else "99+"
            } else {
                itemCounter.visibility = View.GONE
            }
        }.let {
            // Registered so that the clear in onDestroy disposes this subscription.
            notificationsUseCase.addDisposable(it)
        }
    }

    private fun bindUserImage(it: User) {
        // A blank URL or one containing "default.png" counts as having no photo, and the
        // capitalised display name is shown in its place.
        if (!it.imageUrl.isBlank() && !it.imageUrl.contains("default.png")) {
            nameHolder.visibility = View.GONE
            userImage.visibility = View.VISIBLE
            imageLoader.displayImage(it.imageUrl, userImage, circleOptions)
        } else {
            val word = it.displayName
            nameHolder.visibility = View.VISIBLE
            userImage.visibility = View.GONE
            // A null display name leaves nameHolder with null text.
            nameHolder.text = if (word != null) StringUtils.capitalize(word) else null
        }
    }
}
