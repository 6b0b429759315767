/*
 * Hosts three composing pages, a text post, a check-in and a poll, in a pager switched by tab
 * headers, along with image attach buttons and Facebook and Twitter share switches. onCreate reads
 * the intent extras, starts loading event details into isLive and hashtag, sets the adapter and
 * opens the requested tab. Handlers that act on a page find its fragment through the pager's tag
 * for the current position and then work on that fragment's public fields. Picked images go
 * through PhotoEditActivity and come back as a preview on the current page. The done button
 * disables itself on each tap, and onSuccess re-enables it.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.photoedit.PhotoEditActivity;
import com.brilatec.android.whitelabeled.widget.FacebookSwitch;
import com.brilatec.android.whitelabeled.widget.TwitterSwitch;

import app.ui.actions.CheckInFragment;
import app.ui.actions.PostMediaPickerActivity;
import app.ui.actions.PollCreateFragment;
import app.ui.actions.PollShareTaskCallback;
import app.ui.actions.PostFeedFragment;
import app.ui.actions.ShareResultCallback;
import app.ui.actions.ShareTaskCallback;
import app.ui.adapters.EventPagerAdapter;
import app.main.core.base.listeners.AttachmentListener;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.FacebookLinkTask;
import app.network.tasks.PostCreator;
import app.data.mapping.UserMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the tabs and attach buttons. It is also the callback
 * target that the done handler assigns to each fragment, through the listener or shareCallback
 * field, so a finished or rejected submit comes back to onSuccess here.
 */
public class FeedActionsActivity extends PostMediaPickerActivity
        implements View.OnClickListener, AttachmentListener, PostFeedFragment.PostSubmitListener {

    /**
     * This is read once in onCreate from the active app configuration. Here it only decides
     * whether the poll tab layout is shown.
     */
    public ConfigurationObject configuration;
    /**
     * This stays null until onCreateOptionsMenu inflates the menu, and it is replaced each time
     * the menu is built. onSuccess checks it for null for that reason.
     */
    public TextView doneButton;
    /**
     * Every page-specific handler branches on getCurrentItem(). Position 0 is cast to
     * PostFeedFragment, 1 to CheckInFragment and 2 to PollCreateFragment.
     */
    public NonSwipeableViewPager pager;
    /**
     * At submit, its checked state is read together with twitterSwitch to build the 1, 2 or 3
     * share code. After a successful Facebook link it is marked connected.
     */
    public FacebookSwitch facebookSwitch;
    public TwitterSwitch twitterSwitch;
    /**
     * selectTab gives exactly one of these the active background and white text, and the other two
     * the inactive background and dark gray text.
     */
    public TextView postTab, checkInTab, pollTab;
    /**
     * After selectTab runs, only the indicator under the active tab is visible.
     */
    public ImageView postIndicator, checkInIndicator, pollIndicator;
    /**
     * This comes from the "from_session" extra and defaults to false. It is passed to the pager
     * adapter, and when true it hides the linearLayout view.
     */
    public boolean fromSession;
    /**
     * This is assigned in onCreate for the share switches and again in onCreateOptionsMenu for the
     * done button, from the same asset both times.
     */
    public Typeface iconTypeface;
    public RelativeLayout cameraButton, galleryButton;
    /**
     * This icon font is applied only to the two footer attach labels.
     */
    public Typeface eventIconTypeface;
    /**
     * This is null until event details arrive from the cache or a successful fetch.
     * getFormattedHashtag rewrites it in place with a leading "#".
     */
    public String hashtag;
    /**
     * This defaults to false, and the check-in submit refuses to post while it is false. It only
     * becomes true when the loaded event reports isAlive().
     */
    public boolean isLive;
    /**
     * onCreateOptionsMenu applies this each time the menu is built. This class only reads it, and
     * it starts as true.
     */
    public boolean doneEnabled = true;

    /**
     * This adds a leading "#" if missing, for example "expo" becomes "#expo". It stores the result
     * back, so repeated calls do not add a second "#". A null hashtag returns null, and an empty
     * one returns empty.
     */
    public String getFormattedHashtag() {
        // The startsWith test runs first, so a value such as "#expo" is returned untouched without
        // the emptiness check.
        if (hashtag != null && !hashtag.startsWith("#")) {
            if (StringUtils.Companion.isNotEmpty(hashtag)) {
                hashtag = "#" + hashtag;
            }
        }
        // Because the field itself is rewritten, any later direct read of hashtag also sees the
        // prefixed form.
        return hashtag;
    }

    /**
     * Event details are only loaded when a network is available. A cached event is used at once.
     * Otherwise the fetch is asynchronous, and isLive and hashtag keep their defaults until it
     * succeeds.
     */
    public void loadEventDetails(String eventId) {
        // The task is built before the network check but is only used inside the network branch.
        // Offline, nothing further happens.
        EventDetailsTask eventTask = new EventDetailsTask(this, eventId);

        if (NetworkUtils.isNetworkAvailable(this)) {

            eventTask.persist = true;
            // loadCachedEvent() is called separately for the test and for each of the two fields,
            // so each value comes from its own call.
            if (eventTask.loadCachedEvent() != null) {
                isLive = eventTask.loadCachedEvent().isAlive();
                hashtag = eventTask.loadCachedEvent().getHashtag();
            } else {
                // The listener is registered before fetchEvent() is called, so completion is
                // reported to it. Both fields are updated only when status is true and the task's
                // event is non-null.
                eventTask.setListener(status -> {
                    if (status) {
                        if (eventTask.event != null) {
                            isLive = eventTask.event.isAlive();
                            hashtag = eventTask.event.getHashtag();
                        }
                    }
                });


                // When canLoadData() is false, no fetch runs and the fields keep their defaults.
                if (canLoadData()) {
                    eventTask.fetchEvent();
                }
            }
        }
    }

    /**
     * Cancel only closes the dialog. Discard finishes the activity without saving.
     */
    public final void showDiscardDialog(String message) {

        // The positive slot is labelled Cancel and the negative slot Discard, so on screen the
        // buttons follow the platform's positive and negative placement, not their labels.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                }).setNegativeButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing directly does not go through onBackPressed again, so the dialog is not
                // shown a second time.
                FeedActionsActivity.this.finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Only positions 0 to 2 are handled. Any other value leaves the pager and tab styles
     * unchanged.
     */
    public final void selectTab(int position) {
        // Each case moves the pager with smooth scrolling and restyles all three tabs, not just
        // the new one, so no tab is left with a stale active style.
        switch (position) {
            case 0:
                pager.setCurrentItem(0, true);
                postTab.setBackgroundResource(R.drawable.rounded_feed_actions_active_bk);
                postTab.setTextColor(getResources().getColor(R.color.white));
                postIndicator.setVisibility(View.VISIBLE);
                checkInTab.setBackgroundResource(R.drawable.rounded_feed_actions_inactive_bk);
                checkInTab.setTextColor(getResources().getColor(R.color.dark_gray));
                checkInIndicator.setVisibility(View.GONE);
                pollTab.setBackgroundResource(R.drawable.rounded_feed_actions_inactive_bk);
                pollTab.setTextColor(getResources().getColor(R.color.dark_gray));
                pollIndicator.setVisibility(View.GONE);
                break;
            case 1:
                pager.setCurrentItem(1, true);
                postTab.setBackgroundResource(R.drawable.rounded_feed_actions_inactive_bk);
                postTab.setTextColor(getResources().getColor(R.color.dark_gray));
                postIndicator.setVisibility(View.GONE);
                checkInTab.setBackgroundResource(R.drawable.rounded_feed_actions_active_bk);
                checkInTab.setTextColor(getResources().getColor(R.color.white));
                checkInIndicator.setVisibility(View.VISIBLE);
                pollTab.setBackgroundResource(R.drawable.rounded_feed_actions_inactive_bk);
                pollTab.setTextColor(getResources().getColor(R.color.dark_gray));
                pollIndicator.setVisibility(View.GONE);
                break;
            case 2:
                pager.setCurrentItem(2, true);
                postTab.setBackgroundResource(R.drawable.rounded_feed_actions_inactive_bk);
                postTab.setTextColor(getResources().getColor(R.color.dark_gray));
                postIndicator.setVisibility(View.GONE);
                checkInTab.setBackgroundResource(R.drawable.rounded_feed_actions_inactive_bk);
                checkInTab.setTextColor(getResources().getColor(R.color.dark_gray));
                checkInIndicator.setVisibility(View.GONE);
                pollTab.setBackgroundResource(R.drawable.rounded_feed_actions_active_bk);
                pollTab.setTextColor(getResources().getColor(R.color.white));
                pollIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first, and the request codes below are handled in
        // addition to whatever it does.
        super.onActivityResult(requestCode, resultCode, data);
        // 17 carries the chosen agenda session back to the post tab. 16 is the PhotoEditActivity
        // result started in onImageScaled. 1000 is the Facebook login result and matches
        // getFacebookRequestCode().
        if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                // This only applies to the post tab. If another tab is showing, the selected
                // session is ignored.
                String sessionId = data.getStringExtra("AgendaSessionId");
                // These two extras are passed to bindSession as name first, then id.
                String sessionName = data.getStringExtra("AgendaSessionName");

                if (pager.getCurrentItem() == 0) {
                    // FragmentPagerAdapter tags each page fragment "android:switcher:<container
                    // id>:<position>", so this finds the post page at position 0. It returns null
                    // if that page has not been created yet, which is why the result is dropped in
                    // that case.
                    PostFeedFragment postFeedFragment = (PostFeedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 0);
                    if (postFeedFragment != null) {
                        if (postFeedFragment.getView() != null) {
                            postFeedFragment.bindSession(sessionName, sessionId);
                        }
                    }
                }
            }
        } else if (requestCode == 16) {
            if (resultCode == RESULT_OK) {

                // The edited image file path comes back from PhotoEditActivity under "imagePath".
                String imagePath = data.getExtras().getString("imagePath");

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes the file at full resolution. The same bitmap is later
                // encoded and uploaded when hasImage is set.
                options.inSampleSize = 1;
                // The decoded bitmap is shared by the preview, after rounding, and by
                // previewBitmap, which is the copy that gets uploaded.
                Bitmap bm = BitmapFactory.decodeFile(imagePath, options);

                // The result goes to the tab that is current when it arrives, which is the same
                // tab that started the edit unless the user switched tabs meanwhile.
                if (pager.getCurrentItem() == 0) {
                    PostFeedFragment postFeedFragment = (PostFeedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 0);
                    if (postFeedFragment != null) {
                        if (postFeedFragment.getView() != null) {
                            // The preview shows the copy produced by
                            // UserMapper.getRoundedCornerBitmap, and both the preview and its
                            // delete control are made visible.
                            postFeedFragment.previewImage.setImageBitmap(UserMapper.getRoundedCornerBitmap(bm, 20));
                            postFeedFragment.previewImage.setVisibility(View.VISIBLE);
                            postFeedFragment.deleteImage.setVisibility(View.VISIBLE);
                            // The full bitmap is kept for upload, and only the preview shows the
                            // processed copy. hasImage decides whether previewBitmap is encoded at
                            // submit.
                            postFeedFragment.previewBitmap = bm;
                            postFeedFragment.hasImage = fromCamera;
                        }
                    }
                } else if (pager.getCurrentItem() == 1) {
                    // The check-in page gets the same steps as the post page, except that its
                    // delete control is the deleteImageButton field.
                    CheckInFragment checkInFragment = (CheckInFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 1);
                    if (checkInFragment != null) {
                        if (checkInFragment.getView() != null) {
                            checkInFragment.previewImage.setImageBitmap(UserMapper.getRoundedCornerBitmap(bm, 20));
                            checkInFragment.previewImage.setVisibility(View.VISIBLE);
                            checkInFragment.deleteImageButton.setVisibility(View.VISIBLE);
                            checkInFragment.previewBitmap = bm;
                            checkInFragment.hasImage = fromCamera;
                        }
                    }
                } else if (pager.getCurrentItem() == 2) {
                    // The poll page gets the same steps, using its own previewImage, deleteImage,
                    // previewBitmap and hasImage fields.
                    PollCreateFragment pollCreateFragment = (PollCreateFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 2);
                    if (pollCreateFragment != null) {
                        if (pollCreateFragment.getView() != null) {
                            pollCreateFragment.previewImage.setImageBitmap(UserMapper.getRoundedCornerBitmap(bm, 20));
                            pollCreateFragment.previewImage.setVisibility(View.VISIBLE);
                            pollCreateFragment.deleteImage.setVisibility(View.VISIBLE);
                            pollCreateFragment.previewBitmap = bm;
                            pollCreateFragment.hasImage = fromCamera;
                        }
                    }
                }

            }
        } else if (requestCode == FacebookSwitch.FACEBOOK_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The token and user id come from the login result's extras and are both passed to
                // FacebookLinkTask.
                String token = data.getStringExtra("FACEBOOK_TOKEN");
                String id = data.getStringExtra("FACEBOOK_USER_ID");
                FacebookLinkTask task = new FacebookLinkTask(this, token, id);

                // The Facebook user id is saved and the switch is shown as connected only after
                // the link task reports success. Failure leaves both unchanged.
                task.setCallback(success -> {
                    if (success) {
                        NetworkUtils.saveFacebookUserId(id, getApplicationContext());
                        facebookSwitch.markConnected();
                    }
                });

                // The callback is set before linkFacebook() starts, so the outcome reaches it.
                task.linkFacebook();
            } else {
                // Any non-OK result for the Facebook request code shows this toast and leaves the
                // switch as it was.
                Toast.makeText(this, "Facebook login failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation only when the current tab has text. For the poll tab that is
        // the question text. If the fragment or its view is missing, back does nothing.
        if (pager.getCurrentItem() == 0) {
            // The post page's text is read from messageInput.
            PostFeedFragment postFeedFragment = (PostFeedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 0);
            if (postFeedFragment != null) {
                if (postFeedFragment.getView() != null) {
                    if (StringUtils.Companion.isNotEmpty(postFeedFragment.messageInput.getEditableText().toString())) {
                        String message = getString(R.string.discard_post__msg);
                        showDiscardDialog(message);
                    } else {
                        // With no text on the page, normal back handling runs and the activity
                        // closes without a prompt.
                        super.onBackPressed();
                    }
                }
            }
        } else if (pager.getCurrentItem() == 1) {
            // The check-in page's text is read from messageField.
            CheckInFragment checkInFragment = (CheckInFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 1);
            if (checkInFragment != null) {
                if (checkInFragment.getView() != null) {
                    if (StringUtils.Companion.isNotEmpty(checkInFragment.messageField.getEditableText().toString())) {
                        String message = getString(R.string.discard_post__msg);
                        showDiscardDialog(message);
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        } else if (pager.getCurrentItem() == 2) {
            // The poll page's text is read from titleEdit, so filled answers alone do not trigger
            // the prompt.
            PollCreateFragment pollCreateFragment = (PollCreateFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 2);
            if (pollCreateFragment != null) {
                if (pollCreateFragment.getView() != null) {
                    if (StringUtils.Companion.isNotEmpty(pollCreateFragment.titleEdit.getEditableText().toString())) {
                        String message = getString(R.string.discard_post__msg);
                        showDiscardDialog(message);
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tab views map to positions 0, 1 and 2, and the camera and gallery views start the
        // inherited picker calls. Any other id is ignored.
        int viewId = view.getId();
        if (viewId == R.id.activity_feed_actions_post) {
            selectTab(0);

        } else if (viewId == R.id.activity_feed_actions_check_in) {
            selectTab(1);

        } else if (viewId == R.id.activity_feed_actions_poll) {
            selectTab(2);

        } else if (viewId == R.id.camera) {
            // The image this captures later arrives at onImageScaled through galleryPath.
            startCameraCapture();

        } else if (viewId == R.id.gallery) {
            pickImageFromGallery();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_actions);

        // The event id extra key is a string resource, so the same key is used here, in the
        // bundle, and in the PhotoEditActivity intent.
        String eventId = getIntent().getStringExtra(getString(R.string.event_id));

        // This only writes isLive and hashtag, so it needs none of the views bound below. With a
        // cached event, both fields are set before onCreate returns.
        loadEventDetails(eventId);

        // The tab to open comes from the "position" extra and defaults to the post tab.
        int selectedTab = getIntent().getIntExtra("position", 0);

        // This is read before the adapter is built because the adapter receives it.
        fromSession = getIntent().getBooleanExtra("from_session", false);

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.event_id), eventId);


        // updateTitle repeats this action bar check, so the title is set only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateTitle();
        }

        // The active configuration is taken from the AppConfiguration singleton at creation time.
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        // If the polls feature is off, the poll tab layout is hidden. Position 2 can still be
        // selected through the "position" extra.
        if (configuration.getFeatures().getEnabled().isPolls()) {
            findViewById(R.id.poll_tab_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.poll_tab_layout).setVisibility(View.GONE);
        }

        // These tab views and indicators must be bound before selectTab runs, because it restyles
        // all of them.
        postTab = (TextView) findViewById(R.id.activity_feed_actions_post);
        postIndicator = (ImageView) findViewById(R.id.fragment_feed_actions_post_triangle);
        checkInTab = (TextView) findViewById(R.id.activity_feed_actions_check_in);
        checkInIndicator = (ImageView) findViewById(R.id.fragment_feed_actions_check_in_triangle);
        pollTab = (TextView) findViewById(R.id.activity_feed_actions_poll);
        pollIndicator = (ImageView) findViewById(R.id.fragment_feed_actions_poll_triangle);

        eventIconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");
        // These two labels show glyphs from the icon font, so their text is drawn through
        // eventIconTypeface.
        TextView img = (TextView) findViewById(R.id.feed_actions_footer_attach_image);
        TextView cam = (TextView) findViewById(R.id.feed_actions_footer_attach_camera);

        cam.setTypeface(eventIconTypeface);
        img.setTypeface(eventIconTypeface);

        cameraButton = (RelativeLayout) findViewById(R.id.camera);
        galleryButton = (RelativeLayout) findViewById(R.id.gallery);


        // These two switches are read at submit time to choose the share code.
        facebookSwitch = (FacebookSwitch) findViewById(R.id.fb_switch);
        twitterSwitch = (TwitterSwitch) findViewById(R.id.twitter_switch);

        pager = (NonSwipeableViewPager) findViewById(R.id.activity_feed_actions_container);
        // A limit of 4 is more than the three pages, so every page fragment and its view stay
        // alive. The tag lookups in this class rely on that to find any tab's fragment, not only
        // the visible one.
        pager.setOffscreenPageLimit(4);

        // The share switches use a different icon font from the footer labels.
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");


        facebookSwitch.setSwitchTypeface(iconTypeface);
        twitterSwitch.setSwitchTypeface(iconTypeface);

        // All five views share this activity as their click listener, and onClick tells them apart
        // by id.
        postTab.setOnClickListener(this);
        checkInTab.setOnClickListener(this);
        pollTab.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);

        // The adapter gets the event id and fromSession, which are what the pages are built from.
        EventPagerAdapter eventPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), this, eventId, fromSession);
        pager.setAdapter(eventPagerAdapter);
        // The adapter must be set before selecting a tab, or the pager has no page to move to.
        selectTab(selectedTab);


        facebookSwitch.setOnConnectListener(new FacebookSwitch.OnConnectListener() {
        });


        // The attached image is handled after 500 ms rather than straight away in onCreate, so the
        // pager and fragments are created first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The static helper is passed this activity, reads its intent and starts the
                // matching picker.
                handleAttachedImage(FeedActionsActivity.this);
            }
        }, 500);


        // When opened from a session, the linearLayout view is hidden.
        if (fromSession) {
            findViewById(R.id.linearLayout).setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The done control is the action view of the action_filter item in this menu, not a plain
        // menu item.
        getMenuInflater().inflate(R.menu.menu2, menu);
        RelativeLayout item = (RelativeLayout) menu.findItem(R.id.action_filter).getActionView();
        // Each time the menu is built, a new view is bound here, so the field always points at the
        // current one.
        doneButton = (TextView) item.findViewById(R.id.done_icon);
        ProgressBar progressBar = (ProgressBar) item.findViewById(com.brilatec.android.elaraby.R.id.progressBar);
        // LightingColorFilter computes color * mul + add for each channel. A multiplier of 0 on
        // red, green and blue clears the spinner's own color, so adding white leaves it white.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, getResources().getColor(R.color.white)));
        // This loads the same icon font as onCreate and assigns it to the field again before
        // applying it to the done button.
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        doneButton.setTypeface(iconTypeface);
        // This applies the stored doneEnabled flag each time the menu is built.
        doneButton.setEnabled(doneEnabled);
        // Each tap handles only the page that is current at that moment. Analytics, validation and
        // PostCreator setup follow the same pattern on all three pages, with small differences
        // noted below.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until onSuccess() runs. Every validation-failure path
                // below calls listener.onSuccess() so that the user can tap again.
                doneButton.setEnabled(false);
                prepareForSubmit();
                PostFeedFragment postFeedFragment;
                CheckInFragment checkInFragment;
                PollCreateFragment pollCreateFragment;
                if (pager.getCurrentItem() == 0) {
                    // The post fragment is taken from the pager's tag for position 0.
                    postFeedFragment = (PostFeedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 0);
                    // The listener is set before any early exit, so the failure paths below can
                    // re-enable the done button through it.
                    postFeedFragment.listener = FeedActionsActivity.this;
                    if (postFeedFragment.getView() != null) {

                        // Analytics are recorded before validation, so an attempt that fails
                        // validation is still counted. The catch keeps JSON or tracker errors from
                        // stopping the submit.
                        try {
                            AnalyticsTracker analyticsTracker = new AnalyticsTracker(postFeedFragment.getActivity());
                            JSONObject properties = new JSONObject();
                            // Each tracked attempt records the event id, the page type, whether an
                            // image is attached and, for posts, whether it is tied to a session.
                            properties.put("Event ID", postFeedFragment.eventId);
                            properties.put("Type", "Post");
                            // The Image property mirrors hasImage, so a decoded but unflagged
                            // bitmap is reported as false.
                            if (postFeedFragment.hasImage) {
                                properties.put("Image", true);
                            } else {
                                properties.put("Image", false);
                            }
                            if (StringUtils.Companion.isNotEmpty(postFeedFragment.sessionId)) {
                                properties.put("Session ID", postFeedFragment.sessionId);
                                properties.put("Session Name", postFeedFragment.sessionInTitle);
                                properties.put("On Session", true);
                            } else {
                                properties.put("On Session", false);
                            }

                            analyticsTracker.trackEventWithData("Add Post", properties);
                            analyticsTracker.incrementProperty("Feed Posts", 1.0);
                            // There is a global counter and one per event. For example, event "42"
                            // increments "Feed Posts" and "Feed Posts 42".
                            analyticsTracker.incrementProperty("Feed Posts " + postFeedFragment.eventId, 1.0);
                        } catch (Exception e) {
                        }

                        // validate() runs only after analytics have been sent, and a failing
                        // result goes to the else branch below.
                        if (postFeedFragment.validate()) {
                            //validation passed
                            if (postFeedFragment.hasImage || StringUtils.Companion.isNotEmpty(postFeedFragment.messageInput.getEditableText().toString())) {
                                // photo or comment is added

                                boolean facebook = false;
                                boolean twitter = false;
                                if (postFeedFragment.getActivity() != null) {
                                    // The fragment's activity is this activity, so the cast
                                    // reaches the same switch fields.
                                    FeedActionsActivity feedActionsActivity = (FeedActionsActivity) postFeedFragment.getActivity();
                                    if (feedActionsActivity.facebookSwitch != null) {
                                        facebook = feedActionsActivity.facebookSwitch.isChecked();
                                    }

                                    if (feedActionsActivity.twitterSwitch != null) {
                                        twitter = feedActionsActivity.twitterSwitch.isChecked();
                                    }
                                }
                                // 1 = Facebook, 2 = Twitter, 3 = both
                                if (facebook) {
                                    if (twitter) {
                                        postFeedFragment.shareOption = 3;
                                    } else {
                                        postFeedFragment.shareOption = 1;
                                    }
                                } else if (twitter) {
                                    // With neither switch checked, shareOption is not assigned
                                    // here, and the greater-than-zero test below decides whether
                                    // creator.kind is touched.
                                    postFeedFragment.shareOption = 2;
                                }
                                // beforePosting runs and the progress dialog is shown before the
                                // PostCreator is built.
                                postFeedFragment.beforePosting();
                                postFeedFragment.progressDialog.show();

                                PostCreator creator;

                                // A post attached to an agenda session goes to the session.
                                // Otherwise it goes to the event.
                                if (StringUtils.Companion.isNotEmpty(postFeedFragment.sessionId)) {
                                    // The message text is the post body, and the target id is the
                                    // session id or the event id, paired with the matching
                                    // PostableType.
                                    creator = new PostCreator(postFeedFragment.getActivity(), PostableType.SESSION.getValue(), postFeedFragment.sessionId, PostTypeV2.POST.getValue(), postFeedFragment.messageInput.getEditableText().toString());
                                } else {
                                    creator = new PostCreator(postFeedFragment.getActivity(), PostableType.EVENT.getValue(), postFeedFragment.eventId, PostTypeV2.POST.getValue(), postFeedFragment.messageInput.getEditableText().toString());
                                }
                                // Only a positive share code is copied, so for example with both
                                // switches on, kind becomes 3, and with both off, kind keeps
                                // whatever PostCreator sets by default.
                                if (postFeedFragment.shareOption > 0) {
                                    creator.kind = postFeedFragment.shareOption;
                                }

                                // The image is only encoded when hasImage is true, so a decoded
                                // previewBitmap alone is not uploaded.
                                if (postFeedFragment.hasImage) {
                                    // creator.message receives the encoded image, while the text
                                    // was already passed through the constructor.
                                    creator.message = StringUtils.Companion.encodeBitmap(postFeedFragment.previewBitmap);
                                }

                                // This only asks the VM to collect memory after the bitmap is
                                // encoded. It is not guaranteed to run.
                                System.gc();

                                // Posts report back through ShareResultCallback, check-ins through
                                // ShareTaskCallback and polls through PollShareTaskCallback, each
                                // built with its own fragment and creator.
                                creator.setListener(new ShareResultCallback(postFeedFragment, creator));
                                // The listener is attached before createPost() starts, so the
                                // result reaches it.
                                creator.createPost();
                            } else {
                                // The toast text comes from the fragment's resources. The listener
                                // call that follows re-enables the done button so the user can add
                                // content and tap again.
                                Toast.makeText(postFeedFragment.getActivity(), postFeedFragment.getString(R.string.post_validation_msg), Toast.LENGTH_SHORT).show();

                                if (postFeedFragment.listener != null) {
                                    postFeedFragment.listener.onSuccess();
                                }
                            }
                        } else {
                            // validation not passed
                            postFeedFragment.onValidationFailed();
                            if (postFeedFragment.listener != null) {
                                postFeedFragment.listener.onSuccess();
                            }
                        }
                    }
                } else if (pager.getCurrentItem() == 1) {
                    // isLive stays false until event details have loaded, so check-ins are refused
                    // while details are missing or offline.
                    if (!isLive) {
                        Toast.makeText(FeedActionsActivity.this, getResources().getString(R.string.checkin_not_live), Toast.LENGTH_LONG).show();
                        // The activity's own onSuccess is called here directly, because no
                        // fragment has been given a listener on this path.
                        onSuccess();
                    } else {
                        // The check-in fragment is looked up only when the event is live, and it
                        // gets this activity as its listener.
                        checkInFragment = (CheckInFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 1);
                        checkInFragment.listener = FeedActionsActivity.this;
                        if (checkInFragment.getView() != null) {
                            try {
                                AnalyticsTracker analyticsTracker = new AnalyticsTracker(checkInFragment.getActivity());
                                JSONObject properties = new JSONObject();
                                properties.put("Event ID", checkInFragment.eventId);
                                properties.put("Type", "CheckIn");
                                if (checkInFragment.hasImage) {
                                    properties.put("Image", true);
                                } else {
                                    properties.put("Image", false);
                                }
                                // On Session is always recorded as false for check-ins, even when
                                // a session id later selects the session target.
                                properties.put("On Session", false);

                                analyticsTracker.trackEventWithData("Add Post", properties);
                                analyticsTracker.incrementProperty("Feed Posts", 1.0);
                                analyticsTracker.incrementProperty("Feed Posts " + checkInFragment.eventId, 1.0);
                            } catch (Exception e) {
                            }

                            // Check-ins need no text or image check beyond validate().
                            if (checkInFragment.validate()) {
                                //validation passed

                                boolean facebook = false;
                                boolean twitter = false;

                                // The share switches are read and encoded the same way as on the
                                // post page: 1, 2 or 3, or unset when neither is checked.
                                if (checkInFragment.getActivity() != null) {
                                    FeedActionsActivity feedActionsActivity = (FeedActionsActivity) checkInFragment.getActivity();
                                    if (feedActionsActivity.facebookSwitch != null) {
                                        facebook = feedActionsActivity.facebookSwitch.isChecked();
                                    }

                                    if (feedActionsActivity.twitterSwitch != null) {
                                        twitter = feedActionsActivity.twitterSwitch.isChecked();
                                    }
                                }

                                if (facebook) {
                                    if (twitter) {
                                        checkInFragment.shareOption = 3;
                                    } else {
                                        checkInFragment.shareOption = 1;
                                    }
                                } else if (twitter) {
                                    checkInFragment.shareOption = 2;
                                }

                                checkInFragment.beforePosting();
                                checkInFragment.progressDialog.show();

                                PostCreator creator;

                                // Check-ins use the same session-or-event choice as posts, with
                                // the CHECKIN post type and the messageField text.
                                if (StringUtils.Companion.isNotEmpty(checkInFragment.sessionId)) {
                                    creator = new PostCreator(checkInFragment.getActivity(), PostableType.SESSION.getValue(), checkInFragment.sessionId, PostTypeV2.CHECKIN.getValue(), checkInFragment.messageField.getEditableText().toString());
                                } else {
                                    creator = new PostCreator(checkInFragment.getActivity(), PostableType.EVENT.getValue(), checkInFragment.eventId, PostTypeV2.CHECKIN.getValue(), checkInFragment.messageField.getEditableText().toString());
                                }

                                if (checkInFragment.shareOption > 0) {
                                    creator.kind = checkInFragment.shareOption;
                                }


                                // As on the post page, the image is attached only when hasImage is
                                // set.
                                if (checkInFragment.hasImage) {
                                    creator.message = StringUtils.Companion.encodeBitmap(checkInFragment.previewBitmap);
                                }

                                System.gc();
                                // The listener is attached before createPost() starts the request.
                                creator.setListener(new ShareTaskCallback(checkInFragment, creator));
                                creator.createPost();

                            } else {
                                //validation not passed

                                if (checkInFragment.listener != null) {
                                    checkInFragment.listener.onSuccess();
                                }

                                checkInFragment.onValidationFailed();
                            }
                        }
                    }
                } else if (pager.getCurrentItem() == 2) {
                    // The poll page gets this activity through its shareCallback field rather than
                    // listener, and the failure paths below call back through that field.
                    pollCreateFragment = (PollCreateFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 2);
                    pollCreateFragment.shareCallback = FeedActionsActivity.this;
                    if (pollCreateFragment.getView() != null) {
                        try {
                            AnalyticsTracker analyticsTracker = new AnalyticsTracker(pollCreateFragment.getActivity());
                            JSONObject properties = new JSONObject();
                            properties.put("Event ID", pollCreateFragment.eventId);
                            properties.put("Type", "Poll");
                            if (pollCreateFragment.hasImage) {
                                properties.put("Image", true);
                            } else {
                                properties.put("Image", false);
                            }
                            // On Session is always recorded as false for polls, even when a
                            // sessionToken later selects the session target.
                            properties.put("On Session", false);

                            analyticsTracker.trackEventWithData("Add Post", properties);
                            analyticsTracker.incrementProperty("Feed Posts", 1.0);
                            analyticsTracker.incrementProperty("Feed Posts " + pollCreateFragment.eventId, 1.0);
                        } catch (Exception e) {
                        }


                        // This becomes true only when the question and both first answers are all
                        // non-empty.
                        boolean valid = false;

                        // The question, first answer and second answer are checked in that order.
                        // Only the first empty field gets an error, and only one toast is shown.
                        if (StringUtils.Companion.isEmpty(pollCreateFragment.titleEdit.getEditableText().toString())) {
                            // The message comes from the fragment's activity resources, and the
                            // same text is set as the field error and shown as the toast.
                            String error = pollCreateFragment.getActivity().getResources().getString(R.string.field_required_msg);
                            pollCreateFragment.titleEdit.setError(error);
                            Toast.makeText(pollCreateFragment.getActivity(), error, Toast.LENGTH_SHORT).show();
                            //validation not passed
                            if (pollCreateFragment.shareCallback != null) {
                                pollCreateFragment.shareCallback.onSuccess();
                            }
                        } else if (StringUtils.Companion.isEmpty(pollCreateFragment.firstAnswer.getEditableText().toString())) {
                            // The two answer checks share the poll_answer_required message and
                            // differ only in the field that gets the error.
                            String error = pollCreateFragment.getActivity().getResources().getString(R.string.poll_answer_required);
                            pollCreateFragment.firstAnswer.setError(error);
                            Toast.makeText(pollCreateFragment.getActivity(), error, Toast.LENGTH_SHORT).show();
                            //validation not passed
                            if (pollCreateFragment.shareCallback != null) {
                                pollCreateFragment.shareCallback.onSuccess();
                            }
                        } else if (StringUtils.Companion.isEmpty(pollCreateFragment.secondAnswer.getEditableText().toString())) {
                            String error = pollCreateFragment.getActivity().getResources().getString(R.string.poll_answer_required);
                            pollCreateFragment.secondAnswer.setError(error);
                            Toast.makeText(pollCreateFragment.getActivity(), error, Toast.LENGTH_SHORT).show();
                            //validation not passed
                            if (pollCreateFragment.shareCallback != null) {
                                pollCreateFragment.shareCallback.onSuccess();
                            }
                        } else {
                            valid = true;
                        }

                        // The fragment's own validate() runs only after the three required fields
                        // pass.
                        if (valid) {
                            //validation passed

                            if (pollCreateFragment.validate()) {
                                //validation passed
                                pollCreateFragment.beforePosting();
                                pollCreateFragment.progressDialog.show();

                                boolean facebook = false;
                                boolean twitter = false;

                                if (pollCreateFragment.getActivity() != null) {
                                    FeedActionsActivity feedActionsActivity = (FeedActionsActivity) pollCreateFragment.getActivity();
                                    if (feedActionsActivity.facebookSwitch != null) {
                                        facebook = feedActionsActivity.facebookSwitch.isChecked();
                                    }

                                    if (feedActionsActivity.twitterSwitch != null) {
                                        twitter = feedActionsActivity.twitterSwitch.isChecked();
                                    }
                                }

                                // The same 1, 2 or 3 share code is stored in answerCount. For
                                // example, Facebook only gives 1, Twitter only gives 2, and both
                                // give 3.
                                if (facebook) {
                                    if (twitter) {
                                        pollCreateFragment.answerCount = 3;
                                    } else {
                                        pollCreateFragment.answerCount = 1;
                                    }
                                } else if (twitter) {
                                    pollCreateFragment.answerCount = 2;
                                }

                                PostCreator creator;

                                // The answers are collected from answerFields, not from the
                                // firstAnswer and secondAnswer fields checked above.
                                ArrayList<String> pollAnswers = new ArrayList<>();

                                // Every answer input is sent in order, including any extra ones
                                // beyond the first two, even if their text is empty.
                                for (EditText answerEditText : pollCreateFragment.answerFields) {
                                    pollAnswers.add(answerEditText.getEditableText().toString());
                                }

                                // For polls the session target is chosen by sessionToken, not
                                // sessionId, and the title, answer list and descEdit text are all
                                // passed to the constructor.
                                if (StringUtils.Companion.isNotEmpty(pollCreateFragment.sessionToken)) {
                                    creator = new PostCreator(pollCreateFragment.getActivity(), PostableType.SESSION.getValue(), pollCreateFragment.sessionToken, PostTypeV2.POLL.getValue(), pollCreateFragment.titleEdit.getEditableText().toString(), pollAnswers, pollCreateFragment.descEdit.getEditableText().toString());
                                } else {
                                    creator = new PostCreator(pollCreateFragment.getActivity(), PostableType.EVENT.getValue(), pollCreateFragment.eventId, PostTypeV2.POLL.getValue(), pollCreateFragment.titleEdit.getEditableText().toString(), pollAnswers, pollCreateFragment.descEdit.getEditableText().toString());
                                }

                                // A positive answerCount is copied into creator.kind, in the same
                                // way shareOption is on the other pages.
                                if (pollCreateFragment.answerCount > 0) {
                                    creator.kind = pollCreateFragment.answerCount;
                                }
                                // The poll image is encoded into creator.message only when
                                // hasImage is set.
                                if (pollCreateFragment.hasImage) {
                                    creator.message = StringUtils.Companion.encodeBitmap(pollCreateFragment.previewBitmap);
                                }
                                System.gc();

                                // PollShareTaskCallback receives both the fragment and the creator
                                // before createPost() runs.
                                creator.setListener(new PollShareTaskCallback(pollCreateFragment, creator));
                                creator.createPost();
                            } else {
                                //validation not passed
                                pollCreateFragment.onValidationFailed();
                                if (pollCreateFragment.shareCallback != null) {
                                    pollCreateFragment.shareCallback.onSuccess();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Returning true makes the inflated menu, including the done control, appear.
        return true;
    }

    @Override
    public void onImageScaled() {
        // This starts PhotoEditActivity for whichever page is current. If that page's fragment or
        // view is missing, no editor is opened and the picked image is not used.
        if (pager.getCurrentItem() == 0) {
            PostFeedFragment postFeedFragment = (PostFeedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 0);
            if (postFeedFragment != null) {
                if (postFeedFragment.getView() != null) {
                    // galleryPath is the image chosen or captured through PostMediaPickerActivity. It
                    // is passed on so it can be edited before attaching.
                    Intent photoEditIntent = new Intent(postFeedFragment.getActivity(), PhotoEditActivity.class);
                    photoEditIntent.putExtra("selectedImagePath", galleryPath);
                    // The event id is sent under the string-resource key, the same key onCreate
                    // reads from its own intent.
                    photoEditIntent.putExtra(postFeedFragment.getActivity().getString(R.string.event_id), postFeedFragment.eventId);
                    // The fragment's activity is this activity, so the result comes back to this
                    // onActivityResult with code 16 and is routed to whichever tab is current
                    // then.
                    postFeedFragment.getActivity().startActivityForResult(photoEditIntent, 16);
                }
            }
        } else if (pager.getCurrentItem() == 1) {
            // The check-in branch sends the same two extras and uses request code 16, so its
            // result takes the same route back.
            CheckInFragment checkInFragment = (CheckInFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 1);
            if (checkInFragment != null) {
                if (checkInFragment.getView() != null) {
                    Intent photoEditIntent = new Intent(checkInFragment.getActivity(), PhotoEditActivity.class);
                    photoEditIntent.putExtra("selectedImagePath", galleryPath);
                    photoEditIntent.putExtra(checkInFragment.getActivity().getString(R.string.event_id), checkInFragment.eventId);
                    checkInFragment.getActivity().startActivityForResult(photoEditIntent, 16);
                }
            }
        } else if (pager.getCurrentItem() == 2) {
            // The poll branch is identical apart from the fragment type, so the edited image
            // returns to the poll page when it is current.
            PollCreateFragment pollCreateFragment = (PollCreateFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":" + 2);
            if (pollCreateFragment != null) {
                if (pollCreateFragment.getView() != null) {

                    Intent photoEditIntent = new Intent(pollCreateFragment.getActivity(), PhotoEditActivity.class);
                    photoEditIntent.putExtra("selectedImagePath", galleryPath);
                    photoEditIntent.putExtra(pollCreateFragment.getActivity().getString(R.string.event_id), pollCreateFragment.eventId);
                    pollCreateFragment.getActivity().startActivityForResult(photoEditIntent, 16);
                }
            }
        }
    }

    /**
     * The title is always the feed string resource. Without an action bar, this does nothing.
     */
    public void updateTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.feed));
        }
    }

    /**
     * "Gallery" and "Camera" are matched without regard to case. Any other value, or no extra,
     * does nothing.
     */
    public static void handleAttachedImage(FeedActionsActivity feedActionsActivity) {
        // The extra is read once for the null test and again for its value, and both reads use the
        // same key.
        if (feedActionsActivity.getIntent().getStringExtra("attachedImage") != null) {
            String attachedImage = feedActionsActivity.getIntent().getStringExtra("attachedImage");
            // A value such as "gallery" or "CAMERA" still matches, because the comparison ignores
            // case.
            if (attachedImage.equalsIgnoreCase("Gallery")) {
                feedActionsActivity.pickImageFromGallery();
            } else if (attachedImage.equalsIgnoreCase("Camera")) {
                feedActionsActivity.startCameraCapture();
            }
        }
    }

    /**
     * The fragments call this when a submit ends or is rejected, to re-enable the done button. It
     * is safe to call before the menu exists.
     */
    @Override
    public void onSuccess() {
        // This runs for every completed or rejected submit as well as the not-live check-in case,
        // so the next tap is accepted.
        if (doneButton != null) {
            doneButton.setEnabled(true);
        }
    }

    /**
     * Both ids are inserted as given into a fixed path. For example, eventId "42" and statusID "7"
     * give a URL ending in event/42/status/7.
     */
    public String buildStatusUrl(String eventId, String statusID) {
        return "https://app.host.example/event/" + eventId + "/status/" + statusID;
    }

    /**
     * This exposes the same constant that onActivityResult compares against for the Facebook login
     * result.
     */
    public static int getFacebookRequestCode() {
        return FacebookSwitch.FACEBOOK_REQUEST_CODE;
    }
}
