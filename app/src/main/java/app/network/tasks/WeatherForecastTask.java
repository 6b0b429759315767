/*
 * Fetches a multi-day weather forecast for a city from the OpenWeatherMap API and can cache its
 * day entries in Realm. fetchForecast builds its own OkHttp client and Retrofit instance rather
 * than using ApiClient, then enqueues getDayWeather. The callback stores the body in forecast and,
 * when persist is set, saves forecast.getList() through saveAll. getCachedForecast returns every
 * stored DayWeather row. Set the city and day count before calling fetchForecast.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.DayWeather;
import com.brilatec.android.whitelabeled.data.OpenWeatherMap;
import com.brilatec.android.whitelabeled.retrofitinterfaces.ApiInterface;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.backend.BackendUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherForecastTask extends ApiTask {

    /**
     * Hides ApiTask.context; the constructor assigns both, so they hold the same Context.
     */
    public Context context;
    public OpenWeatherMap forecast;
    /**
     * Zero until setDayCount is called; it is sent as text.
     */
    public int dayCount;
    /**
     * Used when setCity is never called.
     */
    public String city = "cairo";

    public WeatherForecastTask(Context context) {
        super(context);
        this.context = context;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void fetchForecast() {

        // Overwrites the shared static base URL, so any later client built from GsonConfig.text
        // will point at the weather service.
        GsonConfig.text = "http://api.openweathermap.org/data/2.5/forecast/";
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Read and connect timeouts are both 30 seconds.
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(BackendUrl.INTERCEPTOR);
        OkHttpClient client = clientBuilder.build();

        // The Gson converter with the shared GsonConfig.gson maps the JSON reply into
        // OpenWeatherMap.
        Retrofit retro = new Retrofit.Builder().baseUrl(GsonConfig.text).client(client).addConverterFactory(GsonConverterFactory.create(GsonConfig.gson)).build();
        ApiInterface service = retro.create(ApiInterface.class);

        // dayCount is turned into text, for example 5 becomes "5", and units are requested as
        // metric.
        Call<OpenWeatherMap> call = service.getDayWeather(city, "metric", "accurate", dayCount+"", "YOUR_OPENWEATHERMAP_APP_ID");
        call.enqueue(forecastCallback);
    }

    public Callback<OpenWeatherMap> forecastCallback = new Callback<OpenWeatherMap>() {
        @Override
        public void onResponse(Call<OpenWeatherMap> call, Response<OpenWeatherMap> response) {
            if (response.isSuccessful()) {
                forecast = response.body();
                // A null body or a null list skips saving but still reports true.
                if (persist && forecast != null && forecast.getList() != null)
                    saveAll(forecast.getList());
                // Only a successful HTTP status reaches here; a non-success status reports
                // false below.
                notifyListener(true);
            } else {
                notifyListener(false);
            }
        }

        @Override
        public void onFailure(Call<OpenWeatherMap> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            notifyListener(false);
        }
    };

    public void setCity(String city) {
        this.city = city;
    }

    public List<DayWeather> getCachedForecast() {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        // Throws if this Realm instance is closed or used from another thread.
        realm.checkIfValid();

        // Returns every stored forecast day, whichever city it came from.
        RealmResults list = realm.where(DayWeather.class).findAll();
        return new ArrayList<>(list);
    }
}
