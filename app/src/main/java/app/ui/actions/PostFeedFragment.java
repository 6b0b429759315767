/*
 * Builds the screen for writing a feed post for an event. It reads the event, session and
 * prefilled text from the host activity's Intent, shows the logged-in user's name and round
 * avatar, suggests attendees for mentions, and prepares Facebook sharing and a progress dialog.
 * onCreate must run before onCreateView, because onCreateView uses the fonts, user and image
 * options that onCreate sets up. The link-to-session row is shown only when the event's flags
 * enable the agenda and no session is linked yet. The flags are read from storage when offline and
 * then loaded from the network, and EventFlagsLoadCallback writes them into eventFlags and calls
 * updateLinkVisibility. finishWithResult hands the post id and a success message back to the
 * caller and closes the activity.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.LinkToSessionSearchActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.EventFlags;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.CustomMultiAutoCompleteTextView;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.EventFlagsLoader;
import app.ui.adapters.AttendeeMentionAdapter;
import app.ui.fragments.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class PostFeedFragment extends BaseFragment
    implements AttendeeMentionAdapter.SearchListener {

    // Layout
    public CustomMultiAutoCompleteTextView messageInput;
    public ImageView userImage;
    public ImageView previewImage;
    public TextView userName;
    public TextView deleteImage;
    public TextView linkToSessionIcon;
    public TextView sessionInTitle;
    public TextView sessionInIcon;
    public RelativeLayout linkToSessionContainer;

    // Strings
    public String eventId;
    public String sessionName;
    public String text;
    public String sessionId;
    public String postId;

    /**
     * While this is true, updateLinkVisibility keeps the link row hidden whatever the flags say.
     */
    public boolean linkedToSession;
    public int mode = 0;
    public Bitmap previewBitmap;
    public boolean hasImage;
    /** Where the post is shared too: 1 Facebook, 2 Twitter, 3 both (set by FeedActionsActivity). */
    public int shareOption;
    public User user;
    /**
     * Stays null until the stored, default or loaded flags arrive, and the link row stays hidden
     * while it is null.
     */
    public EventFlags eventFlags;

    // Helpers
    public ArrayList<AttendeeV2> attendees;
    /**
     * Round-avatar settings built in onCreate, cached in memory and on disk.
     */
    public DisplayImageOptions displayOptions;

    // Facebook callback manager.
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    public Typeface fontAwesome;
    public Typeface brilatecIcons;

    /**
     * A loading spinner the user cannot cancel, created in onCreateView.
     */
    public ProgressDialog progressDialog;
    public ImageLoader imageLoader;

    // Listener to be called when successfully posted a feed.
    public PostSubmitListener listener;

    /**
     * Notifies the listener first, if one is set. It then returns RESULT_OK with the post id and
     * success message as extras, keyed by string resources, and finishes the host. Call it only
     * while the fragment is attached, because getActivity() is used directly.
     */
    public static void finishWithResult(PostFeedFragment f) {
        if(f.listener != null)
            f.listener.onSuccess();

        Intent data = new Intent();
        data.putExtra(f.getString(R.string.post_id), f.postId);
        data.putExtra(f.getString(R.string.snackbarmessage), f.getString(R.string.postedSuccessfully));
        f.getActivity().setResult(Activity.RESULT_OK, data);
        f.getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to Facebook's CallbackManager, so ImageShareCallback learns
        // how the share dialog ended.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras are looked up by keys stored in string resources, and any extra that is
        // missing stays null.
        eventId = (getActivity()
                .getIntent()
                .getStringExtra(getString(R.string.event_id)));

        text = (getActivity().getIntent().getStringExtra(getString(R.string.text)));
        sessionId = (getActivity().getIntent().getStringExtra(getString(R.string.const_session)));

        // Icons.
        brilatecIcons = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");

        sessionName = getActivity().getIntent().getStringExtra(getString(R.string.session_name));
        fontAwesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        // onCreateView reads this user for the name and avatar, so a user must be logged in when
        // the screen opens.
        user = ((BrilatecApplication) getActivity().getApplication()).getLoggedInUser();
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The corner radius is half the avatar size. For example, a 48 px square image gets radius
        // 24, which draws a circle.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(
                getResources().getDimensionPixelSize(R.dimen.user_listing_image_size) / 2));
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = optionsBuilder.build();

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = getActivity().getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feed_actions_post, container, false);

        CoordinatorLayout clLayout = (CoordinatorLayout) v.findViewById(R.id.addPostCoordinatorLayout);
        sessionInIcon = (TextView) v.findViewById(R.id.fragment_feed_actions_session_in_icon);
        sessionInTitle = (TextView) v.findViewById(R.id.fragment_feed_actions_session_in_title);
        userImage = (ImageView) v.findViewById(R.id.user_image);
        userName = (TextView) v.findViewById(R.id.user_name);
        linkToSessionContainer = (RelativeLayout) v.findViewById(R.id.link_to_session_container);
        linkToSessionIcon = (TextView) v.findViewById(R.id.link_to_session_icon);
        messageInput = (CustomMultiAutoCompleteTextView) v.findViewById(R.id.msg);
        previewImage = (ImageView) v.findViewById(R.id.img_preview);
        deleteImage = (TextView) v.findViewById(R.id.delete_image);

        sessionInIcon.setTypeface(brilatecIcons);
        linkToSessionIcon.setTypeface(brilatecIcons);
        deleteImage.setTypeface(fontAwesome);

        messageInput.setSearchEnabled(false);
        // Mention suggestions start only after three characters have been typed.
        messageInput.setThreshold(3);
        EventFlagsLoader eflfa = new EventFlagsLoader(getActivity(), eventId);
        // Offline, the flags come from storage. If nothing is stored, every section is enabled
        // with 1, the same default EventFlagsLoadCallback uses.
        if (NetworkUtils.isOffline(getActivity())) {
            // queryEventFlags reads the stored flags only; it makes no request.
            // queryEventFlags is called twice, once as the null check and once for the value.
            if (eflfa.queryEventFlags() != null) {
                eventFlags = eflfa.queryEventFlags();
            } else {
                eventFlags = new EventFlags();
                eventFlags.setEventId(eventId);
                eventFlags.setAgenda(1);
                eventFlags.setExhibitors(1);
                eventFlags.setPartners(1);
                eventFlags.setSpeakers(1);
                eventFlags.setSponsors(1);
            }
        }
        // When online, the loader's result reaches EventFlagsLoadCallback. When offline, no load
        // runs, showNoInternet is called, and the flags set above stay in place.
        eflfa.setListener(new EventFlagsLoadCallback(this, eflfa));
        if (hasInternet()) {
            eflfa.loadEventFlags();
        } else {
            showNoInternet();
        }

        // Empty users to provide the attendees list.
        attendees = new ArrayList<>();
        // The adapter gets the shared list, which starts empty, and this fragment is its search
        // listener.
        AttendeeMentionAdapter aad = new AttendeeMentionAdapter(getActivity(), 0, attendees, eventId);
        aad.listener = this;
        messageInput.setAdapter(aad);

        // Prefilled text is inserted with the cursor placed at its end. For example, a 5-character
        // text puts the selection at 5.
        if (!StringUtils.Companion.isEmpty(text)) {
            messageInput.setText(text);
            messageInput.setSelection(messageInput.getText().length());
        }

        // Session selected from the previous screen.
        bindSession(sessionName, sessionId);

        // Shows the display name in bold, followed by the localized "posting" text.
        userName.setText(Html.fromHtml(
                new StringBuilder("<b>")
                        .append(user.getDisplayName()).append("</b> ")
                        .append(getActivity().getString(R.string.posting)).toString()
        ));

        imageLoader.displayImage(user.getImageUrl(), userImage, displayOptions);
        deleteImage.setOnClickListener(new ClearPostImageClickListener(this));

        // This overrides the link-row visibility that bindSession chose. If eventFlags is still
        // null the row stays hidden until EventFlagsLoadCallback calls this method again.
        updateLinkVisibility();


        callbackManager = CallbackManager.Factory.create();
        // The share dialog is tied to this fragment, so its results come back through
        // onActivityResult, which forwards them to callbackManager.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new ImageShareCallback(this));

        // Prepare loading spinner
        progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));

        return v;
    }

    /**
     * Stores the id and, when a name is given, shows the session title and icon. With a name, the
     * link row shows only if an id is also present. For example, name "Keynote" with an empty id
     * hides it. Without a name the row is shown, and the title views keep whatever visibility they
     * had.
     */
    public void bindSession(String name, String id) {
        sessionId = id;
        if(StringUtils.Companion.isNotEmpty(name)) {
            sessionInTitle.setVisibility(View.VISIBLE);
            sessionInIcon.setVisibility(View.VISIBLE);
            sessionInTitle.setText(name);
            if(StringUtils.Companion.isNotEmpty(id)) {
                linkToSessionContainer.setVisibility(View.VISIBLE);
            } else {
                linkToSessionContainer.setVisibility(View.GONE);
            }
        } else {
            linkToSessionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the link row only when flags exist, agenda is above 0, and no session is linked. For
     * example, agenda 0 hides it. Each call that shows the row attaches a new click listener.
     */
    public final void updateLinkVisibility() {
        if (eventFlags != null && eventFlags.getAgenda() > 0 && !linkedToSession) {
            linkToSessionContainer.setVisibility(View.VISIBLE);
            linkToSessionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSessionSearch();
                }
            });
        } else {
            linkToSessionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the search from the activity rather than the fragment, so the result for request code
     * 17 goes to the activity's onActivityResult.
     */
    public final void openSessionSearch() {
        Intent intent = new Intent(getActivity(), LinkToSessionSearchActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        getActivity().startActivityForResult(intent, 17);
    }

    /**
     * Implemented by whoever sets listener. onSuccess runs inside finishWithResult, before the
     * activity closes.
     */
    public interface PostSubmitListener {
        void onSuccess();
    }

    /** A post can be sent only while the device is online. */
    public boolean validate() {
        return hasInternet();
    }

    /** Tells the user why the post was not sent. */
    public void onValidationFailed() {
        showNoInternet();
    }

    /** Closes the keyboard before the post is sent. */
    public void beforePosting() {
        hideKeyboard();
    }
}
