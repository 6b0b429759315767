/*
 * Handles a tap on one row by passing the adapter's item at the stored position to the adapter's
 * click callback.
 */
package app.exhibitor.adapter;

import android.view.View;

public final class ResourceClickListener implements View.OnClickListener {
    public final ExhibitorProductsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // onItemClick is read at tap time, so a callback replaced on the adapter still takes
        // effect.
        this.adapter.onItemClick.invoke(this.adapter.items.get(this.position));
    }

    public ResourceClickListener(ExhibitorProductsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
