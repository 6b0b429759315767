/*
 * Shows a preview card for a venue map menu item: its title, a navigate label, and a map image
 * whose URL comes from the active app configuration. openMap first looks for a map tab among the
 * configured bottom tabs and switches to it in the host HomeActivity. Only when no such tab exists
 * does it launch a map screen itself, chosen by the menu item's type. The event id and the menu
 * item are restored from saved state or arguments, and saved again when state is saved.
 */
package app.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;

import app.navigation.StringUtils;

import com.google.gson.JsonElement;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.support.v4.app.FragmentActivity;

import org.parceler.Parcels;

public class VenueMapFragment extends BaseFragment {

    public String eventId;
    public BaseMenuItem menuItem;

    public FragmentActivity activity;

    public ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;

    public TextView titleText;
    public ImageView mapImage;
    public TextView navigateText;
    public ConfigurationObject configuration;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void openMap(boolean openSearch) {
        boolean isSupportedMap = false;
        // The host must be a HomeActivity whenever a map tab exists, since it is cast without a
        // check. The loop does not stop at a match, so if both map types are configured, the last
        // one in list order stays selected. The loop variable shadows the menuItem field, which is
        // used again below.
        for (final BottomTabItem menuItem : configuration.getBottomTabs()) {
            if (menuItem.getType().equalsIgnoreCase("interactive_map")) {
                isSupportedMap = true;
                ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getInteractiveMapTab());
            } else if (menuItem.getType().equalsIgnoreCase("navibees_map")) {
                isSupportedMap = true;
                ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getNavibeesMapTab());
            }
        }

        if (!isSupportedMap) {
            Intent nextIntent = new Intent();

            // Types other than the two map types start nothing.
            if (menuItem.getType().equals("interactive_map")) {
                nextIntent = new Intent(getActivity(), VenueWebViewActivity.class);

            } else if (menuItem.getType().equals("navibees_map")) {
                Toast.makeText(activity, "Navibees is not integrated yet.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                return;
            }


            nextIntent.putExtra(getString(R.string.event_id), eventId);
            nextIntent.putExtra("openSearch", openSearch);
            startActivity(nextIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.venue_map_fragment_container,
                container, false);


        // Read first, because both openMap and the map image lookup below depend on it.
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        activity = getActivity();
        Bundle extras = getArguments();
        // Saved state takes precedence over arguments. The menu item travels as a Parceler wrapper
        // under KEY_ITEM_MENU, the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            this.eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            this.menuItem = (BaseMenuItem) Parcels.unwrap(savedInstanceState.getParcelable("KEY_ITEM_MENU"));

        } else if (extras != null) {
            this.eventId = extras.getString(activity.getString(R.string.event_id));
            this.menuItem = (BaseMenuItem) Parcels.unwrap(extras.getParcelable("KEY_ITEM_MENU"));
        }
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // Images are cached in memory and on disk, rotated according to their EXIF data, and
        // decoded as RGB_565 at two bytes per pixel instead of four.
        imageOptions = builder.build();

        titleText = (TextView) view.findViewById(R.id.venue_map_title_text_view);
        mapImage = (ImageView) view.findViewById(R.id.venue_map_image_view);
        navigateText = (TextView) view.findViewById(R.id.venue_map_view_text_view);


        View searchTitle = view.findViewById(R.id.venue_map_search_text_view);
        searchTitle.setOnClickListener(new VenueSearchClickListener(this));

        view.setOnClickListener(new VenueMapClickListener(this));

        String floorPlan = activity.getResources().getString(R.string.floor_plan);

        // A menu item must have arrived through arguments or saved state by this point, since it
        // is used without a null check.
        titleText.setText(menuItem.getName());
        navigateText.setText(activity.getResources().getString(R.string.navigate) + " " + menuItem.getName());

        // The menu item's value id is the key into the configuration values. The image loads only
        // when that entry exists and is a non-empty string; otherwise the image view keeps its
        // layout content.
        JsonElement configValue = configuration.getValues().get(menuItem.getValueId());
        if (configValue != null) {
            String mapImageUrl = configValue.getAsString();
            if (StringUtils.isNotEmpty(mapImageUrl)) {
                imageLoader.displayImage(mapImageUrl, mapImage, imageOptions);
            }
        }

        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(getString(R.string.event_id), eventId);
        outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(this.menuItem));
    }

}
