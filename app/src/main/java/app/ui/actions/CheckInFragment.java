/*
 * Check-in post screen. onCreate reads the event and session ids from the host activity's intent
 * and loads the icon font, the logged-in user and round-avatar image options. onCreateView then
 * binds the views, shows the user's bold name with the check-in text, wires a Facebook share
 * dialog and shows the cached event name as the title. onActivityResult forwards results to the
 * callback manager created in onCreateView, so share results reach CheckInShareCallback.
 * finishWithCheckIn reports success to the listener and returns the post id and a success message
 * to the caller.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.User;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

import app.network.tasks.EventDetailsTask;
import app.navigation.NetworkUtils;
import app.ui.fragments.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CheckInFragment extends BaseFragment {
    public TextView iconView, titleView, deleteImageButton;
    public EditText messageField;
    public ImageView previewImage;
    public ProgressDialog progressDialog;
    public ImageView userImage;
    public TextView userName;
    public EventApiV2 eventApi;
    public User currentUser;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public boolean isChecked;
    public int requestCount = 0;
    public Typeface iconTypeface;
    public String eventId, sessionId;
    public boolean hasImage;
    /** Where the post is shared too: 1 Facebook, 2 Twitter, 3 both (set by FeedActionsActivity). */
    public int shareOption;
    public Bitmap previewBitmap;
    /**
     * This is optional; finishWithCheckIn calls its onSuccess only when it is set.
     */
    public PostFeedFragment.PostSubmitListener listener;
    /**
     * finishWithCheckIn sends this back to the calling activity under the post_id resource key.
     */
    public String postId;

    public CheckInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(final int req, final int res, final Intent i) {
        super.onActivityResult(req, res, i);
        // callbackManager is created only in onCreateView, so this relies on the view having been
        // built first.
        callbackManager.onActivityResult(req, res, i);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ids are read under keys taken from string resources, so the host activity must put
        // them under the same resource strings. A missing extra leaves the field null.
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        sessionId = getActivity().getIntent().getStringExtra(getString(R.string.const_session));
        // This font is applied to the icon and delete-image text views so that their characters
        // render as glyph icons.
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        currentUser = ((BrilatecApplication) getActivity().getApplication()).getLoggedInUser();
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius is half the listing image size, so an image of that size is drawn as a
        // circle. For example, a 96 px size gives a 48 px radius.
        builder.displayer(new RoundedBitmapDisplayer(getResources().getDimensionPixelSize(R.dimen.user_listing_image_size) / 2));
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888. This halves memory
        // for cached avatars but drops transparency.
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = builder.build();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_actions_check_in, container, false);
        userImage = (ImageView) view.findViewById(R.id.user_image);
        userName = (TextView) view.findViewById(R.id.user_name);
        iconView = (TextView) view.findViewById(R.id.fragment_feed_actions_check_in_icon);
        titleView = (TextView) view.findViewById(R.id.fragment_feed_actions_check_in_title);
        messageField = (EditText) view.findViewById(R.id.msg);
        previewImage = (ImageView) view.findViewById(R.id.img_preview);
        deleteImageButton = (TextView) view.findViewById(R.id.delete_image);
        deleteImageButton.setOnClickListener(new DeleteImageListener(this));
        iconView.setTypeface(iconTypeface);
        deleteImageButton.setTypeface(iconTypeface);
        userName.setText(Html.fromHtml(new StringBuilder("<b>").append(currentUser.getDisplayName()).append("</b> ")
                .append(getActivity().getString(R.string.Checking_in)).toString()));
        imageLoader.displayImage(currentUser.getImageUrl(), userImage, displayOptions);
        // The share callback is registered with this manager before the dialog can be shown, and
        // onActivityResult depends on the manager existing.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new CheckInShareCallback(this));
        EventDetailsTask eventTask = new EventDetailsTask(getActivity(), eventId);
        // The title is filled only when the device is online and a cached event is found;
        // otherwise it keeps the layout's text.
        if (NetworkUtils.isConnected(getActivity())) {
            eventTask.persist = true;
            eventApi = eventTask.loadCachedEvent();
            if (eventApi != null) {
                titleView.setText(eventApi.getName());
            }
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        progressDialog = new ProgressDialog(getActivity(), 3);
        // Because the dialog cannot be cancelled, the user cannot dismiss it with the back button
        // while it is showing.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        return view;
    }

    public static void finishWithCheckIn(CheckInFragment fragment) {
        // The listener hears of success before the result intent is built and the host activity
        // finishes.
        if (fragment.listener != null){
            fragment.listener.onSuccess();
        }

        // The result carries the post id and the check-in success text for the caller to show. The
        // host activity then gets RESULT_OK and finishes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(fragment.getString(R.string.post_id), fragment.postId);
        returnIntent.putExtra(fragment.getString(R.string.snackbarmessage), fragment.getString(R.string.checkinSuccessful));
        if (fragment.getActivity().getParent() == null) {
            fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        } else {
            fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        }
        fragment.getActivity().finish();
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
