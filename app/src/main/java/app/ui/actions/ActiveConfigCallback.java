/*
 * Task callback that, on success only, makes the name captured at construction the active
 * configuration in the AppConfiguration singleton. A failed task leaves the active configuration
 * unchanged.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

import g.a.a.a.callback.TaskCallback;

public class ActiveConfigCallback implements TaskCallback {
    public final String configName;

    public ActiveConfigCallback(SplashActivity splashActivity, String eventDefaultConfig) {
        configName = eventDefaultConfig;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success) {
            AppConfiguration.getInstance().setActiveConfiguration(configName);
        }
    }
}
