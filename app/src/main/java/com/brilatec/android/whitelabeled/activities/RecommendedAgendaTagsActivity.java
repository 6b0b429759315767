/*
 * Lets the user choose agenda tags for their attendee record and send the choice to the server.
 * onCreate finds the attendee id for the event, fills tagIds from a cached attendee or from
 * fetchAttendee, loads agenda tags from the cache and then the network, and builds the list
 * through setUpRecyclerView. tagIds is the shared selection: it is filled from the attendee's
 * tags, handed to the adapter, changed by onTagSelect and sent by saveTags. The options menu must
 * exist before showLoading does anything, since doneButton and progressBar are only set there.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.RecommendedAgendaSection;
import com.brilatec.android.whitelabeled.data.Tag;
import com.brilatec.android.whitelabeled.data.TagGroupName;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.TagView;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.AttendeeTagUpdate;
import app.network.tasks.TagListRequest;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.network.tasks.AttendeeSearchFetcher;
import app.core.modules.ui.base.activity.BaseActivity;
import app.ui.actions.RecommendedTagsCallback;
import app.ui.actions.RecommendedTagsSaveCallback;
import app.ui.adapters.RecommendedAgendaAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RecommendedAgendaTagsActivity extends BaseActivity implements TagView.OnTagSelectListener {

    /**
     * Stays null unless cached tags were found in onCreate, so setUpRecyclerView can hand a null
     * list to the adapter; addSection needs it non-null.
     */
    public List<RecommendedAgendaSection> sections;
    public LinearLayout parentLayout;
    public String eventId;
    public AttendeeV2 attendee;
    public String attendeeId;
    /**
     * Ids of the selected tags, appended with no duplicate check; this same list goes to the
     * adapter and to the save request.
     */
    public ArrayList<String> tagIds;
    public RecommendedAgendaAdapter adapter;
    public TextView doneButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Static entry for callers that hold an activity reference; it only forwards to showLoading.
     */
    public static void setLoading(RecommendedAgendaTagsActivity activity, boolean shouldShow) {
        activity.showLoading(shouldShow);
    }

    /**
     * Swaps the Done button for the spinner while a save runs, and back again afterwards.
     */
    public final void showLoading(boolean shouldShow) {
        // Before onCreateOptionsMenu has run, both views are null and the call does nothing.
        if (progressBar != null && doneButton != null) {
            if (shouldShow) {
                progressBar.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the layoutParams kept by BaseActivity so the root layout matches the new
        // configuration.
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_agenda_tags);
        AppConfiguration conf = AppConfiguration.getInstance();

        ConfigurationObject configuration = conf.getActiveConfiguration();
        String valueId = getIntent().getStringExtra("KEY_ITEM_VALUE_ID");
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        // With an empty event id no attendee id is looked up, so attendeeId stays null and the
        // fetch path below is taken.
        if (StringUtils.Companion.isNotEmpty(eventId) ) {
            attendeeId = NetworkUtils.getAttendeeId(this, eventId);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.edit_Interests));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        parentLayout = (LinearLayout) findViewById(R.id.parent);
        recyclerView = (RecyclerView) findViewById(R.id.activity_recommended_agenda_rv);
        tagIds = new ArrayList<>();
        // A known attendee id restores the selection from the cached attendee, but only when
        // caching is on. With caching off or no cached attendee, the attendee is fetched instead.
        if(attendeeId != null){
            AttendeeSearchFetcher attendeeRequest = new AttendeeSearchFetcher(this,eventId,attendeeId);
            if (NetworkUtils.isCacheEnabled(this) ) {
                // Only with caching on does the request load from and write to the local cache.
                attendeeRequest.persist = true;
                 attendee = attendeeRequest.loadCachedAttendeeById();
                if(attendee!=null){
                    List<AttendeeTag> tags = attendee.getAttendee_tags();
                    // Seeds the selection with the tags the attendee already has.
                    for (int i = 0 ; i < tags.size() ; i ++ ){
                        tagIds.add(tags.get(i).getId());
                    }
                }
            }
            if (attendee == null) {
                fetchAttendee();
            }
        }else{
            fetchAttendee();
        }
        // Returns true in this class, so the tag requests always run here.
        if (isTagSelectionEnabled() ) {
            final TagListRequest tagsRequest = new TagListRequest(this, eventId, TagGroupName.AGENDA.getValue());
            if (NetworkUtils.isCacheEnabled(this) ) {
                tagsRequest.persist = true;
                List<Tag> attendeeSchema = tagsRequest.loadCachedTags();
                // Cached tags are shown at once as one section with an empty title; the network
                // fetch below still runs, and RecommendedTagsCallback handles its result.
                if (attendeeSchema.size() > 0) {
                    sections = new ArrayList<>();
                    addSection("", attendeeSchema);
                    setUpRecyclerView();
                }
            }
            tagsRequest.setListener(new RecommendedTagsCallback(this, tagsRequest));
            // Offline, only the cached tags, if any, are shown.
            if (isNetworkAvailable()) {
                tagsRequest.fetchTags();
            } else {
                showNoNetworkMessage();
            }
        } else {
            setUpRecyclerView();
        }
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.recommended_agenda_menu, menu);

        // The Done button and the spinner live inside the custom action view of the menu item.
        RelativeLayout action_bookmark = (RelativeLayout) menu.findItem(R.id.action_bookmark).getActionView();
        doneButton = (TextView) action_bookmark.findViewById(R.id.actionbar_menu_icon);
        doneButton.setText(getResources().getString(R.string.done));
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags(RecommendedAgendaTagsActivity.this);
            }
        });
        progressBar = (ProgressBar) action_bookmark.findViewById(com.brilatec.android.elaraby.R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        Drawable drawable = progressBar.getIndeterminateDrawable();
        // The multiply colour has zero RGB channels, so each pixel's colour becomes the added
        // colour, which tints the spinner white.
        drawable.setColorFilter(new LightingColorFilter(0xFF000000, resources.getColor(R.color.white)));
        return true;
    }

    /**
     * Looks up the attendee by the logged-in user's id; a successful result saves the attendee id
     * for the event, so a later onCreate finds it through NetworkUtils.getAttendeeId.
     */
    public void fetchAttendee() {
        BrilatecApplication brilatecApp = (BrilatecApplication) this.getApplication();
        User user = brilatecApp.getLoggedInUser();
        final AttendeeByUserIdFetcher fetcher = new AttendeeByUserIdFetcher(this, user.getId(), eventId);

        if (NetworkUtils.isCacheEnabled(this) ) {
            fetcher.persist = true;
        }

        fetcher.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                // On failure, or when no attendee comes back, attendeeId stays null and a later
                // save starts the fetch again instead of sending.
                if (success) {
                    attendee = fetcher.attendee;
                    if(attendee != null) {
                        // Stores the id for this event before using it, so the next visit can take
                        // the cached path.
                        NetworkUtils.saveAttendeeId(RecommendedAgendaTagsActivity.this, eventId, attendee.getAttendee_id());
                        attendeeId = attendee.getAttendee_id();
                        List<AttendeeTag> tags = attendee.getAttendee_tags();
                        // Appends to the current selection rather than replacing it.
                        for (int i = 0 ; i < tags.size() ; i ++ ){
                            tagIds.add(tags.get(i).getId());
                        }
                    }
                }
            }
        });
        if (isNetworkAvailable()) {
            fetcher.fetchAttendeeByUserId();
        } else {
            showNoNetworkMessage();
        }
    }

    /**
     * Builds a new adapter on each call, over the current sections and the shared tagIds list, and
     * routes tag taps to onTagSelect.
     */
    public final void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        adapter = new RecommendedAgendaAdapter(RecommendedAgendaTagsActivity.this,sections, tagIds);
        adapter.tagSelectListener = this;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The result code is RESULT_FIRST_USER either way; "isRecommended" is true when at least one
     * tag is selected, for example ["a"] gives true and an empty list gives false.
     */
    public final void finishWithResult() {
        Intent resultIntent =new Intent();
        if(tagIds.size()>0) {
            resultIntent.putExtra("isRecommended", true);
            setResult(RESULT_FIRST_USER, resultIntent);
            finish();
        }else{
            resultIntent.putExtra("isRecommended", false);
            setResult(RESULT_FIRST_USER, resultIntent);
            finish();
        }
    }

    /**
     * Wraps the tags in a RealmList built from an array copy and appends one section; sections
     * must already be created.
     */
    public final void addSection(String sectionTitle, List<Tag> attendeeSchema) {
        RecommendedAgendaSection section = new RecommendedAgendaSection();
        section.setName(sectionTitle);
        section.setValue(new RealmList<>(attendeeSchema.toArray(new Tag[attendeeSchema.size()])));
        sections.add(section);
    }

    /**
     * With no attendee id yet, this only starts fetchAttendee and returns, so nothing is saved
     * until Done is tapped again after the fetch succeeds.
     */
    public static void saveTags(final RecommendedAgendaTagsActivity activity) {

        if (activity.attendeeId == null) {
            activity.fetchAttendee();
            return;
        }
        // The spinner replaces Done until RecommendedTagsSaveCallback handles the request's
        // result.
        activity.showLoading(true);
        final AttendeeTagUpdate editRequest = new AttendeeTagUpdate(activity, activity.attendeeId, activity.tagIds, TagGroupName.AGENDA.getValue());

        editRequest.setListener(new RecommendedTagsSaveCallback(activity, editRequest));
        editRequest.sendUpdate();


    }

    @Override
    public void onTagSelect(Tag tag, int position, boolean isSelected) {
        // Selecting "t1" adds "t1"; deselecting removes the first "t1" by equals, and an id not in
        // the list is ignored.
        if (isSelected) {
            tagIds.add(tag.getId());
        } else {
            tagIds.remove(tag.getId());
        }
    }

    public boolean isTagSelectionEnabled() {
        return true;
    }
}
