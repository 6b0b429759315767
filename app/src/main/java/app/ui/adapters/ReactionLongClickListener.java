/*
 * Long-press handler for a reaction chip. It always asks the adapter to open the reactions list,
 * and it returns true so the press is consumed and no ordinary click follows it.
 */
package app.ui.adapters;

import android.view.View;

/**
 * Long press on a reaction chip: shows who reacted. Only attached when the adapter has an event id.
 */
public class ReactionLongClickListener implements View.OnLongClickListener {
    private final FeedReactionsAdapter adapter;
    private final int position;

    public ReactionLongClickListener(FeedReactionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.openReactions();
        return true;
    }
}
