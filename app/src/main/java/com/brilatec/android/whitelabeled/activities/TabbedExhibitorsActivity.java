/*
 * Hosts a single exhibitors tab fragment built from the menu item in the launching intent.
 * onCreate inflates the layout from getLayoutId and then calls initFragment, which puts the
 * fragment into the parent container on first creation only.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import app.ui.actions.TranslucentActivity;
import app.ui.fragments.TabbedExhibitorsFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.parceler.Parcels;

public class TabbedExhibitorsActivity extends TranslucentActivity {

    /**
     * initFragment looks up the parent container in this layout and does nothing at all if it is
     * absent.
     */
    public int getLayoutId() {
        return R.layout.activity_tabbed_exhibitors;
    }

    public void initFragment(Bundle savedInstanceState) {
        // Nothing is added on recreation because the fragment manager restores the earlier
        // fragment; adding again would stack a duplicate.
        if (findViewById(R.id.parent) != null) {
            if (savedInstanceState != null) {
                return;
            }
            BaseMenuItem menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = TabbedExhibitorsFragment.newInstance(menuItem, true);
            // replace rather than add clears anything already held by the parent container before
            // the new fragment goes in.
            transaction.replace(R.id.parent, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initFragment(savedInstanceState);
    }
}
