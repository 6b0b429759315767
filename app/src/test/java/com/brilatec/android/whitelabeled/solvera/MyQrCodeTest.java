/*
 * Opens QrReaderActivity for event ev-1 after storing an attendee id for that event. It then finds
 * the QrCodeFragment among the reader fragment's children. The test checks that this fragment's
 * content is the stored attendee id and that its image view is visible.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;

import app.navigation.NetworkUtils;
import app.qrscan.QrCodeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The QR reader opens on the "my QR code" tab, which shows the signed-in attendee's code. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void myQrCodeHoldsMyAttendeeId() {
        // The attendee id is stored per event, so it must be saved for ev-1 before the activity
        // reads it during setup.
        NetworkUtils.saveAttendeeId(backend.context, "ev-1", "at-1");
        // The event id goes in twice, under the literal key and under the event_id string
        // resource; qr_code_current_item 0 picks the first page.
        Intent intent = new Intent(backend.context, QrReaderActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra(backend.context.getString(R.string.event_id), "ev-1")
                .putExtra("qr_code_current_item", 0);
        QrReaderActivity activity = Robolectric.buildActivity(QrReaderActivity.class, intent).setup().get();

        Fragment reader = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        QrCodeFragment myCode = null;
        // The pages are children of the reader fragment. The loop keeps the last QrCodeFragment it
        // finds, and myCode stays null if there is none, which assertNotNull then reports.
        for (Fragment child : reader.getChildFragmentManager().getFragments()) {
            if (child instanceof QrCodeFragment) {
                myCode = (QrCodeFragment) child;
            }
        }
        assertNotNull(myCode);
        assertEquals("at-1", myCode.qrContent);
        assertEquals(View.VISIBLE, myCode.qrImageView.getVisibility());
    }
}
