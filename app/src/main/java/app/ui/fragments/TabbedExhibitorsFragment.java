/*
 * Shows exhibitors as swipeable tabs under its own toolbar. onCreate takes the active
 * configuration and reads the menu item from the arguments; onViewCreated looks up the views and
 * then calls populateTabs, which turns the configured tab list into pager pages and tab weights.
 * Non-standalone instances run populateTabs again on every configuration update, but only between
 * onStart and onStop. While started, the fragment is the static StringUtils.searchHost, so search
 * text reaches the current A-Z or enhanced page through search. That either restores the page's
 * full list or starts an ExhibitorLoader. A static helper builds a clickable sponsor banner
 * header, and TabType maps configuration type strings to page kinds.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;
import com.brilatec.android.whitelabeled.activities.TabbedExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObserver;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.SponsorBanner;
import com.brilatec.android.whitelabeled.data.TabbedExhibitor;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.widget.SlidingTabLayout;

import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;
import app.ui.fragments.BaseFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentStatePagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;

/**
 * State is filled in stages: configuration and menuItem in onCreate, the view fields in
 * onViewCreated. populateTabs and search need both stages done.
 */
public class TabbedExhibitorsFragment extends BaseFragment implements StringUtils.SearchHost {


    /**
     * Set only in onCreate. populateTabs reads this same reference each time it runs, including
     * runs triggered by configObserver.
     */
    public ConfigurationObject configuration;
    /**
     * Null leaves the default A-Z and Country tabs. Otherwise its getValueId selects the
     * configuration entry that may hold a "tabs" array.
     */
    public BaseMenuItem menuItem;

    public Toolbar toolbar;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public TextView titleView;
    public ImageView backButton;
    /**
     * When false, the fragment registers configObserver while started and rebuilds its tabs on
     * configuration updates.
     */
    public boolean standalone = true;

    /**
     * The keys and the Parcels wrapping here must match what onCreate reads back. onCreate
     * dereferences the arguments, so creating the fragment through this method keeps it from
     * failing.
     */
    public static TabbedExhibitorsFragment newInstance(BaseMenuItem baseMenuItem, boolean standalone) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM_MENU", Parcels.wrap(baseMenuItem));
        args.putBoolean("KEY_IS_STANDALONE", standalone);
        TabbedExhibitorsFragment fragment = new TabbedExhibitorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept in a field so onStart registers and onStop unregisters the very same observer instance.
     */
    public ConfigurationObserver configObserver = new ConfigurationObserver() {
        @Override
        public void onConfigurationUpdated() {
            populateTabs();
        }
    };

    /**
     * Rebuilds title and tabs from the active configuration; called on view creation and again on
     * every configuration update while observed, so each call makes a fresh adapter and fresh
     * child fragments.
     */
    public void populateTabs() {

        // Clears the activity's own title, so the heading shows only through titleView.
        getActivity().setTitle("");

        String exhibitors = getResources().getString(R.string.exhibitors);
        String title = configuration.getFeatureName("tabbed_exhibitors");
        if (title != null)
            titleView.setText(title);
        else
            titleView.setText(getResources().getString(R.string.exhibitors));

        List<TabbedExhibitor> exhibitorTabs = new ArrayList<>();
        // Default tabs used when there is no menu item, no config value for it, or no "tabs" array
        // in that value.
        exhibitorTabs.add(new TabbedExhibitor("A-Z", TabType.A_TO_Z.value, ""));
        exhibitorTabs.add(new TabbedExhibitor("Country", TabType.COUNTRY.value, ""));
        if (menuItem!=null){
            JsonObject jsonValue = configuration.getValues().getAsJsonObject(menuItem.getValueId());
            if (jsonValue!=null) {

                // The "tabs" entry must be a JSON array; any other JSON type fails this cast.
                JsonArray jsonArray = (JsonArray) jsonValue.get("tabs");
                if (jsonArray != null) {
                    // A configured "tabs" array replaces the defaults entirely; an empty array
                    // leaves no tabs at all.
                    exhibitorTabs.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject item = jsonArray.get(i).getAsJsonObject();

                        // Every tab entry needs "name" and "type" or this throws. "value" is kept
                        // as raw JSON text, so a string value keeps its quotes.
                        exhibitorTabs.add(new TabbedExhibitor(item.get("name").getAsString(), item.get("type").getAsString(), item.has("value") ? item.get("value").toString() : ""));
                    }
                }
            }
        }
        ViewPager viewPager = this.viewPager;
        // One weight per entry of exhibitorTabs. Entries are indexed by configured tab, not by
        // adapter page.
        float[] tabWeights = new float[exhibitorTabs.size()];
        // Each call builds a new adapter on the child fragment manager, so pages are children of
        // this fragment and earlier pages are replaced, not reused.
        ExhibitorsPagerAdapter adapter = new ExhibitorsPagerAdapter(getChildFragmentManager());
        int dpLen = 0;
        for (int i = 0; i < exhibitorTabs.size(); i++) {
            float weight;
            // Names longer than 12 characters get the smaller weight of 1.0, shorter ones 1.5;
            // e.g. "A-Z" gets 1.5.
            if (((TabbedExhibitor) exhibitorTabs.get(i)).getName().length() > 12) {
                weight = 1.0f;
            } else {
                weight = 1.5f;
            }
            tabWeights[i] = weight;
            // Total character count of all tab names, handed to the tab layout with the weights;
            // "A-Z" plus "Country" gives 10.
            dpLen += ((TabbedExhibitor) exhibitorTabs.get(i)).getName().length();
            // Tab types not in TabType add no page, but their weight and length are still counted,
            // so weights can outnumber pages.
            if (((TabbedExhibitor) exhibitorTabs.get(i)).getType().equals(TabType.A_TO_Z.value)) {
                // A-Z and enhanced tabs both use ExhibitorsFragment and differ only in the flag
                // given to newInstance: false here, true for enhanced. Only these two page kinds
                // respond to search.
                Fragment fragment = ExhibitorsFragment.newInstance(false);
                String name = ((TabbedExhibitor) exhibitorTabs.get(i)).getName();
                adapter.fragments.add(fragment);
                adapter.titles.add(name);
            } else if (((TabbedExhibitor) exhibitorTabs.get(i)).getType().equals(TabType.ENHANCED.value)) {
                Fragment fragment = ExhibitorsFragment.newInstance(true);
                String name = ((TabbedExhibitor) exhibitorTabs.get(i)).getName();
                adapter.fragments.add(fragment);
                adapter.titles.add(name);
            } else if (((TabbedExhibitor) exhibitorTabs.get(i)).getType().equals(TabType.COUNTRY.value)) {
                // Country pages are created directly and get no arguments.
                Fragment fragment = new ExhibitorCountriesFragment();
                String name = ((TabbedExhibitor) exhibitorTabs.get(i)).getName();
                adapter.fragments.add(fragment);
                adapter.titles.add(name);
            } else if (((TabbedExhibitor) exhibitorTabs.get(i)).getType().equals(TabType.TAGS.value)) {
                // The raw tab value goes through toJsonString. For example, a value of ["a","b"]
                // stays ["a","b"], but a string value kept as "x" with its quotes is not an array
                // and becomes "". TAGS_GROUPED hands the same normalised string to
                // TagsGroupFragment.newInstance instead of using a bundle.
                Fragment fragment = new ExhibitorTagsFragment();
                Bundle bundle = new Bundle();
                // A value that is not a JSON array becomes an empty string here.
                bundle.putString("value_data", toJsonString(((TabbedExhibitor) exhibitorTabs.get(i)).getValue()));
                fragment.setArguments(bundle);
                String name = ((TabbedExhibitor) exhibitorTabs.get(i)).getName();
                adapter.fragments.add(fragment);
                adapter.titles.add(name);
            } else if (((TabbedExhibitor) exhibitorTabs.get(i)).getType().equals(TabType.TAGS_GROUPED.value)) {
                Fragment fragment = TagsGroupFragment.newInstance(toJsonString(((TabbedExhibitor) exhibitorTabs.get(i)).getValue()));
                String name = ((TabbedExhibitor) exhibitorTabs.get(i)).getName();
                adapter.fragments.add(fragment);
                adapter.titles.add(name);
            }
        }
        // Keeps up to three pages on each side alive so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Weights go in before the pager is attached.
        tabLayout.setTabWeights(dpLen, tabWeights);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; later configuration updates reuse this object rather
        // than fetching a new one.
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        String eventUrlId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        // Reads arguments before the null check below, so the fragment must be created with
        // arguments, as newInstance does.
        menuItem = (BaseMenuItem) Parcels.unwrap(getArguments().getParcelable("KEY_ITEM_MENU"));

        // Without the "KEY_IS_STANDALONE" argument the fragment stays standalone and does not
        // follow configuration updates.
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key. A bundle that lacks
            // "KEY_IS_STANDALONE" therefore makes the fragment non-standalone, and standalone
            // stays true only when there is no bundle at all.
            standalone = getArguments().getBoolean("KEY_IS_STANDALONE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_tabbed_exhibitors, container, false);
    }

    /**
     * Searches the exhibitors of the tab shown (its search view hands the text over through
     * StringUtils.saveSearch); an empty text shows the tab's whole list again.
     */
    @Override
    public void search(String query) {
        // The pager position indexes the adapter's fragments list directly. This works because
        // populateTabs adds exactly one fragment per page, in page order.
        Fragment page = ((ExhibitorsPagerAdapter) viewPager.getAdapter()).fragments.get(viewPager.getCurrentItem());
        // Pages other than ExhibitorsFragment ignore search. A query equal to the page's stored
        // searchQuery returns early, so repeating the same text starts no new load.
        if (!(page instanceof ExhibitorsFragment) || query.equals(((ExhibitorsFragment) page).searchQuery))
            return;
        ExhibitorsFragment exhibitors = (ExhibitorsFragment) page;
        exhibitors.searchQuery = query;
        if (StringUtils.isEmpty(query)) {
            // With an empty query, the adapter's cursor and list go back to the page's full
            // exhibitors list and any message is hidden, all without a network request.
            exhibitors.adapter.cursor = query;
            exhibitors.adapter.exhibitors = exhibitors.exhibitors;
            exhibitors.adapter.notifyDataSetChanged();
            exhibitors.hideMessage();
            return;
        }
        // A non-empty query loads page 1 of results for the page's event id, limited to promoted
        // exhibitors when the page is. The listener is attached before loadExhibitors, and the
        // page is put in its refreshing state first, so results are not delivered to a page that
        // is not waiting for them.
        ExhibitorLoader loader = new ExhibitorLoader(getActivity(), exhibitors.eventId, 1, query);
        loader.promotedOnly = exhibitors.promoted;
        loader.setListener(new ExhibitorsRefreshCallback(exhibitors, loader));
        exhibitors.startRefreshing();
        loader.loadExhibitors();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Claims the static search host while started. onStop clears it only if it still points
        // here, so a host that started later is not cleared by this fragment stopping.
        StringUtils.searchHost = this;
        // Only non-standalone instances observe configuration changes, and only between onStart
        // and onStop, which keeps register and unregister paired.
        if (!standalone)
            AppConfiguration.getInstance().registerObserver(configObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (StringUtils.searchHost == this)
            StringUtils.searchHost = null;
        if (!standalone)
            AppConfiguration.getInstance().unregisterObserver(configObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            // These lookups must succeed before populateTabs runs below, since it writes to
            // titleView, viewPager and tabLayout without null checks.
            toolbar = (Toolbar) getView().findViewById(R.id.main_toolbar);
            viewPager = (ViewPager) getView().findViewById(R.id.exhibitorsViewPager);
            tabLayout = (SlidingTabLayout) getView().findViewById(R.id.tabs);
            titleView = (TextView) getView().findViewById(R.id.toolbar_collapsed_title);
            backButton = (ImageView) getView().findViewById(R.id.toolbar_collapsed_back_iv);
            ImageView banner = (ImageView) getView().findViewById(R.id.banner);

            // The colorizer gets this fragment, so colors can come from its configuration.
            tabLayout.setCustomTabColorizer(new TabColorProvider(this));

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            // The back button only shows inside TabbedExhibitorsActivity; elsewhere it keeps its
            // layout visibility.
            backButton.setOnClickListener(new FinishOnClickListener(this));
            if(getActivity() instanceof TabbedExhibitorsActivity)
                backButton.setVisibility(View.VISIBLE);
        }
        // Runs after the views are looked up, because populateTabs writes to titleView, viewPager
        // and tabLayout.
        populateTabs();
    }

    /**
     * Pages and titles are parallel lists filled by populateTabs; index i in one must match index
     * i in the other.
     */
    public class ExhibitorsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Filled directly by populateTabs before setAdapter. search also reads this list to find
         * the current page, so it must stay in page order.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ExhibitorsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Fragment shown on the page at the given position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Tab title of the page at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Builds the sponsor banner header from the active configuration, or returns null when no
     * banner is configured.
     */
    public static View createSponsorBannerView(final Context context, final String eventId)
    {
        // Reads the active configuration at call time rather than any fragment's copy, which is
        // why the method can be static and needs only a context and event id.
        final SponsorBanner sponsorBanner = AppConfiguration.getInstance().getActiveConfiguration().getSponsorBanner();
        if (sponsorBanner == null)
            return null;
        // Inflated with no parent, so the caller must add the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.header_sponsored_exhibitor, null);
        ImageView banner = (ImageView) view.findViewById(R.id.image_banner);
        ImageView logo = (ImageView) view.findViewById(R.id.image_logo);
        TextView name = (TextView) view.findViewById(R.id.text_name);
        TextView location = (TextView) view.findViewById(R.id.text_location);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only navigates when both action type and value are set; unknown types do
                // nothing, but the click is still tracked below.
                if (StringUtils.notifier.isNotEmpty(sponsorBanner.getActionType()) && StringUtils.notifier.isNotEmpty(sponsorBanner.getActionValue())) {
                    // "sponsor" opens SponsorDetailsActivity with the value as sponsor extra,
                    // "link" opens the value as a URL in WebViewActivity, and "exhibitor" opens
                    // ExhibitorActivity. The first uses string-resource extra keys, the last uses
                    // literal "KEY_EVENT_ID" and "KEY_EXHIBITOR_ID".
                    switch (sponsorBanner.getActionType()){
                        case "sponsor":
                            Intent intent = new Intent(context, SponsorDetailsActivity.class);
                            intent.putExtra(context.getString(R.string.event_id), eventId);
                            intent.putExtra(context.getString(R.string.const_sponsors), sponsorBanner.getActionValue());
                            context.startActivity(intent);
                            break;
                        case "link":
                            Intent intent1 = new Intent(context, WebViewActivity.class);
                            intent1.putExtra("linkUrl", sponsorBanner.getActionValue());
                            context.startActivity(intent1);
                            break;
                        case "exhibitor":
                            Intent intent2 = new Intent(context, ExhibitorActivity.class);
                            intent2.putExtra("KEY_EVENT_ID", eventId);
                            intent2.putExtra("KEY_EXHIBITOR_ID", sponsorBanner.getActionValue());
                            context.startActivity(intent2);
                            break;
                    }
                }

                // Tracking errors are caught and printed so a failing click event never breaks the
                // click.
                try {
                    // The tracker is fetched on each click with Environment.mixPanelToken. The
                    // properties record the event id, the banner type, the sponsor name and the
                    // fixed location "Exhibitors List".
                    MixpanelAPI analyticsTracker = MixpanelAPI.getInstance(context, Environment.mixPanelToken);
                    JSONObject props = new JSONObject();
                    props.put("Event ID", eventId);
                    props.put("Type","Sponsor Banner");
                    props.put("Name", sponsorBanner.getSponsorName());
                    props.put("Location", "Exhibitors List");
                    // The event is only sent when the tracker's hasOptedOutTracking() check is false.
                    if (!analyticsTracker.hasOptedOutTracking()) {
                        analyticsTracker.track("Sponsor Clicked", props);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Images are only requested for non-empty URLs, so the views keep their layout default
        // otherwise.
        if (StringUtils.notifier.isNotEmpty(sponsorBanner.getBannerUrl())) {
            // fit() sizes the image to the ImageView's measured bounds and centerCrop fills it
            // without distortion. No callback is passed, so load failures are not reported.
            RequestCreator bannerRequest = Picasso.with(context).load(sponsorBanner.getBannerUrl());
            bannerRequest.fit();
            bannerRequest.centerCrop();
            bannerRequest.into(banner, null);
        }
        if (StringUtils.notifier.isNotEmpty(sponsorBanner.getSponsorLogo())) {
            RequestCreator logoRequest = Picasso.with(context).load(sponsorBanner.getSponsorLogo());
            logoRequest.fit();
            logoRequest.centerCrop();
            logoRequest.into(logo, null);
        }
        name.setText(sponsorBanner.getSponsorName());
        // The location line is hidden when there is no booth location, so no empty gap shows.
        if (StringUtils.notifier.isNotEmpty(sponsorBanner.getBoothLocation())) {
            location.setVisibility(View.VISIBLE);
            location.setText(sponsorBanner.getBoothLocation());
        } else location.setVisibility(View.GONE);

        return view;
    }

    /**
     * Each value is the exact string a configured tab's "type" must equal; the check uses equals,
     * so matching is case-sensitive.
     */
    public enum TabType {
        A_TO_Z("a-z"), ENHANCED("enhanced"), COUNTRY("country"), TAGS("tags"), TAGS_GROUPED("tags_grouped");
        public final String value;
        TabType(String value) {
            this.value = value;
        }
    }

    /**
     * Normalises a JSON array string; returns "" when the input does not parse as a JSON array.
     */
    public final String toJsonString(String value) {
        // Parsing and re-serialising normalises the text. For example, [ "x", "y" ] with spaces
        // comes back as ["x","y"]. The parse exception is printed, not rethrown, so callers always
        // get a string.
        try {
            JSONArray array = new JSONArray(value);
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
