/*
 * Holds one list row and loads the icon font from the app assets when the holder is created. Each
 * new holder loads the font file again.
 */
package app.exhibitor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public final Typeface iconTypeface;

    public IconViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }
}
