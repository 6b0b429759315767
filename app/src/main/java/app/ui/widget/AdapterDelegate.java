/*
 * Handles one kind of list item: isForViewType picks matching items, createViewHolder builds the
 * holder, and onBindViewHolder fills it.
 */
package app.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(T item, int position);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
