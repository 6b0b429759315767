/*
 * Click handler for the scan action of EventDetailsActionsFragment. It starts the given intent
 * from the fragment's activity or, when no intent was supplied, shows the QR-scanner string as a
 * message instead.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;

public class ScanClickListener implements View.OnClickListener {
    public final EventDetailsActionsFragment fragment;

    public ScanClickListener(EventDetailsActionsFragment y, Intent i) {
        fragment = y;
        intent = i;
    }

    public final Intent intent;

    @Override
    public void onClick(View v) {
        if (intent != null) {
            fragment.activity.startActivity(intent);
        } else {
            fragment.showMessage(fragment.getString(R.string.qr_scanner), 4);
        }
    }
}
