package app.core.modules.ui.base.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.brilatec.android.elaraby.R;

import core.locale.LocaleHelper;

/**
 * Base of the app's screens: each one shows the language the user chose.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.setLocale(base));
    }

    /** Called by screens right after setContentView: the layout's toolbar, if it has one, becomes the action bar. */
    protected void onContentViewSet() {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
    }

    /** Same as onContentViewSet, under the names the screens use. */
    protected void setupToolbar() {
        onContentViewSet();
    }

    protected void setupBaseViews() {
        onContentViewSet();
    }

    protected void initStatusBar() {
        onContentViewSet();
    }

    /** Shows or hides the action bar's up arrow; pressing it closes the screen. */
    protected void showBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
            actionBar.setHomeButtonEnabled(show);
        }
    }

    protected void setBackButtonEnabled(boolean enabled) {
        showBackButton(enabled);
    }

    /** Lays the screen out under a translucent status bar (full-screen header images). */
    protected void setTransparentStatusBar(boolean transparent) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (transparent) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /** The app's light theme (dark text on a light status bar) when asked; otherwise the manifest's theme stays. */
    protected void applyBaseTheme(boolean light) {
        if (light && Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
