/*
 * Shows a list of string pairs in a RecyclerView, one row per pair labelled with the pair's first
 * string. Tapping a row reports that pair's first and second strings to an optional
 * ItemSelectListener. Each row's arrow TextView uses the icon font loaded from assets.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;

import android.support.v4.util.Pair;

public class StaticContentAdapter extends RecyclerView.Adapter {

    public ArrayList<Pair<String,String>> items;
    public LayoutInflater inflater;
    public ItemSelectListener listener;
    public Typeface typeface;

    public StaticContentAdapter(Context context, ArrayList<Pair<String,String>> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;

        typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ContentViewHolder eventViewHolder = (ContentViewHolder)holder;
        // first is the first element of the pair, and only that element is shown.
        String title = items.get(position).first;

        eventViewHolder.nameText.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;

        // With attachToRoot false the row gets layout params from the parent, and the RecyclerView
        // attaches it itself.
        convertView = inflater.inflate(R.layout.static_content_item_list, parent, false);

        return new ContentViewHolder(convertView);
    }

    /**
     * An inner class rather than a static one, so its click handler reads the adapter's current
     * listener and items at tap time.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, arrowText;

        public ContentViewHolder(View convertView) {
            super(convertView);
            nameText = (TextView) convertView.findViewById(R.id.name);

            arrowText = (TextView) convertView.findViewById(R.id.arrow);
            arrowText.setTypeface(typeface);

            // Setup the click listener
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, so the reported pair is the
                    // one now at that row's place; with no listener set the tap does nothing.
                    if(listener != null)
                        listener.onItemSelected(items.get(getAdapterPosition()).first, items.get(getAdapterPosition()).second);
                }
            });
        }
    }

    public interface ItemSelectListener
    {
        /**
         * title receives the pair's first string and url receives its second.
         */
        public void onItemSelected(String title, String url);
    }
}
