package com.brilatec.android.whitelabeled.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.core.modules.ui.base.activity.BaseActivity;

/**
 * The settings screen opened from the gear of the profile screen (MyProfileSettingsListener): it
 * holds the switch that links the user's Twitter account (TwitterSwitch), and signing out (after
 * a confirmation), which clears the session and restarts the app at the splash screen.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_title);
        findViewById(R.id.logoutBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignOutDialog();
            }
        });
    }

    public void showSignOutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.signout_msg))
                .setPositiveButton(getString(R.string.signout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BrilatecApplication.instance.logout();
                        Intent intent = new Intent(SettingActivity.this, SplashActivity.class);
                        // NEW_TASK | CLEAR_TASK: nothing of the signed-in session stays behind.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
