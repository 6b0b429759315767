package com.brilatec.android.whitelabeled.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.DayWeather;
import com.brilatec.android.core.widget.CustomSwipeToRefresh;


import app.network.tasks.WeatherForecastTask;
import app.navigation.NetworkUtils;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.actions.WeatherTaskCallback;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * Activity to show weather forecast for a number of days for the required city.
 */

public class WeatherActivity extends TranslucentStatusActivity {

    public TextView locationIcon;
    public TextView currentDay;
    public LinearLayout currentContainer;
    public TextView weatherIcon;
    public TextView degreeHigh;
    public TextView degreeLow;
    public TextView humidity;
    public TextView wind;
    public TextView location;
    public LinearLayout weatherList;
    public TextView messageText;
    public View messageLayout;
    public TextView messageIcon;
    public CustomSwipeToRefresh swipeRefresh;


    public List<DayWeather> days;
    //Initializing forecast days
    public int forecastDays = 4;
    public LayoutInflater inflater;
    public Typeface iconTypeface;
    public Typeface weatherIconTypeface;
    /**
     * Default city, used only when no menu item supplies a configured one.
     */
    public String city = "cairo";
    public ConfigurationObject configuration;

    public BaseMenuItem menuItem;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the inherited layout params after a configuration change, as in onCreate.
        swipeRefresh.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_layout_activity);

        //Getting instance of the current application configurations
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        // Unlike the other activities, getSupportActionBar() is not null-checked here, so this
        // screen needs an action bar.
        getSupportActionBar().setTitle(getString(R.string.weather));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        weatherIconTypeface = Typeface.createFromAsset(getAssets(), "weathericons-regular-webfont.ttf");


        //Setting layout inflater
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // The locale's number format keeps digits consistent with the device language.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());

        //Initializing views on the Weather activity layout
        swipeRefresh = (CustomSwipeToRefresh) findViewById(R.id.parent);
        currentDay = (TextView) findViewById(R.id.current_day);
        currentContainer = (LinearLayout) findViewById(R.id.weather_container_layout);
        weatherIcon = (TextView) findViewById(R.id.weather_icon);
        degreeHigh = (TextView) findViewById(R.id.weather_degree_high);
        degreeLow = (TextView) findViewById(R.id.weather_degree_low);
        humidity = (TextView) findViewById(R.id.weather_humidity);
        wind = (TextView) findViewById(R.id.weather_wind);
        locationIcon = (TextView) findViewById(R.id.current_day_location_icon);
        location = (TextView) findViewById(R.id.current_day_location);
        weatherList = (LinearLayout) findViewById(R.id.weather_list);

        messageText = (TextView) findViewById(R.id.Text);
        messageLayout = findViewById(R.id.msg_layout);
        messageIcon = (TextView) findViewById(com.brilatec.android.elaraby.R.id.icon);
        messageIcon.setTypeface(iconTypeface);

        locationIcon.setTypeface(iconTypeface);
        weatherIcon.setTypeface(weatherIconTypeface);

        //Setting location icon and text values
        locationIcon.setText(getResources().getString(R.string.icon_map_marker));

        //Getting date string
        Calendar calendar = Calendar.getInstance();
        // Adding zero days keeps the same pattern as the forecast items, where the offset is the
        // row index.
        calendar.add(Calendar.DATE, 0);
        String dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
        String day = new SimpleDateFormat("d", Locale.getDefault()).format(calendar.getTime());
        String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime());
        String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime());


        //Setting current day and time string
        Spanned dateText = Html.fromHtml("<font color='#202020'>" + getString(R.string.today) + ": </font>" + "<font color='#999999'>" + dayName + ", " + nf.format(Double.valueOf(calendar.getTime().getDate()).longValue()) + "<sup><small>" + "</small></sup> " + month + " " + year + "</font>");
        currentDay.setText(dateText);

        swipeRefresh.setLayoutParams(layoutParams);


        //Getting the city name and number of days from event configuration
        if (menuItem != null) {
            JsonObject config = configuration.getValues().getAsJsonObject(menuItem.getValueId());
            // The configured object must contain "city_name" and "days"; without them this throws
            // before the task is built.
            city = config.get("city_name").getAsString();
            forecastDays = config.get("days").getAsInt();
            location.setText(city);
        }

        //Instantiating the weather forecast task with the required city and number of days
        final WeatherForecastTask weatherForecastTask = new WeatherForecastTask(this);
        weatherForecastTask.setCity(city);
        weatherForecastTask.setDayCount(forecastDays);

        // When the cache may be used, cached days are drawn at once so the screen is not blank
        // while the fetch runs.
        if (NetworkUtils.canUseCache(this)) {
            weatherForecastTask.persist = true;
            //Getting cached items from the task
            days = weatherForecastTask.getCachedForecast();

            // Index 0 is today and fills the header; later entries become list rows.
            if (days != null && days.size() > 0) {
                //Assigning the first day's forecast to the UI for the current day
                DayWeather currentDay = days.get(0);
                bindWeather(currentDay, currentContainer, weatherIcon, degreeHigh, degreeLow, humidity, wind);

                //Adding the remaining forecast data to the list
                addForecastItems();
            }
        }

        //Instantiating the WeatherTaskCallback object after the UI elements have been created
        WeatherTaskCallback listener = new WeatherTaskCallback(this, weatherForecastTask);
        weatherForecastTask.setListener(listener);
        // A fetch is started only when the network is available; otherwise any cached data stays
        // on screen with an offline message.
        if (isNetworkAvailable()) {
            showLoading();
            weatherForecastTask.fetchForecast();
        } else {
            hideLoading();
            messageLayout.setVisibility(View.VISIBLE);
            messageIcon.setText(getString(R.string.icon_cloud));
            messageText.setText(getString(R.string.no_internet_msg_tap));
        }
    }

    /**
     * Method to create a new layout for each item in the list given to the task
     */
    public final void addForecastItems() {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        weatherList.setVisibility(View.VISIBLE);
        // Clears earlier rows so that redrawing after a fetch does not duplicate items already
        // shown from the cache.
        weatherList.removeAllViews();

        // Starts at 1 because day 0 is shown in the header; a single-day list adds no rows.
        for (int i = 1; i < days.size(); i++) {

            //Inflating the resource layout for the weather item
            View view = inflater.inflate(R.layout.weather_item_layout, null);
            //Instantiating views on the item layout
            TextView currentDay = (TextView) view.findViewById(R.id.current_day);
            LinearLayout currentContainer = (LinearLayout) view.findViewById(R.id.weather_container_layout);
            TextView weatherIcon = (TextView) view.findViewById(R.id.weather_icon);
            TextView degreeHigh = (TextView) view.findViewById(R.id.weather_degree_high);
            TextView degreeLow = (TextView) view.findViewById(R.id.weather_degree_low);
            TextView humidity = (TextView) view.findViewById(R.id.weather_humidity);
            TextView wind = (TextView) view.findViewById(R.id.weather_wind);

            // The last row hides its separator so no line trails below the list.
            if (i == days.size() - 1) {
                view.findViewById(R.id.sep).setVisibility(View.GONE);
            }
            //Setting view visibility
            currentDay.setVisibility(View.VISIBLE);

            //Setting weather icon font
            weatherIcon.setTypeface(weatherIconTypeface);

            //Getting day and date from the given list for the item
            Calendar calendar = Calendar.getInstance();
            // Row i is labelled as i days after today, so list order must match the forecast
            // order.
            calendar.add(Calendar.DATE, i);
            // This local name hides the field days, which is why the list is read through
            // this.days below.
            String dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
            String day = new SimpleDateFormat("d", Locale.getDefault()).format(calendar.getTime());
            String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime());
            String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime());

            //Setting the text on the view for the day and date
            Spanned dateText = Html.fromHtml("<font color='#202020'>" + "</font>" + "<font color='#999999'>" + dayName + ", " + nf.format(Double.valueOf(calendar.getTime().getDate()).longValue()) + "<sup><small>" + "</small></sup> " + month + " " + year + "</font>");
            currentDay.setText(dateText);

            //Assigning the i'th forecast day's data to the UI
            DayWeather dayWeather = this.days.get(i);
            bindWeather(dayWeather, currentContainer, weatherIcon, degreeHigh, degreeLow, humidity, wind);

            //Adding the item View to the parent layout
            weatherList.addView(view);

        }
    }


    /**
     * Method to fill the UI elements with the given forecast information
     * @param day the forecast for the required day
     * @param container LinearLayout to be displayed with the day's forecast
     * @param weatherIcon TextView for the weather icon
     * @param degreeHigh TextView for the maximum temperature for the day
     * @param degreeLow TextView for the minimum temperature for the day
     * @param humidity TextView for the humidity percentage for the day
     * @param wind TextView for the wind speed for the day
     */
    public final void bindWeather(DayWeather day, View container, TextView weatherIcon, TextView degreeHigh, TextView degreeLow, TextView humidity, TextView wind) {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        //Setting the layout visibility
        container.setVisibility(View.VISIBLE);

        //Setting the text for the weather type based on its code

        String weatherCode = null;
        // Only the first weather entry decides the label; without weather data the icon text is
        // left unchanged.
        if (day.getWeather() != null) {
            weatherCode = day.getWeather().get(0).getId();
            // The hundreds digit picks the group, for example 804 / 100 = 8 and is not 800, so it
            // shows cloudy; a non-numeric id throws.
            int code = Integer.parseInt(weatherCode);
            String statusText;
            switch (code / 100) {

                case 8:
                    if (code == 800) {
                        statusText = getString(R.string.weather_sunny);
                    } else {
                        statusText = getString(R.string.weather_cloudy);
                    }
                    break;
                case 2:
                    statusText = getString(R.string.weather_thunder);
                    break;
                case 3:
                    statusText = getString(R.string.weather_drizzle);
                    break;
                case 7:
                    statusText = getString(R.string.weather_foggy);
                    break;
                case 6:
                    statusText = getString(R.string.weather_snowy);
                    break;
                case 5:
                    statusText = getString(R.string.weather_rainy);
                    break;
                // Groups with no mapping get an empty label instead of a stale one.
                default:
                    statusText = "";
                    break;
            }

            weatherIcon.setText(statusText);
        }

        //Setting the degree temperatures on the given layout
        degreeHigh.setText((nf.format(Math.round(day.getTemp().getMax())) + "°"));
        degreeLow.setText("/ " + nf.format(Math.round(day.getTemp().getMin())) + "°");
        String humidityValue = nf.format(Math.round(day.getHumidity()));
        humidity.setText(Html.fromHtml("<font color='#999999'>" + getResources().getString(R.string.humidity) + "</font>" + "<font color='#202020'> " + humidityValue + " %</font>"));
        String windSpeed = nf.format(Math.round(day.getSpeed()));
        wind.setText(Html.fromHtml("<font color='#999999'>" + getResources().getString(R.string.wind) + "</font>" + "<font color='#202020'> " + windSpeed + " " + getString(R.string.wind_unit) + " </font>"));


    }


    public void showLoading() {
        messageLayout.setVisibility(View.GONE);
        // Posted so setRefreshing runs after the layout pass; called straight from onCreate it may
        // not show the spinner.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

}
