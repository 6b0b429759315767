/*
 * Click handler on the profile screen that opens the settings activity from that profile activity.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;
import com.brilatec.android.whitelabeled.activities.SettingActivity;

public class MyProfileSettingsListener implements View.OnClickListener {

    public final MyProfileActivity activity;


    public MyProfileSettingsListener(MyProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // No extras are passed, so the settings screen gets nothing from the profile screen.
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

}
