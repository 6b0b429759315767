package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilatec.android.elaraby.R;

import app.core.modules.ui.base.activity.BaseActivity;

/**
 * Entry of the e-mail (magic link) login, shown by SplashActivity when the configuration's login
 * method is not "public": one button that opens LoginEmailActivity. Whatever that screen ends
 * with, this one closes with it, so the splash (which started it for a result) can route again.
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
