/*
 * Lists named web pages configured for a menu item and reacts to taps on them. onCreate takes the
 * JSON value stored under the menu item's value id in the active configuration and writes it back
 * out as text. Gson then parses that text into WebPage objects, using the type supplied by
 * WebPageListTypeToken. WebPageAdapter shows each page's name in a RecyclerView with vertical
 * dividers. Taps pass through RecyclerTouchListener to a WebPageClickListener built with this
 * activity.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import app.ui.actions.TranslucentStatusActivity;
import app.ui.actions.WebPageClickListener;
import app.ui.actions.WebPageListTypeToken;
import app.ui.widget.RecyclerTouchListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;

import org.parceler.Parcels;
import com.google.gson.annotations.SerializedName;

public class WebPageListActivity extends TranslucentStatusActivity {

    public RecyclerView recyclerView;
    public ConfigurationObject configuration;
    public List<WebPage> webPages;
    public BaseMenuItem menuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage_list);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // menuItem is dereferenced without a check, so this screen needs the KEY_ITEM_MENU extra.
        // A value id missing from the configuration gives null here, which then fails at toString.
        JsonElement configValue = configuration.getValues().get(menuItem.getValueId());


        LinearLayout parent = (LinearLayout) findViewById(R.id.parent);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The element is turned back into JSON text so Gson can parse it against the collection
        // type below.
        String input = configValue.toString();
        // Each element is expected to carry "name" and "value" keys matching WebPage's fields. For
        // example, [{"name":"About","value":"x"}] yields one WebPage named "About".
        Type collectionType = new WebPageListTypeToken(WebPageListActivity.this).getType();
        webPages = new Gson().fromJson(input, collectionType);

        WebPageAdapter adapter = new WebPageAdapter(webPages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        updateTitle();

        // Item positions and click handling are left to WebPageClickListener, which receives this
        // activity rather than the application context.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new WebPageClickListener(WebPageListActivity.this)));

    }


    /**
     * Uses the menu item's name as the title when one was passed, otherwise the default list
     * title.
     */
    public void updateTitle() {
        if (getSupportActionBar() != null) {
            if (menuItem != null)
                getSupportActionBar().setTitle(menuItem.getName());
            else
                getSupportActionBar().setTitle(getString(R.string.title_webpage_list));
        }
    }

    /**
     * Gson fills these fields from the matching JSON keys. Only name is displayed by the adapter.
     */
    public class WebPage {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }

    /**
     * Keeps the same list reference it is given. It uses the raw adapter type, so holders are cast
     * when bound.
     */
    public class WebPageAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public List<WebPage> items;


        public WebPageAdapter(List<WebPage> items) {
            this.items = items;
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates WebPageHolder instances.
            WebPageHolder myHolder = (WebPageHolder) holder;
            WebPage item = items.get(position);
            myHolder.titleView.setText(item.name);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching lets the row take the RecyclerView's
            // layout params, while the RecyclerView attaches it itself.
            View view = inflater.inflate(R.layout.item_webpage, parent, false);

            return new WebPageHolder(view);
        }

        public class WebPageHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public WebPageHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.tv_webpage_name);
            }
        }
    }
}
