/*
 * Checks static content pages, the tabbed image gallery and event videos, each built from a menu
 * intent with the seeded configuration. List screens are laid out on a fixed frame before a row is
 * tapped. Each tap's started Intent is read from the activity shadow and, where needed, used to
 * build the details screen. The last test builds VideosActivity with no extras at all and expects
 * both the list and its empty view to stay hidden.
 */
package com.brilatec.android.whitelabeled.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.StaticContentActivity;
import com.brilatec.android.whitelabeled.activities.StaticContentDetailsActivity;
import com.brilatec.android.whitelabeled.activities.TabbedImageActivity;
import com.brilatec.android.whitelabeled.activities.VideosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Static info pages, a tabbed image gallery, event videos. */
@RunWith(RobolectricTestRunner.class)
public class PagesAndMediaTest {
    @Rule
    public ContentBackend backend = new ContentBackend();

    @Test
    public void staticPageOpensFromTheList() {
        StaticContentActivity list = Robolectric.buildActivity(StaticContentActivity.class,
                ContentBackend.menuIntent(StaticContentActivity.class, "content_list")).setup().get();
        RecyclerView rv = list.findViewById(R.id.static_content_rv);
        rv.measure(0, 0);
        // An 800 px tall frame is enough to bind both seeded rows.
        rv.layout(0, 0, 480, 800);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The second row opens its details page, whose title and description are checked below.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(StaticContentDetailsActivity.class.getName(), details.getComponent().getClassName());
        StaticContentDetailsActivity page = Robolectric.buildActivity(StaticContentDetailsActivity.class, details).setup().get();
        assertEquals("Cloakroom", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Ground floor, next to the main entrance", ((TextView) page.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void tabbedImagesShowOneTabAnImage() {
        TabbedImageActivity activity = Robolectric.buildActivity(TabbedImageActivity.class,
                ContentBackend.menuIntent(TabbedImageActivity.class, "tabbed_image")).setup().get();
        assertEquals("Gallery", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabbedImageTabLayout);
        // The gallery shows two tabs, and the second is titled "Hall B".
        assertEquals(2, tabs.getTabCount());
        assertEquals("Hall B", tabs.getTabAt(1).getText());
    }

    @Test
    public void videoPlaysInTheYouTubePlayer() {
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class,
                ContentBackend.menuIntent(VideosActivity.class, "youtube_videos")).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // The ListView is never laid out here, so the adapter builds row 1's view directly.
        // Clicking that view must start the player.
        list.getAdapter().getView(1, null, list).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // The player receives the video's id in the "video_id" extra.
        assertEquals("ZyXwVuTsRqP", player.getStringExtra("video_id"));
    }

    @Test
    public void videosWithoutAMenuItemShowNothing() {
        // No intent extras, so the activity gets no menu item.
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.list).getVisibility());
        // The empty layout stays hidden too: with no menu item, nothing is shown at all rather
        // than an empty state.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
