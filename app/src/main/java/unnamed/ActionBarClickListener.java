/*
 * Routes a click on a threads-list control to one of three actions on the fragment held in target:
 * ids 0 and 1 both start a new message, 2 hides the unread banner, and 3 reloads the threads.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids.ViewIds;
import app.messaging.threadslist.ThreadsListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBarClickListener implements View.OnClickListener {

    /**
     * Cast to ThreadsListFragment on every click, so it must be one for any id from 0 to 3.
     */
    public final Object target;
    // selects the action: 0 and 1 new message, 2 hide the unread banner, 3 reload
    public final int id;

    public ActionBarClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        ThreadsListFragment.reloadThreads((ThreadsListFragment) this.target);
                        return;
                    }
                    // An id outside 0 to 3 reaches this line and throws a NullPointerException
                    // when the view is clicked, not when the listener is built.
                    throw null;
                }
                RelativeLayout unreadContainer = (RelativeLayout) ((ThreadsListFragment) this.target)._$_findCachedViewById(ViewIds.unreadContainer);
                Intrinsics.checkExpressionValueIsNotNull(unreadContainer, "unreadContainer");
                unreadContainer.setVisibility(View.GONE);
            } else {
                ThreadsListFragment.onNewMessageClicked((ThreadsListFragment) this.target);
            }
        } else {
            ThreadsListFragment.onNewMessageClicked((ThreadsListFragment) this.target);
        }
    }
}
