/*
 * Decode callback for QrScannerFragment: the first read while the fragment is attached and not
 * paused sets cameraPaused and opens QrAddNotePopUpActivity with the QR text and the fragment's
 * eventId. Later reads return at once until the fragment's onResume clears the flag.
 */
package app.qrscan;

import android.content.Intent;
import android.graphics.PointF;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.contactscanning.QrAddNotePopUpActivity;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * Hands a decoded attendee QR value to the note pop-up, which saves it as a contact; decoding is
 * paused meanwhile so one badge opens one pop-up.
 */
public class QrCodeReadListener implements QRCodeReaderView.OnQRCodeReadListener {

    public final QrScannerFragment fragment;

    public QrCodeReadListener(QrScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (fragment.cameraPaused || !fragment.isAdded()) {
            return;
        }
        fragment.cameraPaused = true;
        Intent intent = new Intent(fragment.getActivity(), QrAddNotePopUpActivity.class);
        // Both extras are keyed by string resources, so the pop-up must read them with the same
        // keys.
        intent.putExtra(fragment.getString(R.string.qr_value), text);
        intent.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
        fragment.startActivity(intent);
    }
}
