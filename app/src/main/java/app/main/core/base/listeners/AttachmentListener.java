/*
 * The callback carries no path, so the listener reads it where the picker left it.
 */
package app.main.core.base.listeners;

/**
 * A screen that takes a picture to attach: told once the chosen picture is ready (its path is in
 * PostMediaPickerActivity.galleryPath).
 */
public interface AttachmentListener {
    void onImageScaled();
}
