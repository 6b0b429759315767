package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import app.util.Utils;

import app.errors.ErrorChecker;
import app.network.ApiClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import t0.d0;

/**
 * Downloads the white-label app configuration for this client id and stores the raw JSON only if
 * it has a "preferences" object.
 */
public class AppConfigFetcher extends ApiTask {

    /**
     * Built once when the object is created, from Environment.xClientId at that moment.
     */
    public String appConfigUrl = Utils.appendSegment(new StringBuilder(),Environment.xClientId, "/appConfiguration");

    public AppConfigFetcher(Context context) {
        super(context);
    }

    public void fetchAppConfiguration()
    {
        apiName = appConfigUrl;
        GetUserActivitiesInterface myInterface =
                ApiClient.createService(GetUserActivitiesInterface.class,context, loadEtag());
        Call<d0> call = myInterface.getAppConfiguration(Environment.xClientId);
        call.enqueue(callback);
    }

    public Callback<d0> callback = new Callback<d0>() {
        @Override
        public void onResponse(Call<d0> call, Response<d0> response) {
            saveEtag(response.headers().a("ETag"));
            if(Utils.hasErrorCode(response, "X-Error-Code", ErrorChecker.CHECKER) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                }else {
                    String errorCode = response.headers().a("X-Error");
                    showError(errorCode);
                }
            } else if (response.isSuccessful()) {
                try {
                    String configJson = null;
                    if (response.body() != null) {
                        // string() reads the body stream, and it can only be read once.
                        configJson = response.body().string();
                        JSONObject object = new JSONObject(configJson);
                        // getJSONObject throws JSONException when the key is missing, so the null
                        // check never decides anything; a missing key goes to the catch.
                        if(object.getJSONObject("preferences") != null) {
                            AppConfiguration.getInstance().saveToLocalStorage(configJson);
                            notifyListener(true);
                        }
                    }
                } catch (JSONException | IOException e) {
                    // On bad JSON or a read error the listener is never told, so callers waiting
                    // on it get no callback.
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(Call<d0> call, Throwable t) {
            notifyListener(false);
        }
    };
}
