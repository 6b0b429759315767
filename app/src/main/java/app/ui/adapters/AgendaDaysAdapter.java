/*
 * Shows an array of day strings as RecyclerView items and styles one selected position as active,
 * with an optional indicator view on that row. The constructor reads four padding dimensions once,
 * and onBindViewHolder uses them to set margins that depend on whether a row is first, last or in
 * between. setSelectedDay and setIndicatorVisible change shared state and rebind every row, so the
 * caller drives selection. Clicks go through ItemPositionClickListener, which receives the adapter
 * and the row position.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brilatec.android.core.util.AlphaTextView;
import com.brilatec.android.elaraby.R;

public class AgendaDaysAdapter extends RecyclerView.Adapter<AgendaDaysAdapter.DayViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public DaySelectedListener listener;
    public String[] days;
    /**
     * Position of the active day; -1 matches no position, so every row is drawn inactive until
     * setSelectedDay is called.
     */
    public int selectedDay = -1;
    /**
     * The indicator shows only when this is true and the row is also the selected one.
     */
    public boolean showIndicator;
    /**
     * Pixel sizes resolved once in the constructor so binding does not look up resources for every
     * row.
     */
    public final int paddingLarge;
    public final int paddingTiny;
    public final int paddingMedium;
    public final int paddingSmall;

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public AlphaTextView dayLabel;
        private View indicatorView;

        private DayViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent);
            dayLabel = (AlphaTextView) itemView.findViewById(R.id.agenda_days_tv);
            indicatorView = itemView.findViewById(R.id.indic);
        }
    }

    public AgendaDaysAdapter(Context ctx, String[] agendaDays) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.days = agendaDays;

        paddingTiny = context.getResources().getDimensionPixelSize(R.dimen.padding_1);
        paddingSmall = context.getResources().getDimensionPixelSize(R.dimen.padding_10);
        paddingMedium = context.getResources().getDimensionPixelSize(R.dimen.padding_12);
        paddingLarge = context.getResources().getDimensionPixelSize(R.dimen.padding_20);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item layout params from the
        // parent without adding it, which RecyclerView requires.
        View v = inflater.inflate(R.layout.agenda_days_item_list, parent, false);
        return new DayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        String day = days[position];
        // Margins pad the ends of the strip: the first row gets paddingSmall on the left, the last
        // gets paddingLarge on the right, and the others get paddingTiny on both sides. With a
        // single day, position 0 is also the last, but the first branch wins, so the large right
        // margin is never applied.
        if (position == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(paddingSmall, paddingMedium, paddingTiny, 0);
            holder.parentLayout.setLayoutParams(params);
            holder.parentLayout.requestLayout();
        } else if (position == days.length - 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(paddingTiny, paddingMedium, paddingLarge, 0);
            holder.parentLayout.setLayoutParams(params);
            holder.parentLayout.requestLayout();
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(paddingTiny, paddingMedium, paddingTiny, 0);
            holder.parentLayout.setLayoutParams(params);
            holder.parentLayout.requestLayout();
        }

        // Both branches set a background, so a recycled row that was active before loses that look
        // when rebound as inactive.
        if (position == selectedDay) {
            holder.dayLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.dayLabel.setBackgroundResource(R.drawable.rounded_agenda_days_active_bk);
        } else {
            holder.dayLabel.onSetAlpha(128);
            holder.dayLabel.setBackgroundResource(R.drawable.rounded_agenda_days_inactive_bk);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same height
        // whether or not they are selected.
        if (position == selectedDay && showIndicator) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
        // Day strings are parsed as HTML, so markup inside them is rendered as styled text.
        holder.dayLabel.setText(Html.fromHtml(day));
        // A new listener is set on every bind because a recycled holder may now stand for another
        // position.
        holder.parentLayout.setOnClickListener(new ItemPositionClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return days.length;
    }

    public interface DaySelectedListener {
        public void onDaySelected(int position);
    }

    /**
     * Rebinding every row is needed because both the old and the new selected rows change
     * appearance.
     */
    public void setSelectedDay(int day) {
        selectedDay = day;
        notifyDataSetChanged();
    }

    public void setIndicatorVisible(boolean indicatorVisible) {
        showIndicator = indicatorVisible;
        notifyDataSetChanged();
    }
}
