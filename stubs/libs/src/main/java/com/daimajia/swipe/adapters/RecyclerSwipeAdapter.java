package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;

/**
 * Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (AndroidSwipeLayout 1.2.0, which
 * no registry serves): a RecyclerView adapter for rows holding a {@link SwipeLayout}. A row that
 * is recycled has its swipe layouts closed, so a reused row never shows another item swiped open.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The real adapter tracks open rows through its item manager; this stub only closes each swipe
     * layout when its row is recycled.
     */
    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        closeSwipeLayouts(holder.itemView);
    }

    private static void closeSwipeLayouts(View view) {
        if (view instanceof SwipeLayout) {
            ((SwipeLayout) view).close(false);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeSwipeLayouts(group.getChildAt(i));
            }
        }
    }
}
