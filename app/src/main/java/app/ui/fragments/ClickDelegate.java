package app.ui.fragments;

import android.view.View;

/**
 * Click handler that asks the owning SponsorsFragment to reload.
 */
public class ClickDelegate implements View.OnClickListener {
    public final SponsorsFragment owner;

    public ClickDelegate(SponsorsFragment inOwner) {
        owner = inOwner;
    }

    @Override
    public void onClick(View v) {
        SponsorsFragment.reload(owner);
    }
}
