/*
 * Follows the same steps as the poll and post clearers against the check-in fragment. The flag
 * goes off, the view lets go of the bitmap before it is recycled, the reference is nulled so a
 * second tap skips recycle, and the delete button is hidden.
 */
package app.ui.actions;

import android.view.View;

/**
 * Removes the picture attached to the check-in and frees its bitmap.
 */
public class DeleteImageListener implements View.OnClickListener {
    private final CheckInFragment fragment;

    public DeleteImageListener(CheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hasImage = false;
        fragment.previewImage.setImageBitmap(null);
        if (fragment.previewBitmap != null) {
            fragment.previewBitmap.recycle();
            fragment.previewBitmap = null;
        }
        fragment.deleteImageButton.setVisibility(View.GONE);
    }
}
