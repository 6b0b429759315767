/*
 * Shows one exhibitor's profile for an event. onCreate reads the event and exhibitor ids from the
 * intent, wires repositories and use cases into an ExhibitorViewModel, subscribes six render
 * methods to its states, and then asks for the exhibitor. Each render method switches on the
 * Resource status to swap loading, data and error views. The exhibitor stored by renderExhibitor
 * decides whether later errors replace the screen and also feeds the contact card, and its DATA
 * branch starts the materials, links, products, members and bookmark loads. When a guest
 * bookmarks, the request is queued as JSON, and userStatusListener replays it when the user status
 * changes.
 */
package com.brilatec.android.whitelabeled.exhibitor

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity
import com.brilatec.android.whitelabeled.bookmark.BookmarkAPIs
import com.brilatec.android.whitelabeled.configurations.AppConfiguration
import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository
import com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity
import com.brilatec.android.whitelabeled.widget.AndroidTagView.TagContainerLayout
import com.facebook.shimmer.ShimmerFrameLayout
import app.core.modules.ui.base.activity.BaseActivity
import app.bookmark.BookmarkUseCase
import app.bookmark.BookmarkRepository
import app.exhibitor.ui.ExhibitorAboutLayoutListener
import app.exhibitor.ui.ExhibitorAboutToggleListener
import app.exhibitor.ui.ExhibitorAction
import app.exhibitor.ui.ExhibitorAnalytics
import app.exhibitor.ui.ExhibitorAppBarListener
import app.exhibitor.ui.ExhibitorMembersClickListener
import app.exhibitor.ui.ExhibitorMessageClickListener
import app.exhibitor.ui.ExhibitorNavigationClickListener
import app.exhibitor.ui.ExhibitorProductsClickListener
import app.exhibitor.ui.ExhibitorProfileClickListener
import app.exhibitor.ui.ExhibitorResourceClickListener
import app.exhibitor.usecase.ExhibitorDataUseCase
import app.exhibitor.usecase.GetExhibitorMembersUseCase
import app.exhibitor.usecase.GetExhibitorResourcesUseCase
import app.guest.session.GuestLoginLauncher
import app.guest.session.GuestUser
import app.guest.session.ListenerRegistry
import app.guest.session.ToggleListener
import app.guest.session.UserStatusManager
import g.a.a.a.network.ApiClient
import g.a.a.a.network.ResultErrorHandler
import app.navigation.StringUtils as AppUtilsHelper
import app.navigation.StringUtils
import g.a.a.a.resource.ResourceState
import g.a.a.a.resource.Resource
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen state lives partly in the views themselves: visibility set by one render method is read
 * back by others, such as hideActionsIfEmpty and the final checks in setContactInfo.
 */
class ExhibitorActivity : BaseActivity() {
    /**
     * Shared loader singleton. The cover image is shown with its default options, while the logo
     * and member avatars pass the option sets built in onCreate.
     */
    private val imageLoader = ImageLoader.getInstance()
    /**
     * Built in onCreate before any observer is attached, so renderExhibitor can use it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var logoOptions: DisplayImageOptions
    /**
     * Built in onCreate before renderMembers can run; it is only used for member avatars.
     */
    private lateinit var avatarOptions: DisplayImageOptions

    /**
     * Maps a view id to the view found for it. It is created lazily by findViewCached and never
     * cleared, so a view that is found is looked up in the layout only once.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Data
     */
    var exhibitor: Exhibitor? = null
    /**
     * Read from the intent extras in onCreate. It is used for loading, for analytics and in the
     * intents this screen starts.
     */
    lateinit var eventId: String
    /**
     * Passed to every follow-up load and to the bookmark and unbookmark calls, so it must be set
     * before requestExhibitor runs.
     */
    lateinit var exhibitorId: String
    @JvmField var featureName = ""
    /**
     * Empty when the intent carries no source extra. It is only passed to the profile-view
     * analytics.
     */
    private var openedFrom: String = ""
    /**
     * Assigned in onCreate before the observers and requestExhibitor use it. Every bookmark,
     * unbookmark and load call goes through it.
     */
    private lateinit var viewModel: ExhibitorViewModel

    /**
     * Order matters here. The layout must be set before any findViewCached call, and viewModel
     * must exist before the observers are attached and requestExhibitor is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exhibitor)

        setSupportActionBar(findViewCached<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Touches only views, so it can run before the intent extras are read.
        loadExhibitorScreen()

        eventId = intent.getStringExtra("KEY_EVENT_ID")
        exhibitorId = intent.getStringExtra("KEY_EXHIBITOR_ID")
        // A missing extra becomes an empty string here.
        openedFrom = intent.getStringExtra("KEY_OPENED_FROM") ?: ""
        featureName = AppConfiguration.getInstance().activeConfiguration
                .getFeatureName("exhibitors")

        // The dependency graph is built by hand: a remote and a local exhibitor repository feed a
        // combined repo. Members come from the combined repo, while resources and the exhibitor
        // itself come from the remote only. Each use case is given the io scheduler and the
        // main-thread scheduler.
        val apiClient = ApiClient.getInstance(applicationContext)
        val responseHandler = ResultErrorHandler.INSTANCE
        val remote = ExhibitorRepository.Remote.create(apiClient, responseHandler)
        val local = ExhibitorRepository.Local
        val repo = ExhibitorRepository.Repo.create(remote, local)
        val getExhibitorMembersUseCase = GetExhibitorMembersUseCase(repo,
                Schedulers.io(),
                AndroidSchedulers.mainThread())
        val getExhibitorResourcesUseCase = GetExhibitorResourcesUseCase(remote,
                Schedulers.io(),
                AndroidSchedulers.mainThread())
        val getExhibitorUseCase = ExhibitorDataUseCase(remote,
                Schedulers.io(),
                AndroidSchedulers.mainThread())
        // Bookmarks use their own service from the same ApiClient and share the error handler with
        // the exhibitor repositories.
        val bookmarkApi = apiClient.getService(BookmarkAPIs::class.java)
        val provider = BookmarkRepository.Impl(bookmarkApi, responseHandler)
        val getBookmarkUseCase = BookmarkUseCase(provider,
                Schedulers.io(),
                AndroidSchedulers.mainThread())
        // ViewModelProviders returns the ViewModel already held for this activity if there is one.
        // The factory and the use cases built above are therefore only used when none exists yet.
        viewModel = ViewModelProviders.of(this,
                ExhibitorViewModel.ViewModelFactory(application,
                        getExhibitorUseCase, getExhibitorMembersUseCase,
                        getExhibitorResourcesUseCase, getBookmarkUseCase))
                .get(ExhibitorViewModel::class.java)

        // Only guests register for user status changes. onDestroy removes the listener whether or
        // not it was added.
        if (UserStatusManager.getInstance(this).isGuest) {
            ListenerRegistry.getInstance().listeners.add(userStatusListener)
        }

        // Logo options: corners rounded with the padding_2 radius, cached in memory and on disk,
        // with the exhibitor placeholder shown while loading. RGB_565 stores two bytes per pixel
        // instead of four and has no alpha channel.
        logoOptions = DisplayImageOptions.Builder().apply {
            displayer(RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_2)))
            cacheInMemory(true)
            cacheOnDisk(true)
            showImageOnLoading(R.drawable.ic_profile_exhibitor)
            imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            considerExifParams(true)
            bitmapConfig(Bitmap.Config.RGB_565)
        }.build()

        // Same settings as the logo, but with the larger padding_50 radius and the default profile
        // placeholder, for member avatars.
        avatarOptions = DisplayImageOptions.Builder().apply {
            displayer(RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_50)))
            cacheInMemory(true)
            cacheOnDisk(true)
            showImageOnLoading(R.drawable.ic_default_profile)
            imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            considerExifParams(true)
            bitmapConfig(Bitmap.Config.RGB_565)
        }.build()

        // ExhibitorAppBarListener is given this activity and is notified of app bar offset
        // changes.
        findViewCached<AppBarLayout>(R.id.appBar)?.addOnOffsetChangedListener(ExhibitorAppBarListener(this))

        // Each observer drops null states and routes the rest to one render method.
        viewModel.exhibitorState.observe(this, Observer { it?.let { state -> renderExhibitor(state) } })
        viewModel.bookmarkState.observe(this, Observer { it?.let { state -> updateBookmarkState(state) } })
        viewModel.materialsState.observe(this, Observer { it?.let { state -> renderMaterials(state) } })
        viewModel.linksState.observe(this, Observer { it?.let { state -> renderContactUs(state) } })
        viewModel.membersState.observe(this, Observer { it?.let { state -> renderMembers(state) } })
        viewModel.productsState.observe(this, Observer { it?.let { state -> renderProducts(state) } })

        // Starts the chain. Only renderExhibitor's DATA branch asks for materials, links,
        // products, members and bookmark state.
        requestExhibitor()
    }

    /**
     * Unregisters before super so the shared registry keeps no reference to this activity once it
     * is destroyed.
     */
    override fun onDestroy() {
        ListenerRegistry.getInstance().listeners.remove(userStatusListener)
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow behaves like the back button; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The checkbox and its progress bar swap places. LOADING shows only the spinner, DATA shows
     * the checkbox with the returned value (null counts as not bookmarked), and any error shows it
     * unchecked. Other statuses change nothing.
     */
    fun updateBookmarkState(data: Resource<ResourceState, Boolean>) {
        when (data.status) {
            ResourceState.LOADING -> {
                findViewCached<CheckBox>(R.id.bookmarkBtn)?.visibility = View.GONE
                findViewCached<ProgressBar>(R.id.bookmarkProgressBar)?.visibility = View.VISIBLE
            }
            ResourceState.DATA -> {
                findViewCached<ProgressBar>(R.id.bookmarkProgressBar)?.visibility = View.GONE
                findViewCached<CheckBox>(R.id.bookmarkBtn)?.visibility = View.VISIBLE
                setBookmarked(data.data ?: false)
            }
            ResourceState.NETWORK_ERROR,
            ResourceState.SERVER_ERROR,
            ResourceState.UNKNOWN_ERROR -> {
                findViewCached<ProgressBar>(R.id.bookmarkProgressBar)?.visibility = View.GONE
                findViewCached<CheckBox>(R.id.bookmarkBtn)?.visibility = View.VISIBLE
                setBookmarked(false)
            }
            else -> {
            }
        }
    }

    /**
     * LOADING shows the shimmer skeleton. DATA fills the profile and then requests the five
     * follow-up loads. Each error kind shows the failed view with its own message, but only while
     * no exhibitor has been stored yet.
     */
    fun renderExhibitor(data: Resource<ResourceState, Exhibitor>) {
        when (data.status) {
            ResourceState.LOADING -> {
                hideDataState()
                findViewCached<View>(R.id.failedStateView)?.visibility = View.GONE
                findViewCached<LinearLayout>(R.id.loadingStateView)?.visibility = View.VISIBLE
                findViewCached<ShimmerFrameLayout>(R.id.exhibitorDetailsShimmer)?.startShimmerAnimation()
                findViewCached<ShimmerFrameLayout>(R.id.exhibitorContentShimmer)?.startShimmerAnimation()
            }
            ResourceState.DATA -> {
                hideLoadingState()
                findViewCached<View>(R.id.failedStateView)?.visibility = View.GONE
                // When DATA arrives with no exhibitor, the data view stays hidden and nothing is
                // stored, but the follow-up loads below still run.
                val exhibitorItem = data.data
                if (exhibitorItem != null) {
                    findViewCached<LinearLayout>(R.id.dataStateView)?.visibility = View.VISIBLE

                    // Once set, the error branches below leave the screen alone, so a failed
                    // refresh keeps the profile shown. It is stored before the follow-up loads
                    // because renderContactUs and saveBookmark read it later.
                    exhibitor = exhibitorItem

                    // With covers enabled, the collapsing toolbar gets a fixed 160 dp height
                    // converted to pixels. Otherwise it wraps its content and the cover is hidden.
                    // An empty cover URL keeps the cover view visible but loads no image.
                    if (AppConfiguration.getInstance().activeConfiguration.features.enabled.isExhibitorCover) {
                        findViewCached<CollapsingToolbarLayout>(R.id.collapsingToolbar)?.layoutParams?.height =
                                AppUtilsHelper.dpToPx(applicationContext, 160f)
                        findViewCached<ImageView>(R.id.exhibitorCover)?.visibility = View.VISIBLE
                        if (exhibitorItem.cover.isNotEmpty()) {
                            imageLoader.displayImage(exhibitorItem.cover,
                                    findViewCached<ImageView>(R.id.exhibitorCover))
                        }
                    } else {
                        findViewCached<CollapsingToolbarLayout>(R.id.collapsingToolbar)?.layoutParams?.height =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        findViewCached<ImageView>(R.id.exhibitorCover)?.visibility = View.GONE
                    }

                    // No request is made for an empty logo URL, so the view keeps whatever it
                    // already shows.
                    if (exhibitorItem.logo.isNotEmpty()) {
                        imageLoader.displayImage(exhibitorItem.logo,
                                findViewCached<AppCompatImageView>(R.id.exhibitorLogo), logoOptions)
                    }

                    findViewCached<TextView>(R.id.exhibitorName)?.text = exhibitorItem.name

                    if (exhibitorItem.industry.isNotEmpty()) {
                        findViewCached<TextView>(R.id.exhibitorIndustry)?.visibility = View.VISIBLE
                        findViewCached<TextView>(R.id.exhibitorIndustry)?.text = exhibitorItem.industry
                    } else {
                        findViewCached<TextView>(R.id.exhibitorIndustry)?.visibility = View.GONE
                    }

                    // Booth and location share one container, which is hidden when both are empty;
                    // otherwise each line shows on its own with a trailing period. Booth "A12"
                    // shows "A12.", and an empty city with country "Country" shows "Country."
                    // because joinNonEmpty skips blank parts.
                    val booth = exhibitorItem.booth
                    val location = joinNonEmpty(exhibitorItem.city, exhibitorItem.country)
                    if (booth.isEmpty() && location.isEmpty()) {
                        findViewCached<LinearLayout>(R.id.exhibitorLocationsContainer)?.visibility = View.GONE
                    } else {
                        if (booth.isNotEmpty()) {
                            findViewCached<TextView>(R.id.exhibitorBooth)?.visibility = View.VISIBLE
                            findViewCached<TextView>(R.id.exhibitorBooth)?.text = "$booth."
                        } else {
                            findViewCached<TextView>(R.id.exhibitorBooth)?.visibility = View.GONE
                        }

                        if (location.isNotEmpty()) {
                            findViewCached<TextView>(R.id.exhibitorLocation)?.visibility = View.VISIBLE
                            findViewCached<TextView>(R.id.exhibitorLocation)?.text = "$location."

                            val params = findViewCached<TextView>(R.id.exhibitorLocation)?.layoutParams
                                    as ViewGroup.MarginLayoutParams

                            // The location line gets the padding_10 top margin only when the booth
                            // line above it is shown. Without a booth its margin is 0, so it
                            // starts at the top of the container.
                            if (findViewCached<TextView>(R.id.exhibitorBooth)?.visibility == View.VISIBLE) {
                                params.topMargin = resources.getDimensionPixelSize(R.dimen.padding_10)
                            } else {
                                params.topMargin = 0
                            }

                            findViewCached<TextView>(R.id.exhibitorLocation)?.layoutParams = params
                        } else {
                            findViewCached<TextView>(R.id.exhibitorLocation)?.visibility = View.GONE
                        }
                    }

                    // The navigate button appears only when navigation data exists.
                    // hideActionsIfEmpty later reads the visibility set here.
                    if (exhibitorItem.navigation.isNotEmpty()) {
                        findViewCached<TextView>(R.id.navigateBtn)?.visibility = View.VISIBLE
                        findViewCached<TextView>(R.id.navigateBtn)?.setOnClickListener(ExhibitorNavigationClickListener(this, exhibitorItem))
                    } else {
                        findViewCached<TextView>(R.id.navigateBtn)?.visibility = View.GONE
                    }

                    // An empty about text hides its section. Otherwise the text is set, and the
                    // layout listener and the toggle listener receive the same mutable IntRef,
                    // starting at 0, so a value either one writes is seen by the other.
                    val about = exhibitorItem.about
                    if (about.isEmpty()) {
                        findViewCached<RelativeLayout>(R.id.exhibitorAboutContainer)?.visibility = View.GONE
                    } else {
                        findViewCached<RelativeLayout>(R.id.exhibitorAboutContainer)?.visibility = View.VISIBLE

                        AppUtilsHelper.setText(findViewCached<TextView>(R.id.exhibitorAboutContent), about)

                        val maxLines = Ref.IntRef()
                        maxLines.element = 0

                        findViewCached<TextView>(R.id.exhibitorAboutContent)?.viewTreeObserver?.addOnGlobalLayoutListener(
                                ExhibitorAboutLayoutListener(this, maxLines))

                        findViewCached<RelativeLayout>(R.id.exhibitorAboutContainer)?.setOnClickListener(
                                ExhibitorAboutToggleListener(this, maxLines))
                    }

                    // Empty tags hide the tags container; otherwise the whole list is handed to
                    // the TagContainerLayout.
                    val tags = exhibitorItem.tags
                    if (tags.isEmpty()) {
                        findViewCached<LinearLayout>(R.id.exhibitorTagsContainer)?.visibility = View.GONE
                    } else {
                        findViewCached<TagContainerLayout>(R.id.exhibitorTags)?.setTags(tags)
                    }

                    // Logged on every DATA state that carries an exhibitor, with the source name
                    // read from the intent.
                    ExhibitorAnalytics.instance.trackProfileView(eventId, exhibitorItem.id,
                            exhibitorItem.name, openedFrom)
                }
                // These run even when DATA carried no exhibitor; renderContactUs then builds the
                // card from empty exhibitor fields.
                viewModel.loadMaterials(exhibitorId)
                viewModel.loadLinks(exhibitorId)
                viewModel.loadProducts(exhibitorId)
                viewModel.loadMembers(exhibitorId)
                viewModel.checkBookmarked(exhibitorId)
            }
            // While an exhibitor is stored, a failed refresh leaves the profile on screen instead
            // of replacing it with the failed view.
            ResourceState.NETWORK_ERROR -> {
                if (exhibitor == null) {
                    hideLoadingState()
                    hideDataState()
                    showErrorState(resources.getString(R.string.msg_network_error))
                }
            }
            ResourceState.SERVER_ERROR -> {
                if (exhibitor == null) {
                    hideLoadingState()
                    hideDataState()
                    showErrorState(resources.getString(R.string.server_error_msg))
                }
            }
            ResourceState.UNKNOWN_ERROR -> {
                if (exhibitor == null) {
                    hideLoadingState()
                    hideDataState()
                    // Unknown errors prefer the message carried by the Resource and fall back to
                    // the generic error string.
                    showErrorState(data.message ?: resources.getString(R.string.error))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only the first material is offered, as one button labelled with its title, and a shimmer
     * placeholder stands in while loading. DATA and error states both end with hideActionsIfEmpty,
     * which relies on the navigate button's visibility having been set by renderExhibitor.
     */
    fun renderMaterials(data: Resource<ResourceState, List<ExhibitorResource>>) {
        when (data.status) {
            ResourceState.LOADING -> {
                findViewCached<TextView>(R.id.materialsBtn)?.visibility = View.GONE
                findViewCached<ShimmerFrameLayout>(R.id.materialsBtnShimmer)?.visibility = View.VISIBLE
                findViewCached<ShimmerFrameLayout>(R.id.materialsBtnShimmer)?.startShimmerAnimation()
            }
            ResourceState.DATA -> {
                findViewCached<ShimmerFrameLayout>(R.id.materialsBtnShimmer)?.visibility = View.GONE
                findViewCached<ShimmerFrameLayout>(R.id.materialsBtnShimmer)?.stopShimmerAnimation()
                val materials = data.data
                if (materials.isNullOrEmpty()) {
                    findViewCached<TextView>(R.id.materialsBtn)?.visibility = View.GONE
                } else {
                    val resource = materials[0]
                    findViewCached<TextView>(R.id.materialsBtn)?.visibility = View.VISIBLE
                    findViewCached<TextView>(R.id.materialsBtn)?.text = resource.title
                    findViewCached<TextView>(R.id.materialsBtn)?.setOnClickListener(
                            ExhibitorMaterialClickListener(resource, this))
                }
                hideActionsIfEmpty()
            }
            ResourceState.NETWORK_ERROR,
            ResourceState.SERVER_ERROR,
            ResourceState.UNKNOWN_ERROR -> {
                findViewCached<TextView>(R.id.materialsBtn)?.visibility = View.GONE
                findViewCached<ShimmerFrameLayout>(R.id.materialsBtnShimmer)?.visibility = View.GONE
                findViewCached<ShimmerFrameLayout>(R.id.materialsBtnShimmer)?.stopShimmerAnimation()
                hideActionsIfEmpty()
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds the team card from scratch on each DATA state: old children are cleared, then a
     * title, at most the first three members and a view-all row are added. With ten members the
     * container ends with five children. Empty, null or failed data hides and clears the card, and
     * LOADING leaves it as it is.
     */
    fun renderMembers(data: Resource<ResourceState, List<ExhibitorMember>>) {
        when (data.status) {
            ResourceState.DATA -> {
                val members = data.data
                if (members != null && members.isNotEmpty()) {
                    findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.visibility = View.VISIBLE
                    findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.removeAllViews()

                    // The icon font is loaded once per render and shared by every message button
                    // and both click listeners of each row.
                    val typeface = Typeface.createFromAsset(assets, "Brilatec-Icons.ttf")

                    // Inflated with a null parent, so the root layout attributes in the item XML
                    // are not applied; addView gives the row the container's default params.
                    val titleView = layoutInflater.inflate(R.layout.item_exhibitor_members_title, null) as TextView
                    titleView.text = getString(R.string.our_team)
                    findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.addView(titleView)

                    for (member in members.take(3)) {
                        val memberView = layoutInflater.inflate(R.layout.item_exhibitor_member, null)
                        if (member.avatar.isNotEmpty()) {
                            imageLoader.displayImage(member.avatar,
                                    memberView.findViewById<AppCompatImageView>(R.id.memberAvatar), avatarOptions)
                        }
                        memberView.findViewById<TextView>(R.id.memberName).text = member.fullName
                        memberView.findViewById<TextView>(R.id.memberTitle).text = member.title
                        memberView.findViewById<TextView>(R.id.memberCompany).visibility = View.GONE

                        // Networking only decides whether the message button is visible. The
                        // listeners below are attached in both cases.
                        if (AppConfiguration.getInstance().activeConfiguration.features.enabled.isNetworking) {
                            memberView.findViewById<TextView>(R.id.messageBtn).typeface = typeface
                            memberView.findViewById<TextView>(R.id.messageBtn).visibility = View.VISIBLE
                        } else {
                            memberView.findViewById<TextView>(R.id.messageBtn).visibility = View.GONE
                        }

                        // A tap on the row goes to ExhibitorProfileClickListener and a tap on the
                        // message button to ExhibitorMessageClickListener. Both get the member,
                        // this activity and the icon font.
                        memberView.setOnClickListener(ExhibitorProfileClickListener(member, this, typeface))
                        memberView.findViewById<TextView>(R.id.messageBtn)
                                .setOnClickListener(ExhibitorMessageClickListener(member, this, typeface))
                        findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.addView(memberView)
                    }

                    val viewAllView = layoutInflater.inflate(R.layout.item_exhibitor_card_viewall, null)
                    viewAllView.setOnClickListener(ExhibitorMembersClickListener(this))
                    findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.addView(viewAllView)
                } else {
                    findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.visibility = View.GONE
                    findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.removeAllViews()
                }
            }
            ResourceState.NETWORK_ERROR,
            ResourceState.SERVER_ERROR,
            ResourceState.UNKNOWN_ERROR -> {
                findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.visibility = View.GONE
                findViewCached<LinearLayout>(R.id.exhibitorTeamMembersContainer)?.removeAllViews()
            }
            else -> {
            }
        }
    }

    /**
     * Same rebuild pattern as the team card, but with up to five products. Seven products give
     * seven children: the title, five product rows and the view-all row.
     */
    fun renderProducts(data: Resource<ResourceState, List<ExhibitorResource>>) {
        when (data.status) {
            ResourceState.DATA -> {
                val products = data.data
                if (!products.isNullOrEmpty()) {
                    findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.visibility = View.VISIBLE
                    findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.removeAllViews()

                    val typeface = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")

                    val titleView = layoutInflater.inflate(R.layout.item_exhibitor_products_title, null) as TextView
                    titleView.text = getString(R.string.products)
                    findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.addView(titleView)

                    for (resource in products.take(5)) {
                        val productView = layoutInflater.inflate(R.layout.item_exhibitor_product, null)
                        productView.findViewById<TextView>(R.id.productName).text = resource.title
                        productView.findViewById<TextView>(R.id.attachmentBtn).typeface = typeface
                        // A product with a URL shows the attachment icon and opens through
                        // ExhibitorResourceClickListener. A product without one shows no icon and
                        // gets a null click listener.
                        if (resource.url.isNotEmpty()) {
                            productView.findViewById<TextView>(R.id.attachmentBtn).visibility = View.VISIBLE
                            productView.setOnClickListener(ExhibitorResourceClickListener(resource, this, typeface))
                        } else {
                            productView.findViewById<TextView>(R.id.attachmentBtn).visibility = View.GONE
                            productView.setOnClickListener(null)
                        }
                        findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.addView(productView)
                    }

                    val viewAllView = layoutInflater.inflate(R.layout.item_exhibitor_card_viewall, null)
                    viewAllView.setOnClickListener(ExhibitorProductsClickListener(this))
                    findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.addView(viewAllView)
                } else {
                    findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.visibility = View.GONE
                    findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.removeAllViews()
                }
            }
            ResourceState.NETWORK_ERROR,
            ResourceState.SERVER_ERROR,
            ResourceState.UNKNOWN_ERROR -> {
                findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.visibility = View.GONE
                findViewCached<LinearLayout>(R.id.exhibitorProductsContainer)?.removeAllViews()
            }
            else -> {
            }
        }
    }

    /**
     * Contact details come from the stored exhibitor and the links come from the state. LOADING
     * hides the card, and an error still shows the exhibitor's own email, phone and address, with
     * no links.
     */
    fun renderContactUs(data: Resource<ResourceState, List<ExhibitorResource>>) {
        when (data.status) {
            ResourceState.LOADING -> {
                findViewCached<LinearLayout>(R.id.exhibitorContactUsContainer)?.visibility = View.GONE
            }
            ResourceState.DATA -> {
                findViewCached<LinearLayout>(R.id.exhibitorContactUsContainer)?.visibility = View.VISIBLE
                val email = exhibitor?.email ?: ""
                val phone = exhibitor?.phone ?: ""
                // Example: an empty address, city "City" and country "Country" give "City,
                // Country". All parts null or empty give an empty string, which hides the address
                // row.
                val address = joinNonEmpty(exhibitor?.address, exhibitor?.city, exhibitor?.country)
                setContactInfo(email, phone, address, data.data ?: ArrayList())
            }
            ResourceState.NETWORK_ERROR,
            ResourceState.SERVER_ERROR,
            ResourceState.UNKNOWN_ERROR -> {
                val email = exhibitor?.email ?: ""
                val phone = exhibitor?.phone ?: ""
                val address = joinNonEmpty(exhibitor?.address, exhibitor?.city, exhibitor?.country)
                setContactInfo(email, phone, address, ArrayList())
            }
            else -> {
            }
        }
    }

    /**
     * Also bound to the retry button. If a LOADING state follows, renderExhibitor hides the failed
     * view again.
     */
    fun requestExhibitor() {
        viewModel.loadExhibitor(eventId, exhibitorId)
    }

    /**
     * Opens in the loading state: the profile and the failed view stay hidden until the first
     * exhibitor state arrives.
     */
    private fun loadExhibitorScreen() {
        findViewCached<View>(R.id.failedStateView)?.visibility = View.GONE
        hideDataState()
        findViewCached<LinearLayout>(R.id.loadingStateView)?.visibility = View.VISIBLE
    }

    private fun hideDataState() {
        findViewCached<LinearLayout>(R.id.dataStateView)?.visibility = View.GONE
    }

    /**
     * Stops both shimmer animations as well as hiding their container, so the animations do not
     * keep running while hidden.
     */
    private fun hideLoadingState() {
        findViewCached<LinearLayout>(R.id.loadingStateView)?.visibility = View.GONE
        findViewCached<ShimmerFrameLayout>(R.id.exhibitorDetailsShimmer)?.stopShimmerAnimation()
        findViewCached<ShimmerFrameLayout>(R.id.exhibitorContentShimmer)?.stopShimmerAnimation()
    }

    // Hides the actions row when neither the materials nor the navigate button is shown
    private fun hideActionsIfEmpty() {
        // The check reads current visibility, so the result depends on renderExhibitor having
        // already decided the navigate button. This method only ever sets the row to GONE.
        if (findViewCached<TextView>(R.id.materialsBtn)?.visibility == View.GONE
                && findViewCached<TextView>(R.id.navigateBtn)?.visibility == View.GONE) {
            findViewCached<LinearLayout>(R.id.exhibitorActionsContainer)?.visibility = View.GONE
        }
    }

    /**
     * The change listener is removed before isChecked is set, so applying the loaded value fires
     * no bookmark or unbookmark request; the listener is then added back. Checking the box as a
     * guest starts the login flow and queues the action instead of saving it. Unchecking always
     * calls unbookmark.
     */
    private fun setBookmarked(isBookmarked: Boolean) {
        findViewCached<CheckBox>(R.id.bookmarkBtn)?.setOnCheckedChangeListener(null)
        findViewCached<CheckBox>(R.id.bookmarkBtn)?.isChecked = isBookmarked
        findViewCached<CheckBox>(R.id.bookmarkBtn)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (UserStatusManager.getInstance(this).isGuest) {
                    logBookmarkAction(ExhibitorAction.BOOKMARK.name,
                            exhibitorId)
                } else {
                    saveBookmark(this)
                }
            } else {
                viewModel.unbookmark(exhibitorId)
            }
        }
    }

    /**
     * Takes the about text's line count. Up to six lines, it applies the given limit and hides the
     * shadow view; beyond six, it clamps the text to six lines and shows the shadow. For example,
     * nine lines give maxLines 6 with the shadow, while five lines use the passed limit without
     * it.
     */
    fun applyAboutMaxLines(linesCount: Int, maxLines: Int) {
        if (linesCount <= 6) {
            findViewCached<TextView>(R.id.exhibitorAboutContent)?.maxLines = maxLines
            findViewCached<View>(R.id.exhibitorAboutShadow)?.visibility = View.GONE
        } else {
            findViewCached<TextView>(R.id.exhibitorAboutContent)?.maxLines = 6
            findViewCached<View>(R.id.exhibitorAboutShadow)?.visibility = View.VISIBLE
        }
    }

    /**
     * Every row is hidden first so that rows from an earlier call cannot linger. The method
     * returns early with the card hidden when there is no data at all, then shows each row that
     * has data. Links are matched by exact, case-sensitive title, the first match wins, and each
     * contact kind is given ExhibitorActivityLinkClickListener with its own index from 0 to 5.
     */
    private fun setContactInfo(email: String, phone: String, address: String, links: List<ExhibitorResource>) {
        findViewCached<LinearLayout>(R.id.exhibitorEmailContainer)?.visibility = View.GONE
        findViewCached<LinearLayout>(R.id.exhibitorPhoneContainer)?.visibility = View.GONE
        findViewCached<LinearLayout>(R.id.exhibitorAddressContainer)?.visibility = View.GONE
        findViewCached<LinearLayout>(R.id.exhibitorWebsiteContainer)?.visibility = View.GONE
        findViewCached<LinearLayout>(R.id.exhibitorSocialLinksContainer)?.visibility = View.GONE

        // Links whose titles match none of the four names still count here. Such a list passes
        // this check and is then hidden only by the final check below.
        if (email.isEmpty() && phone.isEmpty() && address.isEmpty() && links.isEmpty()) {
            findViewCached<LinearLayout>(R.id.exhibitorContactUsContainer)?.visibility = View.GONE
            return
        }

        if (email.isNotEmpty()) {
            findViewCached<LinearLayout>(R.id.exhibitorEmailContainer)?.visibility = View.VISIBLE
            findViewCached<TextView>(R.id.exhibitorEmail)?.text = email
            findViewCached<TextView>(R.id.exhibitorEmail)?.setOnClickListener(
                    ExhibitorActivityLinkClickListener(0, this, email))
        } else {
            findViewCached<LinearLayout>(R.id.exhibitorEmailContainer)?.visibility = View.GONE
        }

        if (phone.isNotEmpty()) {
            findViewCached<LinearLayout>(R.id.exhibitorPhoneContainer)?.visibility = View.VISIBLE
            findViewCached<TextView>(R.id.exhibitorPhone)?.text = phone
            findViewCached<TextView>(R.id.exhibitorPhone)?.setOnClickListener(
                    ExhibitorActivityLinkClickListener(1, this, phone))
        } else {
            findViewCached<LinearLayout>(R.id.exhibitorPhoneContainer)?.visibility = View.GONE
        }

        if (address.isNotEmpty()) {
            findViewCached<LinearLayout>(R.id.exhibitorAddressContainer)?.visibility = View.VISIBLE
            findViewCached<TextView>(R.id.exhibitorAddress)?.text = address
        } else {
            findViewCached<LinearLayout>(R.id.exhibitorAddressContainer)?.visibility = View.GONE
        }

        val website = links.firstOrNull { it.title == "website" }
        if (website != null) {
            findViewCached<LinearLayout>(R.id.exhibitorWebsiteContainer)?.visibility = View.VISIBLE
            findViewCached<TextView>(R.id.exhibitorWebsite)?.text = website.url
            findViewCached<TextView>(R.id.exhibitorWebsite)?.setOnClickListener(
                    ExhibitorActivityLinkClickListener(2, this, website))
        } else {
            findViewCached<LinearLayout>(R.id.exhibitorWebsiteContainer)?.visibility = View.GONE
        }

        val facebook = links.firstOrNull { it.title == "facebook" }
        if (facebook != null) {
            findViewCached<ImageView>(R.id.exhibitorFacebook)?.visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.exhibitorFacebook)?.setOnClickListener(
                    ExhibitorActivityLinkClickListener(3, this, facebook))
        } else {
            findViewCached<ImageView>(R.id.exhibitorFacebook)?.visibility = View.GONE
        }

        val twitter = links.firstOrNull { it.title == "twitter" }
        if (twitter != null) {
            findViewCached<ImageView>(R.id.exhibitorTwitter)?.visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.exhibitorTwitter)?.setOnClickListener(
                    ExhibitorActivityLinkClickListener(4, this, twitter))
        } else {
            findViewCached<ImageView>(R.id.exhibitorTwitter)?.visibility = View.GONE
        }

        val linkedin = links.firstOrNull { it.title == "linkedin" }
        if (linkedin != null) {
            findViewCached<ImageView>(R.id.exhibitorLinkedin)?.visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.exhibitorLinkedin)?.setOnClickListener(
                    ExhibitorActivityLinkClickListener(5, this, linkedin))
        } else {
            findViewCached<ImageView>(R.id.exhibitorLinkedin)?.visibility = View.GONE
        }

        // The social icons share one row, which is shown when at least one icon is shown.
        if (findViewCached<ImageView>(R.id.exhibitorFacebook)?.visibility == View.GONE
                && findViewCached<ImageView>(R.id.exhibitorTwitter)?.visibility == View.GONE
                && findViewCached<ImageView>(R.id.exhibitorLinkedin)?.visibility == View.GONE) {
            findViewCached<LinearLayout>(R.id.exhibitorSocialLinksContainer)?.visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.exhibitorSocialLinksContainer)?.visibility = View.VISIBLE
        }

        // The final check hides the card when every row ended up hidden, for example when the only
        // link has an unmatched title.
        if (findViewCached<LinearLayout>(R.id.exhibitorWebsiteContainer)?.visibility == View.GONE
                && findViewCached<LinearLayout>(R.id.exhibitorEmailContainer)?.visibility == View.GONE
                && findViewCached<LinearLayout>(R.id.exhibitorPhoneContainer)?.visibility == View.GONE
                && findViewCached<LinearLayout>(R.id.exhibitorAddressContainer)?.visibility == View.GONE
                && findViewCached<LinearLayout>(R.id.exhibitorSocialLinksContainer)?.visibility == View.GONE) {
            findViewCached<LinearLayout>(R.id.exhibitorContactUsContainer)?.visibility = View.GONE
            return
        }
        findViewCached<LinearLayout>(R.id.exhibitorContactUsContainer)?.visibility = View.VISIBLE
    }

    /**
     * Opens the own-profile screen when the id equals the signed-in user's id and the
     * other-attendee screen otherwise. Both intents get the source name extra.
     */
    fun openAttendeeProfile(attendeeId: String) {
        val intent = if (attendeeId == StringUtils.getUserId(this)) {
            MyAttendeeProfileActivity.createIntent(this, eventId)
        } else {
            OtherAttendeeActivity.createIntent(this, eventId, attendeeId)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("KEY_SOURCE_NAME", "Exhibitor Profile Details")
        startActivity(intent)
    }

    /**
     * Replays the first queued guest action after the user status changes. It handles only actions
     * whose type is an ExhibitorAction name and whose JSON id equals this class's simple name, as
     * written by logBookmarkAction. BOOKMARK saves with this screen's exhibitor id, while the
     * other two types use the stored value as an attendee id.
     */
    private val userStatusListener = object : ToggleListener {
        override fun onChanged(isGuest: Boolean) {
            val actions = GuestUser.getActions()
            if (actions.isEmpty()) {
                return
            }
            val action = actions.first()
            val type = action.actionType
            // An action another screen queued is not this screen's JSON and is left to its listener.
            if (ExhibitorAction.values().none { it.name == type }) return
            // JSONObject and getString throw JSONException on malformed text or a missing key. The
            // text is expected in the shape logBookmarkAction writes.
            val `object` = JSONObject(action.stringValue)
            val id = `object`.getString("id")
            val value = `object`.getString("value")
            if (id != ExhibitorActivity::class.java.simpleName) {
                return
            }
            if (type == ExhibitorAction.BOOKMARK.name) {
                // this@ExhibitorActivity is needed because a plain this here is the listener
                // object. The stored value is not read for BOOKMARK; saveBookmark takes the id
                // from the activity.
                saveBookmark(this@ExhibitorActivity)
            } else if (type == ExhibitorAction.OPEN_PROFILE.name) {
                openAttendeeProfile(value)
            } else if (type == ExhibitorAction.OPEN_MESSAGES.name) {
                openMessageThread(value)
            }
        }
    }

    /**
     * Shows the failed view with the message and binds its retry button to requestExhibitor. The
     * callers in renderExhibitor hide the loading and data views first.
     */
    private fun showErrorState(msg: String) {
        findViewCached<View>(R.id.failedStateView)?.visibility = View.VISIBLE
        findViewCached<View>(R.id.failedStateView)?.findViewById<TextView>(R.id.errorMessage)?.text = msg
        findViewCached<View>(R.id.failedStateView)?.findViewById<Button>(R.id.retryBtn)?.setOnClickListener {
            requestExhibitor()
        }
    }

    /**
     * Drops null and empty parts and joins the rest with a comma and a space. For example, (null,
     * "City", "") gives "City", and all-blank input gives an empty string.
     */
    private fun joinNonEmpty(vararg values: String?): String {
        return values.filter { !it.isNullOrEmpty() }.joinToString(", ")
    }

    /**
     * The thread screen receives the attendee under the userId key, together with the event id.
     */
    fun openMessageThread(attendeeId: String) {
        val intent = Intent(this, MessageThreadActivity::class.java)
        intent.putExtra("userId", attendeeId)
        intent.putExtra("KEY_EVENT_ID", eventId)
        startActivity(intent)
    }

    /**
     * Starts the guest login flow with the exhibitor prompt, then queues the action as JSON with
     * id set to this class's simple name and value set to the given value. userStatusListener
     * later matches on that id and the action type.
     */
    fun logBookmarkAction(action: String, value: String) {
        GuestLoginLauncher.getInstance().startLogin(this, getString(R.string.guest_mode_exhibitor), true)

        val `object` = JSONObject()
        try {
            `object`.put("id", ExhibitorActivity::class.java.simpleName)
            `object`.put("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        GuestUser.addTextAction(action, `object`.toString())
    }

    companion object {
        /**
         * As a companion member it can read the private viewModel of the activity passed in. The
         * favorite is tracked only once an exhibitor is stored, but the bookmark request is sent
         * in every case, using the activity's exhibitorId.
         */
        fun saveBookmark(activity: ExhibitorActivity) {
            activity.exhibitor?.let {
                ExhibitorAnalytics.instance.trackFavorite(activity.eventId,
                        it.id, it.name)
            }
            activity.viewModel.bookmark(activity.exhibitorId)
        }
    }

    /**
     * Creates the cache on first use and stores each found view under its id. Kotlin's getOrPut
     * treats a stored null as absent, so an id with no view is searched again on every call. The
     * cast to T is unchecked, so asking for the wrong type fails only where the result is used.
     */
    fun <T: View?> findViewCached(viewId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.getOrPut(viewId) { findViewById(viewId) } as T
    }
}
