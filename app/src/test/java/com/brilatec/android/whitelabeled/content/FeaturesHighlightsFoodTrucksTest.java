/*
 * Exercises the features list, highlights and food-truck screens end to end under Robolectric.
 * Each test starts a screen from an intent built by ContentBackend.menuIntent and lays out its
 * RecyclerView by hand so rows are bound. It then taps a row, reads the Intent the activity shadow
 * recorded, and builds the next activity from that Intent. Nothing is actually launched, so every
 * hop from list to details to web or map page goes through this record-then-build step. The
 * assertions check the seeded content: titles, item counts, button visibility and the extras
 * handed to the web and map screens.
 */
package com.brilatec.android.whitelabeled.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeatureDetailsActivity;
import com.brilatec.android.whitelabeled.activities.FeaturesListActivity;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity;
import com.brilatec.android.whitelabeled.activities.FoodTrucksListActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.fragments.FeaturesListFragment;
import com.brilatec.android.whitelabeled.highlights.HighlightDetailsActivity;
import com.brilatec.android.whitelabeled.highlights.HighlightsActivity;

import app.ui.fragments.FeatureClickListener;
import shared.features.menu.actions.routing.MenuNavigator;

import org.parceler.Parcels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The features list and a feature, highlights, food trucks. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesHighlightsFoodTrucksTest {
    @Rule
    public ContentBackend backend = new ContentBackend();

    /**
     * Lays the list out on a 480 by 2000 pixel frame so the RecyclerView binds view holders for
     * its visible rows. Without this, findViewHolderForAdapterPosition returns null and callers
     * throw. Each measure spec of 0 means UNSPECIFIED mode with size 0, so the list measures to
     * its content.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
    }

    /** A tap on the list's row at that position, as a finger gives it (down, then up). */
    private static void tap(RecyclerView list, int position) {
        // Requires the row to be bound already (layOut first), otherwise the view holder lookup
        // gives null and this throws NullPointerException.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Aims at the row's centre in the list's own coordinates. For example, a row at top 0 that
        // is 480 wide and 100 high gives (240, 50).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Both events share the down time. The up follows 50 ms later, far short of a long press,
        // so touch-based item listeners read the pair as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Follows the real route from the home menu: MenuNavigator picks FeaturesListActivity from the
     * unwrapped MenuItem. The list must bind "Matchmaking" first out of two items, and the first
     * row must open a details page titled "Features".
     */
    @Test
    public void theMenusFeaturesRowListsThemAndOneOpens() {
        // the home menu's "Features" row (features_list)
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Takes the MenuItem back out of the Parceler wrapper the menu intent carries under
        // "KEY_ITEM_MENU". The navigator thus receives the same object a home menu would pass it.
        MenuItem item = (MenuItem) Parcels.unwrap(ContentBackend.menuIntent(FragmentActivity.class, "features_list").getParcelableExtra("KEY_ITEM_MENU"));
        MenuNavigator.openMenuItem(home, item, "ev-1", "Example Summit", "Menu Item");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FeaturesListActivity.class.getName(), opened.getComponent().getClassName());
        // visible() attaches the window so views get real sizes, which lets the title height check
        // below hold.
        FeaturesListActivity screen = Robolectric.buildActivity(FeaturesListActivity.class, opened).setup().visible().get();
        FeaturesListFragment list = (FeaturesListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.features_list_fragment);
        layOut(list.recyclerView);
        TextView title = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("Matchmaking", title.getText().toString());
        // A positive height shows the row was measured and laid out with its text, not only bound.
        assertTrue(title.getHeight() > 0);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        // Uses synthetic touch events rather than performClick, so the list's own touch handling
        // must turn them into an item click.
        tap(list.recyclerView, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeatureDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Features", Robolectric.buildActivity(FeatureDetailsActivity.class, details).setup().get().getSupportActionBar().getTitle());
    }

    /**
     * Hosts FeaturesListFragment alone in an empty activity and calls FeatureClickListener
     * directly, without touch. The first feature must show a "Learn more" button that opens
     * WebViewActivity; the second feature shows no button.
     */
    @Test
    public void featureOpensAndItsButtonOpensTheLink() {
        Intent menu = ContentBackend.menuIntent(FragmentActivity.class, "features_list");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeaturesListFragment list = new FeaturesListFragment();
        // A copy of the menu intent's extras becomes the fragment's arguments, the same input the
        // list activity would supply.
        list.setArguments(new Bundle(menu.getExtras()));
        // commitNow runs the transaction synchronously, so the fragment's view and recyclerView
        // exist on the very next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        // Passes a null view; the listener is expected to act on the position alone.
        new FeatureClickListener(list).onItemClick(null, 0);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(FeatureDetailsActivity.class.getName(), details.getComponent().getClassName());
        FeatureDetailsActivity page = Robolectric.buildActivity(FeatureDetailsActivity.class, details).setup().get();
        assertEquals("Features", page.getSupportActionBar().getTitle());
        TextView button = page.findViewById(R.id.feature_details_fragment_agenda_btn);
        assertEquals("Learn more", button.getText().toString());
        button.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // A feature without a button link shows no button.
        new FeatureClickListener(list).onItemClick(null, 1);
        // Each started Intent is consumed once, so this call returns the Intent from the second
        // click, not the first.
        FeatureDetailsActivity second = Robolectric.buildActivity(FeatureDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // GONE rather than INVISIBLE, so the hidden button takes no layout space either.
        assertEquals(View.GONE, second.findViewById(R.id.feature_details_fragment_agenda_btn).getVisibility());
    }

    /**
     * Opens the first highlight with performClick. Its details page must show the title, a pager
     * with two images and a sponsor area that starts a web page.
     */
    @Test
    public void highlightOpensWithItsImagesAndSponsor() {
        HighlightsActivity activity = Robolectric.buildActivity(HighlightsActivity.class,
                ContentBackend.menuIntent(HighlightsActivity.class, "highlights")).setup().get();
        // Rows exist only after layout, so this must precede the view holder lookup.
        layOut(activity.recyclerView);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HighlightDetailsActivity.class.getName(), details.getComponent().getClassName());

        HighlightDetailsActivity page = Robolectric.buildActivity(HighlightDetailsActivity.class, details).setup().get();
        assertEquals("Innovation hall", ((TextView) page.findViewById(R.id.highlight_title)).getText().toString());
        assertEquals(2, page.imagesPager.getAdapter().getCount());
        page.findViewById(R.id.brought_by).performClick();
        // The sponsor tap's started Intent carries the sponsor's address in its "linkUrl" extra.
        assertEquals("https://sponsor.example.org", shadowOf(page).getNextStartedActivity().getStringExtra("linkUrl"));
    }

    /**
     * The first food truck's details: tapping its menu enlarges it into bigMenuContainer, and back
     * collapses it instead of leaving. Tapping the location starts VenueWebViewActivity with the
     * location's id.
     */
    @Test
    public void foodTruckShowsItsMenuAndItsPlaceOnTheMap() {
        FoodTrucksListActivity activity = Robolectric.buildActivity(FoodTrucksListActivity.class,
                ContentBackend.menuIntent(FoodTrucksListActivity.class, "food_trucks")).setup().get();
        // emptyView stays hidden because the seeded list holds trucks.
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        layOut(activity.recyclerView);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();

        FoodTruckDetailsActivity page = Robolectric.buildActivity(FoodTruckDetailsActivity.class, details).setup().get();
        assertEquals("Parking lot B", ((TextView) page.findViewById(R.id.truck_location)).getText().toString());
        page.findViewById(R.id.menuContainer).performClick();
        assertEquals(View.VISIBLE, page.bigMenuContainer.getVisibility());
        // The first back press only collapses the enlarged menu. The page stays open, so its views
        // can still be checked.
        page.onBackPressed();
        assertEquals(View.GONE, page.bigMenuContainer.getVisibility());

        page.findViewById(R.id.truck_location).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(VenueWebViewActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets the truck's location id in the "id" extra.
        assertEquals("poi-7", map.getStringExtra("id"));
    }

    /**
     * The second truck has neither a menu nor a location. Its menu area is hidden, and tapping the
     * location starts nothing.
     */
    @Test
    public void foodTruckWithoutMenuOrPlaceHidesThem() {
        FoodTrucksListActivity activity = Robolectric.buildActivity(FoodTrucksListActivity.class,
                ContentBackend.menuIntent(FoodTrucksListActivity.class, "food_trucks")).setup().get();
        layOut(activity.recyclerView);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        FoodTruckDetailsActivity page = Robolectric.buildActivity(FoodTruckDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.menuContainer).getVisibility());
        page.findViewById(R.id.truck_location).performClick();
        // getNextStartedActivity gives null when no activity was started since the last read. The
        // location tap therefore had no effect.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
