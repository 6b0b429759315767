/*
 * Keeps the PartnersPreviewFragment given at construction and passes it to the static
 * PartnersPreviewFragment.reload on every click. The clicked view is not read, so one instance can
 * serve several views.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Click handler that asks the owning PartnersPreviewFragment to reload.
 */
public class PartnersReloadClickListener implements View.OnClickListener {
    public final PartnersPreviewFragment owner;

    public PartnersReloadClickListener(PartnersPreviewFragment inOwner) {
        owner = inOwner;
    }

    @Override
    public void onClick(View v) {
        PartnersPreviewFragment.reload(owner);
    }
}
