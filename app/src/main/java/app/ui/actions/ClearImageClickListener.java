/*
 * Writes straight into the poll fragment's fields. The image is first removed from the view so the
 * view never draws a recycled bitmap. The bitmap is then recycled and its reference cleared, so a
 * repeated tap skips the recycle.
 */
package app.ui.actions;

import android.view.View;

/**
 * Removes the picture attached to the poll and frees its bitmap.
 */
public class ClearImageClickListener implements View.OnClickListener {
    private final PollCreateFragment fragment;

    public ClearImageClickListener(PollCreateFragment fragment) {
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
        fragment.deleteImage.setVisibility(View.GONE);
    }
}
