/*
 * Sends every click on the view it is set on to the owning WeatherPreviewFragment's
 * openWeatherActivity, whichever view was clicked.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Click handler that opens the full weather screen.
 */
public class WeatherClickListener implements View.OnClickListener {
    public final WeatherPreviewFragment owner;

    public WeatherClickListener(WeatherPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openWeatherActivity();
    }
}
