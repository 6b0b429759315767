/*
 * Click handler for one reaction chip in FeedReactionsAdapter. It opens the reactions screen
 * through the adapter only when the adapter holds a reaction list and the captured position still
 * falls inside its reactions. A position past the end, for example after the reactions shrink,
 * makes the tap do nothing.
 */
package app.ui.adapters;

import android.view.View;

/**
 * Tap on a reaction chip: shows who reacted, when the adapter knows the post's full reaction list
 * (the feed passes it; the detail screens open the list from their own button instead).
 */
public class ReactionClickListener implements View.OnClickListener {
    private final FeedReactionsAdapter adapter;
    private final int position;

    public ReactionClickListener(FeedReactionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.reactionsList != null && position < adapter.reactions.size()) {
            adapter.openReactions();
        }
    }
}
