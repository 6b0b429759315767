/*
 * Builds the screen for requesting a meeting with one attendee. It shows that attendee's profile,
 * pre-fills a default date and half-hour time slot from the event's data, gets a location from a
 * separate picker activity, and sends the request through MeetingViewModel. onViewCreated wires
 * the listeners, reads the attendee and event ids from the host activity's intent, and fills
 * startDate, endDate, startTime and endTime. submitMeetingRequest later joins those fields into
 * the start and end strings passed to scheduleMeeting. The picked location comes back through
 * onActivityResult under locationRequestCode, and view-model updates arrive through the observers
 * registered in onViewCreated.
 */
package app.meetings.request

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.MeetingLocationsListActivity
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.MeetingViewModel
import com.brilatec.android.whitelabeled.data.AttendeeV2
import com.brilatec.android.whitelabeled.data.EventApiV2

import app.ids.ViewIds
import app.timepicker.MeetingType
import app.timepicker.TimeSlotPickerSheet
import app.navigation.StringUtils
import app.navigation.NetworkUtils as UserSession
import app.network.tasks.AttendeeSearchFetcher
import app.network.tasks.EventDetailsTask
import app.ui.fragments.BaseFragment

import app.ui.widget.DateHelper

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import android.arch.lifecycle.ViewModelProviders

import unnamed.RequestClickListener

/**
 * Keeps the chosen slot as text, with dates as dd-MM-yyyy and times as HH:mm:ss. These are only
 * filled when a cached event with a timezone exists and its dates match one of the branches in
 * onViewCreated.
 */
class RequestMeetingFragment : BaseFragment() {

    var timeSlotPicker: TimeSlotPickerSheet? = null
    private lateinit var meetingViewModel: MeetingViewModel
    private var attendeeId: String? = null
    private var imageLoader: ImageLoader? = null
    private var imageOptions: DisplayImageOptions? = null
    /**
     * Pixel size of the profile image. Half of it becomes the rounding radius for the avatar.
     */
    private var profileImageSize: Int = 0
    private var attendee: AttendeeV2? = null
    private var eventId: String? = null
    private var sourceName: String? = null
    /**
     * Request code for the location picker; onActivityResult matches on it.
     */
    private val locationRequestCode = 1
    @JvmField var locationChanged = false
    /**
     * Epoch milliseconds, set in onViewCreated from the event dates or from the timezone-shifted
     * current time.
     */
    var startMillis: Long? = 0
    var endMillis: Long? = 0
    var eventApi: EventApiV2? = null
    /**
     * dd-MM-yyyy strings from formatDate; submitMeetingRequest converts them with
     * DateHelper.convertDate.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * HH:mm:ss strings. Each end time set here comes from formatTimeValue, thirty minutes after
     * the matching start.
     */
    var startTime: String? = null
    var endTime: String? = null

    companion object Factory {
        /**
         * Stores sourceName in the arguments bundle, so it survives fragment recreation;
         * onViewCreated reads it back under the same key.
         */
        fun newInstance(sourceName: String?): RequestMeetingFragment {
            val meetingRequestFragment = RequestMeetingFragment()
            val args = Bundle()
            args.putString("KEY_SOURCE_NAME", sourceName)
            meetingRequestFragment.arguments = args
            return meetingRequestFragment
        }
    }

    /**
     * Working calendar, replaced in onViewCreated with the shifted current time and possibly moved
     * forward one day.
     */
    var calendar: Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_request_meeting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.view != null) {

            profileImageSize = resources.getDimensionPixelSize(R.dimen.attendee_profile_image)
            imageLoader = ImageLoader.getInstance()
            val displayer = RoundedBitmapDisplayer(profileImageSize / 2)
            val builder = DisplayImageOptions.Builder()
            builder.displayer(displayer).cacheInMemory(true).cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
            imageOptions = builder.build()

            // LightingColorFilter multiplies the RGB channels by those of its first colour and
            // then adds the second colour's RGB. Because the first colour's RGB is zero, the
            // spinner ends up solid in the footer button colour.
            findView<ProgressBar>(ViewIds.loader).indeterminateDrawable.colorFilter =
                    LightingColorFilter(0xFF000000.toInt(), resources.getColor(R.color.text_button_footer))
            // Each clickable view gets its own RequestClickListener index, along with a reference
            // back to this fragment.
            findView<TextView>(ViewIds.meetingTime).setOnClickListener(RequestClickListener(0, this));
            findView<TextView>(ViewIds.meetingDate).setOnClickListener(RequestClickListener(1, this))

            findView<TextView>(ViewIds.sendMeetingRequest).setOnClickListener(RequestClickListener(2, this))
            findView<TextView>(ViewIds.meetingLocation).setOnClickListener(RequestClickListener(3, this))
            findView<ImageView>(ViewIds.selectMeetingLocationArrow).setOnClickListener(RequestClickListener(4, this))
            findView<EditText>(ViewIds.meetingDesc).addTextChangedListener(DescriptionWatcher(this))

            // The view model is scoped to this fragment, so it outlives configuration changes for
            // as long as the fragment does.
            meetingViewModel = ViewModelProviders.of(this).get(MeetingViewModel::class.java)

            // Both ids come from the host activity's intent, keyed by string resources, not from
            // the fragment arguments.
            attendeeId = activity?.intent?.getStringExtra(getString(R.string.attendee_id))
            eventId = activity?.intent?.getStringExtra(getString(R.string.event_id))
            sourceName = arguments?.getString("KEY_SOURCE_NAME")
            // Without an attendee id, no profile is shown or fetched.
            if (attendeeId != null) {
                val fetcher = AttendeeSearchFetcher(activity, eventId, attendeeId!!)
                // When connected, the fetcher is marked persist, and any cached attendee is shown
                // before the network fetch below runs.
                if (UserSession.isConnected(activity)) {
                    fetcher.persist = true
                    attendee = fetcher.loadCachedAttendeeById()
                    if (attendee != null) {
                        showAttendee(attendee!!)
                    }
                }
                val listener = AttendeeFetchListener(this, fetcher)
                fetcher.setListener(listener)
                // The fetch is decided separately from the cache branch above; without internet,
                // showNoInternet is called instead.
                if (hasInternet() ) {
                    fetcher.fetch()
                } else {
                    showNoInternet()
                }
            }

            // Both observers use this fragment as lifecycle owner, so they only get updates while
            // it is active.
            meetingViewModel.getMeetingData().observe(this, MeetingDataObserver(this))
            meetingViewModel.getErrorMessages().observe(this, ErrorMessagesObserver(this))
            // Event details are read only from cache, and only when connected. Otherwise eventApi
            // stays null and the return below skips all default date and time setup.
            val task = EventDetailsTask(activity, eventId)
            if (UserSession.isConnected(activity)) {
                task.persist = true
                eventApi = task.loadCachedEvent()
            }
            if (eventApi?.timezone == null) {
                return
            }
            // Current UTC time shifted by the event's "+HH:mm" / "-HH:mm" timezone offset
            val currentTime = Date()
            // Formats now as UTC wall-clock text and parses it back with Date(String) in the
            // device zone, so mDate's fields read as UTC time.
            val sdfAmerica = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH)
            val tz = TimeZone.getTimeZone("UTC")
            sdfAmerica.timeZone = tz
            val currentTimeZone = sdfAmerica.format(currentTime)
            val mDate = Date(currentTimeZone)
            // Requires the timezone to be shaped "+HH:mm" or "-HH:mm"; without an event or
            // timezone (not connected, or not cached) the default date and time below are
            // skipped.
            val timeSplit = eventApi?.timezone?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            // The sign is stripped before parsing. For "+02:30", this gives hours 2 and minutes
            // 30, so the offset is 2*3600000 + 30*60000 = 9,000,000. Despite its name,
            // timeZoneSeconds holds milliseconds.
            val timeHours = Integer.parseInt(timeSplit?.get(0)?.substring(1))
            val timeMinutes = Integer.parseInt(timeSplit?.get(1))
            val timeZoneSeconds = timeHours * 60 * 60 * 1000 + timeMinutes * 60 * 1000
            // The direction comes from the first character, because the hours parse dropped the
            // sign.
            if (eventApi?.timezone?.get(0) == '-') {
                mDate.time = mDate.time - timeZoneSeconds
            } else if (eventApi?.timezone?.get(0) == '+') {
                mDate.time = mDate.time + timeZoneSeconds
            }
            calendar = Calendar.getInstance()
            calendar.time = mDate
            // For an event that starts in the future, the default is its first day at 08:00–08:30.
            if (DateHelper.isAfterNow(eventApi?.startDate)) {

                startMillis = eventApi?.startDate?.time
                endMillis = eventApi?.endDate?.time


                findView<TextView>(ViewIds.meetingDate).setText(formatDisplayDate(eventApi?.startDate))
                findView<TextView>(ViewIds.meetingTime).setText(formatTimeRange(8, 0))
                startTime = "08:00:00"
                endTime = formatTimeValue(8, 0)
                startDate = formatDate(eventApi?.startDate)
                endDate = formatDate(eventApi?.startDate)
            }

            // && binds tighter than ||, so this reads isToday(start) || (isInPast(start) &&
            // (isToday(start) || isAfterNow(end))). That covers an event starting today or still
            // running. If the block above also ran, the values set here overwrite it.
            if (DateHelper.isToday(eventApi?.startDate) || DateHelper.isInPast(eventApi?.startDate) && (DateHelper.isToday(eventApi?.startDate) || DateHelper.isAfterNow(eventApi?.endDate))) {
                startMillis = calendar.getTime()?.getTime()
                endMillis = eventApi?.endDate?.time
                findView<TextView>(ViewIds.meetingDate).setText(formatDisplayDate(calendar.getTime()))

                startDate = formatDate(calendar.getTime())
                endDate = formatDate(calendar.getTime())

                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                // Rounds up to the next slot. At 10:15 it becomes 11:00–11:30, and at 10:45 it
                // becomes 11:30–12:00. Hour 19 still lands in these two branches, giving 20:00 or
                // 20:30. From 20:00 onward it moves to 08:00 the next day, and before 09:00 it is
                // 08:00 today.
                if (9 <= hour && 19 >= hour && 0 <= minute && 30 > minute) {
                    findView<TextView>(ViewIds.meetingTime).setText(formatTimeRange(hour + 1, 0))
                    startTime = (hour + 1).toString() + ":00:00"
                    endTime = formatTimeValue(hour + 1, 0)
                } else if (9 <= hour && 19 >= hour && 30 <= minute) {
                    findView<TextView>(ViewIds.meetingTime).setText(formatTimeRange(hour + 1, 30))
                    startTime = (hour + 1).toString() + ":30:00"
                    endTime = formatTimeValue(hour + 1, 30)
                } else if (hour >= 19) {
                    // Calendar is lenient by default, so going past the month's last day rolls
                    // over, e.g. the 31st plus one becomes the 1st of the next month.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1)
                    startDate = formatDate(calendar.getTime())
                    endDate = formatDate(calendar.getTime())
                    findView<TextView>(ViewIds.meetingDate).setText(formatDisplayDate(calendar.getTime()))
                    findView<TextView>(ViewIds.meetingTime).setText(formatTimeRange(8, 0))
                    startTime = "08:00:00"
                    endTime = formatTimeValue(8, 0)
                } else {
                    findView<TextView>(ViewIds.meetingTime).setText(formatTimeRange(8, 0))
                    startTime = "08:00:00"
                    endTime = formatTimeValue(8, 0)
                }
            }

        }
    }

    /**
     * Sends the current location text along with the intent; the reply returns under
     * locationRequestCode.
     */
    fun openLocationPicker() {

        val intent = Intent(context, MeetingLocationsListActivity::class.java)
        intent.putExtra("KEY_SELECTED_MEETING_LOCATION", findView<TextView>(ViewIds.meetingLocation).text)
        startActivityForResult(intent, locationRequestCode)
    }

    /**
     * Location is checked first and reported with a toast. An empty description is flagged on the
     * field itself, which then takes focus. It stops at the first failure, so each call reports
     * one problem.
     */
    fun validateForm(): Boolean {
        if (StringUtils.isEmpty(findView<TextView>(ViewIds.meetingLocation).text.toString())) {
            Toast.makeText(context, getString(R.string.meeting_location_required), Toast.LENGTH_LONG).show()
            return false
        }
        if (StringUtils.isEmpty(findView<EditText>(ViewIds.meetingDesc).text.toString())) {
            findView<EditText>(ViewIds.meetingDesc).error = getString(R.string.field_required_msg)
            findView<EditText>(ViewIds.meetingDesc).requestFocus()
            return false
        }
        return true
    }

    /**
     * The attendee is the only guest, and only when attendeeId is set. The loader and the disabled
     * send button are set before any scheduling.
     */
    fun submitMeetingRequest() {
        val guestIdList = arrayListOf<String>()
        if (attendeeId != null) {
            guestIdList.add(attendeeId!!)
        }
        findView<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
        findView<TextView>(ViewIds.sendMeetingRequest).isEnabled = false
        if (eventId != null) {
            val requesterAttendeeId = UserSession.getUserLoggedInAttendeeId(activity, eventId)
            val type = MeetingType.ATTENDEE.label
            val description = findView<EditText>(ViewIds.meetingDesc).text.toString()
            // Joins the converted date and time with a space. The final text format is whatever
            // DateHelper.convertDate and reformatDate return.
            val inputStartDate = DateHelper.convertDate(startDate, "dd-MM-yyyy") + " " + DateHelper.reformatDate(startTime, "HH:mm:ss")
            val inputEndDate = DateHelper.convertDate(endDate, "dd-MM-yyyy") + " " + DateHelper.reformatDate(endTime, "HH:mm:ss")
            val location = findView<TextView>(ViewIds.meetingLocation).text.toString()

            // eventId is a mutable property, so the null check above gives no smart cast and !! is
            // required.
            meetingViewModel.scheduleMeeting(requesterAttendeeId, eventId!!, type, description, guestIdList, inputStartDate,
                    inputEndDate, location)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the location and locationChanged unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                locationRequestCode -> {
                    findView<TextView>(ViewIds.meetingLocation).setText(data?.getStringExtra("KEY_SELECTED_MEETING_LOCATION"))
                    locationChanged = true
                }
            }
        }
    }

    /**
     * Applies the hour and minute to today's date, then formats in 12-hour form. The end adds 30
     * minutes, which Date normalises, e.g. (11, 30) sets minutes to 60, giving "11:30 AM - 12:00
     * PM".
     */
    fun formatTimeRange(hour: Int, min: Int): String {
        val timeFormat = SimpleDateFormat("hh:mm aa")
        val start = Date()
        start.hours = hour
        start.minutes = min
        val end = Date()
        end.hours = hour
        end.minutes = 30 + min
        val startStr: String = timeFormat.format(start)
        val endStr: String = timeFormat.format(end)
        return "$startStr - $endStr"
    }

    /**
     * Returns only the end of the half-hour slot in 24-hour form, e.g. (8, 0) gives "08:30:00" and
     * (11, 30) gives "12:00:00".
     */
    fun formatTimeValue(hour: Int, min: Int): String {
        val timeFormat = SimpleDateFormat("HH:mm:ss")
        val end = Date()
        end.hours = hour
        end.minutes = 30 + min
        end.seconds = 0
        val endStr: String = timeFormat.format(end)
        return endStr
    }

    /**
     * Expects a non-null date, since SimpleDateFormat.format throws on null. The output is the
     * dd-MM-yyyy text that submitMeetingRequest converts.
     */
    fun formatDate(date: Date?): String {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return sdf.format(date)
    }

    fun formatDisplayDate(date: Date?): String {
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Parses HH:mm:ss and reformats it in 12-hour form, e.g. "13:30:00" gives "01:30 PM".
     */
    fun convertTo12Hour(time: String): String {
        val sdf = SimpleDateFormat("HH:mm:ss")
        val date = sdf.parse(time)
        val formattedTime = SimpleDateFormat("hh:mm aa").format(date)
        return formattedTime
    }

    fun showAttendee(attendee: AttendeeV2) {
        // imageLoader and imageOptions are set at the start of onViewCreated, before this is first
        // called there.
        if (imageLoader != null) {
            imageLoader!!.displayImage(attendee.avatar.large, findView<ImageView>(ViewIds.user_image), imageOptions)
        }

        findView<TextView>(ViewIds.attendee_name).text = attendee.full_name

        // Job line: with both title and company it shows "title at company", with only one it
        // shows that one, and with neither the view is hidden.
        if (StringUtils.isNotEmpty(attendee.title) && StringUtils.isNotEmpty(attendee.company)) {
            findView<TextView>(ViewIds.attendee_job).text = "${attendee.title} at ${attendee.company}"
        } else if (StringUtils.isNotEmpty(attendee.title) && StringUtils.isEmpty(attendee.company)) {
            findView<TextView>(ViewIds.attendee_job).text = attendee.title
        } else if (StringUtils.isEmpty(attendee.title) && StringUtils.isNotEmpty(attendee.company)) {
            findView<TextView>(ViewIds.attendee_job).text = attendee.company
        } else {
            findView<TextView>(ViewIds.attendee_job).visibility = View.GONE
        }
    }
}
