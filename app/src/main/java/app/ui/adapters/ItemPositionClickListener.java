/*
 * Forwards a click to the day-selection listener of an AgendaDaysAdapter, passing the position
 * fixed at construction; nothing happens while that listener is null.
 */
package app.ui.adapters;

import android.view.View;

public class ItemPositionClickListener implements View.OnClickListener {
    public final int position;
    public final AgendaDaysAdapter adapter;

    public ItemPositionClickListener(AgendaDaysAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onDaySelected(position);
    }
}
