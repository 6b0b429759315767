/*
 * Shows a card for one menu item. It reads the item and event id from the fragment arguments and
 * looks up the item's data in the active configuration values. When data is found, it shows the
 * item's name and loads its image with Picasso. Clicks on the whole view go to
 * GenericCardClickListener, which reads eventId, menuItem, itemData and activity from this
 * fragment.
 */
package app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import com.google.gson.JsonObject;

import org.parceler.Parcels;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

public class GenericCardFragment extends BaseFragment {

    public ImageView imageView;
    public TextView actionView;
    public String eventId;
    public BaseMenuItem menuItem;
    public Activity activity;
    public JsonObject itemData;
    public String imageUrl;
    public String title;

    public GenericCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_card_fragment, container, false);
        activity = getActivity();

        // Arguments must hold the Parceler-wrapped item under "KEY_ITEM_MENU" and the event id
        // under the key given by the event_id string resource.
        menuItem = (BaseMenuItem) Parcels.unwrap((Parcelable) getArguments().getParcelable("KEY_ITEM_MENU"));

        eventId = getArguments().getString(getString(R.string.event_id));

        imageView = view.findViewById(R.id.imageView);
        actionView = view.findViewById(R.id.action);

        // The listener is set even when no data is found. It then does nothing on click, because
        // itemData stays null.
        view.setOnClickListener(new GenericCardClickListener(this));

        if (menuItem != null) {
            itemData = AppConfiguration.getInstance().getActiveConfiguration().getValues().getAsJsonObject(menuItem.getValueId());
        }

        if (itemData != null) {
            imageUrl = menuItem.getImage();
            title = menuItem.getName();
            actionView.setText(title);
            com.squareup.picasso.Picasso.with(getActivity()).load(imageUrl)
                    .into(imageView, null);
        }
        return view;
    }

}
