package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;
import com.brilatec.android.whitelabeled.solvera.LeadsBackendRule;

import app.navigation.NetworkUtils;
import app.qrscan.QrCodeFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** L1: my QR code's image is drawn by the stand-in's chart path, reached through backend.url. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeImageTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void myQrCodeImageLoadsAndTheSpinnerStops() throws Exception {
        NetworkUtils.saveAttendeeId(backend.context, "ev-1", "at-1");
        Intent intent = new Intent(backend.context, QrReaderActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra(backend.context.getString(R.string.event_id), "ev-1")
                .putExtra("qr_code_current_item", 0);
        QrReaderActivity activity = Robolectric.buildActivity(QrReaderActivity.class, intent).setup().visible().get();
        Fragment reader = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        QrCodeFragment myCode = null;
        for (Fragment child : reader.getChildFragmentManager().getFragments()) {
            if (child instanceof QrCodeFragment) myCode = (QrCodeFragment) child;
        }
        final QrCodeFragment code = myCode;
        // Picasso hands finished images to the screen in batches 200 ms apart: the clock moves on while waiting
        long end = System.currentTimeMillis() + 60000;
        while (code.loadingProgress.getVisibility() != View.GONE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Picasso shows the PNG the stand-in drew (180 x 180), not an empty view
        assertTrue(code.qrImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(180, ((BitmapDrawable) code.qrImageView.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, code.qrImageView.getVisibility());
        assertTrue(code.qrImageView.getHeight() > 0);
    }
}
