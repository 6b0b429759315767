/*
 * RecyclerView holder for a loading row; as a LayoutContainer it exposes its item view as the
 * container view.
 */
package app.ui.tabs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

import kotlinx.android.extensions.LayoutContainer;

public final class LoadingViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    public HashMap viewCache;


    public LoadingViewHolder( View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public final View itemView;

    @Override
    @android.support.annotation.NonNull
    public View getContainerView() {
        // Returns the same view passed to the constructor.
        return itemView;
    }
}
