/*
 * A base activity that, after BaseActivity's onCreate, asks the window for a translucent status
 * bar only when no support action bar is present.
 */
package app.ui.actions;

import android.os.Bundle;
import android.view.WindowManager;

import app.core.modules.ui.base.activity.BaseActivity;

/**
 * A screen drawn under a translucent status bar (its header image shows through); a screen with an
 * action bar keeps an opaque one, so that its content lays out below the bar.
 */
public class TranslucentStatusActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an action bar exists, the flag is left unset and the status bar stays opaque.
        if (getSupportActionBar() == null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
