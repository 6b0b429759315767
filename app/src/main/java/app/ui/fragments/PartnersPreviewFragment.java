/*
 * Drives the partners preview card. onCreateView reads the event id and menu item and wires the
 * card's handlers. It decides from the menu item's configuration whether promoted partners are
 * requested, then calls loadData and starts two deleted-object syncs. loadData shows cached levels
 * and partners and sends a head request for the total count. It then runs a chain: loadMoreLevels
 * pages through levels, then loadMorePartners pages through partners, each callback sending the
 * next request. A generation counter lets only the newest chain change the fields, and
 * showPartners rebuilds the adapter with at most five items.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.network.ApiClient;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.PartnerLevelsSync;
import app.network.tasks.PartnerListRequest;
import app.ui.adapters.SponsorsAdapter;
import com.google.gson.JsonObject;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Horizontal preview of an event's partners. Shows cached levels and partners first, then, when
 * online, pages through levels and then partners from the network until a page comes back empty.
 */
public class PartnersPreviewFragment extends BaseFragment{

    // Data Sync
    public PartnerLevelsSync levelLoader;
    /**
     * Always the most recent partner request: page 0 after loadData, then each page sent by
     * loadMorePartners. The count request uses a separate object.
     */
    public PartnerListRequest partnerLoader;
    /**
     * Page counters start at 0 and are pre-incremented before each network request, so the first
     * network request asks for page 1.
     */
    public int partnersPage = 0;
    public int levelsPage = 0;
    /**
     * Incremented by every loadData call. Each page request captures the value when it is sent,
     * and its callback returns early if the value has changed. A chain from an older loadData
     * therefore stops instead of adding pages to the newer lists. For example, if the partners
     * sync calls loadData while partner page 3 is pending, the counter goes from 1 to 2 and that
     * reply is dropped.
     */
    private int loadGeneration = 0;

    // Event data
    public EventApiV2 eventApi;
    public ArrayList<PartnerLevel> partnerLevels;
    public String eventId;
    public boolean showPromoted = false;

    // UI
    public Typeface iconTypeface;
    public TextView iconView;
    public TextView messageView;
    public TextView titleView;
    public View messageLayout;
    public TextView seeMoreView;
    public ProgressBar progressBar;
    public SponsorsAdapter adapter;
    public CenterLockHorizontalScrollView scrollView;

    /**
     * Snapshots of what the last loadData read from the local store; failed network requests fall
     * back to them. cachedPartners is set only when cached levels exist; otherwise it keeps its
     * earlier value.
     */
    public ArrayList<PartnerLevel> cachedPartnerLevels;
    public ArrayList<Partner> cachedPartners;

    /**
     * Captured in onCreateView; every loader and sync gets this reference as its context.
     */
    public Activity activity;
    /**
     * Holds the cached list or the list being built from network pages; showPartners reads
     * whichever is current.
     */
    public ArrayList<Partner> partners;
    public ConfigurationObject configuration;
    /**
     * Null when neither saved state nor arguments supply one; the title and the adapter label then
     * fall back to the partners string.
     */
    public BaseMenuItem menuItem; //from config

    /**
     * Fragments are recreated through a public no-argument constructor, so state must come from
     * arguments or saved state.
     */
    public PartnersPreviewFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached with attachToRoot false; the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.event_details_sponsor_layout, container, false);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        activity = getActivity();
        activity.getResources().getDimensionPixelSize(R.dimen.sponsor_preview);

        // The icon font is read from assets each time the view is created; iconView needs it to
        // draw glyph strings such as R.string.icon_cloud.
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");

        Bundle args = getArguments();

        // Saved state wins over arguments, so the event id and menu item survive recreation. If
        // neither is present, eventId stays null.
        if(savedInstanceState!=null){
            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            menuItem = Parcels.unwrap(savedInstanceState.getParcelable("KEY_ITEM_MENU"));
        }else if(args!=null){
            eventId = args.getString(activity.getString(R.string.event_id));
            menuItem = Parcels.unwrap(args.getParcelable("KEY_ITEM_MENU"));
        }

        EventDetailsTask eventLoader = new EventDetailsTask(activity, eventId);
        // The event is read only when persistence is on. Otherwise eventApi stays null, and
        // showPartners and openPartners pass no hashtag.
        if (NetworkUtils.shouldPersist(activity)) {
            eventLoader.persist = true;
            eventApi = eventLoader.loadCachedEvent();
        }

        titleView = (TextView) rootView.findViewById(R.id.title);

        progressBar = (ProgressBar) rootView.findViewById(R.id.sponsor_progressbar);
        // LightingColorFilter multiplies each pixel by black and then adds theme1, so the spinner
        // is drawn entirely in the theme color and keeps its own alpha.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, activity.getResources().getColor(R.color.theme1)));

        messageView = (TextView) rootView.findViewById(R.id.sponsor_Text);
        messageLayout = rootView.findViewById(R.id.sponsor_msg_layout);

        iconView = (TextView) rootView.findViewById(R.id.sponsor_icon);
        iconView.setTypeface(iconTypeface);

        seeMoreView = (TextView) rootView.findViewById(R.id.sponsors_seemore);

        scrollView = (CenterLockHorizontalScrollView) rootView.findViewById(R.id.sponsors_scrollView);

        messageLayout.setOnClickListener(new PartnersReloadClickListener(this));

        titleView.setOnClickListener(new PartnersTitleClickListener(this));

        rootView.findViewById(R.id.sponsor_Card)
                .setOnClickListener(new PartnersCardClickListener(this));

        scrollView.setOnScrollStopListener(new PartnersScrollStopListener(this));

        scrollView.setOnTouchListener(new ReleaseTouchListener(this));

        activity.getString(R.string.partners);

        if(isAdded())titleView.setText(getTitle());

        // The show_promoted flag comes from the configuration values tied to this menu item.
        // Without a menu item or such a value, showPromoted stays false.
        JsonObject values = menuItem != null ? configuration.getValues().getAsJsonObject(menuItem.getValueId()) : null;

        // Gson's get returns null for a missing key, and showPromoted then stays false.
        if(values!=null && values.get("show_promoted") != null) {
            showPromoted = values.get("show_promoted").getAsBoolean();
        }

        // Loads before the deleted-object syncs run, so the list may first show rows that are
        // about to be removed.
        loadData();

        DeletedObjectsSync deletedSync = new DeletedObjectsSync(activity);
        deletedSync.syncDeleted(eventId , DeletedType.PARTNERLEVELS);

        // Only the partners sync gets the listener, so loadData runs again after that sync and not
        // after the levels sync.
        deletedSync = new DeletedObjectsSync(activity);
        deletedSync.syncDeleted(eventId , DeletedType.PARTNERS);
        // When this fires, loadData starts a new generation, so any page chain still running from
        // the first call is abandoned.
        deletedSync.listener = this::loadData;
        return rootView;
    }


    /**
     * Returns at once when detached, because callbacks can arrive after the fragment leaves its
     * activity.
     */
    public final void loadData(){
        if(!isAdded())return;
        loadGeneration++;
        // Reset here so that a reload starts again from page 1 rather than where the previous
        // chain stopped.
        partnersPage = 0;
        levelsPage = 0;
        progressBar.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);

        // These page-0 loaders only read the local store and supply parameters to the count
        // request. Network paging always uses new loaders built in the load-more methods.
        levelLoader = new PartnerLevelsSync(activity, eventId, levelsPage);
        partnerLoader = new PartnerListRequest(activity, eventId, partnersPage,showPromoted);
        // This second request is built without the promoted flag and only feeds the head request
        // below, which counts all partners.
        PartnerListRequest partnerCountLoader = new PartnerListRequest(activity, eventId, partnersPage);

        if(NetworkUtils.shouldPersist(activity)){
            levelLoader.persist = true;
            partnerLoader.persist = true;
            partnerCountLoader.persist = true;
            // The same list object as cachedPartnerLevels. The online branch later points
            // partnerLevels at a new list, so the snapshot is never added to.
            partnerLevels = levelLoader.loadLocalLevels();
            cachedPartnerLevels = partnerLevels;
            // Cached partners are shown only when at least one cached level exists; otherwise the
            // progress bar stays up until the network answers.
            if(partnerLevels!=null && partnerLevels.size()>0){
                if(showPromoted) {
                    // promoted partners of this event from the local store
                    Realm realm = ((BrilatecApplication) partnerLoader.context.getApplicationContext()).getRealm();
                    RealmQuery<Partner> query = realm.where(Partner.class);
                    // The strings must match the stored Partner model's field names, because Realm
                    // rejects unknown field names in a query.
                    query.equalTo("eventId", partnerLoader.eventId);
                    query.equalTo("is_promoted", true);
                    RealmResults<Partner> results = query.findAll();
                    // Copies the query results into a plain list so that later addAll calls and
                    // reassignment do not touch the Realm results.
                    partners = new ArrayList<>(results);
                }
                else partners = partnerLoader.loadCachedPartners();
                cachedPartners = partners;
                // An empty or null cached list leaves the spinner showing until the network
                // answers.
                if(partners!=null && partners.size()>0){
                    showPartners();
                }
            }
        }

        if(hasInternet()){

            // Sent without waiting; the reply goes to the loader's countCallback. partnersPage is
            // still 0 here, and the loader supplies its stored etag.
            ApiClient.createService(GetEventsInterface.class, partnerCountLoader.context, partnerCountLoader.loadEtag())
                    .getPartnersHead(partnerCountLoader.eventId, partnerCountLoader.pageNumber, partnerCountLoader.pageSize)
                    .enqueue(partnerCountLoader.countCallback);

            // Both lists are replaced with empty ones before paging starts. The cached copies stay
            // in cachedPartnerLevels and cachedPartners, to be restored if a request fails.
            partnerLevels = new ArrayList<>();
            partners = new ArrayList<>();
            // Only one request of the chain is in flight at a time, because each next page is
            // requested from the previous page's callback.
            loadMoreLevels();
        }
        else {
            // The offline message appears only when nothing was read from the cache. An empty
            // cached list still counts as loaded.
            if (partners == null) {
                messageLayout.setVisibility(View.VISIBLE);
                iconView.setText(getString(R.string.icon_cloud));
                messageView.setText(getString(R.string.no_internet_msg_tap));
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches partner pages one after another, recursing on each non-empty page. The list is shown
     * once, after the first empty page.
     */
    public void loadMorePartners(){
        if(hasInternet()){
            final int generation = loadGeneration;
            final PartnerListRequest loader = new PartnerListRequest(activity, eventId, ++partnersPage,showPromoted);
            partnerLoader = loader;
            if(NetworkUtils.shouldPersist(activity))
                partnerLoader.persist = true;
            partnerLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if(!isAdded() || generation != loadGeneration)return;
                    if(success) {
                        // Example: partner pages 1 and 2 return 10 and 4 items and page 3 is
                        // empty. partners ends with 14 items and showPartners runs once, after
                        // page 3.
                        if (loader.partners != null && loader.partners.size() > 0) {
                            partners.addAll(loader.partners);
                            loadMorePartners();
                        } else {
                            // On the final empty page with nothing collected, only the spinner is
                            // hidden and no message appears.
                            if (partners != null && partners.size() > 0) {
                                showPartners();
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    else {
                        // Pages already collected in this chain are discarded in favour of the
                        // cached list. The offline message appears only if that list is also null
                        // or empty.
                        partners = cachedPartners;
                        if (partners != null && partners.size() > 0) {
                            showPartners();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            messageLayout.setVisibility(View.VISIBLE);
                            iconView.setText(getString(R.string.icon_cloud));
                            messageView.setText(getString(R.string.no_internet_msg_tap));
                        }
                    }
                }
            });
            partnerLoader.fetchPartners();
        }
        else {
            // If connectivity is lost mid-chain, showNoInternet replaces the next request and the
            // chain ends there.
            showNoInternet();
        }
    }

    /**
     * Levels are fully paged before any partner page is requested. Both a failure and the final
     * empty page move on to partners.
     */
    public void loadMoreLevels(){
        if(hasInternet()){
            final int generation = loadGeneration;
            final PartnerLevelsSync loader = new PartnerLevelsSync(activity, eventId, ++levelsPage);
            levelLoader = loader;
            if(NetworkUtils.shouldPersist(activity))
                levelLoader.persist = true;
            levelLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if(!isAdded() || generation != loadGeneration)return;
                    if(success) {
                        if (loader.levels != null && loader.levels.size() > 0) {
                            partnerLevels.addAll(loader.levels);
                            loadMoreLevels();
                        } else {
                            // An empty page ends level paging. For example, after two non-empty
                            // level pages the third comes back empty and partner page 1 is
                            // requested next.
                            loadMorePartners();
                        }
                    }
                    else {
                        // Falls back to the levels read from the cache, which are null when
                        // persistence is off.
                        partnerLevels = cachedPartnerLevels;
                        loadMorePartners();
                    }
                }
            });
            levelLoader.load();
        }
        else {
            showNoInternet();
        }
    }

    @Override
    public String getTitle() {
        if(menuItem!=null) return menuItem.getName();
        return getString(R.string.partners);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the keys onCreateView reads first, so recreation restores the same event
        // and menu item.
        outState.putString(getString(R.string.event_id),eventId);
        outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(menuItem));
    }

    public void openPartners(){
        boolean partnersTabFound = false;
        BottomTabItem[] tabs = configuration.getBottomTabs();
        for(BottomTabItem item : tabs) {
            // Matching ignores case, so a bottom tab typed "Partners" also counts.
            if (item.getType().equalsIgnoreCase("partners")) {
                partnersTabFound = true;
                break;
            }
        }

        // The host activity is cast to HomeActivity here, so this branch requires the fragment to
        // be hosted by it.
        if(partnersTabFound) {
            ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getPartnersTab());
        }
        else{
            // The extras carry the event id under the resource key and the event hashtag, which is
            // null when no cached event was read.
            Intent intent = new Intent(getActivity(), EventPartnersActivity.class);
            intent.putExtra(getString(R.string.event_id), eventId);
            intent.putExtra("hash_tag", eventApi != null ? eventApi.getHashtag() : null);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    }

    public void showPartners(){
        if(!isAdded())return;
        progressBar.setVisibility(View.GONE);
        // The see-more link is made visible here and is never hidden again in this class.
        seeMoreView.setVisibility(View.VISIBLE);

        // The preview holds at most 5 partners, while the full count is passed separately. For
        // example, 12 partners give 5 items and a total of 12.
        adapter = new SponsorsAdapter(getActivity(), R.layout.sponsor_item_layout, partners.size() > 5?
                new ArrayList<>(partners.subList(0, 5)) : partners, eventId, eventApi != null ? eventApi.getHashtag() : null,partners.size());

        // Follows the same rule as getTitle: the menu item's name, else the partners string.
        adapter.partnersLabel = menuItem!=null?menuItem.getName():getString(R.string.partners);

        // This can run twice per load: once with cached partners inside loadData and again when
        // the network pages finish.
        scrollView.setAdapter(adapter);
        // Resets to the first item because the adapter is replaced on every refresh.
        scrollView.scrollToItem(0,false);
    }


    /**
     * Sets the id used by later loads and by openPartners. onCreateView overwrites it only when
     * saved state or arguments are present.
     */
    public void setEventId(String id){
        this.eventId = id;
    }

    /**
     * Tapping the message shown after a failed or empty load loads the partners again.
     */
    public static void reload(PartnersPreviewFragment fragment){
        // Same as calling loadData directly, so a reload starts a new generation and resets both
        // page counters.
        fragment.loadData();
    }
}
