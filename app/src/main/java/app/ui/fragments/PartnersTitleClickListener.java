/*
 * Binds a click to the host fragment's openPartners call. Because the clicked view is never read,
 * one instance can be attached to any number of views.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Any click opens the host's partners screen, whatever view was tapped.
 */
public class PartnersTitleClickListener implements View.OnClickListener {
    public final PartnersPreviewFragment host;

    public PartnersTitleClickListener(PartnersPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.openPartners();
    }
}
