/*
 * Sends every click to the static WeatherPreviewFragment.refreshWeather with the owning fragment,
 * so the preview reloads whichever view was tapped.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Click handler that reloads the weather shown in the preview.
 */
public class WeatherReloadClickListener implements View.OnClickListener {
    public final WeatherPreviewFragment owner;

    public WeatherReloadClickListener(WeatherPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WeatherPreviewFragment.refreshWeather(owner);
    }
}
