/*
 * Lists an event's exhibitor tags in a list view that may carry a sponsor banner as its header.
 * The tags are parsed from a JSON array passed in the fragment arguments. The event id is read
 * from the host activity's intent, not from the arguments. Swipe-to-refresh is turned off. Each
 * time the fragment becomes visible, an analytics event tagged with the event id is sent, unless
 * the user has opted out.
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
import com.brilatec.android.whitelabeled.data.ExhibitorTag;

import app.ui.adapters.ExhibitorTagAdapter;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorTagsFragment extends BaseFragment {
    public ExhibitorTagAdapter adapter;
    public Activity activity;

    public String eventId;

    public ListView tagList;
    public SwipeRefreshLayout refreshLayout;
    public TextView iconText;
    public FrameLayout parentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        eventId = activity.getIntent().getExtras().getString(getString(R.string.event_id));

        LayoutInflater i = LayoutInflater.from(activity);
        // Reuses the home screen layout, inflated with no parent, and paints its root white.
        View view = i.inflate(R.layout.home_fragment, null);
        parentLayout = (FrameLayout) view.findViewById(R.id.parent);
        parentLayout.setBackgroundResource(R.color.white);
        TextView textView = (TextView) view.findViewById(R.id.Text);
        View msgLayout = view.findViewById(R.id.msg_layout);
        iconText = (TextView) view.findViewById(com.brilatec.android.elaraby.R.id.icon);
        Typeface iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        iconText.setTypeface(iconTypeface);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // The gesture is disabled. The color scheme only styles the spinner if it is shown from
        // code.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange);
        tagList = (ListView) view.findViewById(R.id.list);
        View header = TabbedExhibitorsFragment.createSponsorBannerView(getContext(), eventId);
        // The banner helper can return null, in which case the list has no header. Headers are
        // added before setAdapter, as older ListView versions require.
        if (header != null) {
            tagList.addHeaderView(header);
        }

        // Without arguments nothing is parsed, and the list shows at most the banner.
        if (getArguments() != null) {
            String valueData = getArguments().getString("value_data");
            ArrayList<ExhibitorTag> tags = new ArrayList<>();

            try {
                JSONArray array = new JSONArray(valueData);
                // Each element needs a "text" string, while "image" is optional and defaults to an
                // empty string: {"text":"Food"} yields a tag whose image is "".
                for (int k = 0; k < array.length(); k++) {
                    tags.add(new ExhibitorTag(array.getJSONObject(k).getString("text"),
                            array.getJSONObject(k).has("image") ? array.getJSONObject(k).getString("image") : ""));
                }

                refreshLayout.setRefreshing(false);


                adapter = new ExhibitorTagAdapter(activity, 0, tags, eventId);
                tagList.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracking fires on every change to visible, not once per creation. Opted-out users are
        // skipped, and any failure while building or sending the event is swallowed.
        if (isVisibleToUser) {
            try {
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(activity, Environment.mixPanelToken);

                JSONObject properties = new JSONObject();
                properties.put("Event ID", eventId);
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Exhibitor Tags", properties);
                }
            } catch (Exception e) {
            }
        }
    }
}
