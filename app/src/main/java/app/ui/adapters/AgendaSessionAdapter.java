/*
 * Shows a list of agenda sessions, one title per row, and reports taps on a row to an optional
 * listener. The list given to the constructor is kept and read directly by getItem, getCount and
 * getView, so changes to it show up on the next refresh. getView reuses row views through a holder
 * stored in the view's tag, hides the divider on the last row, and rebinds the click handler to
 * the session at that position.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import java.util.ArrayList;

public class AgendaSessionAdapter extends ArrayAdapter {

    public ArrayList<AgendaSession> sessions;
    public LayoutInflater inflater;
    public OnSessionClickListener onSessionClickListener;

    public AgendaSessionAdapter(Context context, int resource, ArrayList<AgendaSession> sessions) {
        super(context, resource, sessions);
        this.sessions = sessions;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * May be set or replaced at any time, because the click handler reads it only when a tap
     * happens; while it is null, taps do nothing.
     */
    public void setOnSessionClickListener(OnSessionClickListener onSessionClickListener) {
        this.onSessionClickListener = onSessionClickListener;
    }

    @Override
    public Object getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SearchSessionViewHolder holder;
        if (sessions.size() > 0) {
            // A row is inflated only when no recycled view is given; the holder caches its child
            // views so later binds skip findViewById.
            if (view == null) {
                holder = new SearchSessionViewHolder();
                view = inflater.inflate(R.layout.search_session_item_list, null);
                holder.container = (RelativeLayout) view.findViewById(R.id.search_session_item_list_parent);
                holder.titleView = (TextView) view
                        .findViewById(R.id.search_session_item_list_title);
                holder.separatorView = view.findViewById(R.id.separator);
                view.setTag(holder);
            } else {
                holder = (SearchSessionViewHolder) view.getTag();
            }

            final AgendaSession session = sessions.get(position);

            // Only the final row loses its divider: with 3 sessions, position 2 is GONE while 0
            // and 1 are VISIBLE. Both branches are needed because a recycled view may carry either
            // state.
            if (position == sessions.size() - 1)
                holder.separatorView.setVisibility(View.GONE);
            else
                holder.separatorView.setVisibility(View.VISIBLE);

            holder.titleView.setText(session.getName());
            holder.titleView.setTypeface(null, Typeface.NORMAL);

            // A fresh listener per bind captures this position's session, so a reused row never
            // reports the session it showed before.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSessionClickListener != null)
                        onSessionClickListener.onSessionClick(session);
                }
            });

        }
        return view;
    }

    public class SearchSessionViewHolder {
        public RelativeLayout container;
        public TextView titleView;
        public View separatorView;
    }

    public interface OnSessionClickListener {
        void onSessionClick(AgendaSession session);
    }
}
