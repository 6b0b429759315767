/*
 * A vertical or horizontal list with no recycling: every adapter item becomes a child view, and
 * the whole set is rebuilt each time the adapter reports a change. Each child carries its position
 * in its tag, which the click handler reads back to report taps to the item click listener.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import app.ui.tabs.ItemClickListener;

public class LinearListView extends LinearLayout {

    public Adapter adapter;
    public AdapterDataObserver observer = new AdapterDataObserver(this);
    public ItemClickListener listener;

    public LinearListView(Context context) {
        this(context,null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this list.
        if(this.adapter != null){
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null, since it is registered right away; the following call
        // fills the list at once.
        this.adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }

    public void setLinearListViewListener(ItemClickListener listener){
        this.listener = listener;
    }

    public class AdapterDataObserver extends DataSetObserver{

        public LinearListView listView;

        public AdapterDataObserver(LinearListView listView){
            this.listView = listView;
        }

        @Override
        public void onChanged() {
            this.listView.removeAllViews();
            for (int i = 0; i < this.listView.adapter.getCount(); i++) {
                // Passing no convert view makes the adapter create every child anew on each
                // rebuild.
                final View child = this.listView.adapter.getView(i, null, this.listView);
                // The position kept in the tag is what the click handler reports, for example 2
                // for the third child.
                child.setTag(i);
                this.listView.addView(child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(AdapterDataObserver.this.listView.listener!=null){
                            AdapterDataObserver.this.listView.listener.onItemClick(AdapterDataObserver.this.listView.adapter, child,(int) child.getTag());
                        }
                    }
                });

                this.listView.adapter.getCount();
            }
            super.onChanged();
        }

        @Override
        public void onInvalidated() {
            // An invalidated adapter leaves the list with no children until the next change.
            this.listView.removeAllViews();
            super.onInvalidated();
        }
    }
}
