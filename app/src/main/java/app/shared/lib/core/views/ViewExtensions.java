/*
 * A static-only holder whose hide passes the view unchanged to UserMapper.hide. The private
 * constructor stops instances from being made.
 */
package app.shared.lib.core.views;

import android.view.View;

import app.data.mapping.UserMapper;

/**
 * The view helpers under the name the ticket screen calls them by (see UserMapper.hide).
 */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    public static void hide(View view) {
        UserMapper.hide(view);
    }
}
