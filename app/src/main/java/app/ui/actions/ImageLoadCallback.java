/*
 * Image-loading listener for an event details screen. When a load completes, the bitmap is kept in
 * the fragment's placeholderBitmap and shown in its background image view. The start, failure and
 * cancel callbacks do nothing, so the background keeps what it showed before.
 */
package app.ui.actions;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadCallback implements ImageLoadingListener {
    public final EventDetailsFragment holder;

    public ImageLoadCallback(EventDetailsFragment eventDetailsFragment) {
        holder = eventDetailsFragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.placeholderBitmap = loadedImage;
        holder.eventImageBackground.setImageBitmap(holder.placeholderBitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
