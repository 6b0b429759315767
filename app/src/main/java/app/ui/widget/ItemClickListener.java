/*
 * Callback given a clicked view and its position in a list.
 */
package app.ui.widget;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
