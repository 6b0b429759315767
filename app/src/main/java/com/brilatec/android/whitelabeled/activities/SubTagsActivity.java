/*
 * Shows the tags of one tag group. The event id and a serialized TagsGroup come from the intent.
 * The group's tag string is parsed as a JSON array into a list, and a Mixpanel "Exhibitor Tags"
 * event is recorded. The list is then shown with SponsorBannerAdapter, and taps go through
 * RecyclerTouchListener to SubTagClickListener.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.TagsGroup;

import app.ui.actions.SubTagClickListener;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.SponsorBannerAdapter;
import app.ui.widget.RecyclerTouchListener;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubTagsActivity extends TranslucentStatusActivity {

    public LinearLayout container;


    public TagsGroup group;
    public RecyclerView tagsRecycler;
    public String eventId;
    public List<String> tags;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_tags);

        if (getIntent() != null) {
            // The extra key is the value of the event_id string resource, not a literal.
            eventId = getIntent().getStringExtra(getString(R.string.event_id));
            group = (TagsGroup) getIntent().getSerializableExtra("selected_group");
            // The group extra must be present; a null group throws here.
            String groupTags = group.getGroupTags();
            tags = new ArrayList<>();
            try {
                // groupTags must be a JSON array text, e.g. ["A","B"] gives tags A and B; a parse
                // error is printed and keeps any tags added before it.
                JSONArray arr = new JSONArray(groupTags);
                for(int i = 0; i < arr.length(); i++) {
                    tags.add(arr.getString(i));
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
            // The group name is sent as the event's Keyword.
            String tag = group.getGroupName();

            // track mixpanel analytics
            try {
                MixpanelAPI tracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
                JSONObject eventData = new JSONObject();
                eventData.put("Event ID", eventId);
                eventData.put("Type", "Group Tags");
                eventData.put("Keyword", tag);
                // The event is sent only when tracker.hasOptedOutTracking() is false; any tracking failure is
                // swallowed so analytics never block the screen.
                if (!tracker.hasOptedOutTracking()) {
                    tracker.track("Exhibitor Tags", eventData);
                }
            } catch (Exception e) {
                //no op
            }
        }
        if (getSupportActionBar() != null) {
            // group is assigned only inside the intent branch above, so the title depends on it
            // having run.
            getSupportActionBar().setTitle(group.getGroupName());
        }
        tagsRecycler = (RecyclerView) findViewById(R.id.tags_group_recyclerview);
        container = (LinearLayout) findViewById(R.id.parent);
        // The adapter gets its own copy of the tag list.
        SponsorBannerAdapter adapter = new SponsorBannerAdapter(getApplicationContext(), new ArrayList<>(tags));

        tagsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        tagsRecycler.setAdapter(adapter);
        // Touches are detected on the RecyclerView and passed to SubTagClickListener, which is
        // built with this activity.
        tagsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new SubTagClickListener(this)));
        container.setLayoutParams(layoutParams);
    }
}
