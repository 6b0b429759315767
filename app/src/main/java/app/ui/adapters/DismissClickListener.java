/*
 * Closes the popup window passed to the constructor whenever the view carrying this listener is
 * clicked; the click does nothing else.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.PopupWindow;

public class DismissClickListener implements View.OnClickListener {
    public final PopupWindow dialog;

    public DismissClickListener(FeedListAdapter adapter, PopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
