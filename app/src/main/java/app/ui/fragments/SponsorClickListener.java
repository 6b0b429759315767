/*
 * Handles a tap on the sponsor shown by SponsorRegistrationFragment: it opens the sponsor's detail
 * screen when a sponsor id is set, otherwise its web link when one is set.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;

import app.navigation.StringUtils;

public class SponsorClickListener implements View.OnClickListener {
    public final SponsorRegistrationFragment host;

    public SponsorClickListener(SponsorRegistrationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.sponsorId != null && StringUtils.Notifier.isNotEmpty(host.sponsorId)) {
            Intent detail = new Intent(host.getActivity(), SponsorDetailsActivity.class);
            detail.putExtra(host.getString(R.string.event_id), host.eventId);
            detail.putExtra(host.getString(R.string.const_sponsors), host.sponsorId);
            host.startActivity(detail);
        } else if (host.sponsorLink != null && StringUtils.Notifier.isNotEmpty(host.sponsorLink)) {
            host.openWebView(host.sponsorLink);
        }
        // Tracking runs on every tap, even when neither id nor link is set and nothing opens.
        host.trackSponsorClick();
    }
}
