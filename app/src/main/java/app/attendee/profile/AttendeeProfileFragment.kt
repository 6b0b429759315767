/*
 * Shows another attendee's profile: it reads the user id from the launching intent, binds a cached
 * attendee when online, then starts a network fetch whose result goes to AttendeeFetchListener.
 * bindAttendee fills the avatar, name, title and company, using a rounded image or a
 * capitalized-name fallback. The bookmark star lives in the options menu. onCreateOptionsMenu must
 * create its icon and spinner before updateBookmarkState runs, and the bookmarked field decides
 * whether a tap bookmarks or unbookmarks. Bookmark calls go through AttendeeBookmarkUseCase, whose
 * disposables are cleared in onDestroy.
 */
package app.attendee.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ids.ViewIds
import app.attendee.model.AttendeeRepository
import app.bookmarks.BookmarkType
import app.navigation.StringUtils
import app.navigation.NetworkUtils as UserSession
import g.a.a.a.network.ApiClient
import g.a.a.a.network.ResultErrorHandler
import app.network.tasks.AttendeeByUserIdFetcher
import app.ui.fragments.BaseFragment
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.ScheduleMeetingActivity
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity
import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis
import com.brilatec.android.whitelabeled.configurations.AppConfiguration
import com.brilatec.android.whitelabeled.data.AttendeeV2
import com.brilatec.android.whitelabeled.messaging.threadparticipantprofile.ParticipantProfileActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import unnamed.AttendeeActionClickListener

/**
 * Deprecation warnings are suppressed for the whole class because resources.getColor(int) without
 * a theme is used by the menu and star code.
 */
@Suppress("DEPRECATION")
class AttendeeProfileFragment : BaseFragment() {

    private lateinit var imageLoader: ImageLoader
    private lateinit var displayOptions: DisplayImageOptions
    /**
     * Taken from the "userId" intent extra. When it is null no fetch is started and the loader
     * dimmer stays over the screen.
     */
    @JvmField internal var userId: String? = null
    /**
     * Set here from the cached copy in onViewCreated. Bookmark requests are only sent when it and
     * its attendee_id are both non-null.
     */
    @JvmField internal var attendee: AttendeeV2? = null
    internal lateinit var eventId: String
    private var iconTypeface: Typeface? = null
    internal lateinit var useCase: AttendeeBookmarkUseCase
    private lateinit var bookmarkIcon: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Starts false, so an error before any state is known draws the empty star.
     */
    private var bookmarked: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the fragment receive onCreateOptionsMenu, which builds the bookmark star.
        setHasOptionsMenu(true)
        // The layout's toolbar is installed as the action bar with an up arrow only when hosted in
        // ParticipantProfileActivity. Otherwise the toolbar just has its title cleared.
        if (activity is ParticipantProfileActivity) {
            (activity as ParticipantProfileActivity?)?.apply {
                setToolbar(view.findViewById(ViewIds.toolbar))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

        activity?.title = ""
        view.findViewById<Toolbar>(ViewIds.toolbar).title = ""
        imageLoader = ImageLoader.getInstance()
        // The corner radius is half of attendee_profile_image, so an image of that size is drawn
        // as a circle. RGB_565 uses two bytes per pixel and has no alpha.
        displayOptions = DisplayImageOptions.Builder()
                .displayer(RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.attendee_profile_image) / 2))
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        view.findViewById<LinearLayout>(ViewIds.viewProfile).setOnClickListener(AttendeeActionClickListener(0, this))
        view.findViewById<LinearLayout>(ViewIds.requestMeeting).setOnClickListener(AttendeeActionClickListener(1, this))
        val configuration = AppConfiguration.getInstance().activeConfiguration



        // The feature flag shows or hides the meeting row together with its separator line.
        if (configuration.features.enabled.isRequestMeetingWithAttendee) {
            view.findViewById<LinearLayout>(ViewIds.requestMeeting).visibility = View.VISIBLE
            view.findViewById<View>(ViewIds.requestMeetingBottomSeparator).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(ViewIds.requestMeeting).visibility = View.GONE
            view.findViewById<View>(ViewIds.requestMeetingBottomSeparator).visibility = View.GONE
        }
        // eventId comes from the stored session, not from the intent.
        eventId = UserSession.restoreEventID(activity)
        userId = activity?.intent?.extras?.getString("userId")

        // The dimmer is shown before the userId check and covers the profile until a bind hides
        // it.
        view.findViewById<FrameLayout>(ViewIds.loaderDimmer).visibility = View.VISIBLE
        userId?.let {
            val task = AttendeeByUserIdFetcher(activity, it, eventId)

            if (UserSession.isConnected(activity)) {
                task.persist = true
                // Cached data is only shown when connected; offline, the loader stays visible
                // until the fetch listener responds.
                if (task.loadCachedAttendee() != null) {
                    // loadCachedAttendee is called twice; the second result is the one kept, so a
                    // null there leaves attendee unset and the dimmer visible.
                    attendee = task.loadCachedAttendee()
                    attendee?.let { a ->
                        bindAttendee(a)
                        view.findViewById<FrameLayout>(ViewIds.loaderDimmer).visibility = View.GONE
                    }
                }
            }


            // The network fetch runs even after a cached attendee was bound, so the view may be
            // bound twice.
            task.setListener(AttendeeFetchListener(this, task))
            task.fetchAttendeeByUserId()
        }


        // The repository is built from the AttendeeApis service of the shared ApiClient and the
        // shared error handler.
        val repository = AttendeeRepository.getInstance(
                ApiClient.getInstance(BrilatecApplication.instance).getService(AttendeeApis::class.java),
                ResultErrorHandler.INSTANCE
        )
        useCase = AttendeeBookmarkUseCase(repository)
        // attendee is only set here when a cached copy was loaded above; otherwise the bookmark
        // state is queried by AttendeeFetchListener once the fetch answers.
        attendee?.apply {
            attendee_id?.let {
                // On success BookmarkStateConsumer handles the answer. On failure the star is
                // drawn from the current flag, which also hides the spinner.
                val disposable = useCase.attendeeRepository.isBookmarked(it, BookmarkType.ATTENDEE.value)
                        .subscribeOn(useCase.ioThread)
                        .observeOn(useCase.uiThread)
                        .doOnSuccess(BookmarkStateConsumer(this@AttendeeProfileFragment))
                        .subscribe({ }, { this@AttendeeProfileFragment.updateBookmarkState(this@AttendeeProfileFragment.bookmarked) })
                useCase.addDisposable(disposable)
            }
        }

    }


    /**
     * The view is inflated without attaching it to the container; onViewCreated then looks up
     * every view inside it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_participant_profile, container, false)
    }

    /**
     * Adds fromMessaging = true to the intent built by OtherAttendeeActivity.createIntent.
     * requireContext throws if the fragment is detached.
     */
    fun openAttendeeProfile(userId: String, eventId: String) {
        val intent: Intent = OtherAttendeeActivity.createIntent(requireContext(), eventId, userId)
                .also {
                    it.putExtra("fromMessaging", true)
                }

        startActivity(intent)
    }

    /**
     * The extra keys are the text of the event_id and attendee_id string resources, and the userId
     * is sent under attendee_id. Nothing starts if the fragment has no activity.
     */
    fun openScheduleMeeting(userId: String, eventId: String) {
        val intent = Intent(activity, ScheduleMeetingActivity::class.java)
        intent.putExtra(getString(R.string.event_id), eventId)
        intent.putExtra(getString(R.string.attendee_id), userId)
        activity?.startActivity(intent)
    }

    /**
     * Every lookup goes through view?, so a call after the view is destroyed sets nothing.
     * Example: an avatar URL ending in default.png shows the name holder with the capitalized full
     * name and hides the image view.
     */
    internal fun bindAttendee(attendee: AttendeeV2) {
        val avatarLarge = attendee.avatar.large
        // Blank avatar URLs and server placeholder images fall back to showing the capitalized
        // name instead of the picture.
        if (avatarLarge.isBlank() || avatarLarge.contains("default.png") || avatarLarge.contains("missing.png")) {

            val fullName = attendee.full_name
            view?.findViewById<TextView>(ViewIds.nameHolder)?.apply {
                visibility = View.VISIBLE
            }?.text = fullName?.let { StringUtils.capitalize(it) }

            view?.findViewById<ImageView>(ViewIds.userImage)?.apply {
                visibility = View.GONE
            }

        } else {
            view?.findViewById<TextView>(ViewIds.nameHolder)?.apply {
                visibility = View.GONE
            }
            view?.findViewById<ImageView>(ViewIds.userImage)?.apply {
                visibility = View.VISIBLE
            }
            // Scale, caching and rounding come from displayOptions, which is built in
            // onViewCreated before any bind.
            imageLoader.displayImage(avatarLarge, view?.findViewById<ImageView>(ViewIds.userImage), displayOptions)
        }

        // The user name is shown as given, while title and company are trimmed; a blank field is
        // hidden with GONE.
        val att_full_name = attendee.full_name
        if (!att_full_name.isBlank()) {
            view?.findViewById<TextView>(ViewIds.userName)?.text = attendee.full_name
        } else {
            view?.findViewById<TextView>(ViewIds.userName)?.visibility = View.GONE
        }


        val attendeeTitle = attendee.title
        if (!attendeeTitle.isBlank()) {
            view?.findViewById<TextView>(ViewIds.userTitle)?.text = attendee.title.trim()
        } else {
            view?.findViewById<TextView>(ViewIds.userTitle)?.visibility = View.GONE
        }

        val company = attendee.company
        if (!company.isBlank()) {
            // Company is shown with an "@ " prefix, for example "Acme " becomes "@ Acme".
            view?.findViewById<TextView>(ViewIds.userCompany)?.text = "@ " + company.trim()
        } else {
            view?.findViewById<TextView>(ViewIds.userCompany)?.visibility = View.GONE
        }

    }

    /**
     * Runs because of setHasOptionsMenu(true). It creates bookmarkIcon and progressBar, which
     * updateBookmarkState needs.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater?.inflate(R.menu.exhibitor_menu, menu)
        // Throws if the menu lacks action_bookmark; the action view must be a RelativeLayout
        // holding the icon and progress bar.
        val actionView = menu?.findItem(R.id.action_bookmark)!!.actionView as RelativeLayout
        bookmarkIcon = actionView.findViewById(R.id.actionbar_menu_icon)
        // The star glyphs in ic_full_star and ic_stroke_star are drawn with this icon font asset.
        iconTypeface = Typeface.createFromAsset(activity?.assets, "Brilatec-Icons.ttf")
        bookmarkIcon.typeface = iconTypeface

        progressBar = actionView.findViewById(R.id.progressBar)
        val d = progressBar.indeterminateDrawable
        // Multiplying by black and adding white tints the spinner white.
        d.colorFilter = LightingColorFilter(Color.BLACK, resources.getColor(R.color.white))
        // Spinner stays visible until updateBookmarkState runs, which hides it and shows the icon.
        progressBar.visibility = View.VISIBLE

        // The icon is hidden while a request runs, so it cannot be tapped again until a consumer
        // updates the state; with no attendee_id it stays hidden.
        bookmarkIcon.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            bookmarkIcon.visibility = View.GONE
            // The bookmarked flag picks the call: true sends unBookMarkAttendee, false sends
            // bookMarkAttendee.
            if (bookmarked)
                attendee?.apply {
                    attendee_id?.let {
                        // On error the star is redrawn from the unchanged flag, which ends the
                        // spinner.
                        val disposable = useCase.unBookMarkAttendee(it)
                                .doOnSuccess(UnBookmarkConsumer(this@AttendeeProfileFragment))
                                .subscribe({ }, { this@AttendeeProfileFragment.updateBookmarkState(this@AttendeeProfileFragment.bookmarked) })
                        useCase.addDisposable(disposable)
                    }
                }
            else
                attendee?.apply {
                    attendee_id?.let {
                        val disposable = useCase.bookMarkAttendee(it)
                                .doOnSuccess(BookmarkConsumer(this@AttendeeProfileFragment))
                                .subscribe({ }, { this@AttendeeProfileFragment.updateBookmarkState(this@AttendeeProfileFragment.bookmarked) })
                        useCase.addDisposable(disposable)
                    }
                }
        }
    }

    /**
     * Sets both the star glyph and the bookmarked flag that decides whether the next tap bookmarks
     * or removes the bookmark.
     */
    internal fun updateBookmarkState(bookmarked: Boolean) {
        // The loading state always ends first, whichever value is passed.
        progressBar.visibility = View.GONE
        bookmarkIcon.visibility = View.VISIBLE

        if (bookmarked) {
            bookmarkIcon.text = resources.getText(R.string.ic_full_star)
            bookmarkIcon.setTextColor(resources.getColor(R.color.favorite))
            this.bookmarked = true
        } else {
            bookmarkIcon.text = resources.getText(R.string.ic_stroke_star)
            bookmarkIcon.setTextColor(resources.getColor(R.color.white))
            this.bookmarked = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending bookmark calls so consumers do not touch views after destruction;
        // the composite stays usable.
        useCase.compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Changes only the flag, not the icon or spinner, so the star keeps its look until
     * updateBookmarkState runs.
     */
    internal fun setBookmarked(bookmarked: Boolean) {
        this.bookmarked = bookmarked
    }
}
