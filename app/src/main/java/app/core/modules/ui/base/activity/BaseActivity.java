/*
 * Gives every screen the user's chosen locale by wrapping the base context in attachBaseContext.
 * It also keeps a layout-params object whose top margin tracks the translucent status bar and
 * action bar, recomputed after setContentView and on configuration changes. The rest are thin
 * helpers for permissions, connectivity, keyboard, toolbar, up navigation and the status bar. Many
 * of them are several names for one method, so every alias behaves the same.
 */
package app.core.modules.ui.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brilatec.android.elaraby.R;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import core.locale.LocaleHelper;

/**
 * Base of the app's screens: each one shows the language the user chose.
 */
public class BaseActivity extends AppCompatActivity {
    /** Asked for by requestPermission: what the screens need to reach the network. */
    public static final String[] NETWORK_PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
    /**
     * Request code for requestPermission. onRequestPermissionsResult receives it back, which tells
     * this request apart from others.
     */
    public static final int REQUEST_NETWORK_PERMISSIONS = 101;

    /** This screen, for code that reads it as a field. */
    public Context context = this;
    /** The screen's resources (in the chosen language), set once the context is attached. */
    public Resources resources;
    /**
     * Params for the layout root (its parent is the window's content frame): filling the window,
     * and below the status bar when the screen draws under a translucent one without an action bar.
     * Recomputed after setContentView and on configuration changes; screens reapply them then.
     */
    public FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * The same object as layoutParams, not a copy, so the margin set by updateLayoutParams shows
     * through both names.
     */
    public FrameLayout.LayoutParams containerLayoutParams = layoutParams;
    /** Params for a layout root that fills the whole window, status bar or not. */
    public FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context must go to super here, before anything loads resources, so every
        // string and layout resolves in the chosen language.
        super.attachBaseContext(LocaleHelper.setLocale(base));
        // Read after super so the field holds the localized resources.
        resources = getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
    }

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
        // AppCompat calls this after setContentView, so the margin matches the window flags and
        // action bar at that moment. A later change to either takes effect only at the next
        // content or configuration change.
        updateLayoutParams();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation can change the status bar height, so the margin is read again.
        updateLayoutParams();
    }

    /** The top offset of layoutParams: the status bar height when the content is drawn under a translucent status bar with no action bar above it. */
    public void updateLayoutParams() {
        boolean underStatusBar = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        // For example, a translucent status bar with no action bar and a 72 px status bar gives
        // topMargin 72. An action bar or an opaque status bar gives 0.
        layoutParams.topMargin = underStatusBar && getSupportActionBar() == null ? getSystemDimension(getResources(), "status_bar_height") : 0;
    }

    /** A dimension of the system's own resources (e.g. "status_bar_height") in pixels; 0 when the system has none of that name. */
    public int getSystemDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier answers 0 for an unknown name and real ids are positive, so this check
        // covers a missing resource.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int getDimensionByName(Resources res, String name) {
        return getSystemDimension(res, name);
    }

    /** Whether the app holds the permissions it needs to reach the network (requestPermission asks for them). */
    public boolean isPermissionGranted() {
        for (String permission : NETWORK_PERMISSIONS) {
            // The first permission not granted ends the loop with false.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission() {
        // The answer arrives later through onRequestPermissionsResult, not as a return value here.
        ActivityCompat.requestPermissions(this, NETWORK_PERMISSIONS, REQUEST_NETWORK_PERMISSIONS);
    }

    // ---- connectivity

    public boolean isNetworkAvailable() {
        // hasNetwork is another name for this call.
        return NetworkUtils.isConnected(this);
    }

    public boolean hasNetwork() {
        return isNetworkAvailable();
    }

    /** Tells the user there is no connection. */
    public void showNoConnectionMessage() {
        StringUtils.showNoInternet(this);
    }

    public void showNoNetworkMessage() {
        showNoConnectionMessage();
    }

    public void showOfflineMessage() {
        showNoConnectionMessage();
    }

    // ---- keyboard

    public void hideKeyboard() {
        StringUtils.hideKeyboard(this);
    }

    public void hideKeyboardFor(Activity activity) {
        StringUtils.hideKeyboard(activity);
    }

    /** Called by screens right after setContentView: the layout's toolbar, if it has one, becomes the action bar. */
    protected void onContentViewSet() {
        View toolbar = findViewById(R.id.toolbar);
        // findViewById gives null when the layout has no toolbar, and instanceof is false for
        // null, so such a layout is left as it is. The action bar check matters because AppCompat
        // throws when a toolbar is set while the window already supplies an action bar; it also
        // makes repeated calls harmless.
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
    }

    /** Same as onContentViewSet, under the names the screens use. */
    protected void setupToolbar() {
        onContentViewSet();
    }

    protected void initToolbar() {
        onContentViewSet();
    }

    protected void setUpWindow() {
        onContentViewSet();
    }

    /** A toolbar of the screen's own (or of one of its fragments) becomes the action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Shows the layout's toolbar as the action bar, or hides the action bar. */
    protected void setToolbarVisible(boolean visible) {
        // Runs first so that the layout's toolbar is the action bar that gets shown or hidden.
        onContentViewSet();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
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
            // The arrow and its clickability are switched together.
            actionBar.setDisplayHomeAsUpEnabled(show);
            actionBar.setHomeButtonEnabled(show);
        }
    }

    protected void setBackButtonEnabled(boolean enabled) {
        showBackButton(enabled);
    }

    protected void enableBackNavigation(boolean enabled) {
        showBackButton(enabled);
    }

    protected void setBackEnabled(boolean enabled) {
        showBackButton(enabled);
    }

    protected void setDisplayHomeAsUp(boolean enabled) {
        showBackButton(enabled);
    }

    protected void showHomeButton(boolean show) {
        showBackButton(show);
    }

    /** Lays the screen out under a translucent status bar (full-screen header images). */
    protected void setTransparentStatusBar(boolean transparent) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque bar. The
        // flag reaches layoutParams only when updateLayoutParams next runs.
        if (Build.VERSION.SDK_INT >= 19) {
            if (transparent) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    protected void setStatusBarTransparent() {
        setTransparentStatusBar(true);
    }

    protected void setWindowFlag(boolean transparent) {
        setTransparentStatusBar(transparent);
    }

    /** The app's light theme (dark text on a light status bar) when asked; otherwise the manifest's theme stays. */
    protected void applyBaseTheme(boolean light) {
        if (light && Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            // OR keeps the other visibility flags. Passing false leaves an already-set light
            // status bar in place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The up arrow closes the screen as the back key does; screens may close differently. */
    @Override
    public boolean onSupportNavigateUp() {
        closeActivity();
        // true reports the up press as handled.
        return true;
    }

    public void closeActivity() {
        // Because this goes through onBackPressed, a screen that overrides it changes both the
        // back key and the up arrow.
        onBackPressed();
    }
}
