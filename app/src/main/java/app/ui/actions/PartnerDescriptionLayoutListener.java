/*
 * Waits for the first layout of the partner bio, because the line count is only known after
 * layout. It then uses the activity's bioView, shadowView and defaultLimit to clamp the text or
 * hide the fade.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;

/**
 * Once the partner's about text is laid out, cuts a text longer than defaultLimit lines to that
 * many lines with the fade shadow; it runs once and removes itself.
 */
public class PartnerDescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PartnerDetailsActivity activity;

    public PartnerDescriptionLayoutListener(PartnerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first because setMaxLines lays the view out again, which would
        // call this method once more.
        activity.bioView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // For example, with defaultLimit 4 a 6-line bio is cut to 4 lines and shows the shadow,
        // while a 3-line bio hides it.
        if (activity.bioView.getLineCount() > activity.defaultLimit) {
            activity.bioView.setMaxLines(activity.defaultLimit);
            activity.shadowView.setVisibility(View.VISIBLE);
        } else {
            activity.shadowView.setVisibility(View.GONE);
        }
    }
}
