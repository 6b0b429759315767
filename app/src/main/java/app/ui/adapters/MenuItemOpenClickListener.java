/*
 * Opens the menu item at a fixed position through the adapter's listener, which must be a
 * MenuGridFragment for the cast to succeed.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import app.ui.fragments.MenuGridFragment;

public class MenuItemOpenClickListener implements View.OnClickListener {
    public final int position;
    public final MenuGridAdapter adapter;

    public MenuItemOpenClickListener(MenuGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // The item is read from the adapter's list at click time, not when this listener was
            // made.
            MenuItem item = adapter.menuItems.get(position);
            ((MenuGridFragment) adapter.listener).openMenuItem(item);
        }
    }
}
