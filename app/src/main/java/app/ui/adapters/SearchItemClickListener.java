/*
 * Click forwarder for SearchAttendeeListAdapter. Each row or bookmark button gets its own
 * instance, and a click passes the clicked view and the stored position straight to the owner's
 * listener.
 */
package app.ui.adapters;

import android.view.View;

/**
 * Forwards a click on a SearchAttendeeListAdapter row or its bookmark button with the position
 * fixed at construction. owner.listener must be non-null when the view is clicked.
 */
public class SearchItemClickListener implements View.OnClickListener
{
    public final SearchAttendeeListAdapter owner;
    public final int position;

    public SearchItemClickListener(SearchAttendeeListAdapter owner, final int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        owner.listener.onItemClick(v, position);
    }
}
