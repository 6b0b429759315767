/*
 * QR scanner screen: onCreateView keeps the container, onViewCreated reads the event id and runs
 * the visibility check, and setUserVisibleHint starts the camera once the fragment is visible,
 * attached and permitted, asking for the permission otherwise. startCamera inflates the decoder
 * views and wires QrCodeReadListener, after which onResume and onPause start and stop the preview.
 * cameraPaused is shared with the listener, which sets it on a read.
 */
package app.qrscan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.brilatec.android.core.util.PointsOverlayView;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;

import app.ui.fragments.BaseFragment;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Starts the camera preview only once visible and permitted; cameraStarted guards against
 * inflating the decoder layout twice.
 */
public class QrScannerFragment extends BaseFragment {
    /**
     * Set in onViewCreated and null before it, which keeps setUserVisibleHint from showing
     * snackbars or requesting permission before the views exist.
     */
    public FragmentActivity hostActivity;
    public QRCodeReaderView qrReaderView;
    public ViewGroup cameraContainer;
    /**
     * cameraStarted turns true on the first startCamera call, and nothing here sets it back to
     * false.
     */
    public boolean cameraPaused, cameraStarted;
    public String eventId;
    public PointsOverlayView pointsOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewScanFragment = layoutInflater.inflate(R.layout.qr_reader_layout, rootView, false);
        // The decoder layout is inflated into this container later, and the snackbars anchor to
        // it.
        cameraContainer = viewScanFragment.findViewById(R.id.main_layout);
        return viewScanFragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        hostActivity = getActivity();
        // Needs the event id extra in the host intent, same as the QR display screen.
        eventId = hostActivity.getIntent().getExtras().getString(getString(R.string.event_id));
        // Only a dedicated reader activity shows the camera at once; inside other hosts visibility
        // is driven by the pager calling setUserVisibleHint.
        if(hostActivity instanceof QrReaderActivity){
            // Inside QrReaderActivity the hint is forced to true, so the camera check runs as soon
            // as the view exists.
            setUserVisibleHint(true);
        }else{
            // Passing the current hint back runs the camera check now that hostActivity and
            // cameraContainer are set, so a pager that marked the fragment visible before it was
            // attached still gets its preview.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() is null before attach, so early hint calls from a pager are ignored and
        // repeated later.
        if (isVisibleToUser && !cameraStarted && getActivity()!=null) {
            int permissionValue = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA);
            if (permissionValue == PackageManager.PERMISSION_GRANTED) {
                // Camera permission is already available, show the camera preview.
                startCamera();
            }else {
                // Both conditions hold only after onViewCreated, so cameraContainer exists as the
                // snackbar's parent.
                if (isAdded() && hostActivity!=null) {
                    // Camera permission has not been granted.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, android.Manifest.permission.CAMERA)) {
                        // The indefinite snackbar stays until it is dismissed; its OK action gets
                        // this fragment through CameraPermissionRequestListener.
                        final Snackbar snackbar = Snackbar.make(cameraContainer,
                                "Camera access is required to display the camera preview.",Snackbar.LENGTH_INDEFINITE);
                        //Set an action to request the permission again
                        CameraPermissionRequestListener permissionRequestListener = new CameraPermissionRequestListener(this);
                        snackbar.setAction("OK", permissionRequestListener);
                        snackbar.show();
                    } else {
                        // When the system reports that no rationale is due, a short notice is
                        // shown and the request goes out at once.
                        Snackbar.make(cameraContainer, "Permission is not available. Requesting camera permission.", Snackbar.LENGTH_SHORT).show();
                       // Request code 0 must match the check in onRequestPermissionsResult and the
                       // retry listener.
                       requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Exactly one result is expected since only CAMERA was requested.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(cameraContainer, "Camera permission was granted.", Snackbar.LENGTH_SHORT).show();
                // A grant starts the camera directly, without waiting for another
                // setUserVisibleHint call.
                startCamera();
            } else {
                // A denial leaves cameraStarted false, so the next time the fragment becomes
                // visible the check and the request run again.
                Snackbar.make(cameraContainer, "Camera permission request was denied.", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The flag is set before the added check, so a detached call still marks the camera as started
     * and it won't retry.
     */
    public final void startCamera(){
        cameraStarted = true;
        if(isAdded() && hostActivity!=null){
            // With attachToRoot true the layout is added to cameraContainer and inflate returns
            // the container itself, so the lookups below search the whole container.
            View content = hostActivity.getLayoutInflater().inflate(R.layout.content_decoder,cameraContainer,true);
            qrReaderView = content.findViewById(R.id.qrdecoderview);
            pointsOverlay = content.findViewById(R.id.points_overlay_view);
            // Refocuses every 2000 ms, that is every two seconds.
            qrReaderView.setAutofocusInterval(2000L);
            qrReaderView.setBackCamera();
            qrReaderView.startCamera();
            qrReaderView.setQRDecodingEnabled(true);
            qrReaderView.setOnQRCodeReadListener(new QrCodeReadListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both views exist only after startCamera inflated them; before that resume does nothing.
        if (qrReaderView != null && pointsOverlay!=null) {
            // Together with onPause this brackets the pop-up: a read sets cameraPaused and opens
            // the pop-up, onPause stops the preview, and coming back restarts it, clears the old
            // points and lets the next badge be read.
            qrReaderView.startCamera();
            pointsOverlay.clearPoints();
            cameraPaused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(qrReaderView!=null){
            // Stops the preview whenever the fragment pauses, including while the note pop-up is
            // in front.
            qrReaderView.stopCamera();
        }
    }
}
