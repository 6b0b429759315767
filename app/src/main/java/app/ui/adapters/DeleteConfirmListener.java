/*
 * Runs when a comment delete is confirmed: it swaps the row's delete area for a progress bar, then
 * enqueues the delete request for the comment id with a DeleteTaskCallback that restores the row
 * and updates the list.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import app.network.tasks.VoidRequest;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The delete area stays hidden until the callback shows it again, so it cannot be tapped
        // twice during a request.
        clickListener.holder.deleteProgressBar.setVisibility(View.VISIBLE);
        clickListener.holder.deleteContainer.setVisibility(View.GONE);
        VoidRequest task = new VoidRequest(clickListener.adapter.context, clickListener.comment.getId());
        task.setListener(new DeleteTaskCallback(this));
        ApiClient.createService(GetEventsInterface.class, task.context, "").deleteComment(task.targetId).enqueue(task.callback);
    }
}
