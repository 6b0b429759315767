/*
 * Shows a list of tag-group names parsed from a JSON string that is passed in the fragment
 * arguments. A configured sponsor banner, when present, appears first in the list. Row taps go to
 * a sub-tag click listener. The screen view is reported to Mixpanel when the view is created, and
 * again each time the fragment becomes visible once an event id is known.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.SponsorBanner;
import com.brilatec.android.whitelabeled.data.TagsGroup;

import app.ui.adapters.SponsorBannerAdapter;
import app.ui.widget.RecyclerTouchListener;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagsGroupFragment extends BaseFragment {

    public RecyclerView tagsRecyclerView;
    public List<TagsGroup> tagsGroups = new ArrayList<>();
    public String eventId;

    public TagsGroupFragment() {

    }

    /**
     * The JSON travels in the arguments bundle and is read back in onViewCreated. Without
     * arguments, no adapter is set on the list.
     */
    public static TagsGroupFragment newInstance(String tagsGroupedValue) {
        Bundle args = new Bundle();
        TagsGroupFragment fragment = new TagsGroupFragment();
        args.putString("tags_grouped_value", tagsGroupedValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports an "Exhibitor Tags" event carrying the event id, and skips it when the user has
     * opted out. Any exception is swallowed, so an analytics failure never breaks the screen.
     */
    public final void trackTagsView() {
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.analyticsToken);

            JSONObject jobj = new JSONObject();
            jobj.put("Event ID", eventId);
            jobj.put("Type", "Group Name");

            if (!tracker.hasOptedOutTracking()) {
                tracker.track("Exhibitor Tags", jobj);
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tags_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tagsRecyclerView = (RecyclerView) view.findViewById(R.id.tags_group_recyclerview);

        // The event id comes from the hosting activity's intent extras, under the key given by
        // R.string.event_id. It stays null when there are no extras.
        if (getActivity().getIntent().getExtras() != null)
            eventId = getActivity().getIntent().getExtras().getString(getString(R.string.event_id));

        if (getArguments() != null) {
            List<Object> items = new ArrayList<>();
            SponsorBanner sponsorBanner = AppConfiguration.getInstance().getActiveConfiguration().getSponsorBanner();
            // With a banner, the banner is item 0, so group names start at list position 1.
            if (sponsorBanner != null) {
                items.add(sponsorBanner);
                tagsGroups.add(new TagsGroup("", ""));
            }
            String tagsGroupsJson = getArguments().getString("tags_grouped_value");
            ArrayList<TagsGroup> tags = new ArrayList<>();
            try {
                // Each array entry needs "group_name" and a "group_tags" array, and the array is
                // kept as its JSON text. For example, {"group_name":"Cloud","group_tags":["a"]}
                // becomes TagsGroup("Cloud", "[\"a\"]"). On a parse error, only the groups read
                // before the error are kept.
                JSONArray tagsGroupJsonArray = new JSONArray(tagsGroupsJson);
                for (int i = 0; i < tagsGroupJsonArray.length(); i++) {
                    TagsGroup tagsGroup = new TagsGroup(tagsGroupJsonArray.getJSONObject(i).getString("group_name"),
                            tagsGroupJsonArray.getJSONObject(i).getJSONArray("group_tags").toString());
                    tags.add(tagsGroup);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tagsGroups = tags;
            for (TagsGroup tagsGroup : tagsGroups) {
                items.add(tagsGroup.getGroupName());
            }
            SponsorBannerAdapter exhibitorListAdapter = new SponsorBannerAdapter(getActivity(), items);
            tagsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            tagsRecyclerView.setAdapter(exhibitorListAdapter);
        }

        // The tap listener is added even when no arguments were given.
        tagsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new SubTagClickListener(this)));

        trackTagsView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The event id is set in onViewCreated, so a visibility hint that arrives earlier does not
        // report anything. After that, a view can be reported both here and in onViewCreated.
        if (isVisibleToUser) {
            if (eventId != null)
                trackTagsView();
        }
    }
}
