/*
 * Resets the post fragment's image state directly through its fields. The preview is detached from
 * the bitmap before recycle because a view drawing a recycled bitmap fails. hasImage is cleared so
 * the fragment treats the post as having no picture.
 */
package app.ui.actions;

import android.view.View;

/**
 * Removes the attached preview image and frees its bitmap.
 */
public class ClearPostImageClickListener implements View.OnClickListener {
    private final PostFeedFragment fragment;

    public ClearPostImageClickListener(PostFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hasImage = false;
        fragment.previewImage.setImageBitmap(null);
        if (fragment.previewBitmap != null) {
            // Recycled and cleared only once, so a second tap does not recycle twice.
            fragment.previewBitmap.recycle();
            fragment.previewBitmap = null;
        }
        System.gc();
        fragment.deleteImage.setVisibility(View.GONE);
    }
}
