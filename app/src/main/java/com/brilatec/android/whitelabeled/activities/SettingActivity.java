/*
 * Wires three preference switches to one PreferencesLoader. onCreate starts a fetch whose callback
 * copies the loaded values onto the switches and enables them. Every switch tap writes all three
 * values back into the loader and calls fetchPreferences again with useJsonBody set. The same
 * callback answers the load and every save, so a successful save re-applies the loader's values to
 * the switches. Sign-out runs only after the confirmation dialog's positive button.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.core.modules.ui.base.activity.BaseActivity;
import app.network.tasks.PreferencesLoader;
import g.a.a.a.callback.TaskCallback;

/**
 * The settings screen opened from the gear of the profile screen (MyProfileSettingsListener): it
 * holds the user's e-mail and reminder preferences (loaded and saved through PreferencesLoader,
 * user/{id}/preferences), the switch that links the user's Twitter account (TwitterSwitch), and
 * signing out (after a confirmation), which clears the session and restarts the app at the splash
 * screen.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Shared by the first load and every save; its three flags carry the values both ways.
     */
    public PreferencesLoader preferences;
    public SwitchCompat digestSwitch;
    public SwitchCompat reminderSwitch;
    public SwitchCompat reminderNotificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Used without a null check, so this relies on the layout's toolbar having been installed
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_title);
        findViewById(R.id.logoutBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignOutDialog();
            }
        });

        digestSwitch = (SwitchCompat) findViewById(R.id.email_digest);
        reminderSwitch = (SwitchCompat) findViewById(R.id.email_reminder);
        reminderNotificationSwitch = (SwitchCompat) findViewById(R.id.reminder_notification);
        // One listener serves all three switches, so any tap sends the whole set of values, not
        // only the one changed.
        View.OnClickListener save = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePreferences();
            }
        };
        digestSwitch.setOnClickListener(save);
        reminderSwitch.setOnClickListener(save);
        reminderNotificationSwitch.setOnClickListener(save);

        preferences = new PreferencesLoader(this, false);
        preferences.setCallback(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                // A failed load leaves the switches as the layout gives them; only this branch
                // sets and enables them.
                if (result) {
                    showPreferences();
                }
            }
        });
        preferences.fetchPreferences();
    }

    /** The switches take the loaded preferences and can then be changed. */
    public void showPreferences() {
        digestSwitch.setChecked(preferences.emailWeeklyDigest);
        reminderSwitch.setChecked(preferences.emailEventReminder);
        reminderNotificationSwitch.setChecked(preferences.notificationEventReminder);
        // Enabled after the loaded values are on them, so a tap saves values that came from the
        // server.
        digestSwitch.setEnabled(true);
        reminderSwitch.setEnabled(true);
        reminderNotificationSwitch.setEnabled(true);
    }

    /** Sends every loaded preference back with the switches' values. */
    public void savePreferences() {
        preferences.emailWeeklyDigest = digestSwitch.isChecked();
        preferences.emailEventReminder = reminderSwitch.isChecked();
        preferences.notificationEventReminder = reminderNotificationSwitch.isChecked();
        // Set on every save and never cleared, so every later call on this loader also carries it.
        preferences.useJsonBody = true;
        // Its answer comes back through the callback set in onCreate, which calls showPreferences
        // again on success.
        preferences.fetchPreferences();
    }

    public void showSignOutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.signout_msg))
                .setPositiveButton(getString(R.string.signout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs before the splash screen starts, so the splash finds the app signed
                        // out.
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
