/*
 * Hooked to the storage explanation dialog of PostImageActivity. Its only job is to trigger the
 * runtime permission prompt whose answer the activity handles.
 */
package app.ui.actions;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.brilatec.android.whitelabeled.activities.PostImageActivity;

/**
 * "Continue" of the storage explanation dialog: asks for storage access with request code 51,
 * which PostImageActivity.onRequestPermissionsResult answers by saving the image.
 */
public class PostImagePermissionListener implements DialogInterface.OnClickListener {
    public final PostImageActivity activity;

    public PostImagePermissionListener(PostImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not looked at, so any button this listener is attached to asks for
        // access. Code 51 must stay the same as the activity's check.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 51);
    }
}
