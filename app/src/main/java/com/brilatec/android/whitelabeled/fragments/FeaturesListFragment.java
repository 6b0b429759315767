/*
 * Lists the features stored in the app configuration for one menu item, each with its title and
 * cover image. onActivityCreated takes the menu item and event id from the arguments or the host
 * intent and sets the screen title. It then looks up the item's configured value and, when that
 * value is a JSON array, parses it with Gson into features. The inner adapter reads that same
 * field, and taps go through a RecyclerTouchListener to a FeatureClickListener holding this
 * fragment.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.Feature;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.navigation.StringUtils;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.FeatureClickListener;
import app.ui.fragments.FeatureListToken;
import app.ui.widget.RecyclerTouchListener;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * A "features_list" menu item: the features configured under the item's value (cover image,
 * title), each opening FeatureDetailsActivity. The item (KEY_ITEM_MENU) and the event id
 * (KEY_EVENT_ID) come from the arguments, or else from the host screen's intent.
 */
public class FeaturesListFragment extends BaseFragment {

    public BaseMenuItem menuItem;
    public String eventId;
    public ArrayList<Feature> features = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_features_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments win only when they hold KEY_ITEM_MENU. Otherwise the item and the event id
        // both come from the activity's extras, which may be null.
        Bundle source = getArguments() != null && getArguments().containsKey("KEY_ITEM_MENU")
                ? getArguments() : getActivity().getIntent().getExtras();
        if (source != null) {
            menuItem = Parcels.unwrap(source.getParcelable("KEY_ITEM_MENU"));
            eventId = source.getString("KEY_EVENT_ID");
        }
        if (menuItem != null) {
            // A menu item with no name gives an empty title rather than a null one.
            getActivity().setTitle(StringUtils.Companion.isNotEmpty(menuItem.getName()) ? menuItem.getName() : "");
            JsonElement value = AppConfiguration.getInstance().getActiveConfiguration().getValues().get(menuItem.getValueId());
            // A missing or non-array value leaves features as the empty list, so no rows are
            // shown.
            if (value != null && value.isJsonArray()) {
                // getType() supplies the generic list type Gson needs for this parse.
                features = new Gson().fromJson(value, new FeatureListToken(this).getType());
            }
        }
        recyclerView = (RecyclerView) getView().findViewById(R.id.features_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // features is set before the adapter is attached, so no change notification is needed.
        recyclerView.setAdapter(new FeaturesAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), new FeatureClickListener(this)));
    }

    /**
     * Not static, so it reads the fragment's features field directly. Each row is bound from the
     * feature at the same position.
     */
    public class FeaturesAdapter extends RecyclerView.Adapter<FeatureViewHolder> {
        @Override
        public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeatureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.features_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FeatureViewHolder holder, int position) {
            Feature feature = features.get(position);
            holder.titleView.setText(feature.getTitle());
            // Images are loaded only for features that have a cover URL.
            if (StringUtils.Companion.isNotEmpty(feature.getCoverImageUrl())) {
                ImageLoader.getInstance().displayImage(feature.getCoverImageUrl(), holder.imageView);
            }
        }

        @Override
        public int getItemCount() {
            return features.size();
        }
    }

    public static class FeatureViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.feature_image);
        }
    }
}
