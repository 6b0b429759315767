/*
 * Checks, coming in through the launcher's home menu, that text typed into the expo hall's toolbar
 * search field can be read against what is drawn behind it. The test sets up a menu with the
 * tabbed exhibitors entry, signs a user in, opens the hall and waits for the first tab's list to
 * show a row. It then opens the search from the toolbar and sets a query. backgroundBehind
 * flattens the ancestors' colour backgrounds into one opaque colour, which the contrast check
 * compares with the text colour.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.TabbedExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaFromTheLauncherTest;

import app.ui.fragments.ExhibitorsFragment;
import app.ui.fragments.TabbedExhibitorsFragment;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The expo hall's search field as a signed-in user types in it, from the launcher's home menu. */
@RunWith(RobolectricTestRunner.class)
public class ExpoHallSearchTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    /** The colour drawn behind the view: its own and its ancestors' backgrounds laid over one another. */
    static int backgroundBehind(View view) {
        // Ancestors are visited from the nearest outward and pushed, so popping gives the
        // outermost first, which is the order in which the layers are painted.
        Deque<Integer> layers = new ArrayDeque<>();
        // The walk starts at the parent, so the view's own background is not counted; it stops
        // once a parent is no longer a View.
        for (ViewParent v = view.getParent(); v instanceof View; v = v.getParent()) {
            Drawable background = ((View) v).getBackground();
            // Only plain colour and gradient backgrounds count, and a gradient gives its
            // default-state colour. Any other kind of background, or none, adds no layer.
            if (background instanceof ColorDrawable) layers.push(((ColorDrawable) background).getColor());
            if (background instanceof GradientDrawable) layers.push(((GradientDrawable) background).getColor().getDefaultColor());
        }
        // White is the base under every layer. A fully opaque layer replaces what lies below it,
        // and a half-transparent black layer over white gives a mid grey.
        int color = Color.WHITE;
        while (!layers.isEmpty()) color = ColorUtils.compositeColors(layers.pop(), color);
        return color;
    }

    @Test
    public void theTypedSearchTextStandsOutFromTheToolbar() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Expo hall", "tabbed_exhibitors"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        TabbedExhibitorsActivity hall = FromTheLauncher.start(TabbedExhibitorsActivity.class, FromTheLauncher.tapMenuRow(home, "tabbed_exhibitors"));
        ExhibitorsFragment aToZ = (ExhibitorsFragment) ((TabbedExhibitorsFragment.ExhibitorsPagerAdapter) ((TabbedExhibitorsFragment) hall
                .getSupportFragmentManager().findFragmentById(R.id.parent)).viewPager.getAdapter()).fragments.get(0);
        // Waiting for a row with a user name means the hall's first load is done before the
        // toolbar is touched.
        waitUntil(() -> aToZ.listView.getChildCount() > 0 && aToZ.listView.getChildAt(0).findViewById(R.id.user_name) != null);

        // the toolbar's search icon opens the search field
        Toolbar toolbar = hall.findViewById(R.id.main_toolbar);
        // The search item's view only appears once the menu is inflated after start, so the test
        // waits for it before tapping.
        waitUntil(() -> toolbar.findViewById(R.id.menu_search) != null);
        AgendaFromTheLauncherTest.tap(toolbar.findViewById(R.id.menu_search));
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // false puts the text in without submitting the query.
        search.setQuery("Globex", false);
        TextView typed = search.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // Waits until the field is visible and has a height, so the colours compared are those of
        // the field as it is drawn.
        waitUntil(() -> typed.isShown() && typed.getHeight() > 0);
        assertEquals("Globex", typed.getText().toString());
        double contrast = ColorUtils.calculateContrast(typed.getCurrentTextColor(), backgroundBehind(typed));
        // The text colour and the composited background must differ by a ratio of at least 4.5 to
        // 1. On failure the message gives the measured ratio.
        assertTrue("contrast " + contrast, contrast >= 4.5);
    }
}
