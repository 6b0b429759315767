/*
 * Downloads the app configuration for the client id in Environment, checks that it parses as JSON
 * with a "preferences" object, and hands the raw text to AppConfiguration for local storage.
 * Callers register a TaskCallback through setCallback(), may set forceRefresh, then call
 * fetchAppConfiguration(). The response callback saves the ETag, treats 304 as nothing new and
 * reports the outcome to the listener.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import app.support.ViewInflater;
import g.a.a.a.callback.TaskCallback;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class AppConfigFetcher extends ApiTask {

    /**
     * Built once from Environment.xClientId when the object is created and used as apiName; for
     * client id "c1" it is "c1/appConfiguration".
     */
    public String appConfigUrl = Environment.xClientId + "/appConfiguration";

    public AppConfigFetcher(Context context) {
        super(context);
    }

    /** Sends no stored ETag, so the server answers with the whole configuration (not 304). */
    public boolean forceRefresh;

    /** Told true once the downloaded configuration is stored, false when it was not. */
    public void setCallback(TaskCallback callback) {
        setListener(callback);
    }

    public void fetchAppConfiguration()
    {
        apiName = appConfigUrl;
        GetUserActivitiesInterface myInterface =
                ApiClient.createService(GetUserActivitiesInterface.class,context, forceRefresh ? "" : loadEtag());
        Call<ResponseBody> call = myInterface.getAppConfiguration(Environment.xClientId);
        call.enqueue(callback);
    }

    public Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            saveEtag(response.headers().get("ETag"));
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                // Retrofit counts 304 as unsuccessful, so an unchanged configuration lands in this
                // branch; the listener hears false and the stored configuration is left as it was.
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().get("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                try {
                    String configJson = null;
                    // With a null body this branch ends without notifying the listener.
                    if (response.body() != null) {
                        // string() reads the whole body at once and can be read only once, so the
                        // same text is both parsed and stored.
                        configJson = response.body().string();
                        JSONObject object = new JSONObject(configJson);
                        // getJSONObject throws JSONException when "preferences" is missing or not
                        // an object, so the null test always passes when reached and a missing key
                        // ends in the catch below.
                        if(object.getJSONObject("preferences") != null) {
                            // The unparsed text is what gets stored, not the JSONObject built to
                            // check it.
                            AppConfiguration.getInstance().saveToLocalStorage(configJson);
                            notifyListener(true);
                        }
                    }
                } catch (JSONException | IOException e) {
                    // On bad JSON or a read error the listener is told false, so callers waiting
                    // on it still get a callback.
                    e.printStackTrace();
                    notifyListener(false);
                }

            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }
    };
}
