package app.ui.fragments;

import android.view.View;

/**
 * Any click opens the host's partners screen, whatever view was tapped.
 */
public class RetryClickListener4 implements View.OnClickListener {
    public final SponsorsFragment host;

    public RetryClickListener4(SponsorsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.openPartners();
    }
}
