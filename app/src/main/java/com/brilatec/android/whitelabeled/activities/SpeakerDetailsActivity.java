/*
 * Shows one speaker's profile for an event: name, photo, biography, tags, social links, the
 * speaker's sessions, a bookmark star for the speaker and one for each session. onCreate reads the
 * ids from the intent, builds the fonts and image options, and finds the views. It then calls
 * loadSpeaker, which binds any cached Realm copy at once and starts a network fetch whose callback
 * binds again and chains loadSessions; that method follows the same cache-then-network pattern. A
 * signed-in user's speaker bookmark is checked with the server and mirrored in the bookmarked
 * field and in the Realm speaker's flag. Guests are sent to login, and onChanged replays their
 * pending action once login completes.
 */
package com.brilatec.android.whitelabeled.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.Tag;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventAgendaPreviewInterface;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.network.tasks.AgendaDaysTask;
import app.network.tasks.AgendaSessionsSync;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.CheckBookmark;
import app.network.tasks.DeleteBookmark;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.SpeakerDetailsSync;
import app.ui.actions.SessionBookmarkCallback;
import app.ui.actions.TranslucentStatusActivity;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.widget.AppBarStateListener;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmList;

import org.json.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import app.data.mapping.UserMapper;

/**
 * The ToggleListener role is only active for guests, because loadSpeaker registers this activity
 * in ListenerRegistry only in that case; onDestroy removes it again.
 */
public class SpeakerDetailsActivity extends TranslucentStatusActivity implements ToggleListener {

    /**
     * Sessions shown in the list, taken either from the Realm cache or from the network result. It
     * stays null until loadSessions has read the cache while connected, or until the network
     * callback has returned at least one session.
     */
    public ArrayList<AgendaSession> sessions;

    public TextView company;
    public TextView title;
    public TextView bio;
    public TextView userName;
    public TextView collapsedTitle;
    public AppBarLayout appBarLayout;
    public TextView bookmarkIcon;
    /**
     * Speaker bookmark state as the star currently shows it. The star's click handler flips it
     * before the server answers. loadBookmarkState and the callback in favoriteSpeaker set it from
     * server results.
     */
    public boolean bookmarked;
    public LinearLayout sessionsLayout;
    public CardView tagsContainer;
    public LinearLayout tagsLayout;
    public RelativeLayout bioContainer;
    public RelativeLayout bioLayout;
    public LinearLayout socialLayout;
    public TextView facebookLink;
    public TextView twitterLink;
    public TextView websiteLink;
    public TextView linkedinLink;
    public TextView bioShadow;

    public ImageView userImage;
    public ImageLoader imageLoader;
    public ProgressBar loader;

    public Typeface iconTypeface;
    public Typeface fontAwesomeTypeface;
    public DisplayImageOptions imageDisplayOptions;

    public String speakerId;
    public String eventId;
    public String location;

    public SpeakerV2 speaker;
    /**
     * Number of lines the biography may show, with 6 as the collapsed limit. The layout listener
     * in bindSpeaker lowers it to the real line count when the text fits in 6 lines. The click on
     * bioContainer switches it between the full line count and 6.
     */
    public int maxBioLines = 6;
    public TextView tagTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id is read under a key taken from a string resource, while the speaker id and
        // the location are read under literal keys.
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        speakerId = getIntent().getStringExtra("speaker");
        // Only whether location is empty matters; onStart uses it to pick the analytics location
        // label.
        location = getIntent().getStringExtra("location");
        resources.getDimensionPixelSize(R.dimen.event_card_user_size);
        imageLoader = ImageLoader.getInstance();
        fontAwesomeTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        iconTypeface = Typeface.createFromAsset(this.getAssets(), "Brilatec-Icons.ttf");
        // Images are cached in memory and on disk, stretched to fill the view exactly, and rotated
        // according to EXIF data. RGB_565 stores 2 bytes per pixel instead of the 4 used by
        // ARGB_8888.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageDisplayOptions = builder.build();

        // The layout must be set before initViews, because initViews finds every view by id in it.
        setContentView(R.layout.speaker_details_layout);
        initViews();
        // loadSpeaker runs before the loader is shown, so a cached speaker can appear first. The
        // network callback in loadSpeaker hides the loader again whether or not the fetch
        // succeeded.
        loadSpeaker();
        if (hasNetwork())
            loader.setVisibility(View.VISIBLE);
        else
            showOfflineMessage();
        // Starts a deleted-objects sync of type SPEAKERSESSIONS, keyed by this speaker's id.
        new DeletedObjectsSync(this).syncDeleted(speakerId, DeletedType.SPEAKERSESSIONS);
        // This must come after initViews, because it attaches the click handler to userImage,
        // which initViews sets.
        setupImageClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests skip the server check, so their star keeps the state bindSpeaker drew from the
        // Realm flag. On first launch, loadSpeaker has already made this call, so a signed-in user
        // gets the check twice.
        if (!UserStatusManager.getInstance(this).isGuest())
            loadBookmarkState();
    }

    @Override
    public void onDestroy() {
        // Drops the registration that loadSpeaker makes for guests, so onChanged is no longer
        // delivered to this activity after it is destroyed.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If loadSpeaker found no cached speaker, speaker is still null here. getName then throws,
        // and the catch skips the whole "Speaker Profile View" event.
        try {
            MixpanelAPI mixpanelAPI = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject mObj = new JSONObject();
            mObj.put("Event ID", eventId);
            mObj.put("Speaker ID", speakerId);
            mObj.put("Speaker Name", speaker.getName());
            // Any non-empty location extra gives the label "Agenda speaker expand"; the extra's
            // actual value is never sent.
            if (StringUtils.Companion.isNotEmpty(location))
                mObj.put("Location", "Agenda speaker expand");
            else
                mObj.put("Location", "Speakers list");
            // The event is sent only when hasOptedOutTracking() on the tracking client returns false.
            if (!mixpanelAPI.hasOptedOutTracking())
                mixpanelAPI.track("Speaker Profile View", mObj);
        } catch (Exception ignored) {
        }
    }

    public void setupImageClick() {
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the speaker at click time. A click before any speaker is loaded
                // does nothing.
                if (speaker == null)
                    return;
                Intent intent = new Intent(SpeakerDetailsActivity.this, ImageViewActivity.class);
                intent.putExtra("KEY_IMAGE_LINK", speaker.getLogoUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the header, the biography, the tags line, the social links and the star from speaker,
     * which must be non-null. It can run twice, first for the cached speaker and again after the
     * network fetch, and its visibility changes stay in place from the first run.
     */
    public final void bindSpeaker() {
        collapsedTitle.setText(speaker.getName());
        userName.setText(speaker.getName());
        imageLoader.displayImage(speaker.getLogoUrl(), userImage, imageDisplayOptions);
        if (StringUtils.Companion.isNotEmpty(speaker.getBiography())) {
            StringUtils.Companion.setHtmlText(bio, speaker.getBiography());
            // The line count is only known after layout, so a global layout listener reads it once
            // the text has been laid out.
            bio.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener exists from API 16 on, while older
                            // versions only have the deprecated name. Removing the listener first
                            // makes this check run once for each bindSpeaker call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                bio.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                bio.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }

                            // With a biography of 10 lines, the shadow is shown and maxBioLines
                            // stays 6. With 4 lines, maxBioLines becomes 4 and the shadow keeps
                            // its layout visibility.
                            if (bio.getLineCount() > 6)
                                bioShadow.setVisibility(View.VISIBLE);
                            else
                                maxBioLines = bio.getLineCount();
                        }
                    });
        } else {
            bioLayout.setVisibility(View.GONE);
            findViewById(R.id.bio_sep).setVisibility(View.GONE);
        }
        if (!StringUtils.Companion.isEmpty(speaker.getTitle()))
            title.setText(speaker.getTitle());
        else
            title.setVisibility(View.GONE);
        if (!StringUtils.Companion.isEmpty(speaker.getCompany()))
            company.setText(speaker.getCompany());
        else
            company.setVisibility(View.GONE);
        // getExtra_fields can be null, and the tag line is shown only when both the extra fields
        // and their tag are present.
        if (speaker.getExtra_fields() != null && !StringUtils.Companion.isEmpty(speaker.getExtra_fields().getTag()))
            tagTextView.setText(speaker.getExtra_fields().getTag());

        else
            tagTextView.setVisibility(View.GONE);
        // The whole social row is hidden only when all four links are empty; otherwise each
        // non-empty link is made visible on its own.
        if (StringUtils.Companion.isEmpty(speaker.getFacebook_url())
                && StringUtils.Companion.isEmpty(speaker.getTwitter_username())
                && StringUtils.Companion.isEmpty(speaker.getWebsite_url())
                && StringUtils.Companion.isEmpty(speaker.getLinkedin_url()))
            socialLayout.setVisibility(View.GONE);
        else {
            if (!StringUtils.Companion.isEmpty(speaker.getFacebook_url()))
                facebookLink.setVisibility(View.VISIBLE);
            if (!StringUtils.Companion.isEmpty(speaker.getTwitter_username())) {
                twitterLink.setVisibility(View.VISIBLE);
                findViewById(R.id.social_txt).setVisibility(View.VISIBLE);
            }
            if (!StringUtils.Companion.isEmpty(speaker.getWebsite_url())) {
                websiteLink.setVisibility(View.VISIBLE);
                findViewById(R.id.social_txt).setVisibility(View.VISIBLE);
            }
            if (!StringUtils.Companion.isEmpty(speaker.getLinkedin_url())) {
                linkedinLink.setVisibility(View.VISIBLE);
                findViewById(R.id.social_txt).setVisibility(View.VISIBLE);
            }
        }
        // This first star state comes from the Realm flag. For signed-in users, loadBookmarkState
        // replaces it once the server answers.
        if (speaker.isBookmarked()) {
            bookmarkIcon.setText(resources.getString(R.string.ic_full_star));
            bookmarkIcon.setTextColor(getResources().getColor(R.color.favorite));
        } else {
            bookmarkIcon.setText(resources.getString(R.string.ic_stroke_star));
            bookmarkIcon.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Records a "Favorite" analytics event, then sends a bookmark request for this speaker. The
     * bookmarked field and the Realm flag are set only in the callback after success. Offline, no
     * request is sent and only the offline message is shown, while the star that the caller
     * already switched stays filled.
     */
    public void favoriteSpeaker() {
        try {
            MixpanelAPI mixpanelAPI = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject mObj = new JSONObject();
            mObj.put("Event ID", eventId);
            mObj.put("Type", "Speaker");
            mObj.put("Object Name", speaker.getName());
            mObj.put("Object ID", speaker.getId());
            if (!mixpanelAPI.hasOptedOutTracking())
                mixpanelAPI.track("Favorite", mObj);
        } catch (Exception ignored) {
        }
        // The request uses the speakerId from the intent, not speaker.getId(), so it still works
        // when no speaker object has been loaded.
        final BookmarkRequest bookmarkRequest = new BookmarkRequest(this, ItemType.SPEAKERPROFILE.value, speakerId);
        bookmarkRequest.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean isFinished) {
                if (isFinished) {
                    bookmarked = true;
                    // If speaker is still null, saveSpeakerBookmark stores nothing and only the
                    // bookmarked field changes.
                    saveSpeakerBookmark(speaker, true);
                }
            }
        });
        if (hasNetwork())
            bookmarkRequest.sendBookmark();
        else
            showOfflineMessage();
    }

    /**
     * Reads the cached speaker only while connected, so when offline the screen waits for the
     * network callback instead. The speaker request below is enqueued whether or not there is a
     * connection.
     */
    public void loadSpeaker() {
        final SpeakerDetailsSync speakerSync = new SpeakerDetailsSync(this, speakerId, eventId);
        if (NetworkUtils.isConnected(this)) {
            speakerSync.persist = true;
            Realm realm = ((BrilatecApplication) speakerSync.context.getApplicationContext()).getRealm();
            RealmQuery query = realm.where(SpeakerV2.class);
            query.equalTo("eventId", speakerSync.eventId);
            query.equalTo("id", speakerSync.speakerId);
            // The cache lookup matches both the event id and the speaker id, and takes the first
            // match.
            speakerSync.speaker = (SpeakerV2) query.findFirst();
            speaker = speakerSync.speaker;
            if (speaker != null) {
                bindSpeaker();
                showTags(speaker.getSpeaker_tags());
                loadSessions();
                // Hands the cached speaker's session ids and status to the sync object before its
                // request starts.
                speakerSync.sessions = speaker.realmGet$sessionIds();
                speakerSync.status = speaker.getStatus();
            }
        }
        speakerSync.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean isFinished) {
                // The isFinishing check stops the callback from touching views after the activity
                // has started closing. The loader is hidden on both success and failure.
                if (!isFinishing()) {
                    loader.setVisibility(View.GONE);
                    if (isFinished) {
                        // On success, speakerSync.speaker replaces the cached object, and
                        // bindSpeaker, showTags and loadSessions run again on the new data.
                        speaker = speakerSync.speaker;
                        bindSpeaker();
                        showTags(speaker.getSpeaker_tags());
                        loadSessions();
                    }
                }
            }
        });
        // apiName is the speaker id followed by "speaker", for example "42speaker" for id 42. It
        // is set before loadEtag is called on the next line.
        speakerSync.apiName = speakerSync.speakerId + "speaker";
        ApiClient.createService(GetEventAgendaPreviewInterface.class, speakerSync.context, speakerSync.loadEtag())
                .getSpeaker(speakerSync.speakerId).enqueue(speakerSync.speakerCallback);

        // Signed-in users get a server bookmark check. Guests are registered so that onChanged
        // runs after they log in.
        if (!UserStatusManager.getInstance(this).isGuest())
            loadBookmarkState();
        else
            ListenerRegistry.getInstance().listeners.add(this);
    }

    /**
     * Shows cached sessions right away when connected, then replaces them with the network result.
     * That result is used only when it has at least one session, so an empty response leaves the
     * cached rows in place.
     */
    public void loadSessions() {
        final AgendaSessionsSync sessionsSync = new AgendaSessionsSync(this, eventId, speakerId);
        if (NetworkUtils.isConnected(this)) {
            sessionsSync.persist = true;
            Realm realm = ((BrilatecApplication) sessionsSync.context.getApplicationContext()).getRealm();
            RealmQuery query = realm.where(AgendaSession.class);
            query.equalTo("eventId", sessionsSync.eventId);
            // Matches sessions whose speakerIds list contains this speaker, for this event only.
            query.equalTo("speakerIds.id", sessionsSync.speakerId);
            RealmResults results = query.findAllSorted("startDate");
            // The ArrayList holds the same Realm objects as the query results, so a session's
            // bookmark flag can later be changed through these references inside a write
            // transaction.
            sessions = new ArrayList<>(results);
            // new ArrayList never returns null, so only the size test decides whether the sessions
            // card is shown.
            if (sessions != null && sessions.size() > 0) {
                findViewById(R.id.sessions_card).setVisibility(View.VISIBLE);
                showSessions(sessions);
            }
        }
        sessionsSync.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean isFinished) {
                if (isFinished && sessionsSync.sessions != null && sessionsSync.sessions.size() > 0) {
                    sessions = sessionsSync.sessions;
                    findViewById(R.id.sessions_card).setVisibility(View.VISIBLE);
                    showSessions(sessions);
                }
            }
        });
        // Unlike the speaker fetch in loadSpeaker, the sessions request is sent only when there is
        // a network connection.
        if (hasNetwork()) {
            // For speaker id 42, apiName becomes "42/sessions".
            sessionsSync.apiName = sessionsSync.speakerId + "/sessions";
            ApiClient.createService(GetEventsInterface.class, sessionsSync.context, sessionsSync.loadEtag())
                    .getSpeakerSessions(sessionsSync.speakerId, sessionsSync.eventId, sessionsSync.pageNumber,
                            sessionsSync.pageSize)
                    .enqueue(sessionsSync.sessionsCallback);
        }
    }

    /**
     * Asks the server whether this speaker is bookmarked. Only a response text of exactly "true"
     * counts as bookmarked; any other text clears the star, the bookmarked field and the Realm
     * flag. The star is made visible only after a finished check. Offline, no check is sent and
     * nothing changes.
     */
    public void loadBookmarkState() {
        final CheckBookmark checkBookmark = new CheckBookmark(this, speakerId, ItemType.SPEAKERPROFILE.value);
        checkBookmark.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean isFinished) {
                if (isFinished) {
                    bookmarkIcon.setVisibility(View.VISIBLE);
                    if (checkBookmark.responseText.equals("true")) {
                        bookmarkIcon.setText(resources.getString(R.string.ic_full_star));
                        bookmarkIcon.setTextColor(getResources().getColor(R.color.favorite));
                        bookmarked = true;
                        // speaker may still be null at this point, and then only the icon and the
                        // bookmarked field are updated.
                        saveSpeakerBookmark(speaker, true);
                    } else {
                        bookmarkIcon.setText(resources.getString(R.string.ic_stroke_star));
                        bookmarkIcon.setTextColor(getResources().getColor(R.color.gray));
                        bookmarked = false;
                        saveSpeakerBookmark(speaker, false);
                    }
                }
            }
        });
        if (hasNetwork())
            checkBookmark.sendCheck();
    }

    /**
     * Sends a delete request for this speaker's bookmark and clears the Realm flag only after
     * success. Offline, nothing is sent; the caller has already switched the star to empty.
     */
    public void unbookmarkSpeaker() {
        DeleteBookmark deleteBookmark = new DeleteBookmark(SpeakerDetailsActivity.this, ItemType.SPEAKERPROFILE.value, speakerId);
        deleteBookmark.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean isFinished) {
                if (isFinished)
                    saveSpeakerBookmark(speaker, false);
            }
        });
        if (hasNetwork())
            deleteBookmark.sendDelete();
    }

    /**
     * Starts guest login and stores the pending action as a type and id pair. onChanged reads that
     * action back after login. SessionBookmarkClickListener also calls this method, with the
     * session bookmark type.
     */
    public final void bookmarkSpeaker(String type, String id) {
        GuestLoginLauncher.getInstance().startLogin(this, getString(R.string.bookmark_speaker), true);
        GuestUser.addTextAction(type, id);
    }

    /**
     * This must run after setContentView and after the typefaces are created in onCreate, because
     * it looks up views and applies both fonts.
     */
    public void initViews() {
        loader = (ProgressBar) findViewById(R.id.loader);
        // Multiplying by black sets every channel to zero, and adding the divider color then
        // paints the spinner entirely in that color.
        loader.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, resources.getColor(R.color.event_details_card_divider)));
        collapsedTitle = (TextView) findViewById(R.id.toolbar_collapsed_title);
        appBarLayout = (AppBarLayout) findViewById(R.id.speaker_details_app_bar_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.speaker_details_toolbar);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.parent);
        bookmarkIcon = (TextView) findViewById(R.id.speaker_bookmark);
        socialLayout = (LinearLayout) findViewById(R.id.social_layout);
        tagsContainer = (CardView) findViewById(R.id.tags_container);
        tagsLayout = (LinearLayout) findViewById(R.id.tags_layout);
        sessionsLayout = (LinearLayout) findViewById(R.id.sessions_layout);
        userImage = (ImageView) findViewById(R.id.user_image);
        facebookLink = (TextView) findViewById(R.id.fb);
        websiteLink = (TextView) findViewById(R.id.external_link);
        twitterLink = (TextView) findViewById(R.id.twitter);
        linkedinLink = (TextView) findViewById(R.id.linkedin);
        bioLayout = (RelativeLayout) findViewById(R.id.bio_layout);
        bioContainer = (RelativeLayout) findViewById(R.id.speaker_details_bio_container);
        bio = (TextView) findViewById(R.id.bio);
        userName = (TextView) findViewById(R.id.user_name);
        title = (TextView) findViewById(R.id.title);
        company = (TextView) findViewById(R.id.company);
        tagTextView = (TextView) findViewById(R.id.tag_textview);
        bioShadow = (TextView) findViewById(R.id.shadow);
        bookmarkIcon.setTypeface(iconTypeface);
        facebookLink.setTypeface(fontAwesomeTypeface);
        twitterLink.setTypeface(fontAwesomeTypeface);
        websiteLink.setTypeface(fontAwesomeTypeface);
        linkedinLink.setTypeface(fontAwesomeTypeface);

        setSupportActionBar(toolbar);
        // The toolbar title is cleared; the speaker's name appears through collapsedTitle, which
        // the app bar listener below shows or hides.
        getSupportActionBar().setTitle(null);
        // The star and the bookmarked field are switched right away, before the server answers. If
        // the request fails or is not sent, they keep the new state until loadBookmarkState runs
        // again.
        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserStatusManager.getInstance(SpeakerDetailsActivity.this).isGuest()) {
                    bookmarkSpeaker(ActionType.BOOK_MARK_SPEAKER.value, speakerId);
                } else {
                    if (bookmarked) {
                        unbookmarkSpeaker();
                        bookmarkIcon.setText(resources.getString(R.string.ic_stroke_star));
                        bookmarkIcon.setTextColor(getResources().getColor(R.color.gray));
                        bookmarked = false;
                    } else {
                        favoriteSpeaker();
                        bookmarkIcon.setText(resources.getString(R.string.ic_full_star));
                        bookmarkIcon.setTextColor(getResources().getColor(R.color.favorite));
                        bookmarked = true;
                    }
                }
            }
        });

        bioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a 10-line biography, the first click sets maxBioLines to 10 and hides the
                // shadow. The next click sees 10 > 6 and goes back to 6 with the shadow shown.
                // With 4 lines, maxBioLines is already 4, so a click sets it to 4 again.
                if (maxBioLines <= 6) {
                    maxBioLines = bio.getLineCount();
                    bio.setMaxLines(maxBioLines);
                    bioShadow.setVisibility(View.GONE);
                } else {
                    maxBioLines = 6;
                    bio.setMaxLines(maxBioLines);
                    bioShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each link is lowercased as a whole, including its path, and then given a scheme before
        // it opens in a viewer activity. Any exception, such as a null URL or no app that can
        // handle the link, is swallowed.
        facebookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.Companion.ensureScheme(speaker.getFacebook_url().toLowerCase())));
                    startActivity(browserIntent);
                } catch (Exception ignore) {
                }
            }
        });
        websiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.Companion.ensureScheme(speaker.getWebsite_url().toLowerCase())));
                    startActivity(browserIntent);
                } catch (Exception ignore) {
                }
            }
        });
        linkedinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.Companion.ensureScheme(speaker.getLinkedin_url().toLowerCase())));
                    startActivity(browserIntent);
                } catch (Exception ignore) {
                }
            }
        });
        twitterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Twitter is handled differently from the other links: the stored username is
                // passed to UserMapper.openUrl instead of being opened as a URL here.
                UserMapper.openUrl(speaker.getTwitter_username(), SpeakerDetailsActivity.this);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED hides the collapsed title and COLLAPSED shows it. Any other state
                // leaves it unchanged.
                switch (state) {
                    case EXPANDED:
                        collapsedTitle.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        collapsedTitle.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the session list from the start, with one inflated row for each session. Each row
     * shows the name, the time range, the location, a live marker, a bookmark icon and, when
     * connected, a day label. The last row's separator is hidden.
     */
    public void showSessions(final ArrayList<AgendaSession> agendaSessions) {
        sessionsLayout.removeAllViews();
        for (int index = 0; index < agendaSessions.size(); index++) {
            final AgendaSession session = agendaSessions.get(index);
            // The row is inflated with no parent, so the layout params on its root in the XML are
            // not applied.
            View sessionRow = getLayoutInflater().inflate(R.layout.activity_speaker_details_session, null);
            TextView liveText = (TextView) sessionRow.findViewById(R.id.live_text);
            TextView sessionName = (TextView) sessionRow.findViewById(R.id.title);
            TextView sessionTime = (TextView) sessionRow.findViewById(R.id.time);
            TextView bookmark = (TextView) sessionRow.findViewById(R.id.icon_bookmark);
            TextView hallText = (TextView) sessionRow.findViewById(R.id.hall);
            TextView iconHall = (TextView) sessionRow.findViewById(R.id.icon_hall);
            TextView endsText = (TextView) sessionRow.findViewById(R.id.ends);
            TextView iconEnds = (TextView) sessionRow.findViewById(R.id.icon_ends);
            ImageView separator = (ImageView) sessionRow.findViewById(R.id.agenda_session_item_separator);
            bookmark.setTypeface(iconTypeface);
            iconEnds.setTypeface(iconTypeface);
            iconHall.setTypeface(iconTypeface);
            sessionName.setText(session.getName());
            // The result is the "from" string, the start time, the "to" string and the end time
            // joined directly, so any spacing has to come from the string resources.
            endsText.setText(getString(R.string.from) + session.getStartTimeFormatted() + getString(R.string.to) + session.getEndTimeFormatted());
            if (StringUtils.Companion.isNotEmpty(session.getLocation()))
                hallText.setText(session.getLocation());
            else {
                hallText.setVisibility(View.GONE);
                iconHall.setVisibility(View.GONE);
            }
            if (session.isSessionLive())
                liveText.setVisibility(View.VISIBLE);
            else
                liveText.setVisibility(View.GONE);

            if (session.isBookmarked()) {
                bookmark.setText(getResources().getString(R.string.ic_bookmark_success));
                bookmark.setTextColor(getResources().getColor(R.color.brilatec_color));
            } else {
                bookmark.setText(getResources().getString(R.string.ic_bookmark_add));
                bookmark.setTextColor(getResources().getColor(R.color.gray));
            }

            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            // Cached agenda days are loaded again for every row, and only while connected.
            // Offline, sessionTime keeps its text from the layout.
            AgendaDaysTask adt = new AgendaDaysTask(this, eventId, 1);
            if (NetworkUtils.isConnected(this)) {
                adt.persist = true;
                ArrayList<AgendaDay> agendaDays = adt.loadCachedAgendaDays();
                // The day number is the 1-based position of the matching cached day, formatted for
                // the default locale. If the session's day is third in the list, the label reads
                // the "day" string followed by 3 in locale digits.
                for (int i = 0; i < agendaDays.size(); i++)
                    if (session.getAgenda_day_id().equals(agendaDays.get(i).getId())) {
                        sessionTime.setText(getString(R.string.day) + " " + nf.format(i + 1));
                        break;
                    }

            }

            // Tapping a row opens that session's details, and passes its id, its name and the
            // event id.
            sessionRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(SpeakerDetailsActivity.this, SessionDetailsTabActivity.class);
                    intent.putExtra(getString(R.string.const_session), session.getId());
                    intent.putExtra(getString(R.string.session_name), session.getName());
                    intent.putExtra(getString(R.string.event_id), eventId);
                    startActivity(intent);
                }
            });

            if (index == agendaSessions.size() - 1) {
                separator.setVisibility(View.GONE);
            }
            // Each row gets its own listener, bound to that row's session and icon, so a bookmark
            // change only redraws its own row.
            bookmark.setOnClickListener(new SessionBookmarkClickListener(this, session, bookmark));
            sessionsLayout.addView(sessionRow);
        }
    }

    /**
     * Linear search of sessions by id, returning null when nothing matches. sessions must be
     * non-null before this is called.
     */
    public final AgendaSession findSession(String id) {
        for (AgendaSession session : sessions) {
            if (session.getId().equals(id)) {
                return session;
            }
        }
        return null;
    }

    @SuppressLint("InflateParams")
    public void showTags(RealmList<Tag> tagsList) {
        tagsLayout.removeAllViews();
        int page_width = getWindowManager().getDefaultDisplay().getWidth();
        //padding
        int padding = resources.getDimensionPixelSize(R.dimen.width_50);
        page_width = page_width - padding;
        int currentRowTagsWidth = 0;

        LinearLayout currentTagsRowContainer = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.padding_6);
        currentTagsRowContainer.setLayoutParams(lp);
        currentTagsRowContainer.setOrientation(LinearLayout.HORIZONTAL);


        // A null or empty list leaves tagsLayout empty and tagsContainer at whatever visibility it
        // already had.
        if (tagsList != null && tagsList.size() > 0) {
            tagsContainer.setVisibility(View.VISIBLE);
            for (Tag tag : tagsList) {
                if (!tag.equals("")) {
                    TextView tagTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_textview, null);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp2.rightMargin = resources.getDimensionPixelSize(R.dimen.padding_6);
                    tagTextView.setLayoutParams(lp2);
                    tagTextView.setText(tag.getName());
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so getMeasuredWidth
                    // gives the tag's natural width.
                    tagTextView.measure(0, 0);
                    int tagTextViewWidth = tagTextView.getMeasuredWidth();
                    currentRowTagsWidth += tagTextViewWidth + resources.getDimensionPixelSize(R.dimen.padding_6);

                    if (currentRowTagsWidth >= page_width) {
                        tagsLayout.addView(currentTagsRowContainer);
                        currentRowTagsWidth = tagTextViewWidth;
                        currentTagsRowContainer = new LinearLayout(this);
                        currentTagsRowContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        currentTagsRowContainer.setOrientation(LinearLayout.HORIZONTAL);
                        // This replaces the params set just above, so every row uses lp and its
                        // bottom margin.
                        currentTagsRowContainer.setLayoutParams(lp);
                    }
                    currentTagsRowContainer.addView(tagTextView);
                }
            }
            // Rows are only added when they overflow, so the last row, which is still being
            // filled, has to be added after the loop.
            tagsLayout.addView(currentTagsRowContainer);
        }
    }

    /**
     * Sets the bookmark flag on the cached speaker that matches this speaker's id and eventId.
     * Nothing happens when speakerv2 is null. When no cached row matches, the transaction is
     * opened and committed with no changes.
     */
    public final void saveSpeakerBookmark(SpeakerV2 speakerv2, boolean status) {
        if (speakerv2 != null) {
            Realm realm = ((BrilatecApplication) getApplicationContext()).getRealm();
            RealmQuery query = realm.where(SpeakerV2.class);
            query.equalTo("id", speakerv2.getId());
            query.equalTo("eventId", eventId);
            SpeakerV2 result = (SpeakerV2) query.findFirst();
            realm.beginTransaction();
            if (result != null) {
                result.setBookmarked(status);
                result.setEventId(eventId);
                realm.copyToRealmOrUpdate(result);
            }
            realm.commitTransaction();
        }
    }

    /**
     * Runs after a guest's login state changes, and acts only on the first pending action. A
     * speaker bookmark is replayed only if its id is this speaker's. A session bookmark is
     * replayed only if the session is in the shown list, and the sessions are reloaded either way.
     * Pending actions are cleared only when a replay happens.
     */
    @Override
    public void onChanged(boolean isVerified) {
        List<UserAction> userActions = GuestUser.getActions();
        if (!userActions.isEmpty() && userActions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SPEAKER
                .value)) {
            if (userActions.get(0).getStringValue().equals(speakerId)) {
                favoriteSpeaker();
                bookmarkIcon.setText(resources.getString(R.string.ic_full_star));
                bookmarkIcon.setTextColor(getResources().getColor(R.color.favorite));
                bookmarked = true;
                GuestUser.clearActions();
            }
        } else if (!userActions.isEmpty() && userActions.get(0).realmGet$type().equals(ActionType
                .BOOK_MARK_SESSION.value)) {
            final String sessionID = userActions.get(0).getStringValue();
            // findSession walks sessions, so this path requires that loadSessions has already
            // filled the list.
            if (findSession(sessionID) != null) {
                AgendaSession session = findSession(sessionID);
                try {
                    AnalyticsTracker mTracker = new AnalyticsTracker(this);
                    JSONObject mObj = new JSONObject();
                    mObj.put("Event ID", eventId);
                    mObj.put("Session ID", session.getId());
                    mObj.put("Session Name", session.getName());
                    mObj.put("Location", "Speaker Profile");
                    mTracker.trackEventWithData("Session Bookmark", mObj);
                    mTracker.incrementProperty("Session Bookmarks", 1.0);
                    mTracker.incrementProperty("Session Bookmarks " + eventId, 1.0);
                } catch (Exception ignored) {
                }
                final BookmarkRequest bookmarkRequest = new BookmarkRequest(this, ItemType.SESSION.value,
                        session.getId());
                // This path uses SessionBookmarkCallback from the ui.actions package, not the
                // BookmarkSessionCallback that the row listener uses.
                bookmarkRequest.setListener(new SessionBookmarkCallback(this, session));
                bookmarkRequest.sendBookmark();
                GuestUser.clearActions();
            }
            loadSessions();
        }
    }
}
