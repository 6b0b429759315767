/*
 * Callback for item clicks, given the adapter, the view and its position.
 */
package app.ui.tabs;

import android.view.View;
import android.widget.Adapter;

public interface ItemClickListener {
    void onItemClick(Adapter adapter, View view, int position);
}
