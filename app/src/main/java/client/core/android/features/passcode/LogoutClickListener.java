/*
 * Hands every click to the static PassCodeActivity.requestSignOut with the held activity. The
 * listener keeps no state and signs nothing out itself.
 */
package client.core.android.features.passcode;

import android.view.View;

import com.brilatec.android.whitelabeled.passcode.PassCodeActivity;

/**
 * The passcode screen's "log out" link: asks whether to sign out.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final PassCodeActivity activity;

    public LogoutClickListener(PassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PassCodeActivity.requestSignOut(activity);
    }
}
