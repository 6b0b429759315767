/*
 * Reacts to a dialog button press by showing a brief toast, taking both its context and its
 * message text from the activity passed in at construction.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PostImageActivity;

/**
 * Dialog button handler that only shows a toast explaining media access was denied.
 */
public class MediaAccessDeniedListener implements DialogInterface.OnClickListener {
    private final com.brilatec.android.whitelabeled.activities.PostImageActivity activity;

    public MediaAccessDeniedListener(PostImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button arguments are ignored, so every button gives this same toast.
        Toast.makeText(activity, activity.getString(R.string.media_access_deined_msg), Toast.LENGTH_SHORT).show();
    }
}
