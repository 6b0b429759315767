/*
 * Click handler for a grid cell's icon. It uses the position captured at bind time to read the
 * item from the adapter's shared list and passes that item on to the adapter's listener. When no
 * listener was given, the tap does nothing.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import app.ui.fragments.MenuGridFragment;

public class MenuIconClickListener implements View.OnClickListener {
    public final MenuGridAdapter adapter;
    public final int position;

    public MenuIconClickListener(MenuGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            MenuItem item = adapter.menuItems.get(position);
            ((MenuGridFragment) adapter.listener).openMenuItem(item);
        }
    }
}
