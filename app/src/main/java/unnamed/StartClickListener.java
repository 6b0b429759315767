/*
 * Handles clicks on the start screen by passing the stored activity to one of its static methods:
 * code 0 launches sign-in, 1 launches sign-up and 2 sets guest mode. Other codes raise a
 * NullPointerException through throw null.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.whitelabeled.start.StartActivity;

public final class StartClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    /**
     * Cast to StartActivity only when a click arrives.
     */
    public final Object target;

    public StartClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            StartActivity.launchSignIn((StartActivity) this.target);
        } else if (i == 1) {
            StartActivity.launchSignUp((StartActivity) this.target);
        } else if (i == 2) {
            StartActivity.setGuestMode((StartActivity) this.target);
        } else {
            throw null;
        }
    }
}
