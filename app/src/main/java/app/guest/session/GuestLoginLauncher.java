/*
 * Starts the guest login flow either as a separate activity or as a fragment added to a container
 * view, and removes that fragment again. getInstance creates one shared instance lazily. Both
 * fragment methods find the dialog by a tag equal to GuestLoginDialogFragment's simple class name,
 * so showing and hiding depend on the same tag.
 */
package app.guest.session;

import android.app.Activity;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.GuestLoginDialogActivity;
import com.brilatec.android.whitelabeled.fragments.GuestLoginDialogFragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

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

    public void showLoginDialog(FragmentManager manager, Activity activity, String orderTo, boolean isCancelable, int continer) {

        // An existing fragment under this tag means the dialog is already there, so repeated calls
        // add nothing and never stack two dialogs.
        GuestLoginDialogFragment guestLoginDialogFragment = (GuestLoginDialogFragment) manager
                .findFragmentByTag(GuestLoginDialogFragment.class.getSimpleName());

        if (guestLoginDialogFragment == null) {

            GuestLoginDialogFragment guestDialogFragment = new GuestLoginDialogFragment();

            Bundle args = new Bundle();
            // The argument keys come from string resources, so the fragment must read them with
            // the same resource strings.
            args.putString(activity.getString(R.string.order_to), orderTo);
            args.putBoolean(activity.getString(R.string.dialogCancelable), isCancelable);
            guestDialogFragment.setArguments(args);

            FragmentManager mManager = manager;
            FragmentTransaction ft = mManager.beginTransaction();
            ft.add(continer, guestDialogFragment, GuestLoginDialogFragment.class.getSimpleName());

            // A commit failure, such as one after the activity has saved its state, is only
            // printed, and the dialog is then not shown.
            try {
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLoginDialog(FragmentManager manager) {

        GuestLoginDialogFragment frag = (GuestLoginDialogFragment) manager
                .findFragmentByTag(GuestLoginDialogFragment.class.getSimpleName());

        if (frag != null) {

            FragmentManager mManager = manager;
            FragmentTransaction ft = mManager.beginTransaction();

            // A fragment that is found but not yet added is left alone, and the empty transaction
            // is still committed.
            if (frag.isAdded())
                ft.remove(frag);

            try {
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
