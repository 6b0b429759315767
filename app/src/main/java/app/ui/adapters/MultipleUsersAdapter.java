/*
 * Shows a list of users, one row each, with the user's display name. The view holder finds the
 * name view once when a row is created, and each bind attaches a fresh click listener built from
 * this adapter and the row's user item. The context is captured from the parent when rows are
 * created, and the event id is only stored for use elsewhere.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.brilatec.android.elaraby.R;

import app.ui.fragments.UserListFragment;

import java.util.List;

public class MultipleUsersAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, so the row count always follows this list's current size.
     */
    public List<UserListFragment.UserItem> items;
    public Context context;
    public String eventId;

    public MultipleUsersAdapter(List<UserListFragment.UserItem> items, String eventId) {
        this.items = items;
        this.eventId = eventId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder below.
        UserViewHolder viewHolder = (UserViewHolder) holder;
        UserListFragment.UserItem userItem = items.get(position);
        viewHolder.displayNameView.setText(userItem.displayName);
        // A new listener is made on each bind, so a recycled row is tied to the user it now shows.
        viewHolder.rootView.setOnClickListener(new MessageClickListener(this, userItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is null until the first row is created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_ask_multiple_users, parent, false);
        return new UserViewHolder(view);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView displayNameView;
        public View rootView;

        public UserViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            displayNameView = (TextView) rootView.findViewById(R.id.tv_display_name);
        }
    }
}
