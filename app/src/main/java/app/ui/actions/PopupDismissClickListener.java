/*
 * A click listener that dismisses the PopupWindow it is given. The TimelinePostDetails activity
 * passed to the constructor is neither stored nor used.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;

public class PopupDismissClickListener implements View.OnClickListener {

    public final PopupWindow window;

    public PopupDismissClickListener(TimelinePostDetails activity, PopupWindow popup) {
        this.window = popup;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
