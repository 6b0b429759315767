/*
 * Shows one image post full screen: the author's picture, name, title and post time above a
 * zoomable image, with reaction chips, a comment counter and reply and more-options controls.
 * onCreate reads the post's details from the launching intent, builds two image-loading option
 * sets, wires the views in initViews, fills them from those extras, and then fetches the post by
 * postId so that feedPost, reactions and commentsCount can be replaced with server data and
 * redrawn. Reacting and opening the author's profile go through deferUntilLogin: guests get a
 * login prompt and a stored action, which onChanged replays after login. Taps on the image toggle
 * the overlay, and double taps zoom and hide it; the more menu shares the post or saves the loaded
 * bitmap to external storage after a permission check.
 */
package com.brilatec.android.whitelabeled.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PostTypeV2;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.FeedPostTask;
import app.network.tasks.PostReactor;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.MediaAccessDeniedListener;
import app.ui.actions.PopupDismissListener;
import app.ui.actions.PostImageSaveListener;
import app.ui.actions.PostImagePermissionListener;
import app.ui.actions.PostImageShareListener;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.EmojiPickerAdapter;
import app.ui.adapters.FeedReactionsAdapter;
import app.ui.widget.DateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import uk.co.senab.photoview.PhotoViewAttacher;
import android.support.v4.content.ContextCompat;

/**
 * Displays an image post full screen, with its author, reactions and comment counters.
 */
public class PostImageActivity extends TranslucentStatusActivity implements ToggleListener {

    public ImageView userImageView, postImageView;
    public TextView userNameView, userTitleView, postTimeView, reactionsAddView, reactionsAddTextView
            , replyIconView, commentsIconView, commentsCounterView, moreView;
    public View topShadowView, bottomShadowView;
    public Typeface iconTypeface;
    /**
     * Reaction chips shown in reactionsContainer. They start from the intent's serialized list,
     * are replaced when loadPost succeeds, and are edited in place by updateReactions after a
     * reaction request succeeds.
     */
    public ArrayList<FeedReaction> reactions;
    public RecyclerView reactionsContainer;
    public String eventId, postId, imageUrl, userDisplayName, userImageUrl,
            postTimeText, postTitle, companyName, feedType;
    public int commentsCount;
    /**
     * When false, the comment and reply actions only close this screen and open no detail screen.
     */
    public boolean fromListing;
    public DisplayImageOptions imageOptions, userImageOptions;
    public ImageLoader imageLoader;
    /**
     * Wraps postImageView to give pinch and double-tap zoom. bindPost calls update on it after the
     * bitmap changes so that the zoom bounds fit the new image.
     */
    public PhotoViewAttacher photoViewAttacher;
    public LayoutInflater layoutInflater;
    /**
     * Null until loadPost succeeds. The more menu and the profile clicks do nothing while it is
     * null.
     */
    public FeedPost feedPost;
    /**
     * The full decoded post image, set by the loadImage callback in bindPost. saveImage compresses
     * this bitmap.
     */
    public Bitmap bitmap;

    /**
     * The steps run in a fixed order. The extras must be read before initViews, because initViews
     * compares feedType, and the views must exist before refreshCounters binds them. loadPost runs
     * last and calls refreshCounters again when the fetch succeeds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_image_activity);
        iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        eventId = getIntent().getStringExtra(this.getString(R.string.event_id));
        postId = getIntent().getStringExtra(context.getString(R.string.post_id));
        imageUrl = getIntent().getStringExtra("image");
        userDisplayName = getIntent().getStringExtra(context.getString(R.string.user_name));
        userImageUrl = getIntent().getStringExtra("user_image");
        feedType = getIntent().getStringExtra("post_type");
        postTimeText = getIntent().getStringExtra("post_time");
        postTitle = getIntent().getStringExtra("title");
        companyName = getIntent().getStringExtra("company");
        commentsCount = getIntent().getIntExtra("comments_count", 0);
        // The cast trusts the sender to have put an ArrayList of FeedReaction under this key.
        // refreshCounters calls size() on this list without a null check.
        reactions = (ArrayList<FeedReaction>) getIntent().getSerializableExtra("reaction-list");
        // feedType is read a second time here, so the feed_type extra replaces the value that was
        // read from post_type.
        feedType = getIntent().getStringExtra("feed_type");
        fromListing = getIntent().getBooleanExtra("from_listing", false);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        // The corner radius is half the avatar size, so a square avatar is drawn as a circle. With
        // a 96 px dimension, for example, the radius is 48 px.
        displayImageOptionsBuilder.displayer(new RoundedBitmapDisplayer
                (getResources().getDimensionPixelSize(R.dimen.user_listing_image_size) / 2));
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        displayImageOptionsBuilder.considerExifParams(true);
        // RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses, and it drops alpha.
        // Both option sets use it, and both cache in memory and on disk.
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        userImageOptions = displayImageOptionsBuilder.build();
        displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.considerExifParams(true);
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = displayImageOptionsBuilder.build();
        initViews();
        refreshCounters();
        loadPost();

        // Only guests register for login toggles. onChanged then replays a reaction or profile
        // opening that was saved while the user was a guest.
        if (UserStatusManager.getInstance(this).isGuest()){
            ListenerRegistry.getInstance().listeners.add(this);
        }
    }

    @Override
    public void onDestroy() {
        // This runs even when onCreate did not register the activity, which happens when the user
        // was not a guest.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // storage permission request
        if (requestCode != 51) {
            return;
        }
        // The decision rests on the permission's current state as checkSelfPermission reports it,
        // not on grantResults. A grant saves the image at once; otherwise a short toast reports
        // the denial.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            Toast.makeText(this, getString(R.string.media_access_deined_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When fromListing is true, this opens the chosen detail screen with the post's fields copied
     * from this activity's state. In every case the screen finishes afterwards, so without
     * fromListing the tap only closes it.
     */
    public void commentsOnclick(View view) {

        Intent intent;
        if (fromListing) {
            // The detail screen is chosen by feedType: a poll, an announcement, or any other type.
            // replyOnclick makes the same choice.
            if (feedType.equals(PostTypeV2.POLL.getValue())) {
                intent = new Intent(this, TimelinePollActivity.class);
            } else if (feedType.equals(PostTypeV2.ANNOUNCEMENT.getValue())) {
                intent = new Intent(this, TimelineAnnouncementDetails.class);
            } else {
                intent = new Intent(this, TimelinePostDetails.class);
            }
            intent.putExtra(this.getString(R.string.user_name), userDisplayName);
            intent.putExtra("user_image", userImageUrl);
            intent.putExtra("post_type", feedType);
            intent.putExtra("post_time", postTimeText);
            intent.putExtra("title", postTitle);
            intent.putExtra("company", companyName);
            intent.putExtra("comments_count", commentsCount);
            intent.putExtra("reaction-list", reactions);
            intent.putExtra(this.getString(R.string.post_id), postId);
            startActivity(intent);
        }


        finish();


    }

    /**
     * Fetches the post by postId asynchronously. On success it replaces feedPost, reactions and
     * commentsCount with the server copy and redraws everything through refreshCounters. On
     * failure the values from the intent stay on screen.
     */
    public void loadPost() {
        final FeedPostTask postLoader = new FeedPostTask(this, postId);
        postLoader.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean status) {
                if (status) {
                    // feedPost is set before reactions and commentsCount are read from it, and
                    // refreshCounters runs only after all three are set, so the redraw sees a
                    // consistent post.
                    PostImageActivity.this.feedPost = postLoader.post;
                    PostImageActivity.this.reactions = feedPost.getReactions();
                    PostImageActivity.this.commentsCount = feedPost.getTotal_comments();
                    refreshCounters();
                }
            }
        });
        postLoader.fetchPost();
    }


    /**
     * Same screen choice and extras as commentsOnclick, plus reply_request set to true for the
     * detail screen to read.
     */
    public void replyOnclick(View v) {
        Intent intent;
        if (fromListing) {
            if (feedType.equals(PostTypeV2.POLL.getValue())) {
                intent = new Intent(this, TimelinePollActivity.class);
            } else if (feedType.equals(PostTypeV2.ANNOUNCEMENT.getValue())) {
                intent = new Intent(this, TimelineAnnouncementDetails.class);
            } else {
                intent = new Intent(this, TimelinePostDetails.class);
            }
            intent.putExtra(this.getString(R.string.user_name), userDisplayName);
            intent.putExtra("user_image", userImageUrl);
            intent.putExtra("post_type", feedType);
            intent.putExtra("post_time", postTimeText);
            intent.putExtra("title", postTitle);
            intent.putExtra("company", companyName);
            intent.putExtra("comments_count", commentsCount);
            intent.putExtra("reaction-list", reactions);
            intent.putExtra(this.getString(R.string.post_id), postId);
            intent.putExtra("reply_request", true);
            startActivity(intent);
        }


        finish();
    }

    /**
     * Looks up every overlay view and attaches the zoom and tap handling. It hides the overlay for
     * announcements, and it wires the reaction picker, the more menu and the profile clicks. It
     * reads feedType, so it must run after the intent extras are loaded.
     */
    public void initViews() {
        commentsCounterView = (TextView) findViewById(R.id.comments_counter);
        replyIconView = (TextView) findViewById(R.id.reply_icon);
        commentsIconView = (TextView) findViewById(R.id.comments_icon);
        reactionsContainer = (RecyclerView) findViewById(R.id.reactions_container);
        userImageView = (ImageView) findViewById(R.id.user_image);
        postImageView = (ImageView) findViewById(R.id.post_image);
        moreView = (TextView) findViewById(R.id.more);
        topShadowView = findViewById(R.id.top_shadow);
        bottomShadowView = findViewById(R.id.bottom_shadow);
        // Single taps reach PhotoTapListener through the attacher's photo tap listener. The double-tap listener
        // is replaced by ImageTapListener so that zooming also hides the overlay.
        photoViewAttacher = new PhotoViewAttacher(postImageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener());
        photoViewAttacher.setOnDoubleTapListener(new ImageTapListener(photoViewAttacher));

        userNameView = (TextView) findViewById(R.id.user_name);
        userTitleView = (TextView) findViewById(R.id.user_title);
        postTimeView = (TextView) findViewById(R.id.post_time);
        reactionsAddTextView = (TextView) findViewById(R.id.reactions_add_text);
        reactionsAddView = (TextView) findViewById(R.id.reactions_add);
        reactionsAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReactionPicker(view);
            }
        });
        reactionsAddView.setTypeface(iconTypeface);
        replyIconView.setTypeface(iconTypeface);
        commentsIconView.setTypeface(iconTypeface);
        moreView.setTypeface(iconTypeface);

        View headerArrowBack = findViewById(R.id.toolbar_collapsed_back_iv);
        headerArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An announcement shows only the image: the author block, the counters, the reaction
        // controls, the more button and the reply label are all hidden.
        if (feedType.equals(PostTypeV2.ANNOUNCEMENT.getValue())) {
            commentsCounterView.setVisibility(View.GONE);
            reactionsContainer.setVisibility(View.GONE);
            userImageView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
            topShadowView.setVisibility(View.GONE);
            bottomShadowView.setVisibility(View.GONE);
            userTitleView.setVisibility(View.GONE);
            postTimeView.setVisibility(View.GONE);
            reactionsAddTextView.setVisibility(View.GONE);
            reactionsAddView.setVisibility(View.GONE);
            replyIconView.setVisibility(View.GONE);
            commentsIconView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            findViewById(R.id.reply_text).setVisibility(View.GONE);
        }

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is built fresh on each tap and only once the post has loaded, because
                // the share action needs feedPost.
                if (feedPost != null) {
                    View more_list_layout = layoutInflater.inflate(R.layout.feed_more_item_list, null);
                    LinearLayout shareLayout = (LinearLayout) more_list_layout.findViewById(R.id.share_layout);
                    TextView shareIconView = (TextView) more_list_layout.findViewById(R.id.share_icon);
                    LinearLayout reportLayout = (LinearLayout) more_list_layout.findViewById(R.id.report_layout);
                    TextView reportIconView = (TextView) more_list_layout.findViewById(R.id.report_icon);

                    // The layout's delete row is reused as the save-image row by replacing its
                    // label and icon.
                    LinearLayout saveImageLayout = (LinearLayout) more_list_layout.findViewById(R.id.delete_layout);
                    TextView txtDeleteItem = (TextView) more_list_layout.findViewById(R.id.delete_txt);
                    TextView icDeleteItem = (TextView) more_list_layout.findViewById(R.id.delete_icon);

                    shareIconView.setTypeface(iconTypeface);
                    reportIconView.setTypeface(iconTypeface);
                    icDeleteItem.setTypeface(iconTypeface);
                    txtDeleteItem.setText("Save Image");
                    icDeleteItem.setText(getResources().getString(R.string.ic_save));
                    // Focusable with a transparent background, the popup closes on an outside
                    // touch. Each row's listener gets morePopup so that it can dismiss the popup.
                    final PopupWindow morePopup = new PopupWindow(more_list_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    morePopup.setOutsideTouchable(true);
                    morePopup.setFocusable(true);
                    morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    morePopup.showAsDropDown(view);
                    shareLayout.setOnClickListener(new PostImageShareListener(PostImageActivity.this, feedPost, morePopup));
                    reportLayout.setOnClickListener(new PopupDismissListener(PostImageActivity.this, morePopup));
                    saveImageLayout.setOnClickListener(new PostImageSaveListener(PostImageActivity.this, morePopup));
                }
            }
        });
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedPost != null) {
                    // A guest gets the login prompt and a pending OPEN_SCREEN action instead of
                    // the profile. onChanged opens the profile after login.
                    if (!deferUntilLogin("OpenProfile", getString(R.string.view_profile), ActionType.OPEN_SCREEN.value)) {
                        openAuthorProfile();
                    }
                }
            }
        });
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedPost != null) {
                    if (!deferUntilLogin("OpenProfile", getString(R.string.view_profile), ActionType.OPEN_SCREEN.value)) {
                        openAuthorProfile();
                    }
                }
            }
        });
    }

    /**
     * Opens the signed-in user's own profile when they wrote the post, and another attendee's
     * profile otherwise. It reads feedPost.getAuthor(), so feedPost must already be loaded.
     */
    public final void openAuthorProfile() {

        // The comparison is exact and case-sensitive, between the author id and the user id stored
        // through NetworkUtils.
        if (feedPost.getAuthor().getId().equals(NetworkUtils.getUserId(PostImageActivity.this))) {
            Intent intent = MyAttendeeProfileActivity.Companion.createIntent(PostImageActivity.this, eventId);
            startActivity(intent);
        } else {
            startActivity(OtherAttendeeActivity.Companion.createIntent(PostImageActivity.this, eventId,feedPost.getAuthor().getId(),""));
        }
    }

    /**
     * Saves at once if write access to external storage is already granted. Otherwise it shows a
     * dialog whose continue and not-now buttons are handled by PostImagePermissionListener and
     * MediaAccessDeniedListener.
     */
    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveImage();

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.access_media_permissions_msg));
            builder.setPositiveButton(getString(R.string.continue_txt), new PostImagePermissionListener(this));
            builder.setNegativeButton(getString(R.string.not_now), new MediaAccessDeniedListener(this));
            builder.show();
        }
    }

    /**
     * Writes the current bitmap as a JPEG into an EventGallery folder under the public Pictures
     * directory. When external storage is not mounted, nothing is written and no message appears.
     */
    public final void saveImage() {
        String root = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();

            File myDir = new File(root + "/EventGallery");

            if (!myDir.exists()) {
                boolean mkDirSuccess = myDir.mkdirs();
                if (!mkDirSuccess) {
                    getString(R.string.directory_create_fail);
                }
            }

            // The file name holds the local time to the second, for example IMG_ followed by year,
            // month, day, an underscore and hour, minute, second, then .jpg. Two saves within the
            // same second use the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String fileName = myDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
            File file = new File(fileName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // The JPEG is compressed at quality 90 of 100. Any exception while writing is
                // printed, and the success toast is then skipped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                Toast.makeText(this, "Image successfully saved in Gallery", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Rebinds the author block and image through bindPost, then the comment counter and reaction
     * chips. The counter views become visible only when the count is positive; nothing here hides
     * them again.
     */
    public void refreshCounters() {
        bindPost();
        //set comments counter
        if (commentsCount > 0) {
            commentsCounterView.setVisibility(View.VISIBLE);
            commentsIconView.setVisibility(View.VISIBLE);
            // Chooses the singular label only for exactly one comment. For example, 1 gives "1 "
            // followed by the comment string, and 3 gives "3 " followed by the comments string.
            if (commentsCount == 1) {
                commentsCounterView.setText(commentsCount + " " + getString(R.string.comment));
            } else {
                commentsCounterView.setText(commentsCount + " " + getString(R.string.comments));
            }
        }

        //set reactions container
        if (reactions.size() > 0) {
            // When reactions exist, the add-reaction hint is hidden and the chips are redrawn
            // without changing the list. When there are none, the hint is shown, except on
            // announcements.
            reactionsAddTextView.setVisibility(View.GONE);
            updateReactions("");
        } else if (!feedType.equalsIgnoreCase(PostTypeV2.ANNOUNCEMENT.getValue())) {
            reactionsAddTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the overlay from the intent values. Each call starts two image requests and recomputes
     * the title and relative time, and it runs again every time refreshCounters does.
     */
    public void bindPost() {
        imageLoader.displayImage(userImageUrl, userImageView, userImageOptions);
        userNameView.setText(Html.fromHtml("<b>" + userDisplayName + "</b> " + " " + "posted image"));
        // displayImage draws the post image into the view, while the separate loadImage below
        // keeps the decoded bitmap for saveImage.
        imageLoader.displayImage(imageUrl, postImageView, imageOptions);

        // Only completion is handled. A failed or cancelled load leaves bitmap as it was, which is
        // null on first use.
        imageLoader.loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                PostImageActivity.this.bitmap = bitmap;
                postImageView.setImageBitmap(bitmap);
                // The attacher recomputes its display matrix for the new bitmap. Without this,
                // zoom and the display rect used by tap handling would still follow the earlier
                // drawable.
                photoViewAttacher.update();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });


        // Builds the subtitle from the optional title and company. A title and a company give
        // "Manager at Studio", a title alone gives "Manager", and a company alone gives "Studio".
        // When both are empty, the subtitle text is left as it was.
        if (StringUtils.utils.isNotEmpty(postTitle)) {
            userTitleView.setText(postTitle);
            if (StringUtils.utils.isNotEmpty(companyName)) {
                userTitleView.setText(postTitle + " at " + companyName);
            }
        } else if (StringUtils.utils.isNotEmpty(companyName)) {
            userTitleView.setText(companyName);
        }

        // DateHelper turns the time string from the intent into relative text. The time is never
        // updated from the fetched post.
        postTimeView.setText(DateHelper.getRelativeTimeSpan(postTimeText));
    }

    /**
     * Static entry that forwards to deferUntilLogin on the given activity.
     */
    public static boolean deferUntilLoginFor(PostImageActivity activity, String value, String loginMessage, String type){

        return activity.deferUntilLogin(value,loginMessage,type);
    }


    /**
     * Shows the eight emoji strings in a four-column grid, which makes two rows, inside a popup
     * placed at the anchor's top-left screen corner. Picking one either defers the reaction until
     * login or sends it.
     */
    public final void showReactionPicker(View anchorV){
        final ArrayList<String> iconList = new ArrayList<>();//add icons data
        iconList.add(getString(R.string.emoji_1));
        iconList.add(getString(R.string.emoji_2));
        iconList.add(getString(R.string.emoji_3));
        iconList.add(getString(R.string.emoji_4));
        iconList.add(getString(R.string.emoji_5));
        iconList.add(getString(R.string.emoji_6));
        iconList.add(getString(R.string.emoji_7));
        iconList.add(getString(R.string.emoji_8));

        View popupView = layoutInflater.inflate(R.layout.react_on_post_dialog, null);
        RecyclerView reactRv = (RecyclerView) popupView.findViewById(R.id.react_on_post_rv);
        reactRv.setLayoutManager(new GridLayoutManager(this, 4));
        EmojiPickerAdapter reactAdapter = new EmojiPickerAdapter(this, iconList);
        reactRv.setAdapter(reactAdapter);
        final PopupWindow reactionsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reactionsPopup.setOutsideTouchable(true);
        reactionsPopup.setFocusable(true);
        reactionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // anchorRect is filled from the anchor's on-screen position and size. For an anchor at
        // (40, 900) that is 60 px wide and 60 px tall, the rect is (40, 900, 100, 960), and only
        // left and top are used to place the popup.
        Rect anchorRect = null;int[] location = new int[2];
        try {
            if (anchorV != null) {
                anchorV.getLocationOnScreen(location);
                anchorRect = new Rect(location[0], location[1], location[0] + anchorV.getWidth(), location[1] + anchorV.getHeight());
            }
        } catch (NullPointerException e) {}

        reactionsPopup.showAtLocation(anchorV, Gravity.TOP | Gravity.LEFT, anchorRect.left, anchorRect.top);

        reactAdapter.clickListener = new EmojiPickerAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(View view, int position) {
                // For a guest, the emoji itself is stored as the pending value, so onChanged can
                // send the same reaction after login.
                if (!deferUntilLogin(iconList.get(position),
                        getString(R.string.add_reaction)
                        , ActionType.REACT.value)) {
                    addReaction(iconList.get(position));
                }
                // The popup closes after every pick, whether the reaction was sent or deferred.
                reactionsPopup.dismiss();
            }
        };
    }

    /**
     * Static entry that forwards to sharePost on the given activity.
     */
    public static void sharePostFor(PostImageActivity activity, FeedPost post){
        activity.sharePost(post);
    }

    /**
     * Sends a plain-text share message through the system chooser. The message carries a post link
     * built from eventId and the given post's id.
     */
    public final void sharePost(FeedPost post) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this post http://share.example/event/" + eventId + "/status/" + post.getId());
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * This returns true when the user is a guest. In that case it shows the login prompt and
     * stores the action together with this screen's class name, so onChanged can tell that the
     * action belongs here.
     */
    public final boolean deferUntilLogin(String value, String loginMessage, String type){
        if (UserStatusManager.getInstance(this).isGuest()) {
            // The stored JSON holds this class's simple name under id and the action value under
            // value. onChanged matches on id so that it replays only actions started on this
            // screen.
            JSONObject json = new JSONObject();
            try {
                json.put("id", PostImageActivity.class.getSimpleName());
                json.put("value", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonString = json.toString();
            // The login prompt is started first and the action is stored second. The method
            // returns true, so the caller skips the real action.
            GuestLoginLauncher.getInstance().startLogin(this, loginMessage,true);
            GuestUser.addTextAction(type, jsonString);
            return true;
        }
        return  false;
    }

    /**
     * Applies one reaction change to the local list and then rebuilds the chip adapter. Only one
     * chosen reaction is kept for the user. An empty argument skips the change and only redraws,
     * which is how refreshCounters uses it.
     */
    public final void updateReactions(String newReaction) {

        if (StringUtils.utils.isNotEmpty(newReaction)) {
            boolean isFound = false;
            for (int i = 0; i < reactions.size(); i++) {
                // Matches by reaction string without regard to case, and only the first match is
                // handled before the loop breaks.
                if (reactions.get(i).getReaction_unicode().equalsIgnoreCase(newReaction)) {
                    isFound = true;

                    // Picking the user's current reaction again withdraws it. For example, a
                    // chosen chip with count 3 becomes unchosen with count 2, and a chosen chip
                    // with count 1 is removed.
                    if (reactions.get(i).is_chosen()) {
                        if (reactions.get(i).getReaction_count() > 1) {
                            reactions.get(i).setIs_chosen(false);
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count()-1);
                        } else {
                            reactions.remove(i);
                        }
                    } else {
                        // When an unchosen entry has a count of 0 or less, a new chosen entry with
                        // count 1 is appended and the existing entry is left as it was.
                        if (reactions.get(i).getReaction_count() > 0) {
                            reactions.get(i).setIs_chosen(true);
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count()+1);
                        } else {
                            reactions.add(new FeedReaction(newReaction, 1, true));
                        }
                    }
                    break;
                }
            }
            // For a new reaction, any previously chosen entry first loses the user's vote (count 3
            // becomes 2 and unchosen, count 1 is removed). The new reaction is then added with
            // count 1 and chosen.
            if (!isFound) {

                for (int i = 0; i < reactions.size(); i++) {
                    if (reactions.get(i).is_chosen()) {
                        if (reactions.get(i).getReaction_count() > 1) {
                            reactions.get(i).setReaction_count(reactions.get(i).getReaction_count()-1);
                            reactions.get(i).setIs_chosen(false);
                        } else {
                            reactions.remove(i);
                        }
                    }
                }
                reactions.add(new FeedReaction(newReaction, 1, true));
            }
        }

        // A new adapter and layout manager are created on every call instead of notifying the
        // existing adapter, so the whole chip row is redrawn.
        FeedReactionsAdapter adapter = new FeedReactionsAdapter(
                PostImageActivity.this, reactions, postId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PostImageActivity.this
                , LinearLayoutManager.HORIZONTAL, false);
        reactionsContainer.setLayoutManager(layoutManager);
        reactionsContainer.setAdapter(adapter);
    }

    /**
     * Static entry that forwards to updateReactions on the given activity.
     */
    public static void updateReactionsFor(PostImageActivity activity, String newReactionIcon){

        activity.updateReactions(newReactionIcon);
    }


    /**
     * Records the reaction in analytics, then sends it to the server. Only a successful response
     * changes the local chips, through updateReactionsFor.
     */
    public final void addReaction(final String reaction) {
        try {

            // The analytics event and both counters are in a try block, so a failure there is
            // printed and the reaction is still sent.
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(this);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("Post ID", postId);
            properties.put("Reaction Code", reaction);
            analyticsTracker.trackEventWithData("Add Reaction", properties);
            analyticsTracker.incrementProperty("Reactions", 1.0);
            analyticsTracker.incrementProperty("Reactions " + eventId, 1.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This uses postId, which loadPost also fetches by, so the post need not be loaded yet.
        // A reaction replayed from onChanged also relies on this.
        PostReactor postReactor = new PostReactor(this, postId, reaction);
        postReactor.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean status) {
                if (status) {
                    updateReactionsFor(PostImageActivity.this, reaction);
                }
            }
        });
        postReactor.reactToPost();
    }

    /**
     * Called through ListenerRegistry when the login state toggles. It checks only the first
     * stored guest action and replays it when its id names this screen. It then reloads the post
     * so the counters show the signed-in user's state.
     */
    @Override
    public void onChanged(boolean isGuestLogin) {

        // A replayed REACT action sends the stored emoji and then clears all stored actions. A
        // replayed OPEN_SCREEN action opens the profile but does not clear them.
        List<UserAction> actionList = GuestUser.getActions();
        if (!actionList.isEmpty() && actionList.get(0).realmGet$type().equals(ActionType.REACT.value)) {
            String jsonString = actionList.get(0).getStringValue();
            if (!StringUtils.utils.isEmpty(jsonString)) {
                try {

                    JSONObject json = new JSONObject(jsonString);
                    String id = json.getString("id");
                    String value = json.getString("value");
                    if (id.equals(PostImageActivity.class.getSimpleName())) {
                        addReaction(value);
                        GuestUser.clearActions();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (!actionList.isEmpty() && actionList.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
            String jsonString = actionList.get(0).getStringValue();
            if (!StringUtils.utils.isEmpty(jsonString)) {
                try {

                    JSONObject json = new JSONObject(jsonString);
                    String id = json.getString("id");
                    String value = json.getString("value");
                    // openAuthorProfile needs feedPost, and this branch runs before the loadPost
                    // call below, so it relies on a fetch that has already finished.
                    if (id.equals(PostImageActivity.class.getSimpleName())) {
                       openAuthorProfile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whatever the stored actions hold, including when there were none.
        loadPost();
    }

    /**
     * Toggles the whole overlay on a single tap on the photo. The current state is read from
     * userImageView alone. For an announcement, whose overlay initViews hides, the first tap shows
     * all of it.
     */
    public class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (userImageView.getVisibility() == View.VISIBLE) {
                commentsCounterView.setVisibility(View.GONE);
                reactionsContainer.setVisibility(View.GONE);
                userImageView.setVisibility(View.GONE);
                userNameView.setVisibility(View.GONE);
                topShadowView.setVisibility(View.GONE);
                bottomShadowView.setVisibility(View.GONE);
                userTitleView.setVisibility(View.GONE);
                postTimeView.setVisibility(View.GONE);
                reactionsAddTextView.setVisibility(View.GONE);
                reactionsAddView.setVisibility(View.GONE);
                replyIconView.setVisibility(View.GONE);
                commentsIconView.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                findViewById(R.id.reply_text).setVisibility(View.GONE);

            } else {
                commentsCounterView.setVisibility(View.VISIBLE);
                reactionsContainer.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                userNameView.setVisibility(View.VISIBLE);
                topShadowView.setVisibility(View.VISIBLE);
                bottomShadowView.setVisibility(View.VISIBLE);
                userTitleView.setVisibility(View.VISIBLE);
                postTimeView.setVisibility(View.VISIBLE);
                reactionsAddTextView.setVisibility(View.VISIBLE);
                reactionsAddView.setVisibility(View.VISIBLE);
                replyIconView.setVisibility(View.VISIBLE);
                commentsIconView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.VISIBLE);
                findViewById(R.id.reply_text).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the attacher's own double-tap handling. A single tap is forwarded with coordinates
     * relative to the image, and a double tap hides the overlay and steps the zoom.
     */
    public class ImageTapListener implements GestureDetector.OnDoubleTapListener {
        public PhotoViewAttacher photoView;
        public ImageTapListener(PhotoViewAttacher photoView) {
            this.photoView = photoView;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Returning false reports the tap as not handled.
            if (photoView == null) {
                return false;
            }
            ImageView imageView = photoView.getImageView();

            if (null != photoView.getOnPhotoTapListener()) {
                final RectF displayRect = photoView.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // Converts the tap to fractions of the displayed image. With the image
                        // shown from x 100 to 500, a tap at x 300 gives (300 - 100) / 400 = 0.5.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        // This passes the tap to the PhotoTapListener installed in initViews, so a
                        // single tap on the image toggles the overlay.
                        photoView.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            photoView.getOnViewTapListener();
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (photoView == null) {
                return false;
            }
            // The overlay is hidden on every double tap, whatever zoom level results. A later
            // single tap shows it again.
            commentsCounterView.setVisibility(View.GONE);
            reactionsContainer.setVisibility(View.GONE);
            userImageView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
            topShadowView.setVisibility(View.GONE);
            bottomShadowView.setVisibility(View.GONE);
            userTitleView.setVisibility(View.GONE);
            postTimeView.setVisibility(View.GONE);
            reactionsAddTextView.setVisibility(View.GONE);
            reactionsAddView.setVisibility(View.GONE);
            replyIconView.setVisibility(View.GONE);
            commentsIconView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            findViewById(R.id.reply_text).setVisibility(View.GONE);

            try {
                // The scale steps from below medium to medium, from medium up to maximum, and from
                // maximum back to minimum. With scales of 1, 1.75 and 3, for example, a scale of
                // 1.2 goes to 1.75, 2 goes to 3, and 3 goes to 1.
                float scale = photoView.getScale();
                float x = e.getX(), y = e.getY();

                // The zoom steps through three levels by comparing the current scale with
                // the medium and maximum scales, and goes to the minimum scale once the scale has
                // reached the maximum.
                if (scale < photoView.getMediumScale()) {
                    photoView.setScale(photoView.getMediumScale(), x, y, true);
                } else if (scale >= photoView.getMediumScale() && scale < photoView.getMaximumScale()) {
                    photoView.setScale(photoView.getMaximumScale(), x, y, true);
                } else {
                    photoView.setScale(photoView.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e1) {
                // If PhotoView throws ArrayIndexOutOfBoundsException while scaling, the double tap
                // is still reported as handled and the zoom is left unchanged.
                return true;
            }
            return true;
        }

        /**
         * Returning false leaves the down, move and up events inside a double tap to the default
         * handling.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

    }
}
