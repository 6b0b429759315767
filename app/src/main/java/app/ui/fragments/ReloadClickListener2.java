package app.ui.fragments;

import android.view.View;

/**
 * Click handler that reloads the weather shown in the preview.
 */
public class ReloadClickListener2 implements View.OnClickListener {
    public final WeatherPreviewFragment owner;

    public ReloadClickListener2(WeatherPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WeatherPreviewFragment.refreshWeather(owner);
    }
}
