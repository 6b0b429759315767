/*
 * Two kinds of row share the one item list held by BaseRecyclerAdapter: getItemViewType maps a
 * null item to type 1, the loading row, and any other item to type 0, a thread row.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only thread rows from
 * their ThreadModel.
 */
package app.messaging.threadslist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadModel;

import java.text.NumberFormat;

import app.navigation.StringUtils;
import app.resources.adapters.BaseRecyclerAdapter;
import app.ui.widget.DateHelper;

/**
 * Rows of the threads list: the other participant's name (initials in place of the avatar), the
 * last message, its time, and an unread counter shown only above zero. A null item is the loading
 * row shown while the next page is asked for.
 */
public final class ThreadsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public ThreadsAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // ViewHolder is abstract, so the loading row uses an empty anonymous subclass; it has
            // nothing to bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false)) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_thread, parent, false);
        ThreadViewHolder holder = new ThreadViewHolder(view);
        // Only thread holders go through bindClick; the loading holder never does.
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof ThreadViewHolder)) {
            return;
        }
        ThreadViewHolder holder = (ThreadViewHolder) viewHolder;
        // Non-null items are expected to be ThreadModel; the type check above has already skipped
        // the loading rows.
        ThreadModel thread = (ThreadModel) items.get(position);
        // A missing profile name becomes an empty string for both the name and getInitials.
        String name = thread.getProfileName() != null ? thread.getProfileName() : "";
        holder.name.setText(name);
        holder.initials.setText(StringUtils.getInitials(name));
        holder.lastMessage.setText(thread.getLastMessage());
        // Only a non-empty time is formatted; ThreadsEntityMapper gives an empty one for a thread
        // with no time at all.
        holder.time.setText(StringUtils.isNotEmpty(thread.getLastMessageTime())
                ? DateHelper.formatTimeFromUtc(thread.getLastMessageTime()) : "");
        if (thread.getUnreadCount() > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            // Uses the default locale's grouping, so in an English locale 1200 unread shows as
            // "1,200".
            holder.unread.setText(NumberFormat.getInstance().format(thread.getUnreadCount()));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
    }

    public static final class ThreadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created, not on every bind.
         */
        final TextView initials;
        final TextView name;
        final TextView lastMessage;
        final TextView time;
        final TextView unread;

        ThreadViewHolder(View itemView) {
            super(itemView);
            initials = itemView.findViewById(R.id.threadInitials);
            name = itemView.findViewById(R.id.threadName);
            lastMessage = itemView.findViewById(R.id.threadLastMessage);
            time = itemView.findViewById(R.id.threadTime);
            unread = itemView.findViewById(R.id.threadUnreadCount);
        }
    }
}
