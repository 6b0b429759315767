/*
 * Forwards the hint popup dialog's dismiss event to the popup's optional dismiss callback.
 */
package app.ui.tabs;

import android.content.DialogInterface;

public class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final HintPopup popup;


    public PopupDismissListener(HintPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is read when the dismiss happens, so one set after the popup is built still
        // fires.
        if (popup.dismissCallback != null) {
            popup.dismissCallback.onDismissed();
        }
    }
}
