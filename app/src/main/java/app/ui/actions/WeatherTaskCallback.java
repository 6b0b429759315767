/*
 * Callback of WeatherForecastTask. While the screen is not finishing, it hides the loading
 * indicator and then either binds the forecast list or shows the frown icon with the problem
 * message. The success flag, the forecast and its list are all checked before anything is bound.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.WeatherActivity;

import app.network.tasks.WeatherForecastTask;
import g.a.a.a.callback.TaskCallback;

/**
 * Draws the fetched forecast on the weather screen: today in the header, the later days as rows.
 * A failed fetch leaves what is shown (for example the cached days) and adds the problem message.
 */
public class WeatherTaskCallback implements TaskCallback {
    public final WeatherActivity activity;
    public final WeatherForecastTask task;

    public WeatherTaskCallback(WeatherActivity activity, WeatherForecastTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // A finishing activity is left untouched, since its views are on their way out.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        // Only a successful task with a non-empty list counts as data; an empty or missing list
        // takes the error branch, just as a failure does.
        if (success && task.forecast != null && task.forecast.getList() != null && task.forecast.getList().size() > 0) {
            activity.messageLayout.setVisibility(View.GONE);
            // Kept on the activity, so addForecastItems draws its rows from the same list. Entry 0
            // feeds the header views.
            activity.days = task.forecast.getList();
            activity.bindWeather(activity.days.get(0), activity.currentContainer, activity.weatherIcon,
                    activity.degreeHigh, activity.degreeLow, activity.humidity, activity.wind);
            activity.addForecastItems();
        } else {
            activity.messageLayout.setVisibility(View.VISIBLE);
            activity.messageIcon.setText(activity.getString(R.string.icon_frown));
            activity.messageText.setText(activity.getString(R.string.problem_msg_tap));
        }
    }
}
