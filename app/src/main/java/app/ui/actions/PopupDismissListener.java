/*
 * Holds only the photo popup window and dismisses it on click. The report entry therefore closes
 * the menu without making any other call.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.PostImageActivity;

/**
 * Report entry of the photo popup menu: closes the popup; the activity argument is not kept.
 */
public class PopupDismissListener implements View.OnClickListener {
    public final PopupWindow window;

    public PopupDismissListener(PostImageActivity activity, PopupWindow popup) {
        this.window = popup;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
