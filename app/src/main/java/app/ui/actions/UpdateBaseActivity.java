/*
 * On every resume, compares the update entry of the active configuration with the installed
 * versionCode and, when the configured one is higher, shows an update dialog. requiredUpdate walks
 * from the configuration to the app version to the platform update, and a null at any step means
 * no update. installedVersionCode supplies the local number, and openStore opens the store
 * listing. The dialog in use is kept in updateDialog, so repeated resumes do not stack copies.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.AppVersion;
import com.brilatec.android.whitelabeled.configurations.entities.PlatformUpdate;

/**
 * A home screen that enforces the configuration's platform update: when the configured
 * version_code is above the installed one the user is asked to update from the store; with
 * force_update the question cannot be dismissed and leaving it closes the screen.
 */
public class UpdateBaseActivity extends TranslucentStatusActivity {
    /**
     * The last dialog shown; checkForUpdate reads it so it never opens a second dialog while this
     * one is still showing.
     */
    public AlertDialog updateDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs on resume, coming back from the store without updating brings the
        // question up again.
        checkForUpdate();
    }

    public void checkForUpdate() {
        PlatformUpdate update = requiredUpdate();
        // Example: a configured code of 12 against an installed 10 gives an update; a configured
        // 10 or 9 gives null and nothing is shown.
        if (update == null || (updateDialog != null && updateDialog.isShowing())) {
            return;
        }
        final boolean forced = update.isForceUpdate();
        // A forced update is not cancelable and gets no Later button, so back presses and taps
        // outside the dialog cannot dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(forced ? R.string.update_required_message : R.string.update_available_message)
                .setCancelable(!forced)
                .setPositiveButton(R.string.update_action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore();
                        // After a forced update the screen closes once the store has been opened,
                        // so the old build is not left in use behind it.
                        if (forced) {
                            finish();
                        }
                    }
                });
        if (!forced) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        updateDialog = builder.show();
    }

    /** The configured update when it is newer than this build, else null. */
    public PlatformUpdate requiredUpdate() {
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();
        AppVersion appVersion = configuration == null ? null : configuration.getAppVersion();
        PlatformUpdate update = appVersion == null ? null : appVersion.getPlatformUpdate();
        if (update == null) {
            return null;
        }
        // The comparison is strict, so equal codes mean this build is current. Example: 15 > 14
        // returns the update.
        return update.getVersionCode() > installedVersionCode() ? update : null;
    }

    public int installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup counts as version 0, so any configured code above 0 asks for an
            // update.
            return 0;
        }
    }

    public void openStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            // When no app handles market: links, the web listing is opened instead; if that also
            // finds no activity, the exception is not caught here.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
