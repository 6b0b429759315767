/*
 * Shows one cover image per feature in a RecyclerView: onCreateViewHolder inflates the
 * feature_item layout, and onBindViewHolder loads the feature's cover URL into it with Picasso.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Feature;

import java.util.List;

import com.squareup.picasso.Picasso;

/**
 * Adapter that shows the cover image of each feature
 */
public class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<Feature> features;
    public Context context;

    public FeatureAdapter(Context context, List<Feature> features) {
        this.features = features;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only FeatureViewHolder, whatever the
        // viewType.
        final FeatureViewHolder viewHolder = (FeatureViewHolder) holder;

        final Feature feature = this.features.get(position);

        // Picasso cancels any earlier request into the same ImageView when a new one starts, so a
        // recycled row ends up with this feature's cover; the null argument means no load
        // callback.
        Picasso
                .with(this.context)
                .load(feature.getCoverImageUrl())
                .into(viewHolder.coverImage, null);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.feature_item, parent, false);
        return new FeatureViewHolder(view);
    }


    /**
     * Looks up the cover ImageView once for each inflated row.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.feature_image);
        }
    }

}
