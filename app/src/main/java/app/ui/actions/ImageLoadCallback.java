package app.ui.actions;

import android.graphics.Bitmap;
import android.view.View;

import g.q.a.b.k.b;
import g.q.a.b.p.a;

/**
 * Shows the loaded event image as the background and keeps it as the placeholder bitmap.
 */
public class ImageLoadCallback implements a {
    public final EventDetailsFragment holder;

    public ImageLoadCallback(EventDetailsFragment eventDetailsFragment) {
        holder = eventDetailsFragment;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is kept on the fragment so it can be reused after loading.
        holder.placeholderBitmap = loadedImage;
        holder.eventImageBackground.setImageBitmap(holder.placeholderBitmap);
    }

    @Override
    public void a(String s, View view, b failReason) {

    }

    @Override
    public void b(String s, View view) {

    }
}
