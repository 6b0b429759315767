/*
 * Shows one partner's detail screen for an event and keeps its bookmark star in step with the
 * server and the local Realm store. onCreate reads ids from the launching intent and binds views.
 * loadPartner then shows any stored Partner row (only when online) and fetches a fresh copy; each
 * result passes through bindPartnerDetails, which fills the header, about, booth and map sections
 * and starts the social-link request and the contact-link list. The action-bar star is built in
 * onCreateOptionsMenu; logged-in users get their status from loadBookmarkStatus and add or delete
 * through the server, while guests are sent to login with the intended action recorded and
 * replayed by onChanged. The partner, bookmarked, bookmarkIcon and progressBar fields are shared
 * across these callbacks, and each network call here is sent only when isPermissionGranted()
 * returns true.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Link;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.retrofitinterfaces.ApiInterface;

import app.network.tasks.PartnerMaterialRequest;
import app.network.tasks.PartnerDetailRequest;
import app.network.tasks.LinksTask;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.CheckBookmark;
import app.network.tasks.DeleteBookmark;
import app.guest.session.GuestUser;
import app.guest.session.UserAction;
import app.guest.session.ActionType;
import app.guest.session.ListenerRegistry;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.PartnerDescriptionLayoutListener;
import app.ui.actions.DescriptionToggleListener;
import app.ui.actions.VenueMapClickListener;
import app.ui.fragments.BookmarkFragment;
import app.network.ApiClient;
import g.a.a.a.callback.TaskCallback;
import app.model.ItemType;
import app.support.shared.helpers.Builders;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import app.data.mapping.UserMapper;

import io.realm.RealmQuery;
import io.realm.Realm;

import org.json.JSONObject;

/**
 * Implements ToggleListener so that, for guests, loadPartner can add this activity to
 * ListenerRegistry and onChanged can replay a pending bookmark after the login state changes.
 */
public class PartnerDetailsActivity extends SponsorExhibitorDetailsActivity implements ToggleListener {
    /**
     * Partner key from the launching intent; it is passed to the detail, links, material and
     * bookmark requests and compared against a guest's pending action value.
     */
    public String partnersKey;
    public String eventId;
    /**
     * Set only when a server call succeeds or the status check answers; the star's click handler
     * reads it to choose between removing and adding, and it starts as false.
     */
    public boolean bookmarked;
    public ScrollView scrollView;
    public ImageView logoImage;
    public TextView nameView;
    public TextView bioView;
    public TextView boothView;
    public TextView levelView;
    public TextView shadowView;
    public CardView aboutCard;
    public CardView linksCard;
    public CardView findUsCard;
    public RelativeLayout bioContainer;
    public TextView facebookView;
    public TextView twitterView;
    public TextView linkedinView;
    public ProgressBar progressBar;
    /**
     * Level label and colour come from the intent under literal keys, so either may be null when
     * the launcher omits them.
     */
    public String levelName;
    public String levelColor;
    public Partner partner;
    public Button navigateButton;
    public Button materialButton;
    public LinearLayout actionsLayout;
    /**
     * Assigned in onCreateOptionsMenu, so this and progressBar are null until the action-bar menu
     * has been built.
     */
    public TextView bookmarkIcon;
    public int defaultLimit=6;

    /**
     * Updates the stored row matching both the partner id and the activity's eventId. With a null
     * partner it returns before touching Realm; if no row matches, the transaction still opens and
     * commits with nothing changed.
     */
    public static void saveBookmarkState(PartnerDetailsActivity activity, Partner partner, boolean isBookmarked) {
        if (partner == null) return;
        Realm realm = ((BrilatecApplication)activity.getApplicationContext()).getRealm();
        RealmQuery query = realm.where(Partner.class);
        query.equalTo("id", partner.getId());
        query.equalTo("eventId", activity.eventId);
        Partner storedPartner = (Partner) query.findFirst();
        // The write happens between beginTransaction() and commitTransaction(), so the lookup runs
        // before the transaction opens and only the update runs inside it.
        realm.beginTransaction();
        if(storedPartner != null){
            storedPartner.setBookmarked(isBookmarked);
            // The eventId is set again so that the row written back by copyToRealmOrUpdate() carries
            // this screen's event.
            storedPartner.setEventId(activity.eventId);
            realm.copyToRealmOrUpdate(storedPartner);
        }
        realm.commitTransaction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup would return
        // null.
        setContentView(R.layout.sponsor_layout);
        ((BrilatecApplication)getApplication()).getLoggedInUser();
        // Some extras are keyed by string resources and others by literals; a missing extra yields
        // null and is not checked here.
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        String eventName = getIntent().getStringExtra(getString(R.string.event_name));
        partnersKey = getIntent().getStringExtra(getString(R.string.const_partners));
        levelName = getIntent().getStringExtra("level_name");
        levelColor = getIntent().getStringExtra("level_color");
        String hashTag = getIntent().getStringExtra("hash_tag");
        logoImage = (ImageView) findViewById(R.id.image);
        nameView = (TextView) findViewById(R.id.name);
        actionsLayout = (LinearLayout)findViewById(R.id.actions_layout);
        materialButton = (Button)findViewById(R.id.material_btn);
        linksCard = (CardView) findViewById(R.id.links_fragment_container);
        levelView = (TextView) findViewById(R.id.level);
        aboutCard = (CardView)findViewById(R.id.sponsor_layout_about_card_view_container);
        bioContainer = (RelativeLayout)findViewById(R.id.sponsor_details_bio_container);
        bioView = (TextView)findViewById(R.id.bio);
        findViewById(R.id.bio_sep);
        boothView = (TextView)findViewById(R.id.booth);
        findUsCard = (CardView)findViewById(R.id.sponsor_layout_find_us_card_view_container);
        scrollView = (ScrollView)findViewById(R.id.parent);
        shadowView = (TextView)findViewById(R.id.shadow);
        // container is an inherited field; showLinks clears it and fills it with one row per
        // contact link.
        container = (LinearLayout) findViewById(R.id.links_layout);
        // Tapping the bio area hands this activity to DescriptionToggleListener, which works on
        // the bio views found above.
        bioContainer.setOnClickListener(new DescriptionToggleListener(this));
        facebookView = (TextView)findViewById(R.id.fb);
        twitterView = (TextView)findViewById(R.id.twitter);
        linkedinView = (TextView)findViewById(R.id.linkedin);
        facebookView.setTypeface(iconFont);
        twitterView.setTypeface(iconFont);
        linkedinView.setTypeface(iconFont);
        navigateButton = (Button)findViewById(R.id.navigate_btn);
        navigateButton.setOnClickListener(new VenueMapClickListener(this));
        // The inherited layoutParams are applied here and again in onConfigurationChanged.
        scrollView.setLayoutParams(layoutParams);
        // Without permission only requestPermission runs and no partner is loaded at this point;
        // loadMaterial still runs, but it also checks the permission and sends nothing without it.
        if(isPermissionGranted()){
            loadPartner();
        }else{
            requestPermission();
        }
        loadMaterial();
    }
    @Override
    public void onStart(){
        super.onStart();
        try{
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject jO = new JSONObject();
            jO.put("Event ID", eventId);
            jO.put("Partner ID",partner.getId());
            jO.put("Partner Name", partner.getName());
            // The event is tracked only when hasOptedOutTracking() returns false on the tracker.
            if (!mixpanel.hasOptedOutTracking())
                mixpanel.track("Partner Profile View", jO);
        }catch (Exception e){

        }
    }
    /**
     * The spinner shows first. Guests see an empty star at once, while logged-in users keep the
     * spinner until loadBookmarkStatus's callback hides it and sets the star.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exhibitor_menu, menu);
        MenuItem  bookmarkItem = menu.findItem(R.id.action_bookmark);
        RelativeLayout bookmarkActionView = (RelativeLayout) bookmarkItem
                .getActionView();
        bookmarkIcon = (TextView) bookmarkActionView
                .findViewById(R.id.actionbar_menu_icon);
        bookmarkIcon.setTypeface(iconFont);
        progressBar = (ProgressBar)bookmarkActionView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, resources.getColor(R.color.white)));
        progressBar.setVisibility(View.VISIBLE);
        if(UserStatusManager.getInstance(this).isGuest()){
            progressBar.setVisibility(View.GONE);
            bookmarkIcon.setText(resources.getText(R.string.icon_star_empty));
            bookmarkIcon.setVisibility(View.VISIBLE);
        }
        // For logged-in users the star text flips at once, before the server answers, while the
        // bookmarked field changes only when the request succeeds. BookmarkFragment.refreshNeeded
        // is set to true on add and false on remove.
        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserStatusManager.getInstance(PartnerDetailsActivity.this).isGuest()){
                    // Guests cannot bookmark directly, so the action type and this partner's key
                    // are recorded for onChanged to replay after login.
                    String action = ActionType.BOOK_MARK_PARTNER.value;
                    bookmarkPartner(action, partnersKey);
                }else {
                    if (bookmarked) {
                        removeBookmark();
                        bookmarkIcon.setText(resources.getText(R.string.icon_star_empty));
                        BookmarkFragment.refreshNeeded = false;
                    } else {
                        addFavorite();
                        bookmarkIcon.setText(resources.getText(R.string.icon_star));
                        BookmarkFragment.refreshNeeded = true;
                    }
                }
            }
        });

        progressBar = (ProgressBar)bookmarkActionView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, resources.getColor(R.color.white)));
        return true;
    }

    /**
     * Starts the guest login flow and then stores the action with its value. onChanged later
     * checks only the first stored action against this partner's key.
     */
    public final void bookmarkPartner(String action, String actionValue){
        GuestLoginLauncher.getInstance().startLogin(PartnerDetailsActivity.this, getString(R.string.bookmark_partner), true);
        GuestUser.addTextAction(action, actionValue);
    }

    @Override
    public void onConfigurationChanged(Configuration config){
        super.onConfigurationChanged(config);
        // Reapplies the same inherited layoutParams to the scroll view after the configuration
        // change.
        scrollView.setLayoutParams(layoutParams);
    }
    @Override
    public void onDestroy(){
        // Undoes the registration loadPartner makes for guests, so onChanged is not called on a
        // destroyed activity.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }
    /**
     * Builds the contact rows from the partner's fields. Each row is inserted at index 0, so the
     * final order is the reverse of insertion: with every field present the list reads location,
     * email, website, telephone.
     */
    public void buildLinks(){
        links = new ArrayList<>();
        if (StringUtils.Companion.isNotEmpty(partner.getTelephone())){
            Link tel = new Link();
            tel.setIcon_unicode(getString(R.string.icon_phone));
            tel.setTitle(partner.getTelephone());
            tel.setUrl(partner.getTelephone());
            links.add(0,tel);
        }

        if (StringUtils.Companion.isNotEmpty(partner.getWebsite())){
            Link website = new Link();
            website.setIcon_unicode(getString(R.string.icon_globe));
            website.setTitle(partner.getWebsite());
            website.setUrl(partner.getWebsite());
            links.add(0, website);
        }


        if (StringUtils.Companion.isNotEmpty(partner.getEmail())){
            Link mail = new Link();
            mail.setIcon_unicode(getString(R.string.icon_envelope));
            mail.setTitle(partner.getEmail());
            mail.setUrl(partner.getEmail());
            links.add(0,mail);
        }
        // The address is assembled from address, state, city and country. Each part uses the
        // separator builder only when an earlier part is non-empty. For example, with empty
        // address and state, city "Cairo" and country "Egypt", the city takes the plain branch and
        // the country takes the separator branch because the city is non-empty.
        String address = "";
        if (StringUtils.Companion.isNotEmpty(partner.getAddress())){
            address = partner.getAddress();

        }
        // This separator branch needs both state and address. When either one is empty the plain
        // branch runs, and it appends the state value whatever it holds.
        if (StringUtils.Companion.isNotEmpty(partner.getState()) && StringUtils.Companion.isNotEmpty(partner.getAddress())){
            address = Builders.startBuilderWithSeparator(address, ", ").append(partner.getState()).toString();
        }else {
            address = Builders.startBuilder(address).append(partner.getState()).toString();
        }
        if (StringUtils.Companion.isNotEmpty(partner.getCity())){
            if (StringUtils.Companion.isNotEmpty(partner.getState()) || StringUtils.Companion.isNotEmpty(partner.getAddress())) {
                address = Builders.startBuilderWithSeparator(address, ", ").append(partner.getCity()).toString();
            }else {
                address = Builders.startBuilder(address).append(partner.getCity()).toString();
            }
        }
        if (StringUtils.Companion.isNotEmpty(partner.getCountry())){
            if (StringUtils.Companion.isNotEmpty(partner.getState()) || StringUtils.Companion.isNotEmpty(partner.getAddress()) || StringUtils.Companion.isNotEmpty(partner.getCity())) {
                address = Builders.startBuilderWithSeparator(address, ", ").append(partner.getCountry()).toString();
            }else {
                address = Builders.startBuilder(address).append(partner.getCountry()).toString();
            }
        }

        // A single location row carries the joined address as both title and URL, so showLinks
        // displays it and openLink receives it.
        if(StringUtils.Companion.isNotEmpty(address)){
            Link location = new Link();
            location.setIcon_unicode(getString(R.string.icon_map_marker));
            location.setTitle(address);
            location.setUrl(address);

            links.add(0,location);
        }

        // With no contact fields the find-us card is left as the layout set it, and the container
        // is not touched.
        if (links.size()>0){
            showLinks();
        }
    }
    /**
     * Fetches the social links and shows each matching icon. Titles are matched case-insensitively
     * against facebook, twitter and linkedin, and any other title is ignored.
     */
    public void loadPartnerLinks(){
        final LinksTask linksTask = new LinksTask(
                PartnerDetailsActivity.this, partnersKey);

        linksTask.setListener(
                new TaskCallback() {

                    @Override
                    public void TaskCallBack(boolean result) {
                        if (result) {
                            // This replaces the links list that buildLinks filled. The rows
                            // showLinks already built keep their own Link references, so they are
                            // not affected.
                            links = linksTask.links;
                            if (links.size() > 0) {
                                linksCard.setVisibility(View.VISIBLE);
                                for (int i = 0; i < links.size(); i++) {
                                    final Link link = links.get(i);
                                    if (link.getTitle().equalsIgnoreCase("facebook")) {
                                        facebookView.setVisibility(View.VISIBLE);
                                        facebookView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(StringUtils.Companion.formatUrl(link.getUrl()))));
                                            }
                                        });
                                    } else if (link.getTitle().equalsIgnoreCase("twitter")) {
                                        twitterView.setVisibility(View.VISIBLE);
                                        twitterView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Twitter opens through UserMapper.openUrl, while
                                                // the Facebook and LinkedIn icons build an
                                                // ACTION_VIEW intent from the formatted URL.
                                                UserMapper.openUrl(link.getUrl(), PartnerDetailsActivity.this);
                                            }
                                        });
                                    } else if (link.getTitle().equalsIgnoreCase("linkedin")) {
                                        linkedinView.setVisibility(View.VISIBLE);
                                        linkedinView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(StringUtils.Companion.formatUrl(link.getUrl()))));
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
        // The API name and the request argument both come from the task's eventId field, and the
        // task's own linksCallback receives the response.
        linksTask.apiName = linksTask.eventId + "links";
        Context context = linksTask.context;
        String partnerId = linksTask.eventId;
        ApiClient.create(ApiInterface.class, context, partnerId + "links").getPartnerLinks(linksTask.eventId).enqueue(linksTask.linksCallback);
    }

    /**
     * Can run twice for one screen: once for the stored row and once for the fetched copy. Each
     * run rebinds every view and calls loadPartnerLinks and buildLinks again; showLinks clears the
     * container first, so contact rows are not duplicated.
     */
    public final void bindPartnerDetails(){
        getSupportActionBar().setTitle(partner.getName());
        if (StringUtils.Companion.isNotEmpty(levelName)){
            levelView.setText(levelName.toUpperCase());
            ((GradientDrawable)levelView.getBackground()).setColor(Color.parseColor(levelColor));

        }else{
            levelView.setVisibility(View.GONE);
        }

        if (StringUtils.Companion.isNotEmpty(partner.getName())){
            nameView.setText(partner.getName());
        }else{
            nameView.setVisibility(View.GONE);
        }

        if (StringUtils.Companion.isNotEmpty(partner.getAbout())){
            aboutCard.setVisibility(View.VISIBLE);
            StringUtils.Companion.setHtmlText(bioView, partner.getAbout());
            // A new layout listener is added on every bind that has an about text.
            bioView.getViewTreeObserver().addOnGlobalLayoutListener(new PartnerDescriptionLayoutListener(this));
        }
        if (StringUtils.Companion.isNotEmpty(partner.getBooth_number())){
            boothView.setText(partner.getBooth_number());
        }else{
            boothView.setVisibility(View.GONE);
        }
        imageLoader.displayImage(partner.getLogoUrl(), logoImage, displayOptions);
        // The map button is only ever shown here, never hidden, so once it is visible it stays
        // visible across later binds.
        if (StringUtils.Companion.isNotEmpty(partner.getTMap())){
            actionsLayout.setVisibility(View.VISIBLE);
            navigateButton.setVisibility(View.VISIBLE);
        }
        loadPartnerLinks();
        buildLinks();
    }

    /**
     * The analytics event is sent first and its errors are swallowed. The bookmark request then
     * runs, and bookmarked plus the stored row change only on success. Without permission, only
     * requestPermission runs and nothing is sent.
     */
    public void addFavorite(){
        try{
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject jO = new JSONObject();
            jO.put("Event ID",eventId);
            jO.put("Type", ItemType.PARTNER.value);
            jO.put("Object Name", partner.getName());
            jO.put("Object ID", scrollView.getId());
            if (!mixpanel.hasOptedOutTracking())
                mixpanel.track("Favorite", jO);
        }catch (Exception e){

        }
        BookmarkRequest bookmarkRequest = new BookmarkRequest(this, ItemType.PARTNER.value, partnersKey);
        bookmarkRequest.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                if (result) {
                    bookmarked = true;
                    saveBookmarkState(PartnerDetailsActivity.this, partner, true);
                }
            }
        });
        if(isPermissionGranted()) {
            bookmarkRequest.sendBookmark();
        }else{
            requestPermission();
        }
    }
    /**
     * Only when online, the stored row is looked up by id alone (unlike saveBookmarkState, which
     * also filters by eventId) and bound at once. The fetch result then binds again. Offline,
     * partner stays null until the fetch callback delivers one.
     */
    public void loadPartner(){
        final PartnerDetailRequest detailRequest = new PartnerDetailRequest(this, partnersKey, eventId);

        if(NetworkUtils.isOnline(this)){
            // persist is set only on the online path; offline it keeps whatever value the request
            // object starts with.
            detailRequest.persist = true;
            Realm realm = ((BrilatecApplication)detailRequest.context.getApplicationContext()).getRealm();
            RealmQuery query = realm.where(Partner.class);
            query.equalTo("id", detailRequest.sponsorId);
            detailRequest.partner = (Partner) query.findFirst();
            partner = detailRequest.partner;
            if (partner != null) {
                bindPartnerDetails();
            }
        }
        detailRequest.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                if (result) {
                    partner = detailRequest.partner;
                    if (partner != null) {
                        bindPartnerDetails();
                    }
                }
            }
        });
        detailRequest.fetchSponsor();
        // Guests register for login changes instead of checking the bookmark; logged-in users
        // check the star status right away.
        if(UserStatusManager.getInstance(this).isGuest()){
            ListenerRegistry.getInstance().listeners.add(this);
        }else{
            loadBookmarkStatus();
        }
    }

    /**
     * Asks the server whether this partner is bookmarked. Only the exact text "true" counts as
     * bookmarked, and any other reply shows an empty star. On a failed result, or without
     * permission, the spinner stays and the star stays hidden.
     */
    public void loadBookmarkStatus(){
        final CheckBookmark checkBookmark = new CheckBookmark(this, partnersKey,
                ItemType.PARTNER.value);
        checkBookmark.setListener(
                new TaskCallback() {

                    @Override
                    public void TaskCallBack(boolean result) {
                        if (result) {
                            progressBar.setVisibility(View.GONE);
                            bookmarkIcon.setVisibility(View.VISIBLE);
                            if (checkBookmark.responseText.equals("true")) {
                                bookmarkIcon.setText(resources
                                        .getText(R.string.icon_star));
                                bookmarked = true;
                                // partner may still be null here; saveBookmarkState then returns
                                // without writing, and only the star and the bookmarked field
                                // change.
                                saveBookmarkState(PartnerDetailsActivity.this, partner, true);
                            } else {
                                bookmarkIcon.setText(resources
                                        .getText(R.string.icon_star_empty));
                                bookmarked = false;
                                saveBookmarkState(PartnerDetailsActivity.this, partner, false);
                            }
                        }
                    }
                });
        if(isPermissionGranted()){
            // sent once the window is attached, after the toolbar menu (the star) is built
            getWindow().getDecorView().post(checkBookmark::sendCheck);
        }
    }
    /**
     * Deletes the bookmark on the server. bookmarked and the stored row become false only on
     * success, even though the click handler has already emptied the star.
     */
    public void removeBookmark(){
        DeleteBookmark bookmark = new DeleteBookmark(this, ItemType.PARTNER.value,
                partnersKey);
        bookmark.setListener(
                new TaskCallback() {

                    @Override
                    public void TaskCallBack(boolean result) {
                        if (result) {
                            bookmarked = false;
                            saveBookmarkState(PartnerDetailsActivity.this, partner, false);
                        }
                    }
                });
        if (isPermissionGranted()){
            bookmark.sendDelete();
        }else{
            requestPermission();
        }
    }

    /**
     * Shows the material button only when the request succeeds with a non-null link. The button
     * text is the link's title, and a tap opens its URL through the inherited openLink.
     */
    public void loadMaterial(){
        final PartnerMaterialRequest link = new PartnerMaterialRequest(this, partnersKey);
        link.setListener(
                new TaskCallback() {
                    @Override
                    public void TaskCallBack(boolean result) {
                        if (result) {
                            final Link material = link.link;
                            if (material != null) {
                                actionsLayout.setVisibility(View.VISIBLE);
                                materialButton.setVisibility(View.VISIBLE);
                                materialButton.setText(material.getTitle());
                                materialButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openLink(material.getUrl());
                                    }
                                });
                            }
                        }
                    }
                });
        if(isPermissionGranted()) {
            // As in loadPartnerLinks, the API name and argument are built from the task's own
            // field, and the response goes to the task's linkCallback.
            link.apiName = link.partnerId + "material";
            Context context = link.context;
            String partnerId = link.partnerId;
            ApiClient.create(ApiInterface.class, context, partnerId + "material").getpartnerMaterial(link.partnerId).enqueue(link.linkCallback);
        }
    }

    /**
     * Rebuilds the find-us rows from links, each showing its icon and URL text. removeAllViews
     * comes first so that repeated binds replace rows instead of adding more.
     */
    public void showLinks(){
        findUsCard.setVisibility(View.VISIBLE);
        container.removeAllViews();
        for(int x=0; x<links.size(); x++){
            final Link link = links.get(x);
            // Inflating with a null root means the row's root layout parameters from XML are not
            // applied.
            View linkView = getLayoutInflater().inflate(R.layout.sponsor_link_layout, null);
            TextView icon = (TextView)linkView.findViewById(R.id.link_icon);
            icon.setText(link.getIcon_unicode());
            icon.setTypeface(iconFont);
            TextView actualText = (TextView)linkView.findViewById(R.id.link);
            actualText.setText(link.getUrl());
            actualText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row's action is chosen by comparing its URL to the partner's email first
                    // and then to the telephone. Email opens a mail chooser, telephone opens the
                    // dialer with a tel: URI, and any other row, such as website or location, goes
                    // to openLink.
                    if(link.getUrl().equals(partner.getEmail())){
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("message/rfc822");
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{partner.getEmail()});
                        try {
                            startActivity(createEmailChooser(email, getString(R.string.send_via_mail)));
                        }catch (ActivityNotFoundException e) {
                            Toast.makeText(PartnerDetailsActivity.this, getString(R.string.no_mail_clients), Toast.LENGTH_SHORT).show();
                        }
                    }else if(link.getUrl().equals(partner.getTelephone())){
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(Builders.startBuilder("tel:").append(partner.getTelephone()).toString()));
                        startActivity(call);
                    }else{
                        openLink(link.getUrl());
                    }
                }
            });
            container.addView(linkView);
        }
    }

    @Override
    public void onChanged(boolean wasLoggedIn) {
        List<UserAction> actions = GuestUser.getActions();
        if(!actions.isEmpty() && actions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_PARTNER.value) && actions.get(0).stringValue.equals(partnersKey)){
            addFavorite();
            bookmarkIcon.setText(resources.getText(R.string.icon_star));
            BookmarkFragment.refreshNeeded = true;
            GuestUser.clearActions();
        }
    }

}
