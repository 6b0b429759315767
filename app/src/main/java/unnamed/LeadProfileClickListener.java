/*
 * Passes the stored activity to static handlers on the lead profile activity: code 0 goes to
 * onPrimaryClick and code 1 to onSecondaryClick.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity;

public final class LeadProfileClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    /**
     * Cast to LeadProfileActivity only inside onClick.
     */
    public final Object target;

    public LeadProfileClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            LeadProfileActivity.onPrimaryClick((LeadProfileActivity) this.target);
        } else if (i == 1) {
            LeadProfileActivity.onSecondaryClick((LeadProfileActivity) this.target);
        } else {
            // Any other action code ends here with a NullPointerException.
            throw null;
        }
    }
}
