/*
 * Click listener for the partners preview card that calls openPartners on the preview fragment.
 * openPartners either switches to a partners bottom tab or starts the partners activity.
 */
package app.ui.fragments;

import android.view.View;

public class PartnersCardClickListener implements View.OnClickListener {
    public final PartnersPreviewFragment target;

    public PartnersCardClickListener(PartnersPreviewFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Forwards any click to the fragment's partners screen.
        target.openPartners();
    }
}
