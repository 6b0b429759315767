/*
 * Shows the configured meeting locations as a selectable list and returns the chosen one to the
 * caller under KEY_SELECTED_MEETING_LOCATION with RESULT_OK. The adapter reports taps through
 * locationSelectedListener, which calls deliverLocation to set the result and finish. A current
 * location that is not in the configured list counts as custom. A custom location appears in its
 * own panel with an edit action. Otherwise an entry for adding a custom location is shown. Adding
 * or editing opens AddCustomLocationActivity for a result, and the returned text is both displayed
 * and delivered at once.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.createmeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;

import app.ui.actions.UpdateBaseActivity;
import app.shared.core.base.meetings.request.locations.MeetingLocationsAdapter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class MeetingLocationsListActivity extends UpdateBaseActivity {

    /**
     * Both launches of AddCustomLocationActivity use this request code, and onActivityResult
     * compares against it. In onActivityResult it is read through this, because a parameter of the
     * same name hides it.
     */
    public final int requestCode = 2;
    /**
     * The adapter receives this as its selection callback, and every invocation ends this screen
     * with the tapped location.
     */
    public final Function1<String, Unit> locationSelectedListener = new Function1<String, Unit>() {
        @Override
        public Unit invoke(String it) {
            MeetingLocationsListActivity.this.deliverLocation(it);
            return Unit.INSTANCE;
        }
    };
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_locations);
        setTitle(R.string.select_location);
        if(getSupportActionBar()!= null){
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This is null when the caller passes no extra; the adapter gets it as the current
        // selection either way.
        String currentLocation = getIntent().getStringExtra("KEY_SELECTED_MEETING_LOCATION");
        ConfigurationObject configurationObject = AppConfiguration.getInstance().getActiveConfiguration();
        String[] items = configurationObject.getMeetingLocations();
        Intrinsics.checkExpressionValueIsNotNull(items, "configurationObject.meetingLocations");
        MeetingLocationsAdapter adapter = new MeetingLocationsAdapter(items, currentLocation, locationSelectedListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(R.id.meetingLocationsRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "meetingLocationsRV");
        recyclerView.setLayoutManager(layoutManager);
        // The view is fetched again from the cache, so both lookups yield the same RecyclerView.
        recyclerView = (RecyclerView)_$_findCachedViewById(R.id.meetingLocationsRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "meetingLocationsRV");
        recyclerView.setAdapter(adapter);
        boolean shouldHighlightCustomLocation = false;
        // Null is not equal to the empty string, so a missing extra also enters this branch. Null
        // is not in the configured array, so showCustomLocation then shows the custom panel with
        // an empty label.
        if (!Intrinsics.areEqual(currentLocation, "")) {
            String[] curLocations = configurationObject.getMeetingLocations();
            Intrinsics.checkExpressionValueIsNotNull(curLocations, "configurationObject.meetingLocations");
            // a location that is not one of the configured ones is a custom location
            boolean shouldHighlightSpecLocation = !ArraysKt.contains(curLocations, currentLocation);
            // With configured locations Hall A and Lobby, a current value of Hall A is found and
            // keeps the add entry. A value of Rooftop is not found, so it opens the custom panel
            // showing Rooftop.
            if(shouldHighlightSpecLocation)
                shouldHighlightCustomLocation = true;
        }

        // Both branches set the add entry and the custom panel to opposite visibilities, so
        // exactly one of them shows.
        if (shouldHighlightCustomLocation) {
            showCustomLocation(currentLocation);
        } else {
            TextView meetAtCustomLocationContainer = (TextView)_$_findCachedViewById(R.id.meetAtCustomLocationContainer);
            Intrinsics.checkExpressionValueIsNotNull(meetAtCustomLocationContainer, "meetAtCustomLocationContainer");
            meetAtCustomLocationContainer.setVisibility(View.VISIBLE);
            FrameLayout customLocationView = (FrameLayout)_$_findCachedViewById(R.id.customLocationView);
            Intrinsics.checkExpressionValueIsNotNull(customLocationView, "customLocationView");
            customLocationView.setVisibility(View.GONE);
        }
        ((TextView)_$_findCachedViewById(R.id.meetAtCustomLocationContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(MeetingLocationsListActivity.this, AddCustomLocationActivity.class);
                // An empty extra opens the add screen with a blank field.
                intent.putExtra("KEY_CUSTOM_MEETING", "");
                startActivityForResult(intent, requestCode);
            }
        });
        ((TextView)_$_findCachedViewById(R.id.editCustomLocation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextView customLocationTV = (TextView)_$_findCachedViewById(R.id.customLocationTV);
                Intrinsics.checkExpressionValueIsNotNull(customLocationTV, "customLocationTV");
                Intent intent = new Intent(MeetingLocationsListActivity.this, AddCustomLocationActivity.class);
                // The custom text on screen seeds the edit screen, so the user edits it instead of
                // retyping it.
                intent.putExtra("KEY_CUSTOM_MEETING", customLocationTV.getText().toString());
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit leaves the list and both panels as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                // The text is shown and then delivered, and delivering finishes the screen right
                // away. When data is null, both calls receive null.
                showCustomLocation(data != null ? data.getStringExtra("KEY_SELECTED_MEETING_LOCATION") : null);
                this.deliverLocation((data != null ? data.getStringExtra("KEY_SELECTED_MEETING_LOCATION") : null));
            }

        }

    }

    /**
     * Switches the bottom area to the custom panel; a null location leaves the label empty,
     * because TextView treats null text as empty.
     */
    public final void showCustomLocation( String currentLocation) {
        TextView meetAtCustomLocationContainer = (TextView)_$_findCachedViewById(R.id.meetAtCustomLocationContainer);
        //noinspection ConstantConditions
        Intrinsics.checkExpressionValueIsNotNull(meetAtCustomLocationContainer, "meetAtCustomLocationContainer");
        meetAtCustomLocationContainer.setVisibility(View.GONE);
        FrameLayout customLocationView = (FrameLayout)_$_findCachedViewById(R.id.customLocationView);
        //noinspection ConstantConditions
        Intrinsics.checkExpressionValueIsNotNull(customLocationView, "customLocationView");
        customLocationView.setVisibility(View.VISIBLE);
        //noinspection ConstantConditions
        ((TextView)_$_findCachedViewById(R.id.customLocationTV)).setText(currentLocation);
    }

    /**
     * Both the adapter callback and the custom-location result reach this method, and each call
     * ends the screen with RESULT_OK.
     */
    public final void deliverLocation(String meetingLocation) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("KEY_SELECTED_MEETING_LOCATION", meetingLocation);
        this.setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // As in the add screen, up is handled as back and sets no result.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Cache misses fall through to findViewById, and the result is stored even when it is
        // null.
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            //noinspection ConstantConditions
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
