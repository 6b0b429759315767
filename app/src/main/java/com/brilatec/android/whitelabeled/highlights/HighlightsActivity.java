/*
 * Lists the highlights stored in the active app configuration for one menu item. onCreate unwraps
 * the menu item from the intent and looks up its value in the configuration by value id. It then
 * parses that value as a JSON array of Highlight objects with Gson and hands the list to a
 * RecyclerView adapter. Taps come back through HighlightClickHandler, which starts
 * HighlightDetailsActivity with the tapped highlight and with the event id this screen received.
 */
package com.brilatec.android.whitelabeled.highlights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.highlights.ui.HighlightsAdapter;
import app.ui.actions.TranslucentStatusActivity;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * A "highlights" menu item: the highlights configured under the KEY_ITEM_MENU item's value, each
 * with its name and icon; a tap opens the highlight.
 */
public class HighlightsActivity extends TranslucentStatusActivity {

    public BaseMenuItem menuItem;
    public String eventId;
    public ArrayList<Highlight> highlights = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlights);
        menuItem = (BaseMenuItem) Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With no menu item, the title falls back to the generic highlights string and the
            // list below stays empty.
            getSupportActionBar().setTitle(menuItem != null ? menuItem.getName() : getString(R.string.highlights));
        }
        if (menuItem != null) {
            JsonElement value = AppConfiguration.getInstance().getActiveConfiguration().getValues().get(menuItem.getValueId());
            // Only an array is parsed. A missing value, an object or a primitive leaves highlights
            // as the empty list it was given at declaration, so the adapter never receives null.
            if (value != null && value.isJsonArray()) {
                highlights = new Gson().fromJson(value, new TypeToken<ArrayList<Highlight>>() {
                }.getType());
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HighlightsAdapter(this, highlights, new HighlightClickHandler()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the tapped highlight's details. */
    public class HighlightClickHandler implements HighlightsAdapter.HighlightClickListener {
        public void onHighlightClicked(Highlight highlight) {
            Intent intent = new Intent(HighlightsActivity.this, HighlightDetailsActivity.class);
            // The Highlight goes in as a Serializable extra, which matches the
            // getSerializableExtra read in the details screen.
            intent.putExtra(HighlightDetailsActivity.KEY_HIGHLIGHT, highlight);
            // eventId is null when this screen was started without KEY_EVENT_ID, and it is passed
            // on as it is.
            intent.putExtra("KEY_EVENT_ID", eventId);
            startActivity(intent);
        }
    }
}
