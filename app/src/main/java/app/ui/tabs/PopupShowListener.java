/*
 * Forwards the hint popup dialog's show event to the popup's optional show callback.
 */
package app.ui.tabs;

import android.content.DialogInterface;

public class PopupShowListener implements DialogInterface.OnShowListener {
    public final HintPopup popup;


    public PopupShowListener(HintPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // With no callback set, showing has no extra effect.
        if (popup.showCallback != null) {
            popup.showCallback.onShown();
        }
    }
}
