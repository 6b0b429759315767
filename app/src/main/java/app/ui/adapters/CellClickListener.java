/*
 * Passes a click on its view to the owning BookmarkAdapter's listener, together with the position
 * fixed when this listener was built.
 */
package app.ui.adapters;

import android.view.View;

public class CellClickListener implements View.OnClickListener
{
    public final BookmarkAdapter owner;
    public final int position;

    public CellClickListener(BookmarkAdapter owner, final int position)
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
