/*
 * Click handler that asks for camera permission through the fragment, so the fragment's permission
 * result callback receives request code 0.
 */
package app.qrscan;

import android.view.View;

public class CameraPermissionRequestListener implements View.OnClickListener {

    public final QrScannerFragment fragment;

    public CameraPermissionRequestListener(QrScannerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 0);
    }
}
