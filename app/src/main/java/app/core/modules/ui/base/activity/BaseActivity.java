package app.core.modules.ui.base.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import core.locale.LocaleHelper;

/**
 * Base of the app's screens: each one shows the language the user chose.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.setLocale(base));
    }
}
