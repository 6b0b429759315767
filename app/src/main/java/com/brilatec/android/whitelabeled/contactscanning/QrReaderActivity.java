/*
 * Hosts the QR scanning screen. It reads the event id, menu item and current item index from the
 * launching intent, and on first creation places a QrReaderFragment built from them in the
 * container. trackScannedLead reports a scan to Mixpanel with the event and lead ids.
 */
package com.brilatec.android.whitelabeled.contactscanning;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import app.qrscan.QrReaderFragment;
import app.ui.actions.TranslucentStatusActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import android.support.v4.app.FragmentTransaction;

import org.json.JSONObject;

import org.parceler.Parcels;

/**
 * QR code scanner
 */
public class QrReaderActivity extends TranslucentStatusActivity {

    public int currentItemIndex;
    public String eventId = "";
    public BaseMenuItem menuItem;

    /**
     * Every exception thrown here, from the JSON puts or the tracker, is swallowed, so a tracking
     * failure never reaches the caller.
     */
    public void trackScannedLead(String leadId) {
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("Scanned Attendee ID", leadId);

            // Skips sending when the tracker's hasOptedOutTracking() check returns true.
            if (!tracker.hasOptedOutTracking()) {
                tracker.track("Scanned Lead", properties);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_reader);

        // getExtras() is used without a null check, so the launcher must supply KEY_EVENT_ID and
        // the other extras. The menu item arrives as a Parceler wrapper and is unwrapped here.
        eventId = getIntent().getExtras().getString("KEY_EVENT_ID");
        menuItem = (BaseMenuItem) Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        currentItemIndex = getIntent().getExtras().getInt("qr_code_current_item");
        // After a restore, the fragment manager re-adds the earlier fragment, so a new one is
        // added only without saved state. commitAllowingStateLoss avoids an exception if state was
        // already saved.
        if (savedInstanceState == null) {
            QrReaderFragment fragment = QrReaderFragment.factory.newInstance(eventId, menuItem, currentItemIndex);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment, null);
            transaction.commitAllowingStateLoss();
        }
    }
}
