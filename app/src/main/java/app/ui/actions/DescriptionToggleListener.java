/*
 * The current maxLines is the state: at or below defaultLimit the text counts as short, above it
 * as full, and the full form uses Integer.MAX_VALUE. For example, with defaultLimit 3 and the
 * shadow showing, a tap opens the full text, and the next tap sets 3 lines and shows the shadow
 * again.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;

/**
 * Switches a partner's about text between its short form (defaultLimit lines, with the fade
 * shadow) and the full text.
 */
public class DescriptionToggleListener implements View.OnClickListener {
    public final PartnerDetailsActivity activity;

    public DescriptionToggleListener(PartnerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a text cut to its short form (the shadow shows) or one opened from it can toggle.
        if (activity.bioView.getMaxLines() <= activity.defaultLimit) {
            if (activity.shadowView.getVisibility() != View.VISIBLE) return;
            activity.bioView.setMaxLines(Integer.MAX_VALUE);
            activity.shadowView.setVisibility(View.GONE);
        } else {
            activity.bioView.setMaxLines(activity.defaultLimit);
            activity.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
