/*
 * ArrayAdapter for agenda tracks. Each row inflates agenda_tracks_item, sets the name and, based
 * on displayMode, shows one of the two image views. A null track list becomes an empty one, both
 * for the superclass and for the tracks field that getCount and getView read. Images load through
 * the shared ImageLoader instance.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AgendaTrackItem;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the agenda tracks screen, drawn by the section's display mode: "text" shows the name
 * only, "image" and "image_list" an icon beside the name, "full_images" the track's background
 * image (its image when it has none) across the row under the name.
 */
public class AgendaTracksAdapter extends ArrayAdapter<AgendaTrackItem> {
    public Context context;
    public ArrayList<AgendaTrackItem> tracks;
    public String displayMode;
    public final ImageLoader imageLoader;

    public AgendaTracksAdapter(Context context, ArrayList<AgendaTrackItem> tracks, String displayMode) {
        // When tracks is null, the superclass and the field each get their own empty list.
        // getCount reads the field, so the adapter reports 0.
        super(context, R.layout.agenda_tracks_item, tracks != null ? tracks : new ArrayList<AgendaTrackItem>());
        this.context = context;
        this.tracks = tracks != null ? tracks : new ArrayList<AgendaTrackItem>();
        this.displayMode = displayMode;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row. Every branch below sets the visibility of both image views, so
        // a reused row keeps nothing from its previous mode.
        View rootView = convertView != null ? convertView : View.inflate(context, R.layout.agenda_tracks_item, null);
        AgendaTrackItem track = tracks.get(position);
        ImageView backgroundView = (ImageView) rootView.findViewById(R.id.track_bg);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.track_imageview);
        ((TextView) rootView.findViewById(R.id.track_name)).setText(track.getName());

        if ("full_images".equals(displayMode)) {
            backgroundView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Falls back to the plain image only when the background is null; an empty background
            // string is still passed to the loader.
            String url = track.getBackgroundImage() != null ? track.getBackgroundImage() : track.getImage();
            imageLoader.displayImage(url, backgroundView);
        } else if ("text".equals(displayMode)) {
            backgroundView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            backgroundView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(track.getImage(), imageView);
        }
        return rootView;
    }
}
