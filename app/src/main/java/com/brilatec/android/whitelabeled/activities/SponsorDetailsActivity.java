/*
 * Shows one sponsor of an event: onCreate reads the event and sponsor extras, binds the views and
 * starts loadSponsor and loadMaterial. Each sponsor result reaches bindSponsor, which fills the
 * views and then starts loadSponsorLinks and buildLinks for the social icons and contact rows. The
 * bookmark star in the action bar works in one of two ways. For a signed-in user, checkBookmark
 * sets the star and add/removeFavorite send the change to the server, then mirror it into Realm
 * through saveBookmark. For a guest, a click queues the action and opens login, and onChanged
 * replays it through the ListenerRegistry.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.Link;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.tasks.LinkListRequest;
import app.network.tasks.SponsorMaterialRequest;
import app.network.tasks.SponsorDetailRequest;
import app.network.tasks.LevelsLoader;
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
import app.ui.actions.SponsorExpandListener;
import app.ui.actions.NavigateClickListener;
import app.ui.fragments.BookmarkFragment;
import app.network.ApiClient;
import app.model.ItemType;
import g.a.a.a.callback.TaskCallback;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.data.mapping.UserMapper;
import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SponsorDetailsActivity extends SponsorExhibitorDetailsActivity implements ToggleListener
{
    /**
     * Lines the bio takes when collapsed. It starts at 6, and bindSponsor lowers it to the real
     * line count when the bio needs 6 lines or fewer.
     */
    public int collapsedLines = 6;
    public TextView facebookView;
    public TextView twitterView;
    public TextView linkedinView;
    /**
     * Bookmark state, changed only in request success callbacks, so it can lag behind the star
     * icon, which clicks update at once.
     */
    public boolean bookmarked;
    public ImageView logoImage;
    /**
     * sponsorType is the sponsor key passed to every sponsor request here. levelName and
     * levelColor come from the intent and may be replaced in onCreate.
     */
    public String eventId, sponsorType, levelName, levelColor, sponsorLevelId;
    public SponsorV2 sponsor;
    public LinearLayout actionsLayout;
    public TextView nameView;
    public CardView linksContainer;
    public TextView bookmarkIcon;
    public TextView levelView;
    public TextView bioView;
    public TextView boothView;
    public RelativeLayout bioContainer;
    public ScrollView scrollView;
    public ProgressBar progressBar;
    public Button navigateButton;
    public Button materialButton;

    public CardView aboutCard;
    public CardView findUsCard;
    public TextView shadowView;

    /**
     * Rebuilds the contact rows from the links field. It clears the container first, so calling it
     * again after a second bindSponsor does not duplicate the rows.
     */
    public void addLinkViews()
    {
        findUsCard.setVisibility(View.VISIBLE);
        container.removeAllViews();
        for (int i = 0; i < links.size(); i++)
        {

            final Link link = links.get(i);
            View linkView = getLayoutInflater().inflate(R.layout.exhibitor_details_item_list, null);
            TextView icon = (TextView) linkView.findViewById(R.id.link_icon);
            icon.setText(link.getIcon_unicode());
            icon.setTypeface(iconFont);
            TextView linkText = (TextView) linkView.findViewById(R.id.link);
            linkText.setText(link.getUrl());
            if (!(link.getUrl().equals(sponsor.getEmail())) || !(link.getUrl().equals(sponsor.getTelephone())))
            {
                linkText.setMaxLines(4);
            }

            // A click is dispatched by comparing the row's URL with the sponsor's fields: an email
            // match opens a mail chooser, a telephone match opens the dialer, and anything else
            // (website, address) goes to openLink.
            linkText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (link.getUrl().equals(sponsor.getEmail()))
                    {
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type limits the chooser to apps that handle mail. If
                        // none is installed, the catch below shows a toast.
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{sponsor.getEmail()});
                        try
                        {
                            startActivity(createEmailChooser(intent, getString(R.string.send_via_mail)));

                        } catch (ActivityNotFoundException ex)
                        {

                            Toast.makeText(SponsorDetailsActivity.this, getString(R.string.no_mail_clients), Toast.LENGTH_SHORT).show();
                        }
                    } else if (link.getUrl().equals(sponsor.getTelephone()))
                    {
                        // ACTION_DIAL only fills in the dialer and needs no call permission.
                        Uri number = Uri.parse("tel:" + sponsor.getTelephone());
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);

                        startActivity(callIntent);
                    } else
                    {
                        openLink(link.getUrl());
                    }
                }
            });
            container.addView(linkView);
        }

    }

    /**
     * Used for guests. It opens the login flow and queues the bookmark as a text action with the
     * given type and id. After login, onChanged finds this queued action and completes the
     * bookmark.
     */
    public final void logBookmark(String bookmarkType, String id)
    {
        GuestLoginLauncher.getInstance().startLogin(SponsorDetailsActivity.this, getString(R.string.bookmark_sponsor), true);
        //add to queue
        GuestUser.addTextAction(bookmarkType, id);
    }

    public void openVenue(String id)
    {
        Intent intent = new Intent(this, VenueWebViewActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Mirrors a server-confirmed bookmark state into Realm. It matches the row on both sponsor id
     * and the activity's eventId, and only updates a row that is already cached, so nothing is
     * written for an uncached sponsor. It returns early when sponsorOb is null.
     */
    public static void saveBookmark(SponsorDetailsActivity ctx, SponsorV2 sponsorOb, boolean bookmarked)
    {
        if (sponsorOb == null)
            return;
        Realm realm = ((BrilatecApplication)ctx.getApplicationContext()).getRealm();
        RealmQuery query = realm.where(SponsorV2.class);
        query.equalTo("id", sponsorOb.getId());
        query.equalTo("eventId", ctx.eventId);
        SponsorV2 sponsorToSave = (SponsorV2) query.findFirst();
        // The transaction is opened whether or not a row was found. The commit below must always
        // run to close it.
        realm.beginTransaction();
        if (sponsorToSave != null)
        {
            sponsorToSave.setBookmarked(bookmarked);
            sponsorToSave.setEventId(ctx.eventId);
            realm.copyToRealmOrUpdate(sponsorToSave);
        }
        realm.commitTransaction();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Reapplies the shared layoutParams, so the scroll view keeps the same sizing after
        // rotation.
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy()
    {
        // Unregisters this activity, which loadSponsor adds for guests, so that a later login does
        // not call onChanged on a destroyed screen.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsor_layout);
        Intent intent = getIntent();

        eventId = intent.getStringExtra(getString(R.string.event_id));
        intent.getStringExtra(getString(R.string.event_name));
        sponsorType = intent.getStringExtra(getString(R.string.const_sponsors));
        levelName = intent.getStringExtra("level_name");
        levelColor = intent.getStringExtra("level_color");


        intent.getStringExtra("hash_tag");


        // When a sponsor_level_id extra is present, the level found by LevelsLoader overrides the
        // name and color passed in the intent. If no level matches, the intent values stay.
        if (getIntent().getExtras().containsKey("sponsor_level_id")) {
            sponsorLevelId = getIntent().getStringExtra("sponsor_level_id");
            LevelsLoader loader = new LevelsLoader(SponsorDetailsActivity.this, eventId);
            LevelV2 sponsorLevel = loader.findLevel(sponsorLevelId);
            if (sponsorLevel != null) {
                levelName = sponsorLevel.getName();
                levelColor = sponsorLevel.getColor();
            }
        }

        logoImage = (ImageView) findViewById(com.brilatec.android.elaraby.R.id.image);
        nameView = (TextView) findViewById(R.id.name);
        actionsLayout = (LinearLayout) findViewById(R.id.actions_layout);
        materialButton = (Button) findViewById(R.id.material_btn);
        navigateButton = (Button) findViewById(R.id.navigate_btn);
        linksContainer = (CardView) findViewById(R.id.links_fragment_container);
        levelView = (TextView) findViewById(R.id.level);

        aboutCard = (CardView) findViewById(R.id.sponsor_layout_about_card_view_container);
        bioContainer = (RelativeLayout) findViewById(R.id.sponsor_details_bio_container);
        bioView = (TextView) findViewById(R.id.bio);
        findViewById(R.id.bio_sep);
        boothView = (TextView) findViewById(R.id.booth);

        findUsCard = (CardView) findViewById(R.id.sponsor_layout_find_us_card_view_container);
        scrollView = (ScrollView) findViewById(R.id.parent);

        shadowView = (TextView) findViewById(R.id.shadow);
        // container is the shared links layout that addLinkViews fills.
        container = (LinearLayout) findViewById(R.id.links_layout);

        // Tapping the bio area is handed to SponsorExpandListener with this activity as its
        // argument.
        bioContainer.setOnClickListener(new SponsorExpandListener(this));


        facebookView = (TextView) findViewById(R.id.fb);
        twitterView = (TextView) findViewById(R.id.twitter);
        linkedinView = (TextView) findViewById(R.id.linkedin);
        facebookView.setTypeface(iconFont);
        twitterView.setTypeface(iconFont);
        linkedinView.setTypeface(iconFont);
        navigateButton.setOnClickListener(new NavigateClickListener(this));

        scrollView.setLayoutParams(layoutParams);
        // Without permission, the sponsor is not loaded here and only requestPermission runs.
        // loadMaterial below is called either way, but it checks the permission itself.
        if (isPermissionGranted())
        {
            loadSponsor();
        } else
        {
            requestPermission();
        }

        loadMaterial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exhibitor_menu, menu);

        // The bookmark item uses a custom action view holding both the star text icon and a
        // progress spinner.
        RelativeLayout menuItem = (RelativeLayout) menu.findItem(R.id.action_bookmark).getActionView();
        bookmarkIcon = (TextView) menuItem.findViewById(R.id.actionbar_menu_icon);
        bookmarkIcon.setTypeface(iconFont);
        // The star stays hidden and the spinner spins until checkBookmark succeeds. Guests skip
        // that check, so the block below shows an empty star at once.
        bookmarkIcon.setVisibility(View.GONE);


        progressBar = (ProgressBar) menuItem.findViewById(com.brilatec.android.elaraby.R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The LightingColorFilter multiplies by black and adds white, which turns the spinner
        // white.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, resources.getColor(R.color.white)));


        if (UserStatusManager.getInstance(this).isGuest()) {
            progressBar.setVisibility(View.GONE);
            bookmarkIcon.setText(resources.getText(R.string.icon_star_empty));
            bookmarkIcon.setVisibility(View.VISIBLE);
        }

        bookmarkIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Guests cannot bookmark directly, so the click is queued through logBookmark with
                // this sponsor's key.
                if (UserStatusManager.getInstance(SponsorDetailsActivity.this).isGuest()) {
                    logBookmark(ActionType.BOOK_MARK_SPONSOR.value, sponsorType);
                } else {
                    // The icon is switched before the server answers. bookmarked itself flips only
                    // in the success callback, so a failed request leaves the icon and the flag
                    // out of step.
                    if (bookmarked)
                    {
                        removeFavorite();
                        bookmarkIcon.setText(resources.getText(R.string.icon_star_empty));
                        // refreshNeeded tells BookmarkFragment whether its list must reload: true
                        // after adding and false after removing.
                        BookmarkFragment.refreshNeeded = false;
                    }
                    else
                    {
                        addFavorite();
                        bookmarkIcon.setText(resources.getText(R.string.icon_star));
                        BookmarkFragment.refreshNeeded = true;
                    }
                }
            }
        });
        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Any exception is caught and dropped, so tracking never blocks the screen. This includes
        // a null sponsor, because onStart can run before loadSponsor has set one.
        try
        {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject mixpanelProperties = new JSONObject();


            mixpanelProperties.put("Event ID", eventId);
            mixpanelProperties.put("Sponsor ID", sponsor.getId());
            mixpanelProperties.put("Sponsor Name", sponsor.getName());

            // The event is only tracked when the analytics client's hasOptedOutTracking() check
            // returns false.
            if (!mixpanel.hasOptedOutTracking())
                mixpanel.track("Sponsor Profile View", mixpanelProperties);

        } catch (Exception e)
        {
        }
    }

    /**
     * Fetches the sponsor's social links and shows only the Facebook, Twitter and LinkedIn icons
     * whose titles match, ignoring case. Other titles are left out here.
     */
    public void loadSponsorLinks()
    {

        final LinkListRequest request = new LinkListRequest(this, sponsorType);
        request.setListener(new TaskCallback()
        {
            @Override
            public void TaskCallBack(boolean success)
            {
                if (success)
                {
                    // The callback replaces the links field with the server list. The request is
                    // enqueued, so this runs after bindSponsor's buildLinks call has already
                    // filled that field.
                    links = request.links;
                    if (links.size() > 0) {
                        linksContainer.setVisibility(View.VISIBLE);
                        for (int i = 0; i < links.size(); i++)
                        {

                            final Link link = links.get(i);

                            if (link.getTitle().equalsIgnoreCase("facebook"))
                            {
                                facebookView.setVisibility(View.VISIBLE);
                                facebookView.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {

                                        // The URL goes through normalizeUrl before the view intent
                                        // is built. Twitter below uses UserMapper.openUrl instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.instance.normalizeUrl(link.getUrl()))));
                                    }
                                });
                            } else if (link.getTitle().equalsIgnoreCase("twitter"))
                            {
                                twitterView.setVisibility(View.VISIBLE);
                                twitterView.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {

                                        UserMapper.openUrl(link.getUrl(), SponsorDetailsActivity.this);
                                    }
                                });
                            }
                            else if (link.getTitle().equalsIgnoreCase("linkedin"))
                            {
                                linkedinView.setVisibility(View.VISIBLE);
                                linkedinView.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {

                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.instance.normalizeUrl(link.getUrl()))));
                                    }
                                });
                            }


                        }
                    }


                }
            }
        });
        // The key passed to ApiClient.create is the same string stored in apiName: the request's
        // eventId followed by "links".
        request.apiName = request.eventId + "links";
        ApiClient.create(GetEventsInterface.class, request.context, request.eventId + "links")
                .getSponsorLinks(request.eventId).enqueue(request.linksCallback);
    }

    /**
     * Builds the contact rows from the sponsor's telephone, website, email and address. Each row
     * is inserted at index 0, so the final order is the reverse of insertion: address, email,
     * website, telephone.
     */
    public void buildLinks()
    {
        this.links = new ArrayList<>();
        // Every link has the same value for title and URL. addLinkViews later compares that URL
        // with the email and telephone to choose the click action.
        if (StringUtils.instance.hasText(sponsor.getTelephone()))
        {
            Link link = new Link();
            link.setIcon_unicode(getString(R.string.icon_phone));
            link.setTitle(sponsor.getTelephone());
            link.setUrl(sponsor.getTelephone());
            links.add(0, link);
        }

        if (StringUtils.instance.hasText(sponsor.getWebsite()))
        {
            Link link = new Link();
            link.setIcon_unicode(getString(R.string.icon_globe));
            link.setTitle(sponsor.getWebsite());
            link.setUrl(sponsor.getWebsite());
            links.add(0, link);
        }

        if (StringUtils.instance.hasText(sponsor.getEmail()))
        {
            Link link = new Link();
            link.setIcon_unicode(getString(R.string.icon_envelope));
            link.setTitle(sponsor.getEmail());
            link.setUrl(sponsor.getEmail());
            links.add(0, link);
        }
        // The address is joined from address, state, city and country with ", " between the parts
        // that have text. For example, with address "12 Main St", no state, city "Cairo" and
        // country "Egypt", the result is "12 Main St, Cairo, Egypt". With only state "Giza" and
        // country "Egypt", it is "Giza, Egypt".
        String address = "";
        if (StringUtils.instance.hasText(sponsor.getAddress()))
            address = sponsor.getAddress();
        // The state is appended after the address only when the state has text. A ", "
        // separator is added only when both the address and the state have text.
        if (StringUtils.instance.hasText(sponsor.getState()) && StringUtils.instance.hasText(sponsor.getAddress())) {
            address = address + ", " + sponsor.getState();
        } else if (StringUtils.instance.hasText(sponsor.getState())) {
            address = address + sponsor.getState();
        }

        if (StringUtils.instance.hasText(sponsor.getCity())) {
            // The separator is added only if some earlier part (state or address) has text, so the
            // string never starts with ", ".
            if (StringUtils.instance.hasText(sponsor.getState()) || StringUtils.instance.hasText(sponsor.getAddress()))
                address = address + ", " + sponsor.getCity();
            else
                address = address + sponsor.getCity();
        }
        if (StringUtils.instance.hasText(sponsor.getCountry())) {
            if (StringUtils.instance.hasText(sponsor.getState()) || StringUtils.instance.hasText(sponsor.getAddress()) || StringUtils.instance.hasText(sponsor.getCity()))
                address = address + ", " + sponsor.getCountry();
            else
                address = address + sponsor.getCountry();
        }
        // When all four parts are empty, no address row is added.
        if (StringUtils.instance.hasText(address))
        {
            Link link = new Link();
            link.setIcon_unicode(getString(R.string.icon_map_marker));
            link.setTitle(address);
            link.setUrl(address);
            links.add(0, link);
        }
        // If the sponsor has none of these fields, the find-us card stays as it is and no rows are
        // drawn.
        if (this.links.size() > 0)
            addLinkViews();
    }

    /**
     * Re-binds the views from the current sponsor field. It is used after a network load replaces
     * the sponsor.
     */
    public final void refresh()
    {
        bindSponsor();
    }

    /**
     * Records a Favorite analytics event, then asks the server to bookmark this sponsor. Tracking
     * failures are swallowed so the bookmark request is still made.
     */
    public void addFavorite()
    {
        try
        {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject mixpanelProperties = new JSONObject();

            mixpanelProperties.put("Event ID", eventId);
            mixpanelProperties.put("Type", ItemType.SPONSOR.value);
            mixpanelProperties.put("Object Name", sponsor.getName());
            mixpanelProperties.put("Object ID", sponsor.getId());
            if (!mixpanel.hasOptedOutTracking())
                mixpanel.track("Favorite", mixpanelProperties);
        } catch (Exception e)
        {
        }
        // Only on success is bookmarked set and the cached Realm row updated. A failure leaves
        // both unchanged.
        final BookmarkRequest bookmarkRequest = new BookmarkRequest(this, ItemType.SPONSOR.value, sponsorType);
        bookmarkRequest.setListener(new TaskCallback()
        {
            @Override
            public void TaskCallBack(boolean success)
            {
                if (success)
                {
                    bookmarked = true;
                    saveBookmark(SponsorDetailsActivity.this, sponsor, true);
                }
            }
        });
        // Without permission, the request is not sent, and requestPermission is called instead.
        if (isPermissionGranted())
        {
            bookmarkRequest.sendBookmark();

        } else
        {
            requestPermission();
        }
    }

    /**
     * When offline, the cached sponsor is read from Realm by the request's sponsorId and bound at
     * once. The network fetch below is started in both cases, and its success rebinds the views.
     */
    public void loadSponsor()
    {
        final SponsorDetailRequest request = new SponsorDetailRequest(this, sponsorType, eventId);
        if (NetworkUtils.isOffline(SponsorDetailsActivity.this)) {
            // persist is set on the request only in the offline branch, before the cache read.
            request.persist = true;
            Realm realm = ((BrilatecApplication)request.context.getApplicationContext()).getRealm();
            RealmQuery query = realm.where(SponsorV2.class);
            // This cache lookup filters by id only, while saveBookmark also filters by eventId.
            query.equalTo("id", request.sponsorId);
            request.sponsor = (SponsorV2) query.findFirst();
            sponsor = request.sponsor;
            if (sponsor != null)
                bindSponsor();
        }
        request.setListener(new TaskCallback()
        {
            @Override
            public void TaskCallBack(boolean success)
            {
                if (success)
                {
                    sponsor = request.sponsor;
                    if (sponsor != null)
                        refresh();
                }
            }
        });
        // The listener is set before fetchSponsor, so the callback is in place when the fetch
        // completes.
        request.fetchSponsor();

        // Guests register for login changes so onChanged can replay a queued bookmark. Signed-in
        // users ask the server whether this sponsor is already bookmarked.
        if (UserStatusManager.getInstance(SponsorDetailsActivity.this).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(SponsorDetailsActivity.this);
        } else {
            checkBookmark();
        }
    }


    /**
     * Asks the server for this sponsor's bookmark state, then shows the star, hides the spinner
     * and stores the result in both the flag and Realm.
     */
    public void checkBookmark()
    {
        final CheckBookmark checkRequest = new CheckBookmark(SponsorDetailsActivity.this, sponsorType, ItemType.SPONSOR.value);
        checkRequest.setListener(new TaskCallback()
        {
            @Override
            public void TaskCallBack(boolean success)
            {
                if (success)
                {
                    progressBar.setVisibility(View.GONE);
                    bookmarkIcon.setVisibility(View.VISIBLE);
                    // Only the exact text "true" counts as bookmarked. Any other response body
                    // sets the empty star and false.
                    if (checkRequest.responseText.equals("true"))
                    {
                        bookmarkIcon.setText(resources.getText(R.string.icon_star));
                        bookmarked = true;
                        saveBookmark(SponsorDetailsActivity.this, sponsor, true);
                    }
                    else
                    {
                        bookmarkIcon.setText(resources.getText(R.string.icon_star_empty));
                        bookmarked = false;
                        saveBookmark(SponsorDetailsActivity.this, sponsor, false);
                    }
                }
            }
        });
        // Without permission, nothing is sent, so the spinner keeps showing and the star stays
        // hidden.
        if (isPermissionGranted())
        {
            // sent once the window is attached, after the toolbar menu (the star) is built
            getWindow().getDecorView().post(checkRequest::sendCheck);
        }
    }

    /**
     * Sends the bookmark removal. On success it clears bookmarked and updates the cached Realm
     * row, the mirror of addFavorite.
     */
    public void removeFavorite()
    {
        final DeleteBookmark deleteRequest = new DeleteBookmark(SponsorDetailsActivity.this, ItemType.SPONSOR.value, sponsorType);
        deleteRequest.setListener(new TaskCallback()
        {
            @Override
            public void TaskCallBack(boolean success)
            {
                if (success)
                {
                    bookmarked = false;
                    saveBookmark(SponsorDetailsActivity.this, sponsor, false);
                }
            }
        });
        if (isPermissionGranted())
        {
            deleteRequest.sendDelete();
        } else
        {
            requestPermission();
        }
    }

    /**
     * Loads the sponsor's material link, shown as a button that opens the link's URL.
     */
    public void loadMaterial()
    {
        final SponsorMaterialRequest request = new SponsorMaterialRequest(SponsorDetailsActivity.this, sponsorType);
        request.setListener(new TaskCallback()
        {
            @Override
            public void TaskCallBack(boolean success)
            {
                if (success)
                {
                    final Link link = request.link;

                    // The actions row is shown on every successful response, even when no material
                    // exists, because it also holds the navigate button.
                    actionsLayout.setVisibility(View.VISIBLE);

                    // The button appears only when both the link and its URL are non-null. Its
                    // label is the link's title.
                    if (link != null && link.getUrl() != null) {

                        materialButton.setVisibility(View.VISIBLE);

                        materialButton.setText(link.getTitle());
                        materialButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLink(link.getUrl());
                            }
                        });

                    } else {
                        materialButton.setVisibility(View.GONE);
                    }

                }
            }
        });
        if (isPermissionGranted())
        {
            // Like loadSponsorLinks, the key is the request's sponsorId followed by "material",
            // used both as apiName and as the ApiClient.create argument.
            request.apiName = request.sponsorId + "material";
            ApiClient.create(GetEventsInterface.class, request.context, request.sponsorId + "material")
                    .getsponsorMaterial(request.sponsorId).enqueue(request.linkCallback);


        }
    }

    /**
     * Fills every sponsor view from the sponsor field and then starts both link loaders. It can
     * run twice per load (offline cache, then network), and each run repeats the link request and
     * rebuilds the rows.
     */
    public void bindSponsor()
    {
        getSupportActionBar().setTitle(sponsor.getName());


        // The level label is shown in upper case on a background taken from levelColor. When
        // levelName has no text, the label is hidden.
        if (StringUtils.instance.hasText(levelName)) {
            levelView.setText(levelName.toUpperCase());
            levelView.setBackgroundColor(Color.parseColor(levelColor));
        } else {
            levelView.setVisibility(View.GONE);
        }

        if (StringUtils.instance.hasText(sponsor.getName())) {
            nameView.setText(sponsor.getName());
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (StringUtils.instance.hasText(sponsor.getAbout()))
        {
            aboutCard.setVisibility(View.VISIBLE);
            StringUtils.instance.setText(bioView, sponsor.getAbout());
            // Line counts are known only after layout, so this listener waits for the first layout
            // pass and then removes itself to run just once.
            bioView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ViewTreeObserver obs = bioView.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        ViewTreeObserver obs = bioView.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);
                    }


                    // A bio longer than 6 lines shows the shadow overlay. A shorter one sets
                    // collapsedLines to its real count, for example 4 for a four-line bio.
                    if (bioView.getLineCount() > 6)
                    {
                        shadowView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        collapsedLines = bioView.getLineCount();
                    }


                }
            });
        }

        if (StringUtils.instance.hasText(sponsor.getBooth_number()))
            boothView.setText(sponsor.getBooth_number());
        else
            boothView.setVisibility(View.GONE);

        imageLoader.displayImage(sponsor.getLogoUrl(), logoImage, displayOptions);

        // The navigate button appears only when the sponsor has TMap text.
        if (StringUtils.instance.hasText(sponsor.getTMap())) {
            actionsLayout.setVisibility(View.VISIBLE);
            navigateButton.setVisibility(View.VISIBLE);
        }
        loadSponsorLinks();
        buildLinks();
    }

    /**
     * Called through ListenerRegistry for a registered guest. If the first queued action is a
     * sponsor bookmark for this sponsorType, it runs addFavorite, fills the star and sets
     * refreshNeeded.
     */
    @Override
    public void onChanged(boolean booleanValue) {
        List<UserAction> actions = GuestUser.getActions();
        if (!actions.isEmpty() ) {
            if (actions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SPONSOR.value) && actions.get(0).stringValue.equals(sponsorType)) {
                //do bookmark
                addFavorite();
                bookmarkIcon.setText(resources.getText(R.string.icon_star));
                BookmarkFragment.refreshNeeded = true;
                // The whole queue is cleared only after a matching action has been replayed. A
                // non-matching first action leaves the queue untouched.
                GuestUser.clearActions();
            }
        }
    }
}
