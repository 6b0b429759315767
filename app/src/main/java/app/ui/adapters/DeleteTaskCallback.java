package app.ui.adapters;

import android.view.View;

import g.a.a.a.callback.TaskCallback;

/**
 * Ends the delete request: restores the row controls and removes the comment from the list.
 */
public class DeleteTaskCallback implements TaskCallback {
    public final DeleteConfirmListener confirmListener;

    public DeleteTaskCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void TaskCallBack(boolean success) {
        confirmListener.clickListener.holder.deleteProgressBar.setVisibility(View.GONE);
        confirmListener.clickListener.holder.deleteContainer.setVisibility(View.VISIBLE);
        // Removal happens only when success is true, and it removes the comment itself, since the
        // index stored at binding may have moved since.
        if (success) {
            confirmListener.clickListener.adapter.comments.remove(confirmListener.clickListener.comment);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
