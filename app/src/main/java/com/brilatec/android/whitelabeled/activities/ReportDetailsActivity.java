/*
 * Shows the reports passed in the intent in a horizontal scroller that centres one item, opening
 * at the chosen position, and logs a view event for that report. Tapping an item scrolls it to the
 * centre with animation, while scroll-stop and touch events go to listeners that are given this
 * activity.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.Report;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

import app.core.modules.ui.base.activity.BaseActivity;
import app.common.core.base.activities.ReportScrollStopListener;
import app.ui.actions.ReportTouchListener;
import app.ui.adapters.ReportAdapter;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportDetailsActivity extends BaseActivity implements ReportAdapter.OnItemClickListener {

    public String eventId;
    /**
     * Index into reports of the item shown first; it must be a valid index for the list.
     */
    public int position;

    public RelativeLayout parentLayout;

    public CenterLockHorizontalScrollView scrollView;

    public List<Report> reports;

    /**
     * Centres the tapped item with animation.
     */
    @Override public void onItemClick(int position) {
        scrollView.scrollToItem(position, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        // The intent must carry extras, or getExtras() returns null and this line throws.
        eventId = getIntent().getExtras().getString(getString(R.string.event_id));
        // The "report" extra holds the whole list, not a single report.
        reports = (List<Report>)getIntent().getSerializableExtra("report");
        position = getIntent().getExtras().getInt("position");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.reports));

        parentLayout = (RelativeLayout) findViewById(R.id.parent);

        scrollView = (CenterLockHorizontalScrollView) findViewById(R.id.report_scrollView);

        scrollView.setOnScrollStopListener(new ReportScrollStopListener(this));

        scrollView.setOnTouchListener(new ReportTouchListener(this));



        // Copied into an ArrayList because that is the list type the adapter takes.
        ArrayList<Report> reportList = new ArrayList<Report>(reports);
        ReportAdapter adapter = new ReportAdapter(this , R.layout.report_details_item_list, eventId, reportList);

        adapter.itemClickListener = this;

        scrollView.setAdapter(adapter);
        // The first jump happens without animation, so the screen opens already on the chosen
        // report.
        scrollView.scrollToItem(position, false);

        parentLayout.setLayoutParams(layoutParams);

        // The name of the report at the opening position is what gets logged.
        String item = reports.get(position).getName();
        analytics_MixPanelContentDetailsView(eventId, item);
    }

    /**
     * Sends a "Content Details View" event with type "Materials"; later scrolling to other reports
     * logs nothing here.
     */
    private void analytics_MixPanelContentDetailsView(String event, String item) {
        MixpanelAPI mMixpanel;
        mMixpanel = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
        try {
            JSONObject props = new JSONObject();
            props.put("Event ID", event);
            props.put("Type", "Materials");
            props.put("Name", item);
            // The event is sent only when hasOptedOutTracking() returns false. JSON errors are logged and do not
            // stop the screen.
            if (!mMixpanel.hasOptedOutTracking()) mMixpanel.track("Content Details View", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
