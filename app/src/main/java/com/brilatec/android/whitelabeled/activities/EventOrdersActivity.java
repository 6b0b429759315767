/*
 * Lists ticket orders for one event with pull-to-refresh. Orders come from a serialized list
 * passed in the intent, or else from TicketOrdersTask. The task's callback stops the spinner and
 * installs a new OrdersAdapter over its tickets, and the same fetch-and-bind block appears in
 * onActivityResult, onResume and loadOrders. The get-ticket button opens PayOrderWebviewActivity
 * with request code 1. Its return sets refreshNeeded, which makes later resumes refetch and makes
 * Back finish with RESULT_OK.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.TicketOrdersTask;
import app.navigation.NetworkUtils;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.OrdersAdapter;

import java.util.ArrayList;

public class EventOrdersActivity extends TranslucentStatusActivity implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public TextView messageText;
    public TextView iconText;
    public View messageLayout;
    public EventApiV2 event;
    public RelativeLayout parentLayout;
    /**
     * Set when the purchase screen returns and never reset, so it stays true for the rest of this
     * activity's life.
     */
    public boolean refreshNeeded;
    public ListView ordersListView;
    public String eventId;
    public String eventName;
    public Bundle extras;
    public OrdersAdapter ordersAdapter;
    public boolean isMyOrders;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the get-ticket button uses. The refetch runs whatever the
        // result code is, and refreshNeeded is set even when permission blocks the fetch.
        if (requestCode == 1) {
            if (isPermissionGranted()) {
                startRefreshing();
                final TicketOrdersTask ticketTask = new TicketOrdersTask(this, eventId);
                ticketTask.setListener(new TaskCallback() {
                    @Override
                    public void TaskCallBack(boolean success) {
                        finishRefresh(EventOrdersActivity.this);
                        if (success) {
                            ordersAdapter = new OrdersAdapter(EventOrdersActivity.this, 0, ticketTask.tickets, event, true);
                            ordersAdapter.myOrders = isMyOrders;
                            ordersListView.setAdapter(ordersAdapter);
                        }
                    }
                });
                ticketTask.fetchTickets();
            }
            refreshNeeded = true;
        }
    }

    /**
     * Static helper the fetch callbacks use to stop the spinner on the activity they were created
     * with.
     */
    public static void finishRefresh(EventOrdersActivity ordersActivity) {
        ordersActivity.swipeRefresh.setRefreshing(false);
    }


    @Override
    public void onBackPressed() {
        // After a purchase flow, Back finishes with RESULT_OK instead of the default back
        // handling.
        if (refreshNeeded) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_orders);

        extras = getIntent().getExtras();
        eventId = extras.getString(getString(R.string.event_id));

        // The cached event is read only when the network is available, with persist set on the
        // task. Offline, or without a cached copy, event and eventName stay null, and adapters
        // receive a null event.
        EventDetailsTask eventTask = new EventDetailsTask(this, eventId);
        if (NetworkUtils.isNetworkAvailable(this)) {
            eventTask.persist = true;
            event = eventTask.loadCachedEvent();
            if (event != null) {
                eventName = event.getName();
            }
        }

        // Copied onto every adapter built here as its myOrders flag.
        isMyOrders = extras.getBoolean("isMyOrders");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.orders_txt) + " - " + eventName);
        }


        // initViews must run before loadOrders, which uses the list, spinner and message views it
        // binds.
        initViews();

        loadOrders();

        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        String refreshState = "" + refreshNeeded;
        // Android delivers onActivityResult before onResume, so once refreshNeeded is set, this
        // block refetches on that resume and every later one.
        if (refreshNeeded && isPermissionGranted()) {
            startRefreshing();

            final TicketOrdersTask ticketTask = new TicketOrdersTask(this, eventId);
            ticketTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    finishRefresh(EventOrdersActivity.this);
                    if (success) {
                        ordersAdapter = new OrdersAdapter(EventOrdersActivity.this, 0, ticketTask.tickets, event, true);
                        ordersAdapter.myOrders = isMyOrders;
                        ordersListView.setAdapter(ordersAdapter);
                    }
                }
            });
            ticketTask.fetchTickets();
        }
    }

    public void initViews() {

        parentLayout = (RelativeLayout) findViewById(R.id.parent);
        ordersListView = (ListView) findViewById(R.id.list);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);

        swipeRefresh.setOnRefreshListener(this);

        messageText = (TextView) findViewById(R.id.Text);
        messageLayout = findViewById(R.id.msg_layout);
        iconText = (TextView) findViewById(R.id.icon);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        iconText.setTypeface(tf);

        // Opens the event's ticket page, built from eventId, in the in-app web view. The result
        // comes back to onActivityResult with request code 1.
        findViewById(R.id.get_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EventOrdersActivity.this, PayOrderWebviewActivity.class);
                intent.putExtra("linkUrl", "https://ticketing.example/" + eventId + "/tickets");
                intent.putExtra(getString(R.string.event_id), eventId);
                startActivityForResult(intent, 1);
            }
        });
    }

    public final void startRefreshing() {

        // Posted to the view's queue instead of being set directly, because it is called from
        // onCreate before the first layout, when the indicator may not show.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    public final void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    public final void loadOrders() {

        // Orders passed by the caller take priority. extras is never replaced, so a
        // pull-to-refresh with a passed list rebuilds the adapter from that same list instead of
        // fetching.
        ArrayList orders = (ArrayList) extras.getSerializable(getString(R.string.orders));

        if (orders != null && orders.size() > 0) {
            ordersAdapter = new OrdersAdapter(EventOrdersActivity.this, 0, orders, event, true);
            ordersAdapter.myOrders = isMyOrders;
            ordersListView.setAdapter(ordersAdapter);
            stopRefreshing();
        } else {

            // Without permission, the list is hidden and the no-internet message with a cloud icon
            // is shown.
            if (isPermissionGranted()) {

                startRefreshing();

                // Hiding the message before fetching clears an earlier no-internet state left by a
                // previous attempt.
                messageLayout.setVisibility(View.GONE);
                ordersListView.setVisibility(View.VISIBLE);

                final TicketOrdersTask ticketTask = new TicketOrdersTask(this, eventId);
                ticketTask.setListener(new TaskCallback() {
                    @Override
                    public void TaskCallBack(boolean success) {
                        finishRefresh(EventOrdersActivity.this);
                        if (success) {
                            ordersAdapter = new OrdersAdapter(EventOrdersActivity.this, 0, ticketTask.tickets, event, true);
                            ordersAdapter.myOrders = isMyOrders;
                            ordersListView.setAdapter(ordersAdapter);
                        }
                    }
                });
                ticketTask.fetchTickets();

            } else {
                stopRefreshing();
                ordersListView.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                messageText.setText(getString(R.string.no_internet_msg));
                iconText.setText(context.getString(R.string.icon_cloud));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the same path as the first load, including the preference for
        // passed orders.
        loadOrders();
    }
}
