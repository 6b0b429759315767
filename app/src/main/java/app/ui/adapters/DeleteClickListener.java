/*
 * Handles a tap on a comment's delete area by asking for confirmation in a dialog before any
 * request is sent. It holds the adapter, the row's holder and the comment so that
 * DeleteConfirmListener and DeleteTaskCallback, which reach them through this object, can show
 * progress and remove the comment.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.FeedComment;

public class DeleteClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final CommentAdapter.CommentViewHolder holder;
    public final FeedComment comment;
    /**
     * The index as it was when bound; removal uses the comment, since the list may have changed
     * since.
     */
    public final int position;

    public DeleteClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder, FeedComment comment, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the adapter's context; Cancel only closes it, and the request
        // starts only from the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage(adapter.context.getString(R.string.post_delete_conf))
                .setPositiveButton(adapter.context.getString(R.string.delete), new DeleteConfirmListener(this))
                .setNegativeButton(adapter.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }
}
