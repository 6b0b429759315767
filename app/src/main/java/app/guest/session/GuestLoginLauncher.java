package app.guest.session;

import android.app.Activity;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.GuestLoginDialogActivity;
import com.brilatec.android.whitelabeled.fragments.GuestLoginDialogFragment;

import l0.b.j.a.b;
import l0.b.j.a.j;
import l0.b.j.a.k;
import l0.b.j.a.t;

/**
 * Opens the guest login screen either as a separate activity or as a fragment placed in the
 * caller's container.
 */
public class GuestLoginLauncher {

    public static GuestLoginLauncher instance;

    public static GuestLoginLauncher getInstance() {

        if (instance == null)
            instance = new GuestLoginLauncher();

        return instance;
    }

    public void startLogin(Activity activity, String orderTo, boolean isCancelable) {
        activity.startActivity(GuestLoginDialogActivity.createIntent(activity, orderTo, isCancelable));
    }

    public void startLoginForResult(Activity activity, String orderTo, boolean isCancelable, int requestCode) {
        activity.startActivityForResult(GuestLoginDialogActivity.createIntent(activity, orderTo, isCancelable), requestCode);
    }

    /**
     * Does nothing if a fragment with this class-name tag is already present, so repeated calls
     * never stack dialogs.
     */
    public void showLoginDialog(j manager, Activity activity, String orderTo, boolean isCancelable, int continer) {

        GuestLoginDialogFragment guestLoginDialogFragment = (GuestLoginDialogFragment) manager
                .a(GuestLoginDialogFragment.class.getSimpleName());

        if (guestLoginDialogFragment == null) {

            GuestLoginDialogFragment guestDialogFragment = new GuestLoginDialogFragment();

            Bundle args = new Bundle();
            // Argument keys are read from string resources, so the fragment must look them up with
            // the same resource ids.
            args.putString(activity.getString(R.string.order_to), orderTo);
            args.putBoolean(activity.getString(R.string.dialogCancelable), isCancelable);
            guestDialogFragment.setArguments(args);

            k mManager = (k) manager;
            b ft = new b(mManager);
            ft.a(continer, guestDialogFragment, GuestLoginDialogFragment.class.getSimpleName(), 1);

            // A commit failure, for example after the activity state has been saved, is only
            // printed and the dialog is not shown.
            try {
                ft.a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Commits even when the fragment is found but not added, giving an empty transaction.
     */
    public void hideLoginDialog(j manager) {

        GuestLoginDialogFragment frag = (GuestLoginDialogFragment) manager
                .a(GuestLoginDialogFragment.class.getSimpleName());

        if (frag != null) {

            k mManager = (k) manager;
            t ft = new b(mManager);

            if (frag.isAdded())
                ft.d(frag);

            try {
                ft.a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
