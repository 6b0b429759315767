/*
 * Click handler that forwards every click, whatever the view, to
 * SponsorRegistrationFragment.openWebView with that fragment's registerLink field.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Opens the sponsor's registration link in the target fragment's web view.
 */
public class RegistrationClickListener implements View.OnClickListener {
    public final SponsorRegistrationFragment target;

    public RegistrationClickListener(SponsorRegistrationFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The link is read at click time, so later changes to registerLink apply.
        target.openWebView(target.registerLink);
    }
}
