/*
 * Shows a one-line preview of an event's attendees: a count or heading text plus up to seven round
 * avatar images, with a tap on the card handed to AttendeesTabClickListener. onCreateView builds
 * the image options and avatar views, takes the event id and menu item from saved state or
 * arguments, then shows attendees that are already in memory or else loads the Realm cache and
 * starts a network fetch whose result goes to ExtraAttendeesCallback. The static fetchAttendees
 * repeats this for plain attendees and reports to AttendeesLoadCallback. Both avatar paths finish
 * in updateCountText, and several steps cast the listener to EventDetailsFragment.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.AttendeeWithImage;
import com.brilatec.android.whitelabeled.data.DeletedType;

import app.network.tasks.AttendeeLoader;
import app.network.tasks.DeletedObjectsSync;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.EventDetailsFragment;
import app.support.ViewInflater;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class AttendeePreviewFragment extends BaseFragment {

    public TextView rsvpCount;
    public LinearLayout attendeesCard;
    public List<ImageView> avatarViews;
    /**
     * Seven view ids whose order matches the order of the attendee lists, so the i-th attendee is
     * drawn into the i-th id; the show methods stop at index 7 to stay inside this list.
     */
    public int[] avatarIds = {R.id.attendee_image_1, R.id.attendee_image_2, R.id.attendee_image_3, R.id.attendee_image_4, R.id.attendee_image_5, R.id.attendee_image_6, R.id.attendee_image_7};
    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    public Activity activity;
    public BaseMenuItem menuItem;
    public String eventId;
    public AttendeePreviewListener listener;
    public ArrayList<AttendeeV2> attendees;
    /**
     * Total attendee count taken from NetworkUtils.getAttendeeCount just before updateCountText
     * reads it.
     */
    public int attendeeCount;
    public ConfigurationObject configuration;
    public Resources resources;
    public int avatarSize;
    public ArrayList<AttendeeWithImage> attendeesWithImage;

    /**
     * Static so a callback can run it against a fragment it holds; it returns at once when the
     * fragment is detached, since the Realm query and view updates need the attached activity.
     */
    public static void fetchAttendees(AttendeePreviewFragment fragment) {
        if (!fragment.isAdded())
            return;
        AttendeeLoader task = new AttendeeLoader(fragment.activity, fragment.eventId, 1);
        if (NetworkUtils.isConnected(fragment.activity)) {
            task.persist = true;
            // Cached attendees of the event, at most one page of them
            Realm realm = ((BrilatecApplication) task.context.getApplicationContext()).getRealm();
            RealmQuery query = realm.where(AttendeeV2.class);
            query.equalTo("eventId", task.eventId);
            RealmResults results = query.findAllSorted("full_name");
            int size = results.size();
            int pageSize = task.pageSize;
            // Clamps to one page of the cache, for example 12 cached with a page size of 10 gives
            // 10 and 4 cached gives 4, so subList never runs past the results.
            int count = results.size() > pageSize ? pageSize : size;
            fragment.attendees = new ArrayList<AttendeeV2>(results.subList(0, count));
            // Cached avatars are drawn only when the with-image list has fewer than seven entries
            // and at least seven plain attendees are cached; with fewer than seven cached, the
            // listener is told true instead.
            if(fragment.attendeesWithImage.size() < 7 && fragment.attendees != null && fragment.attendees.size() >= 7) {
                fragment.showAttendeeAvatars();
            } else if(fragment.attendees != null && fragment.attendees.size() < 7) {
                if (fragment.listener != null)
                    ((EventDetailsFragment) fragment.listener).setAttendeesVisibility(true);
            }
        }

        // The fetch runs whether or not the cache branch ran, and the callback gets both the
        // fragment and the task.
        if (fragment.hasInternet()) {
            task.setListener(new AttendeesLoadCallback(fragment, task));
            task.loadAttendees();
        }
    }

    /**
     * The menu item's name, when set and not empty, replaces the count text; otherwise the count
     * is formatted for the default locale, so 1234 shows as "1,234" in English, and shown bold
     * before the singular or plural label in white.
     */
    public final void updateCountText() {
        Spanned attendeeCountText = null;
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        if (menuItem != null && StringUtils.INSTANCE.isNotEmpty(menuItem.getName()))
            attendeeCountText = new SpannableString(menuItem.getName());
        else if (attendeeCount == 1)
            attendeeCountText = android.text.Html.fromHtml(
                    new StringBuilder("<b>")
                            .append(numberFormat.format(attendeeCount))
                            .append("</b> <font color='#FFFFFF'>")
                            .append(activity.getString(R.string.person_attending))
                            .append("</font>")
                            .toString());
        else
            attendeeCountText = android.text.Html.fromHtml(
                    new StringBuilder("<b>")
                            .append(numberFormat.format(attendeeCount))
                            .append(
                                    "</b> <font color='#FFFFFF'>")
                            .append(activity.getString(R.string.people_attending))
                            .append("</font>")
                            .toString());
        if (attendeeCountText != null)
            rsvpCount.setText(attendeeCountText);
        else
            rsvpCount.setVisibility(View.GONE);
    }

    /**
     * Passes false to the listener, then fills the seven avatars from attendees; the loop stops at
     * the list size or at seven, so 3 attendees fill views 0 to 2 and 10 fill all seven.
     */
    public final void showAttendeeAvatars() {
        if (listener != null)
            ((EventDetailsFragment) listener).setAttendeesVisibility(false);

        int count = attendees.size();
        attendeeCount = NetworkUtils.getAttendeeCount(activity, eventId);
        updateCountText();
        if (count > 0) {
            for (int i = 0; i < count && i != 7; i++) {
                AttendeeV2 attendee = attendees.get(i);
                ImageView imageView = avatarViews.get(i);
                imageLoader.displayImage(attendee.getAvatar().getLarge(), imageView, options);
            }
        }
    }

    /**
     * Same steps as showAttendeeAvatars, but reads attendeesWithImage.
     */
    public final void showAttendeeAvatarsWithImage() {
        if (listener != null)
            ((EventDetailsFragment) listener).setAttendeesVisibility(false);

        int count = attendeesWithImage.size();
        attendeeCount = NetworkUtils.getAttendeeCount(activity, eventId);
        updateCountText();
        if (count > 0) {
            for (int i = 0; i < count && i != 7; i++) {
                AttendeeWithImage attendee = attendeesWithImage.get(i);
                ImageView imageView = avatarViews.get(i);
                imageLoader.displayImage(attendee.getAvatar().getLarge(), imageView, options);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_details_attendee_preview_flow_fragment, container, false);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        activity = getActivity();
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        Typeface iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        avatarSize = resources.getDimensionPixelSize(R.dimen.attendee_preview);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A corner radius of half the avatar size turns a square image into a circle, so 80 px
        // gives a radius of 40.
        builder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 keeps two bytes per pixel instead of four, which is enough for opaque avatars.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        options = builder.build();
        avatarViews = new ArrayList<>();
        attendeesCard = (LinearLayout)rootView.findViewById(R.id.attendees_card);
        rsvpCount = (TextView)rootView.findViewById(R.id.rsvp_count);

        for (int id :
                avatarIds) {
            ImageView imageView = (ImageView)rootView.findViewById(id);
            avatarViews.add(imageView);
        }
        attendeesCard.setOnClickListener(new AttendeesTabClickListener(this));

        Bundle arguments = getArguments();
        // Saved state wins over arguments; the keys read here must match those written in
        // onSaveInstanceState and by whoever sets the arguments.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            menuItem = (BaseMenuItem) Parcels.unwrap(savedInstanceState.getParcelable("KEY_ITEM_MENU"));
            attendees = (ArrayList<AttendeeV2>) savedInstanceState.getSerializable(activity
                    .getString(R.string.const_attendees));
        } else if (arguments != null) {
            eventId = arguments.getString(activity.getString(R.string.event_id));
            menuItem = (BaseMenuItem) Parcels.unwrap(arguments.getParcelable("KEY_ITEM_MENU"));
        }
        // The listener is passed true before any data arrives; a show method later passes false.
        if (listener != null)
            ((EventDetailsFragment) listener).setAttendeesVisibility(true);

        // An attendee list already held skips both the cache and the network load.
        if (attendees != null && attendees.size() > 0) {
            showAttendeeAvatars();
        } else if (isAdded()) {
            AttendeeLoader task = new AttendeeLoader(activity, eventId, 1);
            // Selects the with-image load, which matches the AttendeeWithImage cache read below
            // and the ExtraAttendeesCallback set later.
            task.withImage = true;
            if (NetworkUtils.isConnected(activity)) {
                task.persist = true;
                // Cached attendees of the event, at most one page of them
                Realm realm = ((BrilatecApplication) task.context.getApplicationContext()).getRealm();
                RealmQuery query = realm.where(AttendeeWithImage.class);
                query.equalTo("eventId", task.eventId);
                RealmResults results = query.findAllSorted("full_name");
                int size = results.size();
                int pageSize = task.pageSize;
                int count = results.size() > pageSize ? pageSize : size;
                attendeesWithImage = new ArrayList<AttendeeWithImage>(results.subList(0, count));

                // Fewer than seven cached entries leave the avatars empty until the fetch returns.
                if(attendeesWithImage != null && attendeesWithImage.size() >= 7) {
                    showAttendeeAvatarsWithImage();
                }
            }

            if (hasInternet()) {
                task.setListener(new ExtraAttendeesCallback(this, task));
                task.loadAttendees();
            }
        }

        // Runs on every view creation, even when attendees came from memory.
        new DeletedObjectsSync(activity).syncDeleted(eventId, DeletedType.ATTENDEES);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreateView.
        outState.putString(getString(R.string.event_id), eventId);
        outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(menuItem));
    }

    /**
     * Has no methods; each use of a listener casts it to EventDetailsFragment, so any other
     * implementation would fail at that cast.
     */
    public interface AttendeePreviewListener {
    }

    /**
     * onCreateView replaces this value with the one from saved state or arguments whenever either
     * bundle is present.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
