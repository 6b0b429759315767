/*
 * A RecyclerView adapter with a single view type. Every row is a MutualSessionView built in code
 * and bound from the session at its position. The public items list is the only data, and the
 * adapter never notifies itself, so whoever changes the list must call the notify methods.
 */
package app.client.mobile.common.attendees.profile.other.mutuals.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.MutualSessionView;

import app.attendee.model2.AttendeeMutualSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the mutual sessions screen: one MutualSessionView a session, with its name, start
 * time and track colour. The screen fills items and tells the adapter.
 */
public final class MutualSessionsAdapter extends RecyclerView.Adapter<MutualSessionsAdapter.SessionViewHolder> {
    public final List<AttendeeMutualSession> items = new ArrayList<>();

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MutualSessionView view = new MutualSessionView(parent.getContext());
        // Each row takes the full width, and its height follows the view's content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SessionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        AttendeeMutualSession session = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates a MutualSessionView.
        MutualSessionView view = (MutualSessionView) holder.itemView;
        // The track colour comes from parseTrackColor, which is given the preview background
        // colour from resources.
        int trackColor = session.parseTrackColor(view.getResources().getColor(R.color.ap_session_preview_bgColor));
        // The start label is fixed English text placed before the session's formatted start date.
        view.bindSession(session.name, "Starts at " + session.formatStartDate(), trackColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        public SessionViewHolder(MutualSessionView itemView) {
            super(itemView);
        }
    }
}
