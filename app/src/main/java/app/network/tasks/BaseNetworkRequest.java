/*
 * Turns a raw Retrofit response body into a string, passes it to the subclass, and reports success
 * or failure through a TaskCallback. Successful responses, and responses without an error body,
 * are read line by line, with gzip decompressed by hand when the content-encoding header says so.
 * The text then goes to onBodyReceived, and to parseResponse when it is not empty. Error responses
 * are decoded as a RetrofitError and their message is shown in a toast. The constructor reads the
 * logged-in user, so a logged-in user must exist when a request object is created.
 */
package app.network.tasks;

import android.content.Context;
import android.widget.Toast;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.RetrofitError;
import com.brilatec.android.whitelabeled.data.User;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.ApiResponse;
import app.network.ResultMarker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseNetworkRequest implements ResultMarker {

    public Context context;
    public ApiResponse request;
    public TaskCallback callback;
    public User user;
    public String userId;
    public int responseCode;

    public BaseNetworkRequest(Context context) {
        this.context = context;
        user = ((BrilatecApplication) this.context.getApplicationContext())
                .getLoggedInUser();
        userId = user.getId();
    }

    /**
     * Called after onBodyReceived, and only when the body is non-empty. An exception thrown here
     * turns the result into failure.
     */
    public abstract void parseResponse() throws JSONException, ParseException;
    public abstract void onBodyReceived(String body);

    public Callback<okhttp3.ResponseBody> responseCallback = new Callback<okhttp3.ResponseBody>() {
        @Override
        public void onResponse(Call<okhttp3.ResponseBody> call,
                               Response<okhttp3.ResponseBody> response) {
            // Any response that lacks an error body takes the reading path, including an
            // unsuccessful one.
            if (response == null || response.isSuccessful() || response.errorBody() == null) {
                StringBuilder total = new StringBuilder();
                try {
                    okhttp3.Headers headers = response.headers();
                    BufferedReader r;
                    // The header value is lowercased before the check, so "GZIP" and "gzip" are
                    // both decompressed here.
                    if (headers.get("content-encoding") != null && headers.get("content-encoding").toLowerCase().equals("gzip")) {
                        InputStream inputStream = response.body().byteStream();
                        GZIPInputStream gZIPInputStream = new GZIPInputStream(inputStream);
                        r = new BufferedReader(new InputStreamReader(gZIPInputStream));
                    } else {
                        r = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    }

                    try {
                        String line;
                        // readLine drops line breaks, so the lines are joined with no separator:
                        // "a\nb" becomes "ab".
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        notifyCallback(false);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyCallback(false);
                    return;
                }
                String body = "";
                try {
                    // An exception from onBodyReceived is logged and swallowed. Because
                    // responseCode is set after that call, such an exception also leaves the code
                    // unrecorded.
                    body = total.toString();
                    onBodyReceived(body);
                    responseCode = response.code();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // An empty body skips parsing but is still reported as success.
                    if (StringUtils.helper.isNotEmpty(body)) {
                        parseResponse();
                    }
                    notifyCallback(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyCallback(false);
                }
            } else {
                try {
                    // The error body is decoded with Gson and its status message is toasted. If
                    // that throws anything other than IOException, the outer catch also skips
                    // setting responseCode. In either case the callback receives false.
                    com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                    RetrofitError error = new RetrofitError();
                    try {
                        error = gson.fromJson(response.errorBody().string(), RetrofitError.class);
                        Toast.makeText(context, error.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                    }
                    responseCode = response.code();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyCallback(false);
            }
        }

        @Override
        public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
            boolean socketTimeout = (t instanceof SocketTimeoutException);
            // Transport failures of any kind report false, and only then is the trace logged.
            notifyCallback(false);
            t.printStackTrace();
        }
    };

    /**
     * Setting and invoking the callback share the instance lock, so a callback swap cannot
     * interleave with a notification. With no callback set, the result is dropped.
     */
    public synchronized void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public synchronized void notifyCallback(boolean success) {
        if (callback != null) {
            callback.TaskCallBack(success);
        }
    }

}
