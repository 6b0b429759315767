/*
 * Forwards the save tap of the photo popup to PostImageActivity, which holds the permission flow.
 * The listener then closes the popup.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.PostImageActivity;

/**
 * "Save Image" entry of the photo popup menu (the layout's delete slot): saves the picture once
 * storage access is granted, then closes the popup.
 */
public class PostImageSaveListener implements View.OnClickListener {
    public final PostImageActivity activity;
    public final PopupWindow window;

    public PostImageSaveListener(PostImageActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.window = popup;
    }

    @Override
    public void onClick(View v) {
        // checkStoragePermission decides whether saving starts now or waits for the permission
        // answer. The popup closes in either case.
        activity.checkStoragePermission();
        window.dismiss();
    }
}
