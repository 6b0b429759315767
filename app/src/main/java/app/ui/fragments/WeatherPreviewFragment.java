/*
 * Shows today's date and a weather card for the first forecast day: icon, high and low
 * temperature, humidity and wind. loadWeather takes the city and day count from the configuration
 * entry for the menu item, shows a cached forecast when the cache may be used, then fetches a new
 * one; the callback either redraws through updateWeatherViews or shows a tap-to-retry message.
 * Tapping the message reloads through WeatherReloadClickListener, and the see-more view has a
 * WeatherClickListener.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.WeatherActivity;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.DayWeather;
import com.brilatec.android.whitelabeled.data.Weather;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.WeatherForecastTask;
import app.navigation.NetworkUtils;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class WeatherPreviewFragment extends BaseFragment {

    public TextView currentDay;
    public LinearLayout weatherContainer;
    public View messageLayout;
    public ProgressBar progressBar;
    public TextView seeMore;
    public TextView messageIcon;
    public TextView messageText;
    public Typeface iconTypeface;
    public TextView weatherIcon;
    public TextView highDegree, lowDegree;
    public TextView humidityView;
    public TextView windView;
    public Activity activity;
    public Typeface weatherIconTypeface;
    public BaseMenuItem menuItem;
    public List<DayWeather> days;
	/**
	 * Default day count and city, used when the menu item has no configuration entry.
	 */
	public int forecastDays = 4;
	public String city = "cairo";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.weather_fragment_preview_layout, container, false);
		activity = getActivity();
		Bundle args = getArguments();
		// The arguments must be present here; a missing bundle makes getParcelable fail.
		menuItem = (BaseMenuItem) Parcels.unwrap(args.getParcelable("KEY_ITEM_MENU"));
		iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
		weatherIconTypeface = Typeface.createFromAsset(activity.getAssets(), "weathericons-regular-webfont.ttf");
		days = new ArrayList<>();
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
		currentDay = (TextView)rootView.findViewById(R.id.current_day);
		weatherContainer = (LinearLayout)rootView.findViewById(R.id.weather_container_layout);
		weatherIcon = (TextView)rootView.findViewById(R.id.weather_icon);
		highDegree = (TextView)rootView.findViewById(R.id.weather_degree_high);
		lowDegree = (TextView)rootView.findViewById(R.id.weather_degree_low);
		humidityView = (TextView)rootView.findViewById(R.id.weather_humidity);
		windView = (TextView)rootView.findViewById(R.id.weather_wind);
		messageLayout = rootView.findViewById(R.id.weather_msg_layout);
		messageIcon = (TextView)rootView.findViewById(R.id.weather_msg_icon);
		messageText = (TextView)rootView.findViewById(R.id.weather_msg_text);
		progressBar = (ProgressBar)rootView.findViewById(R.id.weather_progressbar);
		seeMore = (TextView)rootView.findViewById(R.id.weathers_seemore);

		rootView.findViewById(R.id.sep).setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// Multiplying by black clears the spinner's own colour and the add term then supplies
		// theme1, so the spinner shows in the theme colour.
		progressBar.getIndeterminateDrawable().setColorFilter(
				new LightingColorFilter(Color.BLACK, activity.getResources().getColor(R.color.theme1)));
		messageIcon.setTypeface(iconTypeface);
		weatherIcon.setTypeface(weatherIconTypeface);
		messageLayout.setOnClickListener(new WeatherReloadClickListener(this));
		Calendar calobj = Calendar.getInstance();
		calobj.add(Calendar.DATE, 0);
		String dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(calobj.getTime());
		String date = new SimpleDateFormat("d", Locale.getDefault()).format(calobj.getTime());
		String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(calobj.getTime());
		String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(calobj.getTime());
		// The day of the month goes through the locale NumberFormat so its digits follow the
		// device locale like the other numbers on the card.
		Spanned s = android.text.Html.fromHtml(
				new StringBuilder("<font color='#202020'>")
				.append(getString(R.string.today))
				.append(": </font><font color='#999999'>")
				.append(dayName)
				.append(", ")	
				.append(numberFormat.format(calobj.getTime().getDate()))
				.append("<sup><small></small></sup> ")
				.append(month)
				.append(" ")
				.append(year)
				.append("</font>")
				.toString());
		currentDay.setText(s);
		seeMore.setOnClickListener(new WeatherClickListener(this));
		// days was just set to an empty list, so this leads to loadWeather.
		if (days != null && days.size() > 0) {
			updateWeatherViews();
		} else {
			loadWeather();
		}
		return rootView;
	}

	/**
	 * Draws only the first day of the list; with a null or empty list nothing changes and the
	 * progress bar stays as it was.
	 */
	public final void updateWeatherViews() {
		if (days != null && days.size() > 0) {
			NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
			weatherContainer.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			seeMore.setVisibility(View.VISIBLE);
			DayWeather day = days.get(0);
			// The null check guards only the icon; temperature, humidity and wind below are read
			// from the same day regardless.
			if (days.get(0).getWeather() != null) {
				Weather weather = days.get(0).getWeather().get(0);
				int weatherId = Integer.parseInt(weather.getId());
				// The icon is picked by the hundreds digit of the id: 501 gives 5 and the rainy
				// icon, 803 gives 8 and, not being 800, the cloudy icon, and an id such as 100
				// falls to the empty default.
				switch (weatherId / 100) {
					case 2:
						weatherIcon.setText(getString(R.string.weather_thunder));
						break;
					case 3:
						weatherIcon.setText(getString(R.string.weather_drizzle));
						break;
					case 5:
						weatherIcon.setText(getString(R.string.weather_rainy));
						break;
					case 6:
						weatherIcon.setText(getString(R.string.weather_snowy));
						break;
					case 7:
						weatherIcon.setText(getString(R.string.weather_foggy));
						break;
					case 8:
						if (weatherId == 800)
							weatherIcon.setText(getString(R.string.weather_sunny));
						else
							weatherIcon.setText(getString(R.string.weather_cloudy));
						break;
					default:
						weatherIcon.setText("");
						break;
				}
			}
			// Values are rounded before formatting, so 23.6 shows as "24°" and a low of 17.2 as "/
			// 17°".
			String degree = numberFormat.format(Math.round(day.getTemp().getMax()));
			highDegree.setText(degree + "°");

			degree = numberFormat.format(Math.round(day.getTemp().getMin()));
			lowDegree.setText("/ " + degree + "°");

			String humidity = numberFormat.format(Math.round(day.getHumidity()));
			humidityView.setText(Html.fromHtml(
					new StringBuilder("<font color='#999999'>")
					.append(getResources().getString(R.string.humidity))
					.append("</font><font color='#202020'> ")
					.append(humidity)
					.append(" %</font>").toString()));

			String windSpeed = numberFormat.format(Math.round(day.getSpeed()));
			windView.setText(Html.fromHtml(
					new StringBuilder("<font color='#999999'>")
					.append(getResources().getString(R.string.wind))
					.append("</font><font color='#202020'> ")
					.append(windSpeed).append(" ").append(getString(R.string.wind_unit))
					.append(" </font>")
					.toString()));
		}
	}

	/**
	 * Static entry so a listener holding the fragment can reload it.
	 */
	public static void refreshWeather(WeatherPreviewFragment fragment) {
		fragment.loadWeather();
	}

	public final void loadWeather() {
		// Does nothing unless the fragment is attached, since the configuration values,
		// getActivity and the views all depend on it.
		if (isAdded()) {
			if (menuItem != null) {
				JsonObject config = AppConfiguration.getInstance().getActiveConfiguration().getValues().getAsJsonObject(menuItem.getValueId());
				if (config != null) {
					// The configuration entry overrides both fields, and they stay changed for
					// later loads.
					city = config.get("city_name").getAsString();
					forecastDays = config.get("days").getAsInt();
				}
			}
			WeatherForecastTask task = new WeatherForecastTask(getActivity());
			task.city = city;
			task.dayCount = forecastDays;
			// While the cache is on, the cached forecast is shown first, online or offline. The
			// fetch below replaces it when it succeeds.
			if (NetworkUtils.canUseCache(getActivity())) {
				task.persist = true;
				days = task.getCachedForecast();
				updateWeatherViews();
			}
			task.setListener(new TaskCallback() {
				
				@Override
				public void TaskCallBack(boolean sucess) {
					// The result can come back after the fragment is detached, when getString and
					// the views are no longer usable, so it is dropped.
					if (!isAdded())
						return;
					if (sucess) {
						days = task.forecast.getList();
						updateWeatherViews();
					} else {
						// The message layout is made visible but the progress bar is left as is.
						messageLayout.setVisibility(View.VISIBLE);
						messageIcon.setText(getString(R.string.icon_frown));
						messageText.setText(getString(R.string.problem_msg_tap));
					}
				}
			});
			// Without internet only the cached forecast, if any, stays on screen, and the spinner
			// is hidden so it does not run forever.
			if (hasInternet())
				task.fetchForecast();
			else
				progressBar.setVisibility(View.GONE);
		}
    }

	/**
	 * Has no effect; the weather card does not depend on an event.
	 */
	public void setEventId(String eventId) {
	}

	/**
	 * Called when the home cards are rebuilt with this card already present: the city and day
	 * count are read again from the configuration and the forecast is fetched anew.
	 */
	public void onCityChanged(String eventId) {
		// Only the reload matters, since setEventId here does nothing.
		setEventId(eventId);
		loadWeather();
	}

	/**
	 * Uses the activity field set in onCreateView, so it works only after the view has been
	 * created.
	 */
	public void openWeatherActivity() {
		Intent intent = new Intent(activity, WeatherActivity.class);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
	}
}
