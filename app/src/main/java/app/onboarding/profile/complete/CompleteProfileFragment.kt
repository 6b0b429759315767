/*
 * Builds an editable profile form from a list of field descriptors, fills it from the user profile
 * that ProfileViewModel loads, and sends the edited values back as an update request.
 * onViewCreated inflates one row per distinct field type, keeps the rows in fieldViews with their
 * ProfileField as tag, wires listeners, and starts the load. Results come back through LiveData
 * observers into handleProfileState and handleSubmitState. Between those, updateSubmitState,
 * updateCompletionProgress and validateAndSubmit read the rows' current text. A picked picture
 * goes through MediaPicker and the cropper before it is shown and, on submit, resized and
 * base64-encoded.
 */
package app.onboarding.profile.complete

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.Spinner
import android.widget.TextView
import g.a.a.a.resource.Resource
import app.ui.widget.DateHelper
import app.navigation.StringUtils as ImageUtils
import app.client.shared.onboarding.AppContainer
import app.ui.ProfileStepListener
import app.ui.ProgressListener
import com.brilatec.android.elaraby.R
import app.ui.ScreenHolder
import app.analytics.profile.UserProfileTracker
import app.client.modules.onboarding.profile.data.remote.ProfileRepository as ProfileUseCase
import app.client.modules.onboarding.profile.usecase.ProfileUseCase as ProfileUseCaseImpl
import app.client.modules.onboarding.profile.Status as ProfileState
import app.client.mobile.onboarding.glide.GlideApp
import app.media.picker.MediaFile
import app.media.picker.MediaPicker
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brilatec.android.onboarding.OnboardingActivity
import com.brilatec.android.onboarding.profile.ProfileViewModel
import com.brilatec.android.onboarding.profile.data.UpdateUserProfileRequest
import com.brilatec.android.onboarding.profile.data.UserObjectRequest
import com.brilatec.android.onboarding.profile.models.ProfileField
import com.brilatec.android.onboarding.profile.models.UserProfile
import com.jakewharton.rxbinding2.widget.RxTextView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import app.data.mapping.UserMapper

class CompleteProfileFragment : Fragment() {
    private var interactionListener: ProfileStepListener? = null
    private var activityListener: ProgressListener? = null
    /**
     * Last profile delivered by a DATA state; null until the first load succeeds, and its email is
     * overwritten on submit when the user changes it.
     */
    private var profileData: UserProfile? = null
    /**
     * Set by the date picker or parsed from the loaded profile; submit formats this value rather
     * than the text shown in the born_at row.
     */
    private var dateOfBirth: Date? = null
    /**
     * Set during submit when the entered email differs from profileData; decides whether a
     * successful update shows the confirmation popup or advances.
     */
    private var emailChanged: Boolean = false
    private var snackbar: Snackbar? = null
    private var filePath: String? = null
    /**
     * Only when true does submit encode and send the picture, and progress counts the picture
     * regardless of the loaded avatar.
     */
    private var pictureChanged: Boolean = false
    private lateinit var viewModel: ProfileViewModel

    /**
     * One inflated row per distinct field type, in display order; each row's tag is its
     * ProfileField and every form-reading method walks this list.
     */
    private val fieldViews = arrayListOf<View>()

    /**
     * Handles two hops of the picture flow: media results for request codes 20 and 31 start the
     * cropper, and the cropper's own result loads the cropped file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20 || requestCode == 31) {
                // MediaPicker must process the result before its media property is read on the
                // next line.
                MediaPicker.getInstance().onMediaResult(activity, requestCode, resultCode, data)
                val mediaFile: MediaFile? = MediaPicker.getInstance().media
                mediaFile?.run {
                    // Only media whose resolveMediaType returns 1000 go on to cropping. Only those
                    // set filePath; pictureChanged is set once the crop returns a picture.
                    if (resolveMediaType() == 1000) {
                        filePath = path
                        filePath?.let {
                            val imageUri = Uri.fromFile(File(it))
                            CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setFixAspectRatio(true)
                                .start(requireActivity())
                        }
                    }
                }
            }

            // Expects the cropper to always return its result extra; the !! throws when data or
            // the extra is missing.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
                val resultUri = result!!.uri
                context?.let {
                    val path = ImageUtils.getPathFromUri(resultUri, it)
                    path?.let {
                        // Set before loading so that validateAndSubmit later reads the picture
                        // back from the ImageView and encodes it, rather than using this path.
                        pictureChanged = true
                        loadProfilePicture(it)
                    }
                }
            }
        }
    }

    /**
     * when takes the first matching branch, so a host implementing both interfaces is stored only
     * as ProfileStepListener; a host implementing neither makes attaching fail.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is ProfileStepListener -> interactionListener = context
            is ProgressListener -> activityListener = context
            else -> throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_complete_profile, container, false)
    }

    /**
     * Dropping the host references after detach keeps later calls, which all use ?., from reaching
     * a detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        interactionListener = null
        activityListener = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // MediaPicker needs the permission outcome to continue a gallery or camera request it
        // started.
        MediaPicker.getInstance().onPermissionsResult(activity, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for a recreated view, so rows from the previous view are
        // discarded before new ones are built.
        fieldViews.clear()


        val state = AppContainer.completionState()
        val serviceContext = ScreenHolder.onboardingSource
        val tracker = UserProfileTracker(serviceContext.createDataStore())
        val useCase = ProfileUseCaseImpl(
            ProfileUseCase.create(
                AppContainer.profileRepository(requireContext()),
                AppContainer.profileSource()
            ), Schedulers.io(), AndroidSchedulers.mainThread()
        )
        val factory = ProfileViewModel.ProfileViewModelFactory(state, tracker, useCase, AppContainer.user())
        viewModel = ViewModelProviders.of(this, factory)[ProfileViewModel::class.java]

        // Outside the onboarding activity the screen title and its hint are hidden.
        if (activity !is OnboardingActivity) {
            UserMapper.hide(requireView().findViewById<AppCompatTextView>(R.id.screenTitle))
            UserMapper.hide(requireView().findViewById<AppCompatTextView>(R.id.screenTitleHint))
        }

        // Default fields used only when the view model supplies none; the last argument marks a
        // field as required.
        var fieldsList: List<ProfileField> = arrayListOf(
            ProfileField("Name", "Name Hint", "displayName", true),
            ProfileField("Job Title", "Job Title", "title", true),
            ProfileField("Company", "Company", "company", false),
            ProfileField("Phone Number", "Phone Number", "phone", false),
            ProfileField("Gender", "Gender", "gender", false),
            ProfileField("Birth-date", "Birth-date", "born_at", false)
        )

        fieldsList = if(viewModel.getProfileFields().isNotEmpty()) {
            viewModel.getProfileFields()
        } else {
            fieldsList
        }

        // Removes repeated field types, keeping the first: set.add returns false for a type
        // already seen. For types [displayName, title, displayName] the rows are displayName and
        // title.
        val set = HashSet<String>()
        val noDuplicateUrls = fieldsList.filter { set.add(it.type) }
        val mFields = ArrayList(noDuplicateUrls)
        val validationsList: ArrayList<Observable<CharSequence>> = ArrayList<Observable<CharSequence>>()
        for(field in mFields) {
            // Every row starts with the optional widgets hidden; the branches below show only what
            // their type needs.
            var v = LayoutInflater.from(context).inflate(R.layout.profile_field_first_layout, null)
            v.tag = field
            v.findViewById<Spinner>(R.id.genderSpinner).visibility = View.GONE
            v.findViewById<AppCompatTextView>(R.id.valueLabel).visibility = View.GONE
            v.findViewById<View>(R.id.separator).visibility = View.GONE
            v.findViewById<AppCompatTextView>(R.id.helperText).visibility = View.GONE

            when(field.type) {
                "gender" -> {
                    v.findViewById<View>(R.id.separator).visibility = View.GONE
                    v.findViewById<EditText>(R.id.value).visibility = View.GONE
                    v.findViewById<Spinner>(R.id.genderSpinner).visibility = View.VISIBLE
                    v.findViewById<AppCompatTextView>(R.id.valueLabel).visibility = View.VISIBLE
                    // Required fields get a trailing asterisk, so label "Name" with required true
                    // reads "Name*".
                    v.findViewById<AppCompatTextView>(R.id.valueLabel).hint = "${field.label}${if(field.required) "*" else ""}"
                }
                "username" -> {
                    v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.helperText).text = getString(R.string.username_login_hint_message)
                }
                "bio" -> {
                    v.findViewById<EditText>(R.id.value).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    v.findViewById<EditText>(R.id.value).minLines = 2
                    v.findViewById<EditText>(R.id.value).maxLines = 4
                    v.findViewById<EditText>(R.id.value).setScroller(Scroller(context))
                    v.findViewById<EditText>(R.id.value).isVerticalScrollBarEnabled = true
                }
                "born_at" -> {
                    // Keyboard input is disabled and the row is made unfocusable, so the only way
                    // to set a birth date is the click listener's date picker.
                    v.findViewById<EditText>(R.id.value).inputType = 0 // no input type
                    v.findViewById<EditText>(R.id.value).isFocusable = false
                    // The listener receives the same validationsList object that later loop passes
                    // keep adding to.
                    v.findViewById<EditText>(R.id.value).setOnClickListener(DateFieldClickListener(v, this, validationsList))
                }
                "email" -> {
                    v.findViewById<EditText>(R.id.value).inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                "phone" -> {
                    v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.helperText).text = getString(R.string.private_phone_number_message)
                    v.findViewById<EditText>(R.id.value).inputType = InputType.TYPE_CLASS_PHONE
                }
            }

            // Applied to every row, including gender, whose text input is hidden and whose label
            // was set above.
            v.findViewById<TextInputLayout>(R.id.valueHint).hint = "${field.label}${if(field.required) "*" else ""}"
            requireView().findViewById<LinearLayout>(R.id.profileFieldsContainer).addView(v)
            fieldViews.add(v)
            // Only required rows feed the text-change validation; optional rows are checked only
            // on submit.
            if(field.required) {
                validationsList.add(
                    RxTextView.textChanges(v.findViewById<TextInputEditText>(R.id.value))
                )
            }
            // Focus listeners are attached only when the host is a ProgressListener.
            if(context is ProgressListener) {
                v.findViewById<TextInputEditText>(R.id.value).onFocusChangeListener = FieldFocusListener(this, validationsList)
            }
        }

        // Merges every required field's text-change stream, all subscribed at once because
        // maxConcurrency equals the list size, and hands each change to ValidationConsumer.
        if(validationsList.isNotEmpty()) {
            Observable.fromIterable(validationsList)
                .flatMap({ it }, false, validationsList.size)
                .doOnNext(ValidationConsumer(this))
                .subscribe()
        }

        requireView().findViewById<FrameLayout>(R.id.profilePictureBtn).setOnClickListener(PictureClickListener(this))

        // Observers are registered before the load starts, so the load's states reach
        // handleProfileState and the update's states reach handleSubmitState.
        viewModel.profileState.observe(this, ProfileStateObserver(this))
        viewModel.updateState.observe(this, UpdateStateObserver(this))

        viewModel.loadUserProfile(viewModel.getUserId())
    }

    /**
     * Recomputes the action button state whenever this page becomes visible, because the host's
     * button is shared.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            updateSubmitState()
        }
    }

    /**
     * A required non-gender row counts as filled only if its text is non-blank after trimming;
     * gender always passes because its spinner always has a selection. The result goes to
     * whichever listeners are attached.
     */
    internal fun updateSubmitState() {
        var allValid = true
        for(v in fieldViews) {
            val field = (v.tag as ProfileField)
            if(field.required && field.type != "gender") {
                if (v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isEmpty()) {
                    allValid = false
                }
            }
        }

        interactionListener?.setActionEnabled(allValid)
        activityListener?.setActionEnabled(allValid)
    }

    /**
     * Offers gallery, camera and cancel; PictureOptionClickListener receives the same options
     * array to match the tapped index.
     */
    internal fun showPictureOptions() {
        val options = arrayOf<CharSequence>(
            getString(R.string.gallery),
            getString(R.string.camera),
            getString(R.string.cancel)
        )
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.select_from))
        builder.setItems(options, PictureOptionClickListener(this, options))
        builder.show()
    }

    /**
     * Validates rows in order and stops at the first failure, so only one error is focused and
     * shown per attempt; the request is sent only if every check passes.
     */
    fun validateAndSubmit() {
        activity?.let { ImageUtils.hideKeyboard(it) }
        var allFilled = true
        for(v in fieldViews) {
            val field = (v.tag as ProfileField)
            // Resets helper text before checking: phone and username get their informational text
            // back in the secondary color, and the other rows hide it.
            if(field.type != "phone" && field.type != "username") {
                v.findViewById<TextView>(R.id.helperText).visibility = View.GONE
            } else if(field.type == "phone") {
                v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.helperText).text = getString(R.string.private_phone_number_message)
                v.findViewById<AppCompatTextView>(R.id.helperText)
                    .setTextColor(ColorStateList.valueOf(resources.getColor(R.color.ob_textSecondaryLabel)))
            } else if(field.type == "username") {
                v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.helperText).text = getString(R.string.username_login_hint_message)
                v.findViewById<AppCompatTextView>(R.id.helperText)
                    .setTextColor(ColorStateList.valueOf(resources.getColor(R.color.ob_textSecondaryLabel)))
            }
            val isValidEmail: Boolean
            if(field.required && field.type != "gender") {
                // findViewById returns null for a row without a value view, and null !is EditText
                // is true, so such rows are skipped.
                if(v.findViewById<TextInputEditText>(R.id.value) !is EditText) continue
                // Unlike updateSubmitState this check does not trim, so whitespace-only text
                // passes here.
                if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().isEmpty()) {
                    v.findViewById<TextInputEditText>(R.id.value).requestFocus()
                    v.findViewById<AppCompatTextView>(R.id.helperText)
                        .setTextColor(ColorStateList.valueOf(resources.getColor(R.color.ob_colorError)))
                    v.findViewById<TextView>(R.id.helperText).text = getString(R.string.field_required_msg)
                    v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                    allFilled = false
                    break
                }
                if (field.type == "email") {
                    isValidEmail = ImageUtils.isValidEmail(v.findViewById<AppCompatEditText>(R.id.value).text.toString())
                    if (!isValidEmail) {
                        v.findViewById<TextInputEditText>(R.id.value).requestFocus()
                        v.findViewById<AppCompatTextView>(R.id.helperText)
                            .setTextColor(ColorStateList.valueOf(resources.getColor(R.color.ob_colorError)))
                        v.findViewById<TextView>(R.id.helperText).text = getString(R.string.enter_valid_email)
                        v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                        allFilled = false
                        break
                    }
                }
            } else {
                // An email row is checked for format even when it is not required.
                if (field.type == "email") {
                    isValidEmail = ImageUtils.isValidEmail(v.findViewById<AppCompatEditText>(R.id.value).text.toString())
                    if (!isValidEmail) {
                        v.findViewById<TextInputEditText>(R.id.value).requestFocus()
                        v.findViewById<AppCompatTextView>(R.id.helperText)
                            .setTextColor(ColorStateList.valueOf(resources.getColor(R.color.ob_colorError)))
                        v.findViewById<TextView>(R.id.helperText).text = getString(R.string.enter_valid_email)
                        v.findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                        allFilled = false
                        break
                    }
                }
            }
        }

        if(allFilled) {
            // Unfilled text fields are sent as empty strings, while gender, email, birth and
            // username stay null when not set.
            var displayName: String? = ""
            var language: String? = ""
            var title: String? = ""
            var company: String? = ""
            var phoneNumber: String? = ""
            var gender: String? = null
            var email: String? = null
            var bio: String? = ""
            var birth: String? = null
            var username: String? = null

            for(v in fieldViews) {
                val field = (v.tag as ProfileField)
                when(field.type) {
                    "gender" -> {
                        val genders = resources.getStringArray(R.array.genders)
                        // Sends the lowercased entry of R.array.genders at the spinner's position,
                        // so the spinner order must match that array.
                        gender = genders[v.findViewById<Spinner>(R.id.genderSpinner).selectedItemPosition].toLowerCase()
                    }
                    "username" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            username = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                    "bio" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            bio = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                    "born_at" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            // Sends the stored dateOfBirth, not the displayed text; the text only
                            // decides whether a date is sent.
                            birth = DateHelper.formatDate(dateOfBirth)
                        }
                    }
                    "email" -> {
                        if (v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                            email = v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim()
                            if(email != null) {
                                // If no profile was loaded, null differs from any email, so
                                // emailChanged becomes true while profileData stays null.
                                if (profileData?.email != email) {
                                    // Storing the new email lets the confirmation popup quote the
                                    // address just entered.
                                    profileData?.email = email
                                    emailChanged = true
                                }
                            }
                        }
                    }
                    "phone" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            phoneNumber = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                    "title" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            title = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                    "company" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            company = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                    "country" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            // The country row's value is sent in the language slot of the request.
                            language = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                    "displayName" -> {
                        if(ImageUtils.hasValue(v.findViewById<AppCompatEditText>(R.id.value).text.toString())) {
                            displayName = v.findViewById<AppCompatEditText>(R.id.value).text.toString()
                        }
                    }
                }
            }
            var encodedImage: String? = null
            // An unchanged picture sends null for the image, so the existing avatar is not
            // uploaded again.
            if (pictureChanged) {
                // The cast requires the ImageView to hold a bitmap-backed drawable when submit
                // runs.
                val d = requireView().findViewById<ImageView>(R.id.profilePicture).drawable as BitmapDrawable
                val bitmap = d.bitmap
                // Resized to 400 by 400 before base64 encoding.
                val resizedImage = ImageUtils.resize(bitmap, 400, 400)
                encodedImage = ImageUtils.encodeToBase64(resizedImage)
            }

            val userObject = UserObjectRequest(
                username, email, displayName, bio, encodedImage, null, birth, gender, language,
                company, phoneNumber, title, null, "")

            viewModel.updateUserProfile(viewModel.getUserId(), UpdateUserProfileRequest(userObject))
        }
    }

    /**
     * Same two host calls as a successful update without an email change.
     */
    internal fun goToNextStep() {
        interactionListener?.advance()
        activityListener?.finishWithResult()
    }

    /**
     * Opens the picker at the given date or, if null, today; choosing a date stores it in
     * dateOfBirth and writes it to the row as text.
     */
    internal fun showDatePicker(date: Date?, input: EditText) {
        val calendar = Calendar.getInstance()
        if(date != null) {
            calendar.setTime(date)
        }
        val datePickerDialog = DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            calendar.set(year, month, day)
            dateOfBirth = calendar.time
            input.setText(formatDate(dateOfBirth))
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        datePickerDialog.show()
        // show() returns at once, so progress is recomputed when the dialog opens, with the row's
        // text as it was before the pick.
        updateCompletionProgress()
    }

    /**
     * Starts at 5, or at 25 when the loaded avatar is real or a new picture was picked, then adds
     * a weight per non-blank row: company and title 20, bio and country 10, displayName, email and
     * born_at 5. All filled with a picture gives 25 + 75 = 100; no picture with displayName and
     * title gives 5 + 5 + 20 = 30. Phone, gender and username add nothing.
     */
    internal fun updateCompletionProgress() {
        var progress = 5
        // An avatar counts as real when its URL is non-empty and does not contain "default", the
        // same test loadProfilePicture uses.
        if(profileData != null && ((profileData!!.avatar.large.isNotEmpty() and !profileData!!.avatar.large.contains("default")) || (pictureChanged))) {
            progress = 25
        }
        for(v in fieldViews) {
            val field = (v.tag as ProfileField)
            when(field.type) {

                "bio" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 10
                    }
                }
                "company" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 20
                    }
                }
                "country" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 10
                    }
                }
                "displayName" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 5
                    }
                }
                "title" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 20
                    }
                }
                "email" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 5
                    }
                }
                "born_at" -> {
                    if(v.findViewById<AppCompatEditText>(R.id.value).text.toString().trim().isNotEmpty()) {
                        progress += 5
                    }
                }
            }
        }
        activityListener?.updateStrengthBar(progress)
    }

    /**
     * Full month name in the device locale, so a date in March 1990 reads like "05/March/1990" in
     * English.
     */
    internal fun formatDate(dateOfBirthDate: Date?): String {
        return SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault()).format(dateOfBirthDate)
    }

    /**
     * Requires the fragment's view to exist; the !! throws otherwise. The latest snackbar is kept
     * in the field.
     */
    private fun showSnackbar(message: String) {
        snackbar = Snackbar.make(view!!, message, Snackbar.LENGTH_SHORT)
        snackbar?.show()
    }

    /**
     * Takes a remote avatar URL or a local cropped path. An empty URL or one containing "default"
     * shows the add icon and loads nothing; anything else swaps to the edit icon and loads the
     * image circle-cropped, with a placeholder while loading.
     */
    private fun loadProfilePicture(url: String) {
        if(url.isNotEmpty() and !url.contains("default")) {
            requireView().findViewById<ImageView>(R.id.profilePictureBtnIcon)
                .setImageDrawable(requireContext().getDrawable(R.drawable.ob_ic_edit))
            GlideApp.with(requireContext().applicationContext)
                .load(url)
                .placeholder(R.drawable.camera_padded)
                .transforms(CircleCrop(), RoundedCornersTransformation(Math.round(R.dimen.event_card_user_size / 2 * Resources.getSystem().displayMetrics.density), 0))
                .into(requireView().findViewById<ImageView>(R.id.profilePicture))
        } else {
            requireView().findViewById<ImageView>(R.id.profilePictureBtnIcon)
                .setImageDrawable(requireContext().getDrawable(R.drawable.ob_ic_add))
        }
    }

    companion object Factory {
        fun create(): CompleteProfileFragment {
            return CompleteProfileFragment()
        }
    }

    /**
     * Drives the update result: loading disables the action, errors re-enable it and show a
     * snackbar, and success either shows the email confirmation popup or advances the flow.
     */
    internal fun handleSubmitState(resource: Resource<ProfileState, Boolean>) {
        when (resource.status) {
            ProfileState.LOADING -> setLoadingState(true)
            ProfileState.NETWORK_ERROR -> {
                setLoadingState(false)
                showSnackbar("No internet connection!")
            }
            ProfileState.SERVER_ERROR, ProfileState.UNKNOWN_ERROR -> {
                setLoadingState(false)
                // Errors without a message re-enable the action but show nothing.
                resource.message?.let { showSnackbar(it) }
            }
            ProfileState.DATA -> {
                setLoadingState(false)
                if(emailChanged) {
                    val title = getString(R.string.title_email_confirmation)
                    val desc = getString(R.string.desc_email_confirmation, profileData?.email)
                    // The popup's handler decides what happens next, so the flow does not advance
                    // here.
                    val popup = EmailConfirmationPopup.newInstance(title, desc)
                    popup.listener = EmailConfirmationHandler(this)
                    popup.show(childFragmentManager, "EmailConfirmationPopup")
                } else {
                    interactionListener?.advance()
                    activityListener?.finishWithResult()
                }
            }
        }
    }

    /**
     * Handles the load result. Errors only show a snackbar, while DATA stores the profile, fills
     * each row by type and then recomputes the submit state and progress from the filled values.
     */
    internal fun handleProfileState(resource: Resource<ProfileState, UserProfile>) {
        when (resource.status) {
            ProfileState.LOADING -> Unit
            ProfileState.NETWORK_ERROR -> {
                showSnackbar("No internet connection!")
            }
            ProfileState.SERVER_ERROR, ProfileState.UNKNOWN_ERROR -> {
                resource.message?.let { showSnackbar(it) }
            }
            ProfileState.DATA -> {
                profileData = resource.data
                profileData?.let {
                    loadProfilePicture(it.avatar.large)
                    for (f in fieldViews) {
                        when ((f.tag as ProfileField).type) {
                            "displayName" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.full_name)
                            "title" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.title)
                            "company" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.company)
                            "phone" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.phone)
                            "email" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.email)
                            "country" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.country)
                            "gender" -> if (it.gender != null) f.findViewById<Spinner>(R.id.genderSpinner).setSelection(
                                if (it.gender.toLowerCase() != resources.getStringArray(R.array.genders)[0].toLowerCase()) 1 else 0
                            )
                            "bio" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.biography)
                            "username" -> f.findViewById<TextInputEditText>(R.id.value).setText(it.username)
                            "born_at" -> {
                                // The row text is set only when parsing returns a date; otherwise
                                // the row keeps whatever it had.
                                dateOfBirth = DateHelper.parseDate(it.born_at)
                                dateOfBirth?.let{ birth ->
                                    f.findViewById<TextInputEditText>(R.id.value).setText(formatDate(birth))
                                }
                            }
                        }
                    }
                    updateSubmitState()

                    updateCompletionProgress()
                }
            }
        }
    }

    /**
     * Only the step listener's action button is toggled here; the progress host is told only to
     * show or hide loading.
     */
    internal fun setLoadingState(loading: Boolean) {
        interactionListener?.setActionEnabled(!loading)
        interactionListener?.showLoading(loading)
        activityListener?.setLoading(loading)
    }
}
