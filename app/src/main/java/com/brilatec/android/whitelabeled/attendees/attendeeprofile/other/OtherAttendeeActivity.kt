/*
 * Shows another attendee's profile for one event: the header, bookmark toggle, action buttons,
 * about text, mutual interests, skills and sessions, and their posts. The launcher builds the
 * Intent with createIntent. onCreate reads the ids from it, builds OtherAttendeeViewModel,
 * observes its renderStates and attendeeModel LiveData, and then asks it to load. renderState
 * decides between a loading shimmer, an error view or content, and every content path goes through
 * bindAttendee before any mutuals or feed binding. bindAttendee stores the model in the
 * attendeeModel field, which the bookmark listener later reads for analytics, and analyticsSent
 * keeps the profile-view event to one send per activity instance. Every retry button calls
 * loadProfile or the feed's own reload.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders

import com.brilatec.android.whitelabeled.activities.FeedActionsActivity
import com.brilatec.android.whitelabeled.activities.ImageViewActivity
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.ScheduleMeetingActivity
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.MutualSessionView
import com.brilatec.android.whitelabeled.configurations.AppConfiguration
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity

import com.brilatec.android.elaraby.R

import com.brilatec.android.core.extensions.hide
import com.brilatec.android.core.extensions.show
import app.core.modules.ui.base.activity.BaseActivity
import app.navigation.StringUtils as Utils
import com.brilatec.android.core.widget.ErrorType
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel
import app.attendees.AttendeeAnalytics
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.Injector
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.ActionType
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.AttendeeModel
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.MutualsModel
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases.ProfileUseCase
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases.MutualsUseCase
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases.ActionsUseCase
import app.attendee.model2.AttendeeMutualSession
import app.attendee.profile.AttendeeBookmarkUseCase
import com.brilatec.android.whitelabeled.session.AppSession
import app.navigation.AnalyticsTracker
import app.navigation.NetworkUtils
import com.brilatec.android.whitelabeled.widget.tags.PillTagView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.mutuals.sessions.MutualSessionsActivity
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.mutuals.skillsandinterests.MutualSkillsAndInterestsActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_attendee_profile_other.*

import org.json.JSONObject

class OtherAttendeeActivity : BaseActivity() {

    /**
     * Built once in onCreate and used for both avatar ImageViews in bindAttendee.
     */
    private lateinit var circleOptions: DisplayImageOptions
    private lateinit var imageLoader: ImageLoader

    /**
     * Comes from ViewModelProviders, so it outlives configuration changes, while the other fields
     * here are rebuilt in onCreate.
     */
    private lateinit var viewModel: OtherAttendeeViewModel

    /**
     * bindAttendee can run several times, from both observers and from each content RenderState.
     * This flag makes the "Attendee Profile View" event fire only on the first call. It is not
     * saved in the Bundle, so a recreated activity starts at false again.
     */
    private var analyticsSent = false

    /**
     * Assigned from Intent extras in onCreate before any other method reads it.
     */
    lateinit var eventId: String
    lateinit var myAttendeeId: String
    lateinit var otherAttendeeUserId: String
    /**
     * Assigned only in bindAttendee. The bookmark listener reads it, and that listener is
     * installed from bindAttendee after the assignment.
     */
    lateinit var attendeeModel: AttendeeModel
    /**
     * An empty value means bindAttendee leaves the source label out of the analytics properties.
     */
    var sourceName: String = ""

    companion object {
        /**
         * Extra keys shared by createIntent and onCreate; both must use the same constants.
         */
        private const val PARAM_EVENT_ID = "PARAM_EVENT_ID"
        private const val PARAM_MY_ATTENDEE_ID = "PARAM_MY_ATTENDEE_ID"
        private const val PARAM_OTHER_ATTENDEE_USER_ID = "PARAM_OTHER_ATTENDEE_USER_ID"
        private const val PARAM_SOURCE = "Source"



        /**
         * Looks up the viewer's own attendee id for eventId at the point the Intent is built, so
         * the activity receives it ready-made. The default openSource of "" counts as "no source".
         */
        fun createIntent(context: Context, eventId: String, otherAttendeeUserId: String, openSource: String = ""): Intent {
            val myAttendeeId = NetworkUtils.getAttendeeId(context, eventId)
            val intent = Intent(context, OtherAttendeeActivity::class.java)
            intent.putExtra(PARAM_EVENT_ID, eventId)
            intent.putExtra(PARAM_MY_ATTENDEE_ID, myAttendeeId)
            intent.putExtra(PARAM_OTHER_ATTENDEE_USER_ID, otherAttendeeUserId)
            intent.putExtra(PARAM_SOURCE, openSource)
            return intent
        }

    }

    /**
     * The single entry point for a full reload, used by onCreate and the error-view retries.
     * Results come back through the LiveData observers, not as a return value.
     */
    private fun loadProfile() {
        viewModel.load(eventId, myAttendeeId, otherAttendeeUserId)
    }

    /**
     * Hides the view and also stops the animation so it does not keep running off screen.
     * showBodyShimmer is the reverse.
     */
    private fun hideBodyShimmer() {
        bodyLoadingStateView.hide()
        bodyLoadingStateView.stopShimmerAnimation()
    }

    private fun hideHeaderShimmer() {
        headerLoadingStateView.hide()
        headerLoadingStateView.stopShimmerAnimation()
    }

    /**
     * The order matters: the layout must be set before the synthetic view properties are touched,
     * and the ids must be read before loadProfile uses them. The observers are registered before
     * loading so they receive the first emitted state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendee_profile_other)
        setupToolbar()
        setTransparentStatusBar(true)


        // A missing extra becomes an empty string, so these lateinit fields are always initialised
        // and never throw on read.
        eventId = intent.getStringExtra(PARAM_EVENT_ID) ?: ""
        myAttendeeId = intent.getStringExtra(PARAM_MY_ATTENDEE_ID) ?: ""
        otherAttendeeUserId = intent.getStringExtra(PARAM_OTHER_ATTENDEE_USER_ID) ?: ""
        sourceName = intent.getStringExtra(PARAM_SOURCE ) ?: ""

        val config = AppConfiguration.getInstance().activeConfiguration
        val app = AppSession

        // Each use case does its work on Schedulers.io() and delivers on the Android main thread,
        // so view-model callbacks can touch views.
        val factory = OtherAttendeeViewModel.Factory(
                config,
                app,
                Injector.provideAttendeeRepository(applicationContext),
                ProfileUseCase(Injector.provideAttendeesApi(applicationContext),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                MutualsUseCase(Injector.provideAttendeesApi(applicationContext),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                ActionsUseCase(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                AttendeeBookmarkUseCase(Injector.provideAttendeesApi(applicationContext))
        )

        // Returns the existing view model if one already lives in this activity's scope; the
        // factory is used only to create the first one.
        viewModel = ViewModelProviders.of(this, factory).get(OtherAttendeeViewModel::class.java)


        imageLoader = ImageLoader.getInstance()

        val circleOptionsBuilder = DisplayImageOptions.Builder()
        // The corner radius is half the pixel size for 90dp, so a square avatar of that size is
        // drawn as a full circle.
        val avatarSize = (Utils.dpToPx(this, 90f) / 2)
        circleOptionsBuilder.displayer(RoundedBitmapDisplayer(avatarSize))
        circleOptionsBuilder.cacheInMemory(true)
        circleOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        circleOptionsBuilder.cacheOnDisk(true)
        circleOptionsBuilder.considerExifParams(true)
        // RGB_565 keeps no alpha and uses two bytes per pixel instead of four, which halves cached
        // bitmap memory.
        circleOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565)
        circleOptions = circleOptionsBuilder.build()

        backBtn.setOnClickListener { finish() }

        // The non-null assertion makes a null value posted to either LiveData throw a
        // NullPointerException here.
        viewModel.renderStates.observe(this, Observer<RenderState> { renderState(it!!) })

        // This observer also binds the header, separately from renderStates; analyticsSent
        // prevents a second analytics event.
        viewModel.attendeeModel.observe(this, Observer<AttendeeModel> { bindAttendee(it!!) })

        loadProfile()
    }

    private fun showBodyShimmer() {
        bodyLoadingStateView.show()
        bodyLoadingStateView.startShimmerAnimation()
    }

    private fun openImageViewer(imageUrl: String) {
        val intent = Intent(this, ImageViewActivity::class.java)
        intent.putExtra("KEY_IMAGE_LINK", imageUrl)
        startActivity(intent)
    }

    /**
     * Expanded uses the primary-action color and hides the collapsed avatar and text, while
     * collapsed uses white and shows them. bindAttendee's app bar listener picks which one
     * applies.
     */
    private fun setToolbarTint(expanded: Boolean) {
        if (expanded) {
            DrawableCompat.setTint(DrawableCompat.wrap(backBtn.drawable), ContextCompat.getColor(this, R.color.bgPrimaryAction))
            bookmarkBtn.buttonTintList = ContextCompat.getColorStateList(this, R.color.bgPrimaryAction)
            DrawableCompat.setTint(DrawableCompat.wrap(bookmarkProgressBar.indeterminateDrawable), ContextCompat.getColor(this, R.color.bgPrimaryAction))
            profilePictureContainerCollapsed.hide()
            attendeeDataContainerCollapsed.hide()
        } else {
            DrawableCompat.setTint(DrawableCompat.wrap(backBtn.drawable), ContextCompat.getColor(this, R.color.white))
            bookmarkBtn.buttonTintList = ContextCompat.getColorStateList(this, R.color.white)
            DrawableCompat.setTint(DrawableCompat.wrap(bookmarkProgressBar.indeterminateDrawable), ContextCompat.getColor(this, R.color.white))
            profilePictureContainerCollapsed.show()
            attendeeDataContainerCollapsed.show()
        }
    }

    /**
     * Only the label and the first color vary between tags; every other style argument is fixed.
     * The text size converts 12sp to pixels: at a scaledDensity of 3.0 it passes 36f.
     */
    private fun createTagView(tag: String, color: Int): PillTagView {

        val view = PillTagView(this, tag)

        view.applyStyle(
            color,
            resources.getColor(R.color.ap_tag_normalColor),
            resources.getColor(R.color.transparent),
            resources.getColor(R.color.ap_tag_textColor),
            50,
            3,
            Typeface.DEFAULT,
            0f,
            NetworkUtils.dpToPx(this, 25f),
            12f * resources.displayMetrics.scaledDensity,
            NetworkUtils.dpToPx(this, 10f).toInt(),
            NetworkUtils.dpToPx(
                this,
                10f
            ).toInt(),
            false,
            false,
            NetworkUtils.dpToPx(this, 2.75f),
            128,
            resources.getColor(R.color.gray_body),
            1000,
            false,
            0f,
            0f,
            resources.getColor(R.color.gray_body),
            0f,
            false,
            0
        )


        return view
    }

    /**
     * Maps each view-model state onto view visibility. Content states always start with
     * bindAttendee, which hides the shimmers, shows the header and about views, and hides the
     * mutuals and feed views.
     */
    private fun renderState(state: RenderState) {
        when (state) {
            // Hides every content block and the error view, then starts both shimmers.
            RenderState.Loading -> {
                headerExpandedDataStateView.hide()
                headerCollapsedDataStateView.hide()
                aboutView.hide()
                actionsView.hide()
                mutualsView.hide()
                feedView.hide()
                errorStateView.hide()

                headerLoadingStateView.show()
                headerLoadingStateView.startShimmerAnimation()
                showBodyShimmer()
            }
            is RenderState.Content.Attendee -> bindAttendee(state.attendeeModel)
            is RenderState.Content.Profile -> {
                bindAttendee(state.attendeeModel)
                val mutualsState = state.mutualsState
                val attendee = state.attendeeModel
                when (mutualsState) {
                    // The header stays bound while the body shimmer shows again for the pending
                    // mutuals.
                    MutualsState.Loading -> {
                        mutualsView.hide()
                        errorStateView.hide()
                        showBodyShimmer()
                    }
                    is MutualsState.Content.Mutuals -> {
                        hideBodyShimmer()
                        errorStateView.hide()
                        bindMutuals(mutualsState.mutualsModel, attendee)
                    }
                    is MutualsState.Content.MutualsAndFeed -> {
                        errorStateView.hide()
                        bindMutuals(mutualsState.mutualsModel, attendee)
                        renderFeedState(mutualsState.feedState, attendee)
                    }
                    // All three outcomes show the same general error, and its retry reloads the
                    // whole profile. The header bound above stays visible.
                    MutualsState.NoConnection, MutualsState.Error, MutualsState.Empty -> {
                        mutualsView.hide()
                        feedView.hide()
                        hideBodyShimmer()
                        errorStateView.showError(ErrorType.General)
                        errorStateView.setRetryClickListener { loadProfile() }
                    }
                }
            }
            is RenderState.Content.Mutuals -> {
                bindAttendee(state.attendeeModel)
                bindMutuals(state.mutualsModel, state.attendeeModel)
            }
            // Only a missing connection gets the no-internet variant; Error and Empty share the
            // general one.
            RenderState.NoConnection -> renderErrorState(ErrorType.NoInternet)
            RenderState.Error, RenderState.Empty -> renderErrorState(ErrorType.General)

        }
    }

    /**
     * Hidden keeps the body shimmer running, Loaded fills and shows feedView, and Unavailable
     * shows an error whose retry reloads just the feed.
     */
    private fun renderFeedState(feedState: FeedState, attendee: AttendeeModel) {
        when (feedState) {

            FeedState.Hidden -> {
                errorStateView.hide()
                feedView.hide()

                showBodyShimmer()

            }
            is FeedState.Loaded -> {
                hideBodyShimmer()
                errorStateView.hide()
                // Takes the text before the first space, or the whole name if it has no space. An
                // empty displayName gives "", because split always returns at least one element.
                val name = attendee.displayName.split(' ')[0]
                feedView.setup(eventId, attendee.userId,"")
                feedView.setViewTitle(name + " " + getString(R.string.s_posts))
                feedView.showAttendeeFeed(name, feedState.posts)
                feedView.show()
            }
            FeedState.Unavailable -> {
                hideBodyShimmer()
                feedView.hide()
                errorStateView.showError(ErrorType.General)
                // Unlike the other error paths, this retry asks feedView to fetch posts again
                // instead of calling loadProfile.
                errorStateView.setRetryClickListener { feedView.getFeedPosts() }
            }
        }
    }

    /**
     * Clears every content block and both shimmers before showing the error. The back button is
     * given the primary-action tint whatever the app bar offset is.
     */
    private fun renderErrorState(type: ErrorType) {
        headerExpandedDataStateView.hide()
        headerCollapsedDataStateView.hide()
        aboutView.hide()
        actionsView.hide()
        mutualsView.hide()
        feedView.hide()

        hideHeaderShimmer()
        hideBodyShimmer()
        DrawableCompat.setTint(DrawableCompat.wrap(backBtn.drawable), ContextCompat.getColor(this, R.color.bgPrimaryAction))
        errorStateView.showError(type)
        errorStateView.setRetryClickListener {
            loadProfile()
        }

    }

    /**
     * The ActionType is read from the tag that bindAttendee set on the button; any other tag type
     * makes the cast throw. Message and Schedule take their ids from viewModel.attendee, not from
     * the attendeeModel field.
     */
    private fun onActionClicked(view: View) {
        when (val action = view.tag as ActionType) {
            is ActionType.Message -> {
                val intent = Intent(this, MessageThreadActivity::class.java)
                intent.putExtra("KEY_EVENT_ID", eventId)
                intent.putExtra("userId", viewModel.attendee.userId)
                intent.putExtra(getString(R.string.user_quick_intro), true)
                intent.putExtra("KEY_SOURCE_NAME", "Profile")
                startActivity(intent)
            }
            is ActionType.Schedule -> {
                val intent = Intent(this, ScheduleMeetingActivity::class.java)
                intent.putExtra(getString(R.string.event_id), eventId)
                intent.putExtra(getString(R.string.attendee_id), viewModel.attendee.attendeeId)
                intent.putExtra("KEY_SOURCE_NAME", "Profile")
                startActivity(intent)
            }
            ActionType.Mention -> {
                // The trailing space leaves the cursor after the mention in FeedActionsActivity.
                val mentionText = "@${viewModel.attendee.mentionName()} "
                val intent = Intent(this, FeedActionsActivity::class.java)
                intent.putExtra(getString(R.string.text), mentionText)
                intent.putExtra(getString(R.string.event_id), eventId)
                intent.putExtra("position", 0)
                startActivity(intent)
            }
        }
    }

    /**
     * The listener is removed before isChecked is set, so restoring the state from the model does
     * not fire a bookmark request.
     */
    private fun setBookmarked(otherAttendeeId: String, bookmarked: Boolean) {
        bookmarkBtn.show()
        bookmarkProgressBar.hide()

        bookmarkBtn.setOnCheckedChangeListener(null)
        bookmarkBtn.isChecked = bookmarked
        // When connected, the checkbox is swapped for the progress bar until the next bindAttendee
        // calls setBookmarked again with the updated model.
        bookmarkBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (Utils.isConnected(this)) {
                bookmarkBtn.hide()
                bookmarkProgressBar.show()

                viewModel.setBookmarked(otherAttendeeId, isChecked)

                // The favorite analytics event is sent for both checking and unchecking.
                AttendeeAnalytics(AnalyticsTracker(this)).track_Favorite(
                    eventId,
                    otherAttendeeId,
                    attendeeModel.displayName
                )
            }
        }
    }

    /**
     * Each tag group merges mutualsModel's list with the attendee's own list and removes
     * duplicates by id. distinctBy keeps the first occurrence, so an entry in both lists keeps the
     * mutualsModel copy. Only five tags are drawn; for example, 3 mutual plus 4 own with 2 shared
     * ids gives 5 unique tags, all of them drawn.
     */
    private fun bindMutuals(mutualsModel: MutualsModel, attendeeModel: AttendeeModel) {

        mutualsView.show()
        // shared selects the title and also decides, further down, whether the sessions section
        // appears.
        if (mutualsModel.shared)
            mutualsTitle.text = getString(R.string.txt_things_we_have_in_common)
        else
            mutualsTitle.text = getString(R.string.txt_mutuals_tags)

        mutualsInterestsTitle.show()
        var interests = ArrayList<SkillAndInterestModel>()
        interests.addAll(mutualsModel.interests)
        interests.addAll(attendeeModel.interests)

        // Old tags are cleared first, because this method runs again on each content state.
        mutualInterestsView.removeAllViews()
        if (interests.isNotEmpty()) {
            mutualInterestsDataStateView.show()
            mutualInterestsEmptyStateView.hide()

            interests = interests.distinctBy { it.id } as ArrayList<SkillAndInterestModel>


            // Each tag's color comes from its isMutual flag.
            interests.take(5).forEachIndexed { idx, it ->

                val tagView: PillTagView = createTagView(
                    it.name,
                    if (it.isMutual) resources.getColor(R.color.ap_tag_mutualColor) else resources.getColor(
                        R.color.ap_tag_normalColor
                    )
                )

                mutualInterestsView.addView(tagView)
                setItemMargins(tagView, idx, mutualsModel.interests.lastIndex)
            }
            // "View all" receives the full de-duplicated list, not just the five shown.
            viewAllMutualInterestsBtn.setOnClickListener {
                startActivity(MutualSkillsAndInterestsActivity.createIntent(
                    this,
                    "Interests",
                    interests
                ))
            }

        } else {
            viewAllMutualInterestsBtn.hide()
            mutualInterestsDataStateView.hide()
            mutualInterestsEmptyStateView.show()
        }


        mutualsSkillsTitle.show()

        var skills = ArrayList<SkillAndInterestModel>()
        skills.addAll(mutualsModel.skills)
        skills.addAll(attendeeModel.skills)

        mutualSkillsView.removeAllViews()
        if (skills.isNotEmpty()) {
            mutualSkillsDataStateView.show()
            mutualSkillsEmptyStateView.hide()

            skills = skills.distinctBy { it.id } as ArrayList<SkillAndInterestModel>

            skills.take(5).forEachIndexed { idx, it ->
                val tagView: PillTagView = createTagView(
                    it.name,
                    if (it.isMutual) resources.getColor(R.color.ap_tag_mutualColor) else resources.getColor(
                        R.color.ap_tag_normalColor
                    )
                )


                mutualSkillsView.addView(tagView)
                setItemMargins(tagView, idx, mutualsModel.skills.lastIndex)
            }
            viewAllMutualSkillsBtn.setOnClickListener {
                startActivity(MutualSkillsAndInterestsActivity.createIntent(this, "Skills", skills))
            }

        } else {
            viewAllMutualSkillsBtn.hide()
            mutualSkillsDataStateView.hide()
            mutualSkillsEmptyStateView.show()
        }

        // Sessions are shown only when mutualsModel.shared is true; otherwise the whole section,
        // title included, is hidden.
        if (mutualsModel.shared) {
            mutualsSessionsTitle.show()


            mutualSessionsView.removeAllViews()
            if (mutualsModel.sessions.isNotEmpty()) {
                mutualSessionsDataStateView.show()
                mutualSessionsEmptyStateView.hide()

                mutualsModel.sessions.take(5).forEachIndexed { idx, it ->
                    val name = it.name
                    val startDate = it.formatStartDate()
                    // Falls back to the preview background color when no track color can be
                    // parsed.
                    val trackColor = it.parseTrackColor(resources.getColor(R.color.ap_session_preview_bgColor))
                    val sessionView = MutualSessionView(this)
                    sessionView.bindSession(
                        name,
                        "Starts at " + startDate,
                        trackColor
                    )
                    mutualSessionsView.addView(sessionView)
                    setItemMargins(sessionView, idx, mutualsModel.sessions.lastIndex)

                }

                viewAllMutualSessionsBtn.setOnClickListener {
                    // MutualSessionsActivity.createIntent takes an ArrayList, so the sessions list
                    // is cast and is expected to be one at runtime.
                    val intent = MutualSessionsActivity.createIntent(this, mutualsModel.sessions as ArrayList<AttendeeMutualSession>)
                    startActivity(intent)
                }
            } else {
                viewAllMutualSessionsBtn.hide()
                mutualSessionsDataStateView.hide()
                mutualSessionsEmptyStateView.show()
            }
        } else {
            mutualsSessionsTitle.hide()
            mutualSessionsDataStateView.hide()
            mutualSessionsEmptyStateView.hide()
        }

    }

    /**
     * Gives the first item a 16 padding start margin and the last a 16 padding end margin; others
     * get a start of 0 and an end of 10 padding. For three items: idx 0 gets 16 and 10, idx 1 gets
     * 0 and 10, idx 2 gets 0 and 16. A single item with idx 0 equal to lastIdx 0 gets 16 on both
     * sides.
     */
    private fun setItemMargins(child: View, idx: Int, lastIdx: Int) {
        (child.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
            if (idx == 0) {
                lp.marginStart = resources.getDimensionPixelSize(R.dimen.padding_16)
            } else {
                lp.marginStart = 0
            }
            if (idx == lastIdx) {
                lp.marginEnd = resources.getDimensionPixelSize(R.dimen.padding_16)
            } else {
                lp.marginEnd = (resources.getDimensionPixelSize(R.dimen.padding_10))
            }
            // Setting the params back requests a new layout so the margins take effect.
            child.layoutParams = lp
        }
    }

    /**
     * Fills the header, avatar, score, bookmark, about and actions from the model, showing the
     * header and about views and hiding mutuals and feed. It can run more than once for the same
     * screen, so each part sets both its shown and hidden states.
     */
    private fun bindAttendee(attendeeModel: AttendeeModel) {
        this.attendeeModel = attendeeModel
        if (!analyticsSent) {
            val props = JSONObject()
            val attendeeAnalytics = AttendeeAnalytics(AnalyticsTracker(this))
            // JSONObject.put can throw JSONException; catching it still sends the event with the
            // properties added so far.
            try {
                props.put(attendeeAnalytics.eventIdLabel, eventId)
                props.put(attendeeAnalytics.attendeeUserIdLabel, attendeeModel.userId)
                props.put(attendeeAnalytics.attendeeUsernameLabel, attendeeModel.userName)
                props.put(attendeeAnalytics.attendeeDisplayNameLabel, attendeeModel.displayName)
                if (sourceName.isNotEmpty())
                    props.put(attendeeAnalytics.sourceLabel, sourceName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            attendeeAnalytics.tracker.trackEvent("Attendee Profile View", props)
            analyticsSent = true
        }

        hideHeaderShimmer()
        hideBodyShimmer()

        headerExpandedDataStateView.show()
        headerCollapsedDataStateView.show()
        aboutView.show()
        mutualsView.hide()
        feedView.hide()


        //Collapsed View Data
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if ((collapsingToolbarLayout.height + verticalOffset) < (2 * ViewCompat.getMinimumHeight(collapsingToolbarLayout))) {
                    setToolbarTint(false)
                } else {
                    setToolbarTint(true)
                }
        })

        attendeeNameExpanded.text = attendeeModel.displayName
        attendeeNameCollapsed.text = attendeeModel.displayName

        // Builds title, a space, then the capitalized company; when both are set the company goes
        // on a new line after "@ ". For example, title "Engineer" and company "foo" give "Engineer
        // \n@ Foo", while an empty title gives " Foo".
        attendeeTitleExpanded.text = StringBuilder().apply {
            this.append(attendeeModel.title).append(' ')
            val oneLineTitle = attendeeModel.company.isNotEmpty() && attendeeModel.title.isNotEmpty()
            this.append(
                if (oneLineTitle)
                    "\n@ ${attendeeModel.company.capitalize()}"
                else
                    attendeeModel.company.capitalize()
            )
        }.toString()

        // Same as the expanded text but on one line, e.g. "Engineer @ Foo".
        attendeeTitleCollapsed.text = StringBuilder().apply {
            this.append(attendeeModel.title).append(' ')
            val oneLineTitle = attendeeModel.company.isNotEmpty() && attendeeModel.title.isNotEmpty()
            this.append(
                if (oneLineTitle)
                    "@ ${attendeeModel.company.capitalize()}"
                else
                    attendeeModel.company.capitalize()
            )
        }.toString()


        //load profile picture
        val pictureHyperlink = attendeeModel.pictureUrl

        // A blank URL, or one naming default.png or missing.png, is treated as having no photo and
        // shows initials in place of the image.
        if (pictureHyperlink.isBlank() || pictureHyperlink.contains("default.png") || pictureHyperlink.contains("missing.png")) {
            val name = attendeeModel.displayName
            nameHolderExpanded.visibility = View.VISIBLE
            nameHolderCollapsed.visibility = View.VISIBLE
            profilePictureExpanded.visibility = View.GONE
            profilePictureCollapsed.visibility = View.GONE
            nameHolderExpanded.text = Utils.getInitials(name)
            nameHolderCollapsed.text = Utils.getInitials(name)
        } else {
            nameHolderExpanded.visibility = View.GONE
            nameHolderCollapsed.visibility = View.GONE
            profilePictureExpanded.visibility = View.VISIBLE
            profilePictureCollapsed.visibility = View.VISIBLE
            imageLoader.displayImage(pictureHyperlink, profilePictureExpanded, circleOptions)
            imageLoader.displayImage(pictureHyperlink, profilePictureCollapsed, circleOptions)
        }

        //load profile score
        val profileScore = attendeeModel.profileScore.toFloat()

        // A score of 0 or less hides the block. Otherwise it is rounded, so 72.6 shows "73%" and
        // targets 73.
        if (profileScore > 0) {
            profileScoreContainer.show()
            profileScoreText.text = StringBuilder().append(Math.round(profileScore)).append('%').toString()
            // Animates from 0 over 1000 ms only when the bar is still at 0; later binds jump
            // straight to the value. A tension of 0 means the interpolator does not overshoot.
            if (profileScoreProgress.progress == 0) {
                ObjectAnimator.ofInt(profileScoreProgress, "progress", 0, Math.round(profileScore)).apply {
                    duration = 1000
                    interpolator = OvershootInterpolator(0f)
                    start()
                }
            } else
                profileScoreProgress.progress = Math.round(profileScore)
        } else
            profileScoreContainer.hide()

        //load bookmark state
        setBookmarked(attendeeModel.attendeeId, attendeeModel.isBookmarked)


        //load about text
        if (attendeeModel.about.isNotEmpty()) {
            aboutText.show()
            aboutText.text = attendeeModel.about
        } else {
            aboutText.hide()
            aboutText.text = ""
        }

        // Both avatars open the full image viewer on pictureUrl, even when initials are shown in
        // place of the image.
        profilePictureExpanded.setOnClickListener { openImageViewer(attendeeModel.pictureUrl) }
        profilePictureCollapsed.setOnClickListener { openImageViewer(attendeeModel.pictureUrl) }

        //load profile actions
        val actions = attendeeModel.actions
        // Shows at most two actions: the first fills the primary button and the second the
        // secondary one. A single action hides the secondary button, and none hides the whole
        // block.
        if (actions.isEmpty())
            actionsView.hide()
        else {
            actionsView.show()

            val filteredActions =
                if (actions.size == 1) {
                    secondaryActionBtn.hide()
                    actions
                } else
                    actions.take(2)

            filteredActions.forEachIndexed { idx, action ->
                val primary = idx == 0
                val actionText = findViewById<AppCompatTextView>(if (primary) R.id.primaryActionText else R.id.secondaryActionText)
                val actionIcon = findViewById<AppCompatImageView>(if (primary) R.id.primaryActionIcon else R.id.secondaryActionIcon)
                val actionBtn = findViewById<LinearLayout>(if (primary) R.id.primaryActionBtn else R.id.secondaryActionBtn)

                if (action is ActionType.Message) {
                    actionBtn.isEnabled = action.enabled
                    actionText.text = getString(R.string.send_msg)
                    actionText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                } else if (action is ActionType.Schedule) {
                    actionBtn.isEnabled = action.enabled
                    actionText.text = getString(R.string.schedule_meeting)
                    actionText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                } else if (action == ActionType.Mention)
                    actionText.text=getString(R.string.mention)


                // The when has no else branch, so these three cases must cover every ActionType.
                val iconRes = when (action) {
                    is ActionType.Message -> R.drawable.ic_message
                    is ActionType.Schedule -> R.drawable.ic_schedule
                    ActionType.Mention -> R.drawable.ic_mention
                }
                actionIcon.setImageResource(iconRes)
                // onActionClicked reads this tag to learn which action was tapped.
                actionBtn.tag = action
                actionBtn.setOnClickListener(::onActionClicked)
            }
        }
    }
}
