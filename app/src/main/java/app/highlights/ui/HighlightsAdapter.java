/*
 * Fills a RecyclerView with highlight rows, each showing a name, an icon loaded through the shared
 * image loader and an arrow glyph drawn in an icon font. The adapter owns the list, the font and
 * the image options. Each view holder gets the click listener when it is created and reads the
 * rest from the adapter on every bind. A row click hands the bound highlight to the listener,
 * which is first cast to the highlights activity's click handler type.
 */
package app.highlights.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.ViewInflater;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Highlight;
import com.brilatec.android.whitelabeled.highlights.HighlightsActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods. Because a row click casts the listener to the activity's handler type
     * before calling onHighlightClicked, any non-null listener passed in must also be that type.
     */
    public interface HighlightClickListener {
    }

    public DisplayImageOptions imageOptions;
    public Typeface typeface;
    public List<Highlight> highlights;
    public HighlightClickListener listener;

    public HighlightsAdapter(Context context, List<Highlight> highlights, HighlightClickListener listener) {
        this.highlights = highlights;
        this.listener = listener;

        // The font is loaded from the app assets once per adapter rather than once per row, and
        // only the arrow text is drawn with it.
        typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        // The placeholder drawable is shown while an icon loads, so a recycled row does not keep
        // showing the previous row's icon.
        displayOptionsBuilder.showImageOnLoading(R.drawable.custom_circle_background);
        displayOptionsBuilder.considerExifParams(true);
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = displayOptionsBuilder.build();
    }

    @Override
    public int getItemCount() {
        return this.highlights.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.highlight_item_list, parent, false);
        return new HighlightsAdapter.HighlightViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HighlightsAdapter.HighlightViewHolder) holder).bind(this, position);
    }

    public static class HighlightViewHolder extends RecyclerView.ViewHolder {

        public HighlightClickListener listener;

        public TextView titleView;
        public ImageView iconView;
        public TextView arrowView;

        public HighlightViewHolder(View view, HighlightClickListener listener) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.highlight_title);
            iconView = (ImageView) view.findViewById(R.id.highlight_icon);
            arrowView = (TextView) view.findViewById(R.id.highlight_arrow);

            this.listener = listener;
        }

        public void bind(HighlightsAdapter adapter, int index) {
            // Looked up on each bind, and each bind installs a new click listener, so a recycled
            // row always reports the highlight it currently shows.
            final Highlight highlight = adapter.highlights.get(index);
            arrowView.setTypeface(adapter.typeface);
            titleView.setText(highlight.getName());
            ImageLoader.getInstance().displayImage(highlight.getIcon(), iconView, adapter.imageOptions);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, row clicks do nothing.
                    if (listener != null) {
                        ((HighlightsActivity.HighlightClickHandler) listener).onHighlightClicked(highlight);
                    }
                }
            });
        }
    }
}
