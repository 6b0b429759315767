/*
 * Shows a horizontal preview of one event's exhibitors and routes taps to the full exhibitor
 * screen. onCreateView reads the event id and menu item from saved state or arguments, loads the
 * configuration and show_promoted flag, builds the views, then calls loadExhibitors.
 * loadExhibitors fills the shared exhibitors field first from the cache and then from the network
 * through ExhibitorLoader, and each fill ends in showExhibitors. A tap on the card or the see-more
 * link calls openExhibitors, which picks a bottom tab or starts an exhibitors activity.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.TabbedExhibitorsActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.ApiClient;
import app.network.tasks.ExhibitorLoader;
import app.ui.adapters.ExhibitorGridAdapter;
import app.ui.listeners.ExhibitorSelectionListener;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import org.parceler.Parcels;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Preview card listing up to eight exhibitors for one event, opening the full exhibitor screen on
 * tap.
 */
public class EventExhibitorsPreviewFragment extends BaseFragment implements View.OnClickListener, ExhibitorSelectionListener {
    /**
     * Shown while loading and hidden when the network callback runs, when the offline message
     * appears, or when showExhibitors draws a list.
     */
    public ProgressBar progressBar;
    public CenterLockHorizontalScrollView scrollView;
    public Typeface iconTypeface;
    public TextView iconView;
    public TextView messageView;
    public View messageLayout;
    /**
     * Written by the cache read and again by the network callback; showExhibitors reads it and
     * requires it to be non-null.
     */
    public ArrayList<Exhibitor> exhibitors;
    public ExhibitorGridAdapter adapter;
    public TextView seeMoreView;
    public String eventId;
    public TextView titleView;
    public boolean showPromoted = false;
    public ConfigurationObject configuration;
    /**
     * Stays null when neither saved state nor arguments hold it, so the title and adapter label
     * fall back to the exhibitors string and show_promoted is never read.
     */
    public BaseMenuItem menuItem;
    public Activity activity;

    public EventExhibitorsPreviewFragment() {
    }

    /**
     * onCreateView overwrites this value whenever saved state or arguments exist, even if they
     * lack the event id key.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_details_exhibitors_layout, container, false);
        // Must be set before the getString calls below, which resolve the bundle key through it.
        this.activity = getActivity();
        Bundle bundle = getArguments();
        // On recreation the event id and the menu item come from the saved state.
        if (savedInstanceState != null) {
            this.eventId = savedInstanceState.getString(this.activity.getString(R.string.event_id));
            this.menuItem = (BaseMenuItem) Parcels.unwrap(savedInstanceState.getParcelable("KEY_ITEM_MENU"));
        } else if (bundle != null) {
            this.eventId = bundle.getString(this.activity.getString(R.string.event_id));
            this.menuItem = (BaseMenuItem) Parcels.unwrap(bundle.getParcelable("KEY_ITEM_MENU"));
        }
        // Kept in a field because loadExhibitors and openExhibitors read the sort settings, values
        // and tabs from it later.
        this.configuration = AppConfiguration.getInstance().getActiveConfiguration();
        this.iconTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fontawesome-webfont.ttf");
        ImageLoader.getInstance();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnLoading(R.drawable.rounded_background);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        // The built display options are not kept.
        optionsBuilder.build();
        this.titleView = view.findViewById(com.brilatec.android.elaraby.R.id.title);
        this.progressBar = view.findViewById(R.id.exhibitor_progressbar);
        // LightingColorFilter multiplies each RGB channel by the first color and adds the second,
        // so a zero multiplier leaves exactly the theme1 color, tinting the spinner solid.
        this.progressBar.getIndeterminateDrawable().setColorFilter(
                new LightingColorFilter(0XFF000000, this.activity.getResources().getColor(R.color.theme1)));
        this.seeMoreView = view.findViewById(R.id.exhibitors_seemore);
        this.messageView = view.findViewById(R.id.exhibitor_Text);
        this.messageLayout = view.findViewById(R.id.exhibitor_msg_layout);
        this.iconView = view.findViewById(R.id.exhibitor_icon);
        this.iconView.setTypeface(this.iconTypeface);
        this.scrollView = view.findViewById(R.id.exhibitors_scrollView);
        // The card and the see-more link share this listener, and onClick routes both to
        // openExhibitors.
        view.findViewById(R.id.exhibitor_Card).setOnClickListener(this);
        this.seeMoreView.setOnClickListener(this);
        String exhibs = this.activity.getString(R.string.exhibitors);
        // getTitle may call getString, which needs the fragment attached to a context.
        if (isAdded()) {
            this.titleView.setText(getTitle());
        }
        // show_promoted in the menu item's configuration values decides whether only promoted
        // exhibitors are requested; it stays false when the menu item or the key is absent.
        JsonObject values = this.menuItem != null ? this.configuration.getValues().getAsJsonObject(this.menuItem.getValueId()) : null;
        if (values != null && values.get("show_promoted") != null) {
            this.showPromoted = values.get("show_promoted").getAsBoolean();
        }
        // Runs only after configuration and showPromoted are set, because the loader reads both.
        loadExhibitors();
        return view;
    }

    public void loadExhibitors() {
        // Returns without loading when the fragment is detached, leaving the progress bar and
        // message layout unchanged.
        if (!isAdded()) return;
        this.progressBar.setVisibility(View.VISIBLE);
        this.messageLayout.setVisibility(View.GONE);
        // Requests page 1 with 20 exhibitors per page.
        final ExhibitorLoader loader = new ExhibitorLoader(this.activity, this.eventId, 1, 20);
        loader.promotedOnly = this.showPromoted;
        // Without a configured sort key the loader keeps its own default sortField.
        if (StringUtils.INSTANCE.isNotEmpty(this.configuration.getFeatures().getSort().getExhibitors()))
            loader.sortField = this.configuration.getFeatures().getSort().getExhibitors();
        // With offline cache on, cached exhibitors are shown first and the network result is
        // persisted and shown over them.
        if (NetworkUtils.isOfflineCacheEnabled(this.activity)) {
            loader.persist = true;
            // queryExhibitors returns the cached list, which can be null or empty; then nothing is
            // shown until the network responds.
            this.exhibitors = loader.queryExhibitors();
            if (this.exhibitors != null && this.exhibitors.size() > 0)
                showExhibitors();
        }
        if (hasInternet()) {
            // The head request is sent before the listener is set, and the list is loaded after
            // it, so a completion always finds the listener.
            ApiClient.createService(GetEventsInterface.class, loader.context, loader.loadEtag(), true)
                    .getExhibitorsHead(loader.eventId, loader.page, loader.pageSize, loader.sortField)
                    .enqueue(loader.countCallback);
            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    // The response can arrive after the fragment is detached; views are not
                    // touched then.
                    if (!isAdded()) return;
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        // On failure the field keeps the cached list; a successful empty result
                        // replaces it but skips showExhibitors, so the cached preview stays on
                        // screen.
                        exhibitors = loader.exhibitors;
                        if (exhibitors != null && exhibitors.size() > 0)
                            showExhibitors();
                    }
                }
            });
            loader.loadExhibitors();
        } else if (this.exhibitors == null || this.exhibitors.isEmpty()) {
            this.messageLayout.setVisibility(View.VISIBLE);
            this.iconView.setText(getString(R.string.icon_cloud));
            this.messageView.setText(getString(R.string.no_internet_msg_tap));
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the menu item's name when one is known, so the card title matches the menu entry.
     */
    public String getTitle() {
        return menuItem != null ? menuItem.getName() : getString(R.string.exhibitors);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exhibitor_Card
                || v.getId() == R.id.exhibitors_seemore) {
            openExhibitors();
        }
    }

    /**
     * The casts require the host activity to be a HomeActivity whenever a bottom tab of either
     * exhibitor type exists.
     */
    public void openExhibitors() {
        boolean exhibitorTabFound = false;
        boolean tabbedExhibitorsFound = false;
        // Every matching bottom tab is selected in turn, so when both types exist the later one in
        // the list stays selected.
        for (BaseMenuItem menuItem : configuration.getBottomTabs()) {
            if (menuItem.getType().equalsIgnoreCase("exhibitors")) {
                ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getExhibitorsTab());
                exhibitorTabFound = true;
            } else if (menuItem.getType().equalsIgnoreCase("tabbed_exhibitors")) {
                ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getTabbedExhibitorsTab());
                tabbedExhibitorsFound = true;
            }
        }
        // Without a matching bottom tab, a tabbed_exhibitors menu item wins over a plain
        // exhibitors item; with neither, nothing opens.
        if (!exhibitorTabFound && !tabbedExhibitorsFound) {
            boolean exhibitorMenuFound = false;
            boolean tabbedExhibitorMenuFound = false;
            // Ends up holding the last tabbed_exhibitors item in menu order, because each match
            // overwrites it.
            MenuItem selectedMenuItem = null;
            for (MenuItem menuItem : configuration.getMenuItems()) {
                // Menu types are matched case-sensitively here, unlike the case-insensitive bottom
                // tab check.
                if (menuItem.getType().equals("exhibitors")) {
                    exhibitorMenuFound = true;
                } else if (menuItem.getType().equals("tabbed_exhibitors")) {
                    tabbedExhibitorMenuFound = true;
                    selectedMenuItem = menuItem;
                }
            }
            if (tabbedExhibitorMenuFound) {
                // The tabbed screen gets the event id and the wrapped menu item, while the plain
                // screen below gets only the event id.
                Intent intent = new Intent(getActivity(), TabbedExhibitorsActivity.class);
                intent.putExtra(getString(R.string.event_id), eventId);
                intent.putExtra("KEY_ITEM_MENU", Parcels.wrap(selectedMenuItem));
                startActivity(intent);
                // Called right after startActivity so the custom open and close animations replace
                // the default transition.
                this.activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
            } else if (exhibitorMenuFound) {
                Intent intent = new Intent(getActivity(), EventExhibitorsActivity.class);
                intent.putExtra(getString(R.string.event_id), eventId);
                startActivity(intent);
                this.activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        }
    }

    /**
     * Needs a non-null exhibitors list; both callers check that it is non-empty first.
     */
    public void showExhibitors() {
        this.progressBar.setVisibility(View.GONE);
        this.seeMoreView.setVisibility(View.VISIBLE);
        // The preview holds at most 8 exhibitors, copied out of the full list, while the adapter
        // still gets the full count; for 12 exhibitors it shows 8 and is told 12.
        this.adapter = new ExhibitorGridAdapter(getActivity(), R.layout.exhibitor_preview_item,
                exhibitors.size() > 8 ? new ArrayList<>(this.exhibitors.subList(0, 8)) : this.exhibitors, eventId, exhibitors.size(), this);
        // Uses the same fallback as getTitle, so the adapter label matches the card title.
        this.adapter.exhibitorsLabel = this.menuItem != null ? this.menuItem.getName() : getString(R.string.exhibitors);
        this.scrollView.setAdapter(this.adapter);
        // Resets to the first item without animation, because a redraw can follow an earlier
        // cached list that was already scrolled.
        this.scrollView.scrollToItem(0, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same string-resource key that onCreateView reads back.
        outState.putString(getString(R.string.event_id), this.eventId);
        // The menu item is saved and read back from this state by onCreateView.
        outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(this.menuItem));
    }

}
