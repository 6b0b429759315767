/*
 * Lists the exhibitor countries of the event whose id is in the host activity's intent.
 * onCreateView inflates a generic list layout and adds a sponsor banner as list header when one
 * exists. With a connection it shows the spinner and sends the countries request through a
 * FollowersTask, whose listener is a SearchResultsCallback; without one it shows the no-internet
 * message. Becoming visible to the user logs an analytics event.
 */
package app.ui.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import app.network.tasks.FollowersTask;
import app.ui.adapters.ExhibitorsAdapter;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;

public class ExhibitorCountriesFragment extends BaseFragment {
    public Activity activity;
    public ListView listView;
    public ExhibitorsAdapter countriesAdapter;
    public ArrayList<String> countries;
    public String eventId;

    public View msgLayout;
    public TextView titleText, iconText;
    public FrameLayout parentLayout;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The host activity's intent must carry an extras bundle, since it is read without a null
        // check.
        eventId = activity.getIntent().getExtras().getString(getString(R.string.event_id));
        View rootView = LayoutInflater.from(activity).inflate(R.layout.home_fragment, null);
        parentLayout = rootView.findViewById(R.id.parent);
        parentLayout.setBackgroundResource(R.color.white);
        titleText = (TextView) rootView.findViewById(R.id.Text);
        msgLayout = rootView.findViewById(R.id.msg_layout);
        iconText = (TextView) rootView.findViewById(R.id.icon);
        Typeface iconFont = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        iconText.setTypeface(iconFont);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh stays disabled; the layout is used only for its loading indicator.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);

        listView = (ListView) rootView.findViewById(R.id.list);
        // The banner goes in as a header now, before the callback attaches any adapter to the
        // list.
        View banner = TabbedExhibitorsFragment.createSponsorBannerView(getContext(),eventId);
        if (banner!=null){
            listView.addHeaderView(banner);
        }
        final FollowersTask task = new FollowersTask(activity, eventId);
        if (hasInternet()) {
            msgLayout.setVisibility(View.GONE);
            // Posted so that it runs after the layout is attached, rather than during
            // onCreateView.
            swipeRefresh.post(new ShowRefreshRunnable(this));
            task.setListener(new SearchResultsCallback(this,task));
            task.apiName = "exhibitorscountries";

            // The Retrofit service is created with the task's stored ETag, and the call's response
            // goes to the task's own callback, with apiName set beforehand.
            GetEventsInterface apiService = ApiClient.createService(GetEventsInterface.class, task.context, task.loadEtag(),true);
            apiService.getExhibitorsCountries(task.userId).enqueue(task.responseCallback);

        } else {
            showNoInternet();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            try {
                // Any exception from analytics is caught, so tracking cannot break the tab switch.
                MixpanelAPI analyticsTracker = MixpanelAPI.getInstance(activity, Environment.mixPanelToken);
                analyticsTracker.track("Exhibitor Countries");
            } catch (Exception e) {
            }

        }
    }
}
