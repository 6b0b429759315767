/*
 * Base for requests whose reply is read as raw text and parsed by subclasses. The constructor
 * takes the logged-in user and its id from the application. responseCallback passes an error body
 * to handleResponse and may toast errorMessage. A successful body is read (gunzipped when
 * Content-Encoding says gzip) and passed to handleResponse, then parseBody runs on non-empty text.
 * After a read body the listener gets true unless parseBody throws.
 */
package app.network.tasks;

import android.content.Context;
import android.widget.Toast;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;

import app.navigation.StringUtils;
import app.network.BaseResponse;
import app.network.ResultMarker;

import g.a.a.a.callback.TaskCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class TextRequestTask implements ResultMarker {

    public Context context;

    public User user;
    public String userId;
    /**
     * Expected to be filled by handleResponse; its message is what the error toast shows.
     */
    public BaseResponse errorMessage;
    /**
     * Set only after handleResponse returns, so if handleResponse throws it keeps its earlier
     * value.
     */
    public int statusCode;
    public TaskCallback listener;

    /**
     * Requires a logged-in user: getId() is called at once, so a null user throws here.
     */
    public TextRequestTask(Context context) {
        this.context = context;
        user = ((BrilatecApplication) context.getApplicationContext()).getLoggedInUser();
        userId = user.getId();
    }

    /**
     * Runs after handleResponse and only for non-empty text; an exception here turns the result
     * into failure.
     */
    public abstract void parseBody() throws JSONException, ParseException;

    /**
     * Receives either the error body text or the successful body text.
     */
    public abstract void handleResponse(String body);

    public synchronized void setListener(TaskCallback l) {
        listener = l;
    }

    public synchronized void notifyListener(boolean success) {
        if (listener != null) {
            listener.TaskCallBack(success);
        }
    }

    public Callback<ResponseBody> responseCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Only unsuccessful replies that carry an error body take this branch; everything else
            // goes to the reading path below.
            if (response != null && !response.isSuccessful() && response.errorBody() != null) {
                String bodyStr = "";
                try {
                    // bytes() reads the whole error body, decoded with the platform default
                    // charset.
                    bodyStr = new String(response.errorBody().bytes());

                    handleResponse(bodyStr);
                    statusCode = response.code();

                    // Any status other than 500 shows a toast with errorMessage.message, or empty
                    // text when errorMessage is null; for example, 404 toasts while 500 stays
                    // silent.
                    if (statusCode != 500)
                        Toast.makeText(context, errorMessage != null ? errorMessage.message : "", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always false after an error body, even when handleResponse threw.
                notifyListener(false);
            } else {
                StringBuilder totalOutput = new StringBuilder();
                try {
                    Headers headers = response.headers();
                    boolean isGzip = false;
                    // The header value is compared case-insensitively, so "GZIP" and "gzip" both
                    // count.
                    if (headers.get("content-encoding") != null && headers.get("content-encoding").toLowerCase().equals("gzip")) {
                        isGzip = true;
                    }
                    if (response.body() != null) {

                        BufferedReader reader = null;
                        if (isGzip) {
                            GZIPInputStream gZIPInputStream = null;
                            // Decompressing here means handleResponse always receives plain text.
                            gZIPInputStream = new GZIPInputStream(response.body().byteStream());
                            reader = new BufferedReader(new InputStreamReader(gZIPInputStream));
                        } else
                            reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                        String line = "";

                        try {
                            // readLine drops line breaks, so lines are joined without separators;
                            // "{\n\"a\":1\n}" becomes "{\"a\":1}".
                            while ((line = reader.readLine()) != null) {
                                totalOutput.append(line);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String bodyStr = "";

                try {
                    bodyStr = totalOutput.toString();

                    // Exceptions from handleResponse are caught here, so parsing is still
                    // attempted afterwards.
                    handleResponse(bodyStr);
                    statusCode = response.code();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // Empty text skips parsing but still reports success.
                    if (StringUtils.notifier.isNotEmpty(bodyStr))
                        parseBody();
                    notifyListener(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyListener(false);
                }


            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // The listener is told before the stack trace is printed.
            notifyListener(false);
            t.printStackTrace();
        }
    };


}
