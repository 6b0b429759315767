/*
 * Opens the screen a generic card points to. On click it reads "type" from the card's item JSON
 * and parses that JSON into a MenuItem. If the item's value id has an entry in the active
 * configuration's values, it builds an intent for the activity matching the type. Most branches
 * add the event id and the name the screen was opened from. Every started intent also carries the
 * item wrapped with Parceler, and the start is followed by the shared forward transition.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AskMultipleUsersActivity;
import com.brilatec.android.whitelabeled.activities.FoodTrucksListActivity;
import com.brilatec.android.whitelabeled.activities.HTMLContentActivity;
import com.brilatec.android.whitelabeled.activities.ImageViewActivity;
import com.brilatec.android.whitelabeled.activities.RSSfeedActivity;
import com.brilatec.android.whitelabeled.activities.ReportsActivity;
import com.brilatec.android.whitelabeled.activities.StaticContentActivity;
import com.brilatec.android.whitelabeled.activities.TabbedBrowserActivity;
import com.brilatec.android.whitelabeled.activities.TabbedImageActivity;
import com.brilatec.android.whitelabeled.activities.VideosActivity;
import com.brilatec.android.whitelabeled.activities.WebPageListActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.navigation.StringUtils;
import com.google.gson.Gson;

import org.parceler.Parcels;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

public class GenericCardClickListener implements View.OnClickListener {
    public final GenericCardFragment card;

    public GenericCardClickListener(GenericCardFragment card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // The card's own menu item. Its name is the opened-from value for the browser and tabbed
        // browser types, while the other types use the parsed item's name.
        BaseMenuItem menuItem = card.menuItem;
        // Type is read from the card's stored JSON; without stored data or a "type" key nothing opens.
        String type = card.itemData == null || card.itemData.get("type") == null ? null : card.itemData.get("type").getAsString();

        if (type != null) {

            Intent intent = new Intent();
            Gson gson = new Gson();
            // The parsed item comes from the same JSON as the type. Its value id and name are
            // therefore those inside the card data, not those of the card's menu item.
            BaseMenuItem item = (MenuItem) gson.fromJson(card.itemData.toString(), MenuItem.class);

            // Both checks must pass: an empty value id, or one missing from the configuration
            // values, makes the click do nothing.
            if (!StringUtils.instance.isEmpty(item.getValueId())) {
                if (AppConfiguration.getInstance().getActiveConfiguration().getValues().get(item.getValueId()) != null) {
                    if (type.equalsIgnoreCase("browser")) {
                        // For browser and image, the configuration value itself is the link, read
                        // as a string.
                        String link = AppConfiguration.getInstance().getActiveConfiguration().getValues().get(item.getValueId()).getAsString();
                        intent = new Intent(card.getActivity(), WebViewActivity.class);
                        intent.putExtra("linkUrl", link);
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                        intent.putExtra("KEY_OPENED_FROM", menuItem.getName());
                        // Marks the screen as opened from a generic card; the tabbed browser
                        // branch sets the same value.
                        intent.putExtra("KEY_SOURCE_NAME", "Generic Card");
                    } else if (type.equalsIgnoreCase("image")) {
                        String link = AppConfiguration.getInstance().getActiveConfiguration().getValues().get(item.getValueId()).getAsString();
                        intent = new Intent(card.getActivity(), ImageViewActivity.class);
                        intent.putExtra("KEY_IMAGE_LINK", link);
                        intent.putExtra("KEY_OPENED_FROM", item.getName());
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                    } else if (type.equalsIgnoreCase("materials")) {
                        // The materials, content list, HTML content, food trucks, listed pages,
                        // video and RSS screens get no extras beyond the wrapped item added below.
                        intent = new Intent(card.getActivity(), ReportsActivity.class);
                    } else if (type.equalsIgnoreCase("content_list")) {
                        intent = new Intent(card.getActivity(), StaticContentActivity.class);
                    } else if (type.equalsIgnoreCase("html_content")) {
                        intent = new Intent(card.getActivity(), HTMLContentActivity.class);
                    } else if (type.equalsIgnoreCase("food_trucks")) {
                        intent = new Intent(card.getActivity(), FoodTrucksListActivity.class);
                    } else if (type.equals("google_maps")) {
                        intent = new Intent(card.getActivity(), EventsGoogleMapsActivity.class);
                        intent.putExtra("KEY_OPENED_FROM", item.getName());
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                    } else if (type.equals("tabbed_browser")) {
                        intent = new Intent(card.getActivity(), TabbedBrowserActivity.class);
                        intent.putExtra("KEY_OPENED_FROM", menuItem.getName());
                        intent.putExtra("KEY_SOURCE_NAME", "Generic Card");
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                    } else if (type.equals("listed_pages")) {
                        intent = new Intent(card.getActivity(), WebPageListActivity.class);
                    } else if (type.equals("youtube_videos")) {
                        intent = new Intent(card.getActivity(), VideosActivity.class);
                    } else if (type.equals("rss_feed")) {
                        intent = new Intent(card.getActivity(), RSSfeedActivity.class);
                    } else if (type.equals("tabbed_image")) {
                        intent = new Intent(card.getActivity(), TabbedImageActivity.class);
                        intent.putExtra("KEY_OPENED_FROM", item.getName());
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                    } else if (type.equals("ask_single_user")) {
                        // Here the configuration value is a JSON object, and its "user_id" field
                        // names the user the message thread opens with.
                        String userId = AppConfiguration.getInstance().getActiveConfiguration().getValues().getAsJsonObject(item.getValueId()).get("user_id").getAsString();
                        intent = new Intent(card.getActivity(), MessageThreadActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                    } else if (type.equals("ask_multiple_users")) {
                        intent = new Intent(card.getActivity(), AskMultipleUsersActivity.class);
                        intent.putExtra("KEY_EVENT_ID", card.eventId);
                    }
                    // For a type that matches no branch the intent has no target, so nothing is started.
                    if (intent.getComponent() == null) {
                        return;
                    }
                    // Each target screen receives the parsed item under this key, wrapped as a
                    // Parcelable by Parceler.
                    intent.putExtra("KEY_ITEM_MENU", Parcels.wrap(item));

                    card.startActivity(intent);
                    // Called right after startActivity so the opening uses the forward animations.
                    card.activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
                }
            }
        }
    }
}
