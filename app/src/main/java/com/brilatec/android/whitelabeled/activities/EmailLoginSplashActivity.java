package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.retrofitinterfaces.ApiInterface;

import app.core.modules.ui.base.activity.BaseActivity;
import app.navigation.NavigationHelper;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry of the e-mail (magic link) login, shown by SplashActivity when the configuration's login
 * method is not "public": one button that opens LoginEmailActivity. Whatever that screen ends
 * with, this one closes with it, so the splash (which started it for a result) can route again.
 * The login link of the e-mail opens this screen with its temp_token and email: they are verified
 * (users/verify-token), the session is stored and the user goes on as after StartActivity.
 */
public class EmailLoginSplashActivity extends BaseActivity {
    public static final int REQUEST_EMAIL_LOGIN = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login_splash);
        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(EmailLoginSplashActivity.this, LoginEmailActivity.class), REQUEST_EMAIL_LOGIN);
            }
        });
        Uri link = getIntent().getData();
        if (link != null && link.getQueryParameter("temp_token") != null) {
            ApiClient.createService(ApiInterface.class, this, "")
                    .VerifyToken(link.getQueryParameter("temp_token"), link.getQueryParameter("email")).enqueue(verifyCallback);
        }
    }

    private final Callback<ResponseBody> verifyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                JSONObject json = new JSONObject(response.body().string()).getJSONObject("data").getJSONObject("user");
                User user = new User();
                user.setId(json.getString("id"));
                user.setUserName(json.optString("username"));
                user.setEmail(json.optString("email"));
                user.setDisplayName(json.optString("full_name"));
                BrilatecApplication.instance.storeUserSession(user, json.getString("token"));
                NavigationHelper.getInstance(EmailLoginSplashActivity.this).openNextScreen(false);
            } catch (Exception e) {
                onFailure(call, e);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Toast.makeText(EmailLoginSplashActivity.this, R.string.email_login_link_failed, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As StartActivity: the shared navigation helper holds this activity
        NavigationHelper.instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EMAIL_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
