/*
 * Shows the details of one event: name, hashtag, logo, optional video thumbnail, date range with a
 * GMT offset, venue with a static map, a collapsible HTML description and social links. onCreate
 * loads the fonts and image options, binds every view and attaches the video, map and drive
 * listeners, each built with this activity. It then fills the views through populateEvent from the
 * cached event for the id in the intent. The open* methods run from click listeners that
 * populateEvent sets, handing the event's links to another app or screen.
 */
package com.brilatec.android.whitelabeled.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.google.android.gms.maps.model.LatLng;

import app.network.tasks.EventDetailsTask;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.DriveLocationClickListener;
import app.ui.actions.MapClickListener;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.actions.VideoPlayClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.data.mapping.UserMapper;

import java.text.NumberFormat;
import java.util.Locale;

public class EventInformationActivity extends TranslucentStatusActivity {

    public ImageLoader imageLoader;
    public DisplayImageOptions imageDisplayOptions;
    public LinearLayout aboutCard;
    public ScrollView scrollView;
    public TextView infoEventName, descriptionText;
    public TextView shadowView;
    public ImageView logo;
    public TextView eventName, eventHashtag;
    public EventApiV2 event;
    public Typeface iconTypeface;
    public Typeface customIconsTypeface;
    public TextView facebookIcon;
    public TextView hashIcon;
    public TextView twitterIcon;
    public TextView websiteIcon;
    public TextView socialText;
    public String eventId;
    public TextView dateIcon;
    public TextView locationIcon;
    public TextView dateText;
    public TextView locationText;
    public ImageView mapImage;
    public TextView driveToLocationText;
    public String mapUrl;
    public RelativeLayout videoLayout;
    public TextView videoIcon;
    public ImageView videoImage;
    /**
     * Line count of the full description, measured once after its first layout by the listener in
     * populateEvent.
     */
    public int fullLineCount;
    /**
     * Starts at 8, the collapsed height. It drops to the real count when the text has at most 8
     * lines, and rises to fullLineCount after the tap that expands it.
     */
    public int collapsedLineCount = 8;
    public String videoUrl;
    /**
     * The whole address is lowercased before normalizeUrl and opened with an ACTION_VIEW intent.
     * Any exception, such as a null website or ActivityNotFoundException when no app handles the
     * link, is swallowed, so the tap does nothing.
     */
    public void openWebsite(EventApiV2 event) {
        try {
            String url = StringUtils.INSTANCE.normalizeUrl(event.getWebsite().toLowerCase());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

    public void openHashtag(EventApiV2 event) {
        UserMapper.openHashtagSearch(event.getHashtag(), EventInformationActivity.this);
    }

    /**
     * Same path as openWebsite, applied to the Facebook page field.
     */
    public void openFacebook(EventApiV2 event) {
        try {
            String url  = StringUtils.INSTANCE.normalizeUrl(event.getFbPage().toLowerCase());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

    /**
     * Exceptions from UserMapper are swallowed, so a failed open leaves the screen unchanged.
     */
    public void openTwitter(EventApiV2 event) {
        try {
            UserMapper.openTwitterProfile(event.getTwitterAccount(), EventInformationActivity.this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the inherited layoutParams to the scroll view when this activity receives a
        // configuration change.
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.event_info_activity);
        // Shared options for the video thumbnail and map image: memory and disk caching, a
        // placeholder while loading, EXIF orientation honoured, and RGB_565 bitmaps at two bytes
        // per pixel instead of four. The logo is loaded without them.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.listviewplaceholder);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageDisplayOptions = builder.build();
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        customIconsTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");

        // The extra's key is itself a string resource, so the caller must put the id under that
        // same resource value.
        eventId = getIntent().getStringExtra(getString(R.string.event_id));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setActionBarTitle();
        }


        eventName = (TextView) findViewById(R.id.event_name);
        eventHashtag = (TextView) findViewById(R.id.event_hashtag);

        logo = (ImageView) findViewById(R.id.logo);

        aboutCard = (LinearLayout) findViewById(R.id.about_card);

        facebookIcon = (TextView) findViewById(R.id.fb_icon);
        twitterIcon = (TextView) findViewById(R.id.tw_icon);
        websiteIcon = (TextView) findViewById(R.id.website_icon);
        hashIcon = (TextView) findViewById(R.id.hash_icon);
        socialText = (TextView) findViewById(R.id.social_txt);
        facebookIcon.setTypeface(iconTypeface);
        twitterIcon.setTypeface(iconTypeface);
        websiteIcon.setTypeface(iconTypeface);

        LinearLayout venueLayout = (LinearLayout) findViewById(R.id.location_card);
        scrollView = (ScrollView) findViewById(R.id.parent);
        infoEventName = (TextView) findViewById(R.id.info_event_name);
        descriptionText = (TextView) findViewById(R.id.event_description);
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        shadowView = (TextView) findViewById(R.id.shadow);
        dateIcon = (TextView) findViewById(R.id.icon_date);
        dateIcon.setTypeface(customIconsTypeface);
        dateText = (TextView) findViewById(R.id.event_date);
        locationText = (TextView) findViewById(R.id.event_location);
        mapImage = (ImageView) findViewById(R.id.map_image);
        driveToLocationText = (TextView) findViewById(R.id.driveTolocation);
        locationIcon = (TextView) findViewById(R.id.icon_loc);
        locationIcon.setTypeface(customIconsTypeface);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        videoIcon = (TextView) findViewById(R.id.video_icon);
        videoImage = (ImageView) findViewById(R.id.video_image);
        videoIcon.setTypeface(iconTypeface);
        videoLayout.setOnClickListener(new VideoPlayClickListener(this));
        mapImage.setOnClickListener(new MapClickListener(this));
        driveToLocationText.setOnClickListener(new DriveLocationClickListener(this));

        // event is always null on a fresh create, so only the cached event is used. It is read
        // while the cache is on, online or offline; without a cached copy the views stay empty.
        if (event == null) {
            EventDetailsTask task = new EventDetailsTask(this, eventId);
            if (NetworkUtils.isCacheEnabled(EventInformationActivity.this)) {
                event = task.loadCachedEvent();
                if (event != null) {
                    populateEvent();
                }
            }
        } else {
            populateEvent();
        }

        // Runs whether or not an event was found, so the layout is applied even when the views
        // stay empty.
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * Both callers ensure event is non-null. The avatar, hashtag and timezone are dereferenced
     * without checks, so they must be present too.
     */
    public void populateEvent() {
        videoUrl = event.getVideoUrl();
        imageLoader.displayImage(event.getAvatar().getLarge(), logo);
        if (!StringUtils.INSTANCE.isEmpty(videoUrl) && !videoUrl.equalsIgnoreCase("null")) {
            videoLayout.setVisibility(View.VISIBLE);
            String httpVideoUrl = "http://" + videoUrl;
            String videoId = StringUtils.INSTANCE.getYoutubeVideoId(httpVideoUrl);
            String thumbnailUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";
            imageLoader.displayImage(thumbnailUrl, videoImage, imageDisplayOptions);
        }
        infoEventName.setText(getString(R.string.about) + " " + event.getName());
        eventName.setText(event.getName());
        if (!event.getHashtag().isEmpty()) {
            eventHashtag.setText("#" + event.getHashtag());
        }
        // Numbers are formatted with the default locale's digits, keeping at most two integer
        // digits.
        NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());

//        for time
        formatter.setMaximumIntegerDigits(2);

        // Timezone is expected as a sign followed by hh:mm. For "+03:30", split gives "+03" and
        // "30", substring(1) drops the sign, and hr = 3, min = 30. Text without a colon or a
        // leading character before the hours throws here.
        String[] timeZoneArr = event.getTimezone().split(":");

        int hr = Integer.parseInt(timeZoneArr[0].substring(1));
        int min = Integer.parseInt(timeZoneArr[1]);

        String hourString = formatter.format(hr);
        String minuteString = formatter.format(min);
        String zero = formatter.format(0);


        // Single-digit values are padded with the locale's formatted zero, so 3 becomes "03". The
        // line then ends with "(GMT+03:30)", with the sign taken back from charAt(0).
        if (hourString.length() == 1) {
            hourString = zero + hourString;
        }

        if (minuteString.length() == 1) {
            minuteString = zero + minuteString;
        }

        dateText.setText(event.getDateRangeFormatted(this) + "\n" + event.getTimeRangeFormatted(this) + " (GMT" + event.getTimezone().charAt(0) + hourString + ":" + minuteString + ")");

        // One-shot toggle. With a long description the layout listener below leaves
        // collapsedLineCount at 8, so a tap expands the text to fullLineCount and hides the
        // shadow. The listener then removes itself, so the text stays expanded. When the text fits
        // in 8 lines, collapsedLineCount already equals its line count, and the tap changes
        // nothing visible.
        descriptionText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (collapsedLineCount <= 8) {
                    collapsedLineCount = fullLineCount;
                    descriptionText.setMaxLines(collapsedLineCount);
                    shadowView.setVisibility(View.GONE);
                } else {
                    collapsedLineCount = 8;
                    descriptionText.setMaxLines(collapsedLineCount);
                    shadowView.setVisibility(View.VISIBLE);
                }

                descriptionText.setOnClickListener(null);
            }
        });

        locationText.setText(event.getLocation());
        if (event.getLocationCoordinate() != null) {
            LatLng geoPoint = event.getLocationCoordinate().getGeoPoint();
            double lat = geoPoint.latitude;
            double lng = geoPoint.longitude;
            // Builds a Google Static Maps request centred on the venue at zoom 10 and 640x640
            // pixels, using the API key string resource. The request is kept in mapUrl.
            mapUrl = "http://maps.googleapis.com/maps/api/staticmap?center=" + lat + "," + lng + "&zoom=10&size=640x640&sensor=false&key=" + getString(R.string.google_api_key);

            imageLoader.displayImage(mapUrl, mapImage, imageDisplayOptions);
            mapImage.setVisibility(View.VISIBLE);
        } else {
            // Without coordinates, both the map and the drive-to-location link are hidden.
            mapImage.setVisibility(View.GONE);
            driveToLocationText.setVisibility(View.GONE);
        }

        if (StringUtils.INSTANCE.isNotEmpty(event.getInfo())) {

            event.getInfo().trim();
            // The description is rendered as HTML, and the LinkMovementMethod set in onCreate
            // makes its links tappable.
            descriptionText.setText(Html.fromHtml(event.getInfo().trim()));

            // The line count is only known after layout, so a global layout listener measures it.
            descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


                @SuppressWarnings("deprecation")
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {

                    int sdk = android.os.Build.VERSION.SDK_INT;
                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself first, using the pre-Jelly Bean method name
                        // on older devices, so it runs only once. setMaxLines below triggers
                        // another layout that would otherwise call it again.
                        descriptionText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    fullLineCount = descriptionText.getLineCount();

                    // More than 8 lines caps the text at 8 and shows the shadow, so 12 lines gives
                    // fullLineCount 12 shown as 8. Otherwise collapsedLineCount takes the real
                    // count.
                    if (descriptionText.getLineCount() > 8) {
                        shadowView.setVisibility(View.VISIBLE);
                        descriptionText.setMaxLines(8);

                    } else {
                        collapsedLineCount = descriptionText.getLineCount();
                    }
                }
            });

        } else {
            // An empty description hides the whole about card.
            aboutCard.setVisibility(View.GONE);
        }


        // set up social media links
        if (!StringUtils.INSTANCE.isEmpty(event.getFbPage())) {

            // Each non-empty link field shows its own icon and makes the shared social label
            // visible.
            facebookIcon.setVisibility(View.VISIBLE);
            socialText.setVisibility(View.VISIBLE);

            facebookIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFacebook(event);
                }
            });
        }



        if (!StringUtils.INSTANCE.isEmpty(event.getTwitterAccount())) {
            twitterIcon.setVisibility(View.VISIBLE);
            socialText.setVisibility(View.VISIBLE);
            twitterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTwitter(event);
                }
            });
        }



        if (!StringUtils.INSTANCE.isEmpty(event.getWebsite())) {
            websiteIcon.setVisibility(View.VISIBLE);
            socialText.setVisibility(View.VISIBLE);
            websiteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebsite(event);
                }
            });
        }



        // The hashtag search opens from both the icon and the hashtag text in the header.
        if (!StringUtils.INSTANCE.isEmpty(event.getHashtag())) {
            hashIcon.setVisibility(View.VISIBLE);
            hashIcon.setText("#");
            socialText.setVisibility(View.VISIBLE);
            hashIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHashtag(event);
                }
            });
            eventHashtag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHashtag(event);
                }
            });
        }
    }

    /**
     * The title is the active configuration's label for the "information" feature, falling back to
     * the string resource when that label is null.
     */
    public void setActionBarTitle() {
        AppConfiguration configuration = AppConfiguration.getInstance();

        String infoLabel = configuration.getActiveConfiguration().getFeatureName("information");

        if (getSupportActionBar() != null) {
            if (infoLabel != null)
                getSupportActionBar().setTitle(infoLabel);
            else
                getSupportActionBar().setTitle(getString(R.string.information));
        }
    }
}
