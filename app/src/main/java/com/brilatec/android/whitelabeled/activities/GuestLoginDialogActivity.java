package com.brilatec.android.whitelabeled.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.GuestLoginDialogFragment;

import app.core.modules.ui.base.activity.BaseActivity;

/**
 * Hosts the guest login prompt (GuestLoginDialogFragment) when a guest tries a members-only
 * action; the fragment reads the feature name and whether it may be dismissed from this
 * screen's extras, and finishes it once the user has signed in.
 */
public class GuestLoginDialogActivity extends BaseActivity {

    public static Intent createIntent(Context context, String orderTo, boolean isCancelable) {
        Intent intent = new Intent(context, GuestLoginDialogActivity.class);
        intent.putExtra(context.getString(R.string.order_to), orderTo);
        intent.putExtra(context.getString(R.string.dialogCancelable), isCancelable);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_login_dialog);
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new GuestLoginDialogFragment(), GuestLoginDialogFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A prompt that may not be dismissed stays until the user signs in.
        if (getIntent().getBooleanExtra(getString(R.string.dialogCancelable), false)) {
            super.onBackPressed();
        }
    }
}
