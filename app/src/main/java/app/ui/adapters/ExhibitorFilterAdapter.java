/*
 * ArrayAdapter over the filter tags. It reuses rows, writes each tag's text and chosen state, and
 * attaches a fresh click listener on every bind. Which tag is chosen is held in the
 * FilterByExhibitorTag objects; the adapter only reads isChosen when drawing.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.FilterByExhibitorTag;

import java.util.ArrayList;

/**
 * The rows of the exhibitor tag filter dialog: each tag with a check showing whether it is the
 * chosen filter. Tapping a row hands its tag to the selection listener.
 */
public class ExhibitorFilterAdapter extends ArrayAdapter<FilterByExhibitorTag> {

    /** Told which tag row was tapped. */
    public interface FilterSelectionListener {
        void onFilterSelected(FilterByExhibitorTag tag);
    }

    public ArrayList<FilterByExhibitorTag> tags;
    public LayoutInflater inflater;
    /**
     * Public and set after construction; until it is set, taps are ignored.
     */
    public FilterSelectionListener selectionListener;

    public ExhibitorFilterAdapter(Activity activity, ArrayList<FilterByExhibitorTag> tags) {
        // Resource 0 goes to the superclass because getView inflates exhibitor_filter_item itself.
        super(activity, 0, tags);
        this.tags = tags;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exhibitor_filter_item, parent, false);
        }
        // Final, so the click listener below captures this row's tag. The listener is replaced on
        // every bind, so a recycled row reports the tag it shows now.
        final FilterByExhibitorTag tag = tags.get(position);
        ((TextView) convertView.findViewById(R.id.text)).setText(tag.getTag());
        ((CheckBox) convertView.findViewById(R.id.checkbox)).setChecked(tag.isChosen());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener yet (the dialog is still being shown) means the tap is ignored.
                if (selectionListener != null) {
                    selectionListener.onFilterSelected(tag);
                }
            }
        });
        return convertView;
    }
}
