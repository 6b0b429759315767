/*
 * onCreateView restores the event id and menu item, loads the cached event, wires views and click
 * listeners, reads the show_promoted flag, then calls loadSponsors and starts two deleted-object
 * syncs. loadSponsors bumps a generation counter, shows the cache, sends a HEAD request and starts
 * a callback chain: loadNextLevelPage, then loadNextSponsorPage, then showSponsors. Every page
 * callback checks that the fragment is attached and that its generation is still current, so a
 * reload abandons older chains. openSponsors is the navigation target for the card click.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.network.ApiClient;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.LevelsLoader;
import app.network.tasks.SponsorLoader;
import app.ui.adapters.SponsorListAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Shows a preview strip of an event's sponsors, drawing from the local cache first when
 * persistence is on and then replacing it with a full paged download of levels and then sponsors.
 */
public class SponsorsPreviewFragment extends BaseFragment {

    public ProgressBar progressBar;
    public TextView messageView;
    public TextView titleView;
    public TextView iconView;
    public View messageLayout;
    public CenterLockHorizontalScrollView sponsorsScrollView;
    public TextView seeMoreView;
    public SponsorLoader sponsorsLoader;
    public ArrayList<SponsorV2> sponsors;
    public SponsorListAdapter sponsorsAdapter;
    /**
     * Both counters are pre-incremented before each request, so the first network page requested
     * is 1. Note that levels are fetched with sponsorPage and sponsors with levelPage.
     */
    public int levelPage = 0;
    public int sponsorPage = 0;
    public String eventId;
    public EventApiV2 event;
    public ArrayList<LevelV2> levels;
    public LevelsLoader sponsorLevelsLoader;
    /**
     * Example: a reload during paging moves the counter from 1 to 2, so pending callbacks that
     * captured 1 return without touching the lists or requesting more pages.
     */
    private int loadGeneration = 0;


    public Activity activity;
    /**
     * Both backups refer to the cache lists themselves, not copies. sponsorsBackup is assigned
     * only when cached levels exist, and neither backup is cleared at the start of a load, so each
     * can keep an earlier load's value.
     */
    public ArrayList<LevelV2> levelsBackup;
    public ArrayList<SponsorV2> sponsorsBackup;
    public ConfigurationObject configuration;
    public Typeface iconFont;
    public BaseMenuItem menuItem;
    /**
     * Set in onCreateView from the menu item's configuration. It is passed to the sponsor loaders
     * and also chooses the promoted-only cache query.
     */
    public boolean showPromoted = false;

    /**
     * Only sets the field, so it takes effect on the next loadSponsors. onCreateView overwrites it
     * whenever saved state or arguments are present.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Static hook that restarts the whole load, including the generation bump that makes pending
     * page callbacks stop.
     */
    public static void refresh(SponsorsPreviewFragment fragment) {
        fragment.loadSponsors();
    }

    /**
     * Runs only while attached, because it touches views and string resources. It is reached on
     * create, through refresh, and again when the deleted-sponsors sync finishes.
     */
    public final void loadSponsors() {
        if (isAdded()) {
            progressBar.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            loadGeneration++;
            levelPage = 0;
            sponsorPage = 0;
            sponsorLevelsLoader = new LevelsLoader(activity, eventId, sponsorPage);
            sponsorsLoader = new SponsorLoader(activity, eventId, levelPage, showPromoted);
            // This loader only issues the HEAD request below. Its headCallback handles the reply,
            // and it never fetches sponsor rows here.
            SponsorLoader removeSponsorsLoader = new SponsorLoader(activity, eventId, levelPage);
            if (NetworkUtils.isPersistenceEnabled(activity)) {
                sponsorLevelsLoader.persist = true;
                sponsorsLoader.persist = true;
                removeSponsorsLoader.persist = true;
                // levels and sponsors are reassigned here only when persistence is on. Otherwise
                // they keep the previous load's lists until the network branch resets them.
                levels = sponsorLevelsLoader.loadCachedLevels();
                // The backups let a failed network page fall back to what the cache showed instead
                // of leaving a half-filled list.
                levelsBackup = levels;
                if (levels != null && levels.size() > 0) {
                    // When promoted-only mode is on, the cache is read with a direct query rather
                    // than loadCachedSponsors, so only this event's promoted rows are shown.
                    if (showPromoted) {
                        // cached sponsors of this event that are marked as promoted
                        SponsorLoader promotedLoader = sponsorsLoader;
                        io.realm.Realm realm = ((BrilatecApplication) promotedLoader.context.getApplicationContext()).getRealm();
                        io.realm.RealmQuery query = realm.where(SponsorV2.class);
                        query.equalTo("eventId", promotedLoader.eventId);
                        query.equalTo("is_promoted", Boolean.valueOf(true));
                        io.realm.RealmResults results = query.findAll();
                        // Copies the query results into an ArrayList, the same list type
                        // loadCachedSponsors returns and the one showSponsors slices.
                        sponsors = new ArrayList<>(results);
                    } else
                        sponsors = sponsorsLoader.loadCachedSponsors();
                    sponsorsBackup = sponsors;
                    if (sponsors != null && sponsors.size() > 0) {
                        showSponsors();
                    }
                }
            }
            if (hasInternet()) {
                // The HEAD request carries the loader's stored ETag, page and pageSize, and its
                // reply goes to countCallback. It is enqueued asynchronously and does not wait
                // for, or feed, the paging below.
                ApiClient.createService(GetEventsInterface.class, removeSponsorsLoader.context, removeSponsorsLoader.loadEtag())
                        .getSponsorsHead(removeSponsorsLoader.eventId, removeSponsorsLoader.page, removeSponsorsLoader.pageSize)
                        .enqueue(removeSponsorsLoader.countCallback);
                // Both lists are reset before paging starts, so the network result replaces the
                // cached one rather than appending to it. The cached views stay on screen until
                // showSponsors runs again.
                levels = new ArrayList<>();
                sponsors = new ArrayList<>();
                loadNextLevelPage();
            } else if (sponsors == null) {
                messageLayout.setVisibility(View.VISIBLE);
                iconView.setText(getString(R.string.icon_cloud));
                messageView.setText(getString(R.string.no_internet_msg_tap));
                progressBar.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Fetches level pages one after another until an empty page arrives, then moves on to sponsor
     * pages. Each call is a new request, so pages come back strictly in order.
     */
    public void loadNextLevelPage() {
        if (hasInternet()) {
            final int generation = loadGeneration;
            // The loader is kept in a final local as well as the field, so the callback reads this
            // request's result even after the field moves on to the next page.
            final LevelsLoader loader = new LevelsLoader(activity, eventId, ++sponsorPage);
            sponsorLevelsLoader = loader;
            if (NetworkUtils.isPersistenceEnabled(activity))
                sponsorLevelsLoader.persist = true;
            sponsorLevelsLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    // A detached fragment or a newer generation ignores the result entirely, so
                    // neither the next level page nor the sponsor phase starts.
                    if (isAdded() && generation == loadGeneration) {
                        if (success) {
                            if (loader.levels != null && loader.levels.size() > 0) {
                                levels.addAll(loader.levels);
                                loadNextLevelPage();
                            }
                            else {
                                loadNextSponsorPage();
                            }
                        } else {
                            // On failure the accumulated levels are discarded for the cached ones,
                            // and sponsor loading still proceeds.
                            levels = levelsBackup;
                            loadNextSponsorPage();
                        }

                    }
                }
            });
            sponsorLevelsLoader.fetchLevels();
        } else {
            showNoInternet();
        }
    }


    /**
     * Falls back to the sponsors string resource when no menu item came from the arguments or
     * saved state.
     */
    public String getTitle() {
        return menuItem != null ? menuItem.getName() : getString(R.string.sponsors);
    }

    /**
     * Keeps appending sponsor pages until an empty page arrives. showSponsors is called only at
     * that point, and only if anything at all was collected.
     */
    public void loadNextSponsorPage() {
        if (hasInternet()) {
            final int generation = loadGeneration;
            // Every page request is built with showPromoted, just as the cache loader was in
            // loadSponsors.
            final SponsorLoader loader = new SponsorLoader(activity, eventId, ++levelPage, showPromoted);
            sponsorsLoader = loader;
            if (NetworkUtils.isPersistenceEnabled(activity))
                sponsorsLoader.persist = true;
            sponsorsLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if (!isAdded() || generation != loadGeneration) {
                        return;
                    }
                    if (success) {
                        // Example: pages returning 20, 20, 3 and 0 sponsors make four requests and
                        // end in one showSponsors call with 43 sponsors.
                        if (loader.sponsors != null && loader.sponsors.size() > 0) {
                            sponsors.addAll(loader.sponsors);
                            loadNextSponsorPage();
                        } else if (sponsors != null && sponsors.size() > 0)
                            showSponsors();
                        else
                            progressBar.setVisibility(View.GONE);
                    } else {
                        // A failed page restores the cached sponsors without re-rendering, so
                        // whatever is already displayed stays as it is.
                        sponsors = sponsorsBackup;
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            sponsorsLoader.fetchSponsors();
        } else {
            showNoInternet();
        }

    }

    /**
     * If a bottom tab of type "sponsors" exists, that tab is selected. Otherwise a separate
     * sponsors screen is opened. The tab match ignores case.
     */
    public void openSponsors() {
        boolean showSponsors = false;
        // Reads configuration, which onCreateView sets, so this must not run before the view is
        // created.
        BottomTabItem[] bottomTabItems = configuration.getBottomTabs();
        for (BottomTabItem tabItem : bottomTabItems)
            if (tabItem.getType().equalsIgnoreCase("sponsors")) {
                showSponsors = true;
                break;
            }
        // The tab branch casts the host to HomeActivity, so it assumes the fragment lives in that
        // activity whenever a sponsors tab is configured.
        if (showSponsors)
            ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getSponsorsTab());
        else {
            Intent intent = new Intent(getActivity(), EventSponsorsActivity.class);
            intent.putExtra(getString(R.string.event_id), eventId);
            intent.putExtra("hash_tag", event != null ? event.getHashtag() : null);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    }

    /**
     * Callers invoke this only after checking that sponsors is non-empty. seeMoreView is made
     * visible only here, so it appears once a list is shown.
     */
    public void showSponsors() {
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            seeMoreView.setVisibility(View.VISIBLE);
            // The adapter receives at most the first 5 sponsors, plus the full count so it can
            // show the rest; for example, 12 sponsors gives 5 items with a total of 12. The
            // sublist is copied so later addAll calls on sponsors cannot affect the adapter.
            sponsorsAdapter = new SponsorListAdapter(getActivity(), R.layout.sponsor_item_layout, (sponsors.size() > 5 ? new ArrayList<>(sponsors.subList(0, 5)) : sponsors), eventId, event != null ? event.getHashtag() : null, sponsors.size());
            sponsorsAdapter.sponsorsLabel = menuItem != null ? menuItem.getName() : getString(R.string.sponsors);
            sponsorsScrollView.setAdapter(sponsorsAdapter);
            // Each new adapter resets the strip to its first item without animation.
            sponsorsScrollView.scrollToItem(0, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_details_sponsor_layout, container, false);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        activity = getActivity();
        int sponsorPreviewSize = activity.getResources().getDimensionPixelSize(R.dimen.sponsor_preview);
        // The font is applied to iconView, which shows the offline icon text set in loadSponsors.
        iconFont = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        Bundle arg = getArguments();
        // Saved state takes precedence over the fragment arguments, so the event and menu item
        // survive recreation.
        if (savedInstanceState != null) {

            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            this.menuItem = (BaseMenuItem) Parcels.unwrap(savedInstanceState.getParcelable("KEY_ITEM_MENU"));
        } else if (arg != null) {
            eventId = arg.getString(activity.getString(R.string.event_id));
            this.menuItem = (BaseMenuItem) Parcels.unwrap(arg.getParcelable("KEY_ITEM_MENU"));
        }


        EventDetailsTask task = new EventDetailsTask(activity, eventId);
        if (NetworkUtils.isPersistenceEnabled(activity)) {
            task.persist = true;
            // The event is loaded only from the cache, so with persistence off it stays null and
            // showSponsors and openSponsors pass no hashtag.
            event = task.loadCachedEvent();
        }

        titleView = (TextView) rootView.findViewById(com.brilatec.android.elaraby.R.id.title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sponsor_progressbar);
        // Multiplying by 0xFF000000 zeroes every RGB channel, so the spinner is drawn entirely in
        // the theme1 color that is added.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, activity.getResources().getColor(R.color.theme1)));

        messageView = (TextView) rootView.findViewById(R.id.sponsor_Text);
        messageLayout = rootView.findViewById(R.id.sponsor_msg_layout);

        iconView = (TextView) rootView.findViewById(R.id.sponsor_icon);
        iconView.setTypeface(iconFont);
        seeMoreView = rootView.findViewById(R.id.sponsors_seemore);
        sponsorsScrollView = (CenterLockHorizontalScrollView) rootView.findViewById(R.id.sponsors_scrollView);


        messageLayout.setOnClickListener(new SponsorsReloadClickListener(this));
        titleView.setOnClickListener(new SponsorsTitleClickListener(this));
        rootView.findViewById(R.id.sponsor_Card).setOnClickListener(new SponsorsCardClickListener(this));


        sponsorsScrollView.setOnScrollStopListener(new SponsorsScrollListener(this));

        sponsorsScrollView.setOnTouchListener(new TouchUpListener(this));

        String title = activity.getString(R.string.sponsors);
        // The fragment counts as added during onCreateView, so the title comes from the menu item
        // name or the default string.
        if (isAdded()) {
            titleView.setText(getTitle());
        }
        // The show_promoted flag must be set before loadSponsors runs, because the loaders are
        // built with it.
        JsonObject eventGroup = menuItem != null ? configuration.getValues().getAsJsonObject(menuItem.getValueId()) : null;
        if (eventGroup != null) {
            // The flag is read only when the key exists; if it is missing, showPromoted keeps its
            // false default.
            JsonElement showPromotedValue = eventGroup.get("show_promoted");
            if (showPromotedValue != null)
                showPromoted = eventGroup.get("show_promoted").getAsBoolean();
        }
        loadSponsors();
        // Each deleted type gets its own sync object. Both syncs are started after loadSponsors,
        // so the first render uses data from before any deletions.
        DeletedObjectsSync deletedObjectsSync = new DeletedObjectsSync(activity);
        deletedObjectsSync.syncDeleted(eventId, DeletedType.SPONSORLEVELS);
        deletedObjectsSync = new DeletedObjectsSync(activity);
        deletedObjectsSync.syncDeleted(eventId, DeletedType.SPONSORS);
        // Only the second sync has a listener, so removing sponsors triggers a reload but removing
        // levels does not.
        deletedObjectsSync.listener = this::loadSponsors;
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(getString(R.string.event_id), eventId);
        outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(menuItem));
    }
}
