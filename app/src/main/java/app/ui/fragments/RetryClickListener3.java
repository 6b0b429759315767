package app.ui.fragments;

import android.view.View;

/**
 * Click handler that opens the full weather screen.
 */
public class RetryClickListener3 implements View.OnClickListener {
    public final WeatherPreviewFragment owner;

    public RetryClickListener3(WeatherPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openWeatherActivity();
    }
}
