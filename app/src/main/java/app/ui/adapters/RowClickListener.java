/*
 * Forwards a click on its view to the owning BookmarkAdapter's listener, along with the position
 * stored when this listener was built.
 */
package app.ui.adapters;

import android.view.View;

public class RowClickListener implements View.OnClickListener
{
    public final BookmarkAdapter owner;
    public final int position;

    public RowClickListener(BookmarkAdapter owner, final int position)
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
