/*
 * Runs the onboarding screen where a signed-in user completes their profile. On creation it builds
 * one input per configured profile field into fieldViews, using title, company and bio when no
 * fields are configured. It then fetches the stored profile through submitProfile and fills those
 * inputs from the reply. The start button checks required text inputs, copies non-empty values
 * into a UserSummaryTask and posts them as a JSON "user" object; the skip button leaves without
 * sending anything. String fields such as gender and birthDateText are shared state: the spinner
 * and date listeners write them, the fetch callback overwrites them, and submission reads them.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.ProfileField;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.TagGroupName;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.network.tasks.TagListRequest;
import app.network.tasks.RsvpTask;
import app.network.tasks.UserProfileTask;
import app.network.tasks.UserSummaryTask;
import app.navigation.NavigationHelper;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.AbstractImagePickerActivity;
import app.ui.actions.ProfileUpdateCallback;
import app.ui.widget.DateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.data.mapping.UserMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingUpdateActivity extends AbstractImagePickerActivity {
    public User user;
    public Button startButton;
    public int avatarSize;
    public DisplayImageOptions imageOptions;
    public ImageLoader imageLoader;
    public ProgressBar progressBar;
    public TextView welcomeText;
    public TextView cameraIcon;
    public Typeface iconTypeface;
    public String eventId;
    public ConfigurationObject configuration;
    public LinearLayout fieldContainer;
    public boolean fromGuest = false;
    /**
     * Insertion-ordered, so validation, submission and filling all walk the inputs in on-screen
     * order. Each value is an EditText, except for the gender type, which maps to a Spinner.
     */
    public Map<ProfileField, View> fieldViews = new LinkedHashMap<>();

    /**
     * Profile values as last fetched or edited. The spinner listener writes gender in lowercase.
     * birthDateText holds the DateHelper string that is sent to the server, not the text shown in
     * the field.
     */
    public String jobTitle, company, bio, displayName, country, gender, birthDateText, email, phone;
    /**
     * Shared with the birth date listeners: the picker opens on this calendar's date, and the
     * chosen date is written back into it.
     */
    public Calendar calendar;
    public Date birthDate;
    public TextView skipButton;
    public ArrayList<String> tagNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucent(false);
        setContentView(R.layout.onboarding_update_profile_activity);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        ScrollView parent = (ScrollView) findViewById(R.id.parent);
        fieldContainer = (LinearLayout) findViewById(R.id.container);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.event_card_user_size);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // A corner radius of half the avatar size turns a square image into a circle; for example,
        // 96 px gives a 48 px radius.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared with
        // ARGB_8888.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = optionsBuilder.build();
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        eventId = NetworkUtils.getEventId(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the presence of the key counts; its value is not read. The flag is later passed
            // to the navigation helper when onboarding is skipped.
            if (extras.containsKey("from_guest"))
                fromGuest = true;
        }
        // initViews reads configuration, so it must run after the line that sets it. It also
        // assigns welcomeText, so it must run before the welcome text is set below.
        initViews();

        /* Load user data */
        user = ((BrilatecApplication) getApplication()).getLoggedInUser();
        welcomeText.setText(getString(R.string.welcome) + " " + user.getDisplayName() + ",");
        // Tags load only when the auth config exists and enables networking tags. The RSVP chain
        // and the tag list request then run independently of each other.
        if (configuration.getAuth() != null && configuration.getAuth().isShowNetworkingTags()) {
            loadNetworkingTags();
            TagListRequest tagListRequest = new TagListRequest(getApplicationContext(), eventId, TagGroupName.ATTENDEE.getValue());
            tagListRequest.persist = true;
            tagListRequest.fetchTags();
        }
        // Fetches the saved profile right away so the inputs built by initViews can be filled.
        // Start stays disabled, with the loader showing, until the reply arrives.
        submitProfile();

    }

    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.loader);
        // A multiply colour with zero red, green and blue removes the drawable's own colour, so
        // the added footer text colour becomes the loader's colour.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, resources.getColor(R.color.text_button_footer)));
        photoView = (ImageView) findViewById(R.id.user_image);
        skipButton = (TextView) findViewById(R.id.skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipOnboarding();
            }
        });
        // Skip is hidden only when a complete-profile config exists and marks itself not
        // skippable; with no such config, skip stays visible.
        if (configuration.getCompleteProfile() != null) {
            if (configuration.getCompleteProfile().isSkippable())
                skipButton.setVisibility(View.VISIBLE);
            else
                skipButton.setVisibility(View.GONE);
        } else
            skipButton.setVisibility(View.VISIBLE);
        EditText userTitle = (EditText) findViewById(R.id.user_title);
        welcomeText = (TextView) findViewById(R.id.welcome_msg);
        startButton = (Button) findViewById(R.id.start);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid = true;

                /* Validation */
                for (Map.Entry entry : fieldViews.entrySet()) {
                    final ProfileField field = (ProfileField) entry.getKey();
                    final View value = (View) entry.getValue();
                    if (field.isRequired() && value instanceof EditText) {
                        if (StringUtils.Companion.isEmpty(((EditText) value).getText().toString())) {
                            value.requestFocus();
                            ((EditText) value).setError(getString(R.string.field_required_msg));
                            valid = false;
                            break;
                        }
                    }
                }
                if (valid) {
                    // Without the permission, nothing is sent on this press; requestPermission is
                    // called instead.
                    if (isPermissionGranted()) {
                        hideKeyboard();
                        showLoading();
                        // The task holds the collected values and supplies its token, context and
                        // response callback. The request itself is built and sent below.
                        UserSummaryTask userSummaryTask = new UserSummaryTask(OnboardingUpdateActivity.this);
                        userSummaryTask.setCallback(new ProfileUpdateCallback(OnboardingUpdateActivity.this));
                        for (Map.Entry entry : fieldViews.entrySet()) {
                            final ProfileField field = (ProfileField) entry.getKey();
                            final View value = (View) entry.getValue();
                            // Each text value is copied only when it is non-empty, so blank
                            // optional fields stay out of the request. This switch is
                            // case-sensitive, unlike the type matching in addProfileFields, so
                            // only types spelled exactly as these labels are copied.
                            switch (field.getType()) {
                                case "bio":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.bio = ((EditText) value).getText().toString();
                                    break;
                                case "title":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.title = ((EditText) value).getText().toString();
                                    break;
                                case "company":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.company = ((EditText) value).getText().toString();
                                    break;
                                case "displayName":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.username = ((EditText) value).getText().toString();
                                    break;
                                case "gender":
                                    // The value comes from the shared gender field rather than the
                                    // spinner view. It is whichever was set last: the spinner
                                    // listener, the fetched profile, or the first genders entry
                                    // from initViews.
                                    userSummaryTask.gender = gender;
                                    break;
                                case "country":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.country = ((EditText) value).getText().toString();
                                    break;
                                case "born_at":
                                    // The field's text only decides whether a date is present. The
                                    // value sent is birthDateText, the DateHelper string, not the
                                    // dd/MMMM/yyyy text on screen.
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.bornAt = birthDateText;
                                    break;
                                case "phone":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.phone = ((EditText) value).getText().toString();
                                    break;
                                case "email":
                                    if (StringUtils.Companion.isNotEmpty(((EditText) value).getText().toString()))
                                        userSummaryTask.email = ((EditText) value).getText().toString();
                                    break;
                            }
                        }
                        // A picture is sent only once imageSelected is set; the bitmap is encoded
                        // to a string by StringUtils.
                        if (imageSelected)
                            userSummaryTask.picture = StringUtils.Companion.encodeBitmap(bitmap);
                        GetUserActivitiesInterface service = UserMapper.createService(GetUserActivitiesInterface.class, userSummaryTask.context);
                        String token = userSummaryTask.token;
                        JSONObject body = new JSONObject();
                        JSONObject userJson = new JSONObject();
                        // The body has the shape {"user": {...}}, with one key per non-empty
                        // value. For example, a title of "Engineer" alone gives
                        // {"user":{"title":"Engineer"}}. A JSONException is only printed, and the
                        // request still goes out with the body as built so far.
                        try {
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.bio))
                                userJson.put("bio", userSummaryTask.bio);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.picture))
                                userJson.put("picture", userSummaryTask.picture);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.title))
                                userJson.put("title", userSummaryTask.title);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.company))
                                userJson.put("company", userSummaryTask.company);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.username))
                                userJson.put("displayName", userSummaryTask.username);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.gender))
                                userJson.put("gender", userSummaryTask.gender);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.country))
                                userJson.put("country", userSummaryTask.country);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.bornAt))
                                userJson.put("born_at", userSummaryTask.bornAt);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.phone))
                                userJson.put("phone", userSummaryTask.phone);
                            if (StringUtils.Companion.isNotEmpty(userSummaryTask.email))
                                userJson.put("email", userSummaryTask.email);
                            body.put("user", userJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        service.editProfile(token, body.toString()).enqueue(userSummaryTask.responseCallback);
                    } else {
                        requestPermission();
                    }
                }

            }
        });
        cameraIcon = (TextView) findViewById(R.id.camera);
        cameraIcon.setTypeface(iconTypeface);

        // With no complete-profile config, the screen falls back to three optional fields: title,
        // company and bio, in that order.
        if (configuration.getCompleteProfile() != null)
            addProfileFields(configuration.getCompleteProfile().getFields());
        else {
            List<ProfileField> fields = new ArrayList<>();

            ProfileField titleField = new ProfileField();
            titleField.setLabel(getString(R.string.job_title));
            titleField.setHint(getString(R.string.enter_job_title_here));
            titleField.setType("title");
            titleField.setRequired(false);
            fields.add(titleField);

            ProfileField companyField = new ProfileField();
            companyField.setLabel(getString(R.string.company));
            companyField.setHint(getString(R.string.enter_company_here));
            companyField.setType("company");
            companyField.setRequired(false);
            fields.add(companyField);

            ProfileField bioField = new ProfileField();
            bioField.setLabel(getString(R.string.bio));
            bioField.setHint(getString(R.string.enter_bio_here));
            bioField.setType("bio");
            bioField.setRequired(false);
            fields.add(bioField);

            addProfileFields(fields);
        }

        // gender starts as the first genders entry, so it has a value before the spinner or the
        // fetch sets one.
        String[] genderItems = getResources().getStringArray(R.array.genders);
        gender = genderItems[0];
        calendar = Calendar.getInstance();
        if (StringUtils.Companion.isNotEmpty(birthDateText))
            birthDate = DateHelper.parseDate(birthDateText);

    }

    /**
     * The null check guards all three changes. The callback in submitProfile undoes them.
     */
    public final void showLoading() {
        if (progressBar != null) {
            startButton.setText(getString(R.string.onboarding_starting));
            startButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Nothing typed into the fields is sent when leaving this way.
     */
    public void skipOnboarding() {
        NavigationHelper.getInstance(this).openAfterLogin(fromGuest);
    }

    /**
     * Asks the server for the listed profile fields and, on success, copies the reply into the
     * shared fields and the inputs. The request is sent only when the permission is granted;
     * otherwise requestPermission is called.
     */
    public void submitProfile() {
        if (isPermissionGranted()) {
            showLoading();
            final UserProfileTask userProfileTask = new UserProfileTask(this);
            userProfileTask.setCallback(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    // The button and loader are restored whether or not the fetch succeeded.
                    if (progressBar != null) {
                        startButton.setText(getString(R.string.start));
                        startButton.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                    }
                    if (success) {
                        jobTitle = userProfileTask.title;
                        company = userProfileTask.company;
                        bio = userProfileTask.bio;
                        tagNames = userProfileTask.tags;
                        // The flag is written only when a title or a company came back, and it is
                        // never cleared here. commit writes synchronously on the calling thread.
                        if (StringUtils.Companion.isNotEmpty(jobTitle) || StringUtils.Companion.isNotEmpty(company)) {
                            SharedPreferences pref = getSharedPreferences("user-session", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("updated-profile", true);
                            editor.commit();
                        }
                        displayName = userProfileTask.displayName;
                        country = userProfileTask.country;
                        gender = userProfileTask.gender;
                        // birthDateText now holds the server's born_at string, so a later submit
                        // sends it unchanged unless the picker replaces it.
                        birthDateText = userProfileTask.bornAt;
                        phone = userProfileTask.phone;
                        email = userProfileTask.email;
                        jobTitle = userProfileTask.title;
                        // The avatar loads from the logged-in user's image URL, using the rounded
                        // display options built in onCreate.
                        imageLoader.displayImage(user.getImageUrl(), photoView, imageOptions);
                        cameraIcon.setVisibility(View.GONE);
                        // Fills each input from the fetched values; passing null to setText leaves
                        // an EditText empty.
                        for (Map.Entry entry : fieldViews.entrySet()) {
                            final ProfileField field = (ProfileField) entry.getKey();
                            final View value = (View) entry.getValue();
                            switch (field.getType()) {
                                case "bio":
                                    ((EditText) value).setText(bio);
                                    break;
                                case "title":
                                    ((EditText) value).setText(jobTitle);
                                    break;
                                case "company":
                                    ((EditText) value).setText(company);
                                    break;
                                case "displayName":
                                    ((EditText) value).setText(displayName);
                                    break;
                                case "country":
                                    ((EditText) value).setText(country);
                                    break;
                                case "gender":
                                    // The spinner is binary: a value matching the first gender
                                    // entry, case-insensitively, selects 0, and anything else
                                    // selects 1. The selection is left as is if the server returns
                                    // no gender.
                                    if (gender == null)
                                        break;
                                    String userGender = gender.toLowerCase();
                                    String femaleGender = getResources().getStringArray(R.array.genders)[0].toLowerCase();
                                    ((Spinner) value).setSelection(userGender.equals(femaleGender) ? 0 : 1);
                                    break;
                                case "born_at":
                                    // The stored string is parsed back into birthDate, so the
                                    // field shows it in display form and the picker can open on
                                    // that date.
                                    if (StringUtils.Companion.isNotEmpty(birthDateText)) {
                                        birthDate = DateHelper.parseDate(birthDateText);
                                        ((EditText) value).setText(formatBirthDate());
                                    }
                                    break;
                                case "phone":
                                    ((EditText) value).setText(phone);
                                    break;
                                case "email":
                                    ((EditText) value).setText(email);
                                    break;
                            }
                        }
                        // Job title and company are registered as super properties, which attach
                        // to later analytics events, and only when the user has not opted out. Any
                        // error is printed and ignored.
                        MixpanelAPI analytics = MixpanelAPI.getInstance(OnboardingUpdateActivity.this, Environment.ANALYTICS_TOKEN, false);
                        try {
                            JSONObject properties = new JSONObject();
                            if (StringUtils.Companion.isNotEmpty(jobTitle))
                                properties.put("User Job Title", jobTitle);
                            if (StringUtils.Companion.isNotEmpty(company))
                                properties.put("User Company", company);
                            if (!analytics.hasOptedOutTracking())
                                analytics.registerSuperProperties(properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            GetUserActivitiesInterface service = UserMapper.createService(GetUserActivitiesInterface.class, userProfileTask.context);
            String token = userProfileTask.userId;
            JSONObject query = new JSONObject();
            // These names select which profile fields the server returns; the callback above reads
            // the matching values back from the task.
            JSONArray fields = new JSONArray();
            JSONObject request = new JSONObject();
            fields.put("email");
            fields.put("bio");
            fields.put("title");
            fields.put("company");
            fields.put("phone");
            fields.put("displayName");
            fields.put("country");
            fields.put("gender");
            fields.put("born_at");
            fields.put("tags");
            fields.put("cities");
            try {
                query.put("fields", fields);
                request.put("query", query);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // only the plain field list is sent
            service.updateProfile(token, fields.toString()).enqueue(userProfileTask.responseCallback);
        } else requestPermission();
    }

    /**
     * Submits an RSVP for the current event and resolves the attendee only if the RSVP succeeds.
     * Without the permission, no RSVP is submitted.
     */
    public void loadNetworkingTags() {
        final String eventId = NetworkUtils.getEventId(getApplicationContext());
        RsvpTask rsvpTask = new RsvpTask(getApplicationContext(), eventId, 3);
        rsvpTask.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if (success)
                    loadAttendee();
            }
        });
        if (isPermissionGranted()) {
            rsvpTask.submitRsvp();
        } else {
            requestPermission();
        }
    }

    /**
     * Saves the attendee id up to twice. First it uses the cached attendee when one is stored, so
     * an id is available at once. Then it uses the fresh fetch, if that succeeds and returns an
     * attendee.
     */
    public void loadAttendee() {
        // This local variable hides the user field but reads the same logged-in user.
        User user = ((BrilatecApplication) getApplication()).getLoggedInUser();
        final AttendeeByUserIdFetcher attendeeFetcher = new AttendeeByUserIdFetcher(this, user.getId(), eventId);
        if (NetworkUtils.hasStoredAttendee(this)) {
            attendeeFetcher.persist = true;
            if (attendeeFetcher.loadCachedAttendee() != null)
                NetworkUtils.saveAttendeeId(OnboardingUpdateActivity.this, eventId, attendeeFetcher.loadCachedAttendee().getAttendee_id());
        }
        attendeeFetcher.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if (success) {
                    AttendeeV2 attendee = attendeeFetcher.attendee;
                    if (attendee != null) {
                        NetworkUtils.saveAttendeeId(OnboardingUpdateActivity.this, eventId, attendee.getAttendee_id());
                    }
                }
            }
        });
        if (isPermissionGranted())
            attendeeFetcher.fetchAttendeeByUserId();
        else
            requestPermission();
    }

    /**
     * Builds one labelled input for each field whose type matches a known name, ignoring case. Any
     * other type gets no view, so it is neither validated, filled nor submitted. A required field
     * gets a trailing asterisk; for example, "Company" shows as "Company*".
     */
    public final void addProfileFields(List<ProfileField> fields) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < fields.size(); i++) {

            if (fields.get(i).getType().equalsIgnoreCase("displayName")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("bio")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("company")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("country")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("title")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("phone")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);
                // The phone and email inputs only change the keyboard type; no format check is
                // made on their values.
                value.setInputType(InputType.TYPE_CLASS_PHONE);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("email")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);
                value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("born_at")) {
                View view = inflater.inflate(R.layout.profile_field_layout, null);
                TextView label = view.findViewById(R.id.label);
                EditText value = view.findViewById(R.id.value);
                // With no input type and no focus, a tap opens the date picker instead of a
                // keyboard. The text therefore changes only through BirthDateSetListener or the
                // profile fetch.
                value.setInputType(InputType.TYPE_NULL);
                value.setFocusable(false);

                label.setText(fields.get(i).getLabel() + (fields.get(i).isRequired() ? "*" : ""));

                value.setOnClickListener(new BirthDateClickListener(OnboardingUpdateActivity.this, value));
                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            } else if (fields.get(i).getType().equalsIgnoreCase("gender")) {
                View view = inflater.inflate(R.layout.spinner_layout_gender, null);
                Spinner value = (Spinner) view.findViewById(R.id.select_gender);

                // Each selection stores the lowercase genders entry at that position in the shared
                // gender field, which submission then sends.
                value.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        gender = getResources().getStringArray(R.array.genders)[position].toLowerCase();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                fieldViews.put(fields.get(i), value);
                fieldContainer.addView(view);
            }
        }
    }

    /**
     * Formats the date for display only; month names follow the device locale. For example, 5
     * March 1990 in an English locale gives "05/March/1990". Returns an empty string when no date
     * is set.
     */
    public String formatBirthDate() {
        String MyFormat = "dd/MMMM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(MyFormat, Locale.getDefault());
        if (birthDate != null)
            return sdf.format(birthDate);
        else return "";
    }

    /**
     * Once the superclass has handled the result, the camera hint is hidden if imageSelected is
     * set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imageSelected)
            cameraIcon.setVisibility(View.GONE);
    }
}
