/*
 * A base activity that replaces its window background with a transparent ColorDrawable once
 * BaseActivity's setup has run, so the previous screen shows through wherever the layout leaves
 * gaps.
 */
package app.ui.actions;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.core.modules.ui.base.activity.BaseActivity;

/**
 * A pop-up screen over the previous one: its window background is transparent, so only its own
 * content covers what is behind.
 */
public class TranslucentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it overrides the background the theme gave the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
