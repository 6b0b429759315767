/*
 * Logs a user in and turns the JSON reply into a User and an auth token. loginCallback reads the
 * body as text and passes it to parseLogin. Any exception from reading or parsing reports false,
 * and true is reported only after user and authToken are both set. Replies with an error header or
 * error body skip parsing: a 304 reports false and other errors show the X-Error text.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.User;

import app.navigation.StringUtils;
import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a user in and builds the user object and auth token from the response.
 */
public class LoginRequest extends ApiTask {

    /**
     * email starts as the value given to the constructor and is replaced by the reply's value when
     * parseLogin reads it.
     */
    public String email, fullName, password, rawResponse, authToken;
    public User user;



    public LoginRequest(Context context, String email, String password){

        super(context);
        this.email = email;
        this.password = password;

    }

    /**
     * Every key is required; a missing one throws before authToken or user is set.
     */
    public void parseLogin(String rawResponse) throws JSONException, ParseException {

        JSONObject jsonInfo = new JSONObject(rawResponse);
        this.email = jsonInfo.getString("email");
        String id = jsonInfo.getString("id");
        String displayName = jsonInfo.getString("full_name");
        String userName = jsonInfo.getString("username");

        // The auth token lives only in this field; nothing here persists it.
        this.authToken = jsonInfo.getString("authentication_token");

        // The user is built only after all keys are read, so a missing key never leaves a
        // half-built user, although email may already have been overwritten by then.
        this.user = new User(id, displayName, userName,"");
        this.user.setDisplayName(displayName);
        this.user.setEmail(email);

    }
    public Callback<ResponseBody> loginCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            if (ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                if (response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if (response.isSuccessful()) {
                    // Catching Exception covers both an IOException from reading the body and any
                    // JSON or parse error inside parseLogin.
                    try {
                        parseLogin(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyListener(false);
                        return;
                    }
                    notifyListener(true);

                }
            }

        }
    };

}
