/*
 * On click, looks up the menu item at the position fixed at construction and opens it through the
 * adapter's listener, which is cast to MenuGridFragment.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import app.ui.fragments.MenuGridFragment;

public class MenuItemClickListener implements View.OnClickListener {
    public final MenuGridAdapter adapter;
    public final int position;
    public MenuItemClickListener(MenuGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while no listener is set.
        if (adapter.listener != null) {
            MenuItem menuItem = adapter.menuItems.get(position);
            ((MenuGridFragment) adapter.listener).openMenuItem(menuItem);
        }
    }
}
