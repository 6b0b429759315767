/*
 * Shows one attendee's profile for an event; the attendee id is looked up from the event id when
 * the launch intent is built. onCreate reads both ids from the intent extras, builds the
 * ViewModel, wires the header and section listeners, prepares circular image options and then
 * calls loadAttendee. loadAttendee observes the ViewModel's attendee state and starts a fetch, and
 * each Resource it delivers goes to renderState. renderState switches between the loading, data
 * and error views and, for data, fills in name, title, avatar or name placeholder, about text,
 * social links and feed. Every view lookup goes through findViewCached.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.core.widget.ErrorStatesView;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.ImageViewActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.ProfileSocialView;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.Enabled;
import com.brilatec.android.whitelabeled.configurations.entities.Feature;
import com.brilatec.android.whitelabeled.feed.FeedView;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.ExpandableTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.brilatec.android.core.widget.ErrorType;
import app.core.modules.ui.base.activity.BaseActivity;
import g.a.a.a.resource.Resource;
import app.navigation.StringUtils;
import app.ids.ViewIds;
import app.navigation.NetworkUtils;
import app.attendee.model.AttendeeRepository;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileViewModel;
import app.attendee.model.AttendeeModel;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.AppBarOffsetListener;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.ProfileState;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.RetryClickListener;

import java.util.HashMap;

import app.data.mapping.UserMapper;

import kotlin.text.StringsKt;

import unnamed.AttendeeProfileClickListener;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.HeaderClickListener;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.SectionClickListener;
import android.support.v4.content.ContextCompat;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Activity fields are filled in onCreate in a fixed order: the ids from the intent, then the
 * ViewModel, then the image loader and options. Only after that does loadAttendee run, so
 * renderState can rely on all of them.
 */
public final class MyAttendeeProfileActivity extends BaseActivity {

    /**
     * Never null after onCreate, because a missing extra becomes the empty string; the same holds
     * for attendeeId below.
     */
    public String eventId;
    public String attendeeId;

    /**
     * Assigned in initViewModel. onCreate reads its configuration right after that call, so it
     * must exist before the skills-and-interests check.
     */
    public MyAttendeeProfileViewModel viewModelMyAttendee;

    public ImageLoader imageLoader;
    public DisplayImageOptions circleOptions;

    /**
     * The only holder of createIntent. Companion's constructor is private, so callers go through
     * this field or the static wrapper below.
     */
    public static final Companion Companion = new Companion();

    /**
     * Delegates to Companion.createIntent, so the intent carries both extras that onCreate reads
     * back.
     */
    public static Intent createIntent(Context context, String eventId) {
        return Companion.createIntent(context, eventId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_attendee_profile_me);
        setupToolbar();
        setDisplayHomeAsUp(true);
        // These keys match the ones written by Companion.createIntent. The ternaries turn an
        // absent extra into "" so later calls such as fetchAttendee never receive null ids.
        String eventIdExtra = getIntent().getStringExtra("PARAM_EVENT_ID");
        this.eventId = eventIdExtra != null ? eventIdExtra : "";
        String attendeeIdExtra = getIntent().getStringExtra("PARAM_ATTENDEE_ID");
        this.attendeeId = attendeeIdExtra != null ? attendeeIdExtra : "";
        // Has to come before the configuration check and before loadAttendee, since both use
        // viewModelMyAttendee.
        initViewModel();
        ((AppBarLayout) findViewCached(ViewIds.appBar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        ((ImageView) findViewCached(ViewIds.errorBackBtn)).setOnClickListener(new HeaderClickListener(0, this));
        ((ImageView) findViewCached(ViewIds.backBtnShimmer)).setOnClickListener(new HeaderClickListener(1, this));
        ((ImageView) findViewCached(ViewIds.backBtn)).setOnClickListener(new HeaderClickListener(2, this));
        ((AppCompatTextView) findViewCached(ViewIds.editBtn)).setOnClickListener(new HeaderClickListener(3, this));
        ((ErrorStatesView) findViewCached(ViewIds.errorStatesView)).setRetryClickListener(new RetryClickListener(this));
        // The loader is kept in a field so renderState can reuse it for both the expanded and
        // collapsed avatars.
        this.imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        // The corner radius is half the pixel value returned for 90 dp. If dpToPx returns 180, the
        // radius is 90, so a 180-pixel square image is drawn as a circle. With an odd value such
        // as 181, integer division gives 90.
        displayImageOptionsBuilder.displayer(new RoundedBitmapDisplayer(StringUtils.Notifier.dpToPx(this, 90.0f) / 2));
        displayImageOptionsBuilder.cacheInMemory(true);
        // EXACTLY_STRETCHED scales the decoded bitmap to the exact target size, enlarging it when
        // it is smaller, so the rounding is applied to the view's full size.
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel and no alpha channel, halving memory compared with
        // ARGB_8888.
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        this.circleOptions = displayImageOptionsBuilder.build();
        // The two branches differ only in whether the skills-and-interests container is shown. In
        // both, the section buttons get listeners, the social view gets its title and is hidden,
        // the section title is hidden, and loadAttendee runs.
        if (this.viewModelMyAttendee.getConfigurationObject().getOnBoarding().getSkillsAndInterestsEnabled()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.skillsAndInterestsContainer);
            UserMapper.show(linearLayout);
            ((AppCompatTextView) findViewCached(ViewIds.myInterestsBtn)).setOnClickListener(new SectionClickListener(0, this));
            ((AppCompatTextView) findViewCached(ViewIds.mySkillsBtn)).setOnClickListener(new SectionClickListener(1, this));
            ((ProfileSocialView) findViewCached(ViewIds.profileSocialView)).setViewTitle("Social Links");
            ProfileSocialView profileSocialView = (ProfileSocialView) findViewCached(ViewIds.profileSocialView);
            UserMapper.hide(profileSocialView);
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(ViewIds.skillsAndInterestsTitle);
            UserMapper.hide(appCompatTextView);
            // Called last, so the listeners and image options above are in place before the first
            // state is rendered.
            loadAttendee();
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.skillsAndInterestsContainer);
            UserMapper.hide(linearLayout);
            ((AppCompatTextView) findViewCached(ViewIds.myInterestsBtn)).setOnClickListener(new SectionClickListener(0, this));
            ((AppCompatTextView) findViewCached(ViewIds.mySkillsBtn)).setOnClickListener(new SectionClickListener(1, this));
            ((ProfileSocialView) findViewCached(ViewIds.profileSocialView)).setViewTitle("Social Links");
            ProfileSocialView profileSocialView = (ProfileSocialView) findViewCached(ViewIds.profileSocialView);
            UserMapper.hide(profileSocialView);
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(ViewIds.skillsAndInterestsTitle);
            UserMapper.hide(appCompatTextView);
            loadAttendee();
        }
    }

    public final void loadAttendee() {
        // Registered once per loadAttendee call. Results from this fetch and from the refetch in
        // onActivityResult both arrive here.
        this.viewModelMyAttendee.getAttendeeState().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource resource = (Resource) value;
                // A null value is ignored, so the screen keeps whatever state it last rendered.
                if (resource != null) {
                    MyAttendeeProfileActivity activity = MyAttendeeProfileActivity.this;
                    MyAttendeeProfileActivity.applyState(activity, resource);
                }
            }
        });
        // The loading state is rendered directly, without waiting for the ViewModel, so the
        // shimmer shows at once while the fetch runs.
        renderState(new Resource<ProfileState, AttendeeModel>(ProfileState.LOADING, null, null));
        // No result is returned here; the outcome is published to the attendee state observed
        // above.
        this.viewModelMyAttendee.fetchAttendee(this.attendeeId, this.eventId);
    }

    /**
     * Each case makes exactly one of the loading, data and error views visible. The default case
     * changes nothing.
     */
    public final void renderState(Resource<ProfileState, AttendeeModel> resource) {
        switch (resource.state) {
            case DATA:
                // Stops the shimmer started by the LOADING case before the data view is shown.
                hideLoading();
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.errorStateView);
                UserMapper.hide(linearLayout);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewCached(ViewIds.dataStateView);
                UserMapper.show(coordinatorLayout);
                AttendeeModel attendeeModel = resource.data;
                // With null data only the view switch happens, and every field keeps what an
                // earlier render put there.
                if (attendeeModel != null) {
                    FeedView feedView = (FeedView) findViewCached(ViewIds.feedView);
                    // The feed is set up with this event and the attendee's id before any posts
                    // are requested further down.
                    feedView.setup(this.eventId, attendeeModel.id, "");
                    ((FeedView) findViewCached(ViewIds.feedView)).setViewTitle(getString(R.string.latest_posts));
                    AppCompatTextView nameExpanded = (AppCompatTextView) findViewCached(ViewIds.attendeeNameExpanded);
                    nameExpanded.setText(attendeeModel.name);
                    AppCompatTextView titleExpanded = (AppCompatTextView) findViewCached(ViewIds.attendeeTitleExpanded);
                    // Example: with title "CEO" and company "Acme", this builds "CEO ", then "\n@
                    // ", then "Acme" capitalized.
                    StringBuilder sb = new StringBuilder();
                    sb.append(attendeeModel.title);
                    sb.append(' ');
                    CharSequence company = attendeeModel.company;
                    CharSequence title = attendeeModel.title;
                    // With both a title and a company, the company goes on its own line
                    if (!(company == null || company.length() == 0) && !(title == null || title.length() == 0)) {
                        sb.append("\n@ ");
                    }
                    // capitalize upper-cases only the first character, so "acme" becomes "Acme"
                    // while "ACME inc" stays unchanged.
                    sb.append(StringsKt.capitalize(attendeeModel.company));
                    titleExpanded.setText(sb.toString());
                    AppCompatTextView nameCollapsed = (AppCompatTextView) findViewCached(ViewIds.attendeeNameCollapsed);
                    nameCollapsed.setText(attendeeModel.name);
                    AppCompatTextView titleCollapsed = (AppCompatTextView) findViewCached(ViewIds.attendeeTitleCollapsed);
                    // Same text as the expanded title but with "@ " on the same line. Title "CEO"
                    // and company "acme" give "CEO @ Acme"; title "CEO" with an empty company
                    // gives "CEO ".
                    StringBuilder collapsedSb = new StringBuilder();
                    collapsedSb.append(attendeeModel.title);
                    collapsedSb.append(' ');
                    CharSequence collapsedCompany = attendeeModel.company;
                    CharSequence collapsedTitle = attendeeModel.title;
                    if (!(collapsedCompany == null || collapsedCompany.length() == 0) && !(collapsedTitle == null || collapsedTitle.length() == 0)) {
                        collapsedSb.append("@ ");
                    }
                    collapsedSb.append(StringsKt.capitalize(attendeeModel.company));
                    titleCollapsed.setText(collapsedSb.toString());
                    // Without a usable avatar the name initials are shown instead
                    if (StringsKt.isBlank(attendeeModel.avatarUrl) || StringsKt.contains(attendeeModel.avatarUrl, "default.png", false) || StringsKt.contains(attendeeModel.avatarUrl, "missing.png", false)) {
                        String name = attendeeModel.name;
                        TextView textView = (TextView) findViewCached(ViewIds.nameHolderExpanded);
                        textView.setVisibility(View.VISIBLE);
                        TextView textView2 = (TextView) findViewCached(ViewIds.nameHolderCollapsed);
                        textView2.setVisibility(View.VISIBLE);
                        ImageView imageView = (ImageView) findViewCached(ViewIds.profilePictureExpanded);
                        imageView.setVisibility(View.GONE);
                        ImageView imageView2 = (ImageView) findViewCached(ViewIds.profilePictureCollapsed);
                        imageView2.setVisibility(View.GONE);
                        TextView textView3 = (TextView) findViewCached(ViewIds.nameHolderExpanded);
                        // When the name is null both placeholders get null text; otherwise both
                        // show the result of formatName.
                        textView3.setText(name != null ? StringUtils.Notifier.formatName(name) : null);
                        TextView textView4 = (TextView) findViewCached(ViewIds.nameHolderCollapsed);
                        textView4.setText(name != null ? StringUtils.Notifier.formatName(name) : null);
                    } else {
                        // This branch mirrors the one above: the placeholders are hidden and both
                        // image views are shown before loading starts, so the images have a
                        // visible target.
                        TextView textView5 = (TextView) findViewCached(ViewIds.nameHolderExpanded);
                        textView5.setVisibility(View.GONE);
                        TextView textView6 = (TextView) findViewCached(ViewIds.nameHolderCollapsed);
                        textView6.setVisibility(View.GONE);
                        ImageView imageView3 = (ImageView) findViewCached(ViewIds.profilePictureExpanded);
                        imageView3.setVisibility(View.VISIBLE);
                        ImageView imageView4 = (ImageView) findViewCached(ViewIds.profilePictureCollapsed);
                        imageView4.setVisibility(View.VISIBLE);
                        // Both views load the same URL with circleOptions. The memory and disk
                        // caching set in onCreate lets the second request reuse the first
                        // download.
                        this.imageLoader.displayImage(attendeeModel.avatarUrl, (ImageView) findViewCached(ViewIds.profilePictureExpanded), this.circleOptions);
                        this.imageLoader.displayImage(attendeeModel.avatarUrl, (ImageView) findViewCached(ViewIds.profilePictureCollapsed), this.circleOptions);
                    }
                    // Empty about text hides the view and also clears it, so a previous attendee's
                    // text does not remain after a refetch.
                    if (attendeeModel.about.length() > 0) {
                        ExpandableTextView expandableTextView = (ExpandableTextView) findViewCached(ViewIds.aboutText);
                        UserMapper.show(expandableTextView);
                        expandableTextView.setText(attendeeModel.about);
                    } else {
                        ExpandableTextView expandableTextView = (ExpandableTextView) findViewCached(ViewIds.aboutText);
                        UserMapper.hide(expandableTextView);
                        expandableTextView.setText("");
                    }
                    ((ProfileSocialView) findViewCached(ViewIds.profileSocialView)).bindSocialLinks(attendeeModel.linkedin, attendeeModel.facebook, attendeeModel.twitter);
                    ((FrameLayout) findViewCached(ViewIds.profilePictureContainerExpanded)).setOnClickListener(new AttendeeProfileClickListener(0, this, attendeeModel));
                    ((FrameLayout) findViewCached(ViewIds.profilePictureContainerCollapsed)).setOnClickListener(new AttendeeProfileClickListener(1, this, attendeeModel));
                    // The feed was set up above in every case, but posts are requested only when
                    // the feed feature is enabled in the active configuration.
                    Feature features = this.viewModelMyAttendee.getConfigurationObject().getFeatures();
                    Enabled enabled = features.getEnabled();
                    if (enabled.isFeed()) {
                        ((FeedView) findViewCached(ViewIds.feedView)).getFeedPosts();
                    }
                }
                return;
            case LOADING:
                // Loading hides both other views but does not call hideLoading. The shimmer keeps
                // running until a data or error state stops it.
                LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.loadingStateView);
                UserMapper.show(linearLayout2);
                ((ShimmerFrameLayout) findViewCached(ViewIds.headerShimmer)).startShimmerAnimation();
                ((ShimmerFrameLayout) findViewCached(ViewIds.bodyShimmer)).startShimmerAnimation();
                LinearLayout linearLayout3 = (LinearLayout) findViewCached(ViewIds.errorStateView);
                UserMapper.hide(linearLayout3);
                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) findViewCached(ViewIds.dataStateView);
                UserMapper.hide(coordinatorLayout2);
                return;
            // A network error shows the shared error view with the no-internet variant. The retry
            // listener set in onCreate belongs to this same ErrorStatesView.
            case NETWORK_ERROR:
                hideLoading();
                CoordinatorLayout coordinatorLayout3 = (CoordinatorLayout) findViewCached(ViewIds.dataStateView);
                UserMapper.hide(coordinatorLayout3);
                LinearLayout linearLayout4 = (LinearLayout) findViewCached(ViewIds.errorStateView);
                UserMapper.show(linearLayout4);
                ((ErrorStatesView) findViewCached(ViewIds.errorStatesView)).showError(ErrorType.NoInternet.INSTANCE);
                return;
            // UNKNOWN_ERROR falls through to SERVER_ERROR, so both show the general error variant.
            case UNKNOWN_ERROR:
            case SERVER_ERROR:
                hideLoading();
                CoordinatorLayout coordinatorLayout4 = (CoordinatorLayout) findViewCached(ViewIds.dataStateView);
                UserMapper.hide(coordinatorLayout4);
                LinearLayout linearLayout5 = (LinearLayout) findViewCached(ViewIds.errorStateView);
                UserMapper.show(linearLayout5);
                ((ErrorStatesView) findViewCached(ViewIds.errorStatesView)).showError(ErrorType.General.INSTANCE);
                return;
            default:
                return;
        }
    }

    // Hides the loading state and stops the shimmer placeholders
    public final void hideLoading() {
        // Called by the data and error states only. Each of them must stop the shimmer started in
        // the LOADING case.
        LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.loadingStateView);
        UserMapper.hide(linearLayout);
        ((ShimmerFrameLayout) findViewCached(ViewIds.headerShimmer)).stopShimmerAnimation();
        ((ShimmerFrameLayout) findViewCached(ViewIds.bodyShimmer)).stopShimmerAnimation();
    }

    /**
     * The repository is built from the application context rather than the activity, and the
     * factory also receives the active configuration that onCreate and renderState read later.
     */
    public final void initViewModel() {
        AttendeeRepository.Companion attendeeRepositoryProvider = AttendeeRepository.Companion;
        Context applicationContext = getApplicationContext();
        AttendeeRepository repository = attendeeRepositoryProvider.getRepository(applicationContext);
        AppConfiguration instance = AppConfiguration.getInstance();
        ConfigurationObject activeConfiguration = instance.getActiveConfiguration();
        // ViewModelProviders returns the ViewModel already held for this activity when one exists,
        // for example after a configuration change. The factory is used only to create the first
        // instance.
        this.viewModelMyAttendee = ViewModelProviders.of(this, new MyAttendeeProfileViewModel.Factory(repository, activeConfiguration))
                .get(MyAttendeeProfileViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 2012 with RESULT_OK triggers a refetch. The new attendee
        // then arrives through the observer registered in loadAttendee.
        if (requestCode == 2012 && resultCode == RESULT_OK) {
            // The activity stays in its current state during the refetch, because renderState is
            // not sent LOADING here.
            this.viewModelMyAttendee.fetchAttendee(this.attendeeId, this.eventId);
        }
        // A result for request code 33 with RESULT_OK reloads only the feed posts, not the
        // profile.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            ((FeedView) findViewCached(ViewIds.feedView)).getFeedPosts();
        }
    }

    // Static helpers called from the listener classes

    public static final String getEventId(MyAttendeeProfileActivity activity) {
        // Exposes the private-in-spirit state through a static accessor. The listener classes
        // built in onCreate receive the activity itself.
        return activity.eventId;
    }

    public static final String getAttendeeId(MyAttendeeProfileActivity activity) {
        return activity.attendeeId;
    }

    /**
     * The observer in loadAttendee uses this path to reach renderState, passing the raw Resource
     * through unchanged.
     */
    public static final void applyState(MyAttendeeProfileActivity activity, Resource resource) {
        activity.renderState(resource);
    }

    public static final void showImage(MyAttendeeProfileActivity activity, String link) {
        // Forwards to openImageViewer on the given activity.
        activity.openImageViewer(link);
    }

    /**
     * Opens ImageViewActivity with the link under KEY_IMAGE_LINK. The link is passed as given,
     * with no check for blank or placeholder URLs.
     */
    public final void openImageViewer(String link) {
        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra("KEY_IMAGE_LINK", link);
        startActivity(intent);
    }

    /**
     * When collapsed is true, the back arrow and edit button use bgPrimaryAction. When false, they
     * use white. The two collapsed containers are toggled in the opposite way in each branch.
     */
    public static final void applyCollapsedStyle(MyAttendeeProfileActivity activity, boolean collapsed) {
        // In the collapsed branch the back arrow and edit text use bgPrimaryAction, and the
        // collapsed picture and data containers are hidden.
        if (collapsed) {
            ImageView imageView = (ImageView) activity.findViewCached(ViewIds.backBtn);
            Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
            int color = ContextCompat.getColor(activity, R.color.bgPrimaryAction);
            // The tint is applied to the drawable returned by DrawableCompat.wrap for the arrow's
            // current image.
            drawable.setTint(color);
            AppCompatTextView appCompatTextView = (AppCompatTextView) activity.findViewCached(ViewIds.editBtn);
            appCompatTextView.setTextColor(ContextCompat.getColor(activity, R.color.bgPrimaryAction));
            FrameLayout frameLayout = (FrameLayout) activity.findViewCached(ViewIds.profilePictureContainerCollapsed);
            UserMapper.hide(frameLayout);
            LinearLayout linearLayout = (LinearLayout) activity.findViewCached(ViewIds.attendeeDataContainerCollapsed);
            UserMapper.hide(linearLayout);
            return;
        }
        // The non-collapsed branch repeats the same four steps with white and shows the two
        // containers.
        ImageView imageView = (ImageView) activity.findViewCached(ViewIds.backBtn);
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
        int color = ContextCompat.getColor(activity, R.color.white);
        drawable.setTint(color);
        AppCompatTextView appCompatTextView = (AppCompatTextView) activity.findViewCached(ViewIds.editBtn);
        appCompatTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        FrameLayout frameLayout = (FrameLayout) activity.findViewCached(ViewIds.profilePictureContainerCollapsed);
        UserMapper.show(frameLayout);
        LinearLayout linearLayout = (LinearLayout) activity.findViewCached(ViewIds.attendeeDataContainerCollapsed);
        UserMapper.show(linearLayout);
    }

    /**
     * Holds the intent factory. Its private constructor means the static Companion field is the
     * instance used.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String eventId) {
            // The attendee id is resolved once, when the intent is built; onCreate only reads it
            // back and does not look it up again.
            String attendeeIdForEvent = NetworkUtils.getAttendeeIdForEvent(context, eventId);
            Intent intent = new Intent(context, MyAttendeeProfileActivity.class);
            intent.putExtra("PARAM_EVENT_ID", eventId);
            intent.putExtra("PARAM_ATTENDEE_ID", attendeeIdForEvent);
            return intent;
        }
    }

    // Caches findViewById lookups by view id
    public View findViewCached(int id) {
        // The map is created on first use rather than at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // Only non-null views are returned from the cache. If findViewById returned null for an
        // id, null is stored, the next call reads null, and the lookup runs again, so a view added
        // later can still be found.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Maps boxed view ids to the View found for them. Filled only by findViewCached and kept for
     * the life of the activity.
     */
    public HashMap viewCache;
}
