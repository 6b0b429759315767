/*
 * Routes camera and gallery requests through a permission check before opening them.
 * onActivityResult turns a successful capture or pick into a file path stored in galleryPath.
 * fromCamera is then set and onImageScaled runs, so subclasses only react once a path exists.
 */
package app.ui.actions;

import android.content.Intent;

import app.main.core.base.listeners.AttachmentListener;
import app.navigation.NetworkUtils;

/**
 * Base of the write screen (FeedActionsActivity): takes a picture from the camera or the gallery
 * and, once its file is known, puts the path in galleryPath and calls onImageScaled(), where the
 * screen sends it on to the photo editor.
 */
public abstract class PostMediaPickerActivity extends MediaPickerActivity implements AttachmentListener {
    /** File path of the picture just taken or chosen. */
    public String galleryPath;
    /** Set once a picture came back from the camera or the gallery; a new post then carries it. */
    public boolean fromCamera;

    /** Opens the camera, asking for the camera and storage permissions first when needed. */
    public void startCameraCapture() {
        // Without the permissions only the request is made. The camera is not opened later by this
        // method.
        if (isPermissionGranted()) {
            openCamera();
        } else {
            requestPermission();
        }
    }

    /** Opens the gallery, asking for the permissions first when needed. */
    public void pickImageFromGallery() {
        if (isPermissionGranted()) {
            openGallery();
        } else {
            requestPermission();
        }
    }

    /** Data is only fetched while a network is available. */
    public boolean canLoadData() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /** Called before a post is sent: the keyboard is closed. */
    public void prepareForSubmit() {
        hideKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handler runs first, even for cancelled results.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves galleryPath and fromCamera as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera result carries no path here. The path is taken from cameraPath, which the
            // parent holds.
            galleryPath = cameraPath;
        } else if ((requestCode == REQUEST_GALLERY || requestCode == REQUEST_DOCUMENT) && data != null) {
            // Gallery and document picks return a content URI in data, which is turned into a file
            // path. If data is null, nothing changes.
            galleryPath = getPathFromUri(data.getData());
        } else {
            // Any other request code ends here without touching the picture state.
            return;
        }
        // If no path came back, onImageScaled is not called and fromCamera keeps its old value.
        if (galleryPath != null) {
            // This flag is set for gallery and document picks too, not only for camera captures.
            fromCamera = true;
            onImageScaled();
        }
    }
}
