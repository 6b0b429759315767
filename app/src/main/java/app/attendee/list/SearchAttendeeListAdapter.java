/*
 * Feeds a growing list of attendees to a RecyclerView, where a null entry in the list stands for a
 * loading row. getItemViewType picks the item or progress type from whether the entry is null,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only non-null rows.
 * The list is changed through clear, addItems and removeLastItem, none of which call a notify
 * method, so the caller must tell the RecyclerView about each change. Row clicks and options-menu
 * clicks are passed to the two callbacks given at construction.
 */
package app.attendee.list;

import android.animation.ObjectAnimator;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ids.ViewIds;
import app.attendee.model.AttendeeModel;
import app.data.mapping.UserMapper;
import app.navigation.StringUtils;
import app.ui.tabs.LoadingViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Adapter for attendees
 */
public final class SearchAttendeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The ordinals of these constants are the view-type ints, so VIEW_ITEM is 0 and VIEW_PROGRESS
     * is 1.
     */
    public enum ViewType {
        VIEW_ITEM,
        VIEW_PROGRESS
    }

    public final Function1<AttendeeModel, Unit> attendeeClicked;
    public final Function1<AttendeeModel, Unit> attendeeOptionsMenuClicked;
    public ArrayList<AttendeeModel> attendees;

    public SearchAttendeeListAdapter(final Function1<? super AttendeeModel, Unit> attendeeClicked,
                                     final Function1<? super AttendeeModel, Unit> attendeeOptionsMenuClicked) {
        super();
        // Narrows the wildcard type to the field type; the callbacks are only ever invoked with
        // AttendeeModel values from this list.
        this.attendeeClicked = (Function1<AttendeeModel, Unit>) attendeeClicked;
        this.attendeeOptionsMenuClicked = (Function1<AttendeeModel, Unit>) attendeeOptionsMenuClicked;
        this.attendees = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.attendees.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Any view type other than VIEW_ITEM's ordinal gets the loading layout and holder.
        if (viewType == ViewType.VIEW_ITEM.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendee_recommended, parent, false);
            viewHolder = new AttendeeViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    public final void clear() {
        this.attendees.clear();
    }

    /**
     * Does nothing on an empty list; otherwise removes by index size - 1, whether or not that
     * entry is null.
     */
    public final void removeLastItem() {
        if (this.attendees.size() > 0) {
            final ArrayList<AttendeeModel> attendeeList = this.attendees;
            this.attendees.remove(attendeeList.size() - 1);
        }
    }

    /**
     * Appends in order; null entries in items become loading rows.
     */
    public final void addItems(final List<AttendeeModel> items) {
        this.attendees.addAll(items);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // A null entry is a loading row, which has no data, so binding is skipped for it.
        final AttendeeModel attendeeModel = this.attendees.get(position);
        if (attendeeModel != null) {
            final AttendeeViewHolder attendeeViewHolder = (AttendeeViewHolder)viewHolder;
            final Function1<AttendeeModel, Unit> attendeeOptionsMenuClicked = this.attendeeOptionsMenuClicked;
            final View itemView = attendeeViewHolder.itemView;
            // The menu icon shows only when the model asks for it, and its listener is set on
            // every bind so a recycled holder always reports its current model.
            final ImageView optionMenu = itemView.findViewById(ViewIds.optionMenu);
            optionMenu.setVisibility(attendeeModel.showOptionsMenu ? View.VISIBLE : View.GONE);
            attendeeViewHolder.itemView.findViewById(ViewIds.optionMenu).setOnClickListener(new FunctionClickListener(attendeeOptionsMenuClicked, attendeeModel));
            final TextView name = attendeeViewHolder.itemView.findViewById(ViewIds.name);
            name.setText(attendeeModel.name);
            final TextView title = attendeeViewHolder.itemView.findViewById(ViewIds.title);
            final StringBuilder sb = new StringBuilder();
            // Builds the subtitle: title "Engineer" and company "Acme" give "Engineer\n@ Acme",
            // company alone gives "@ Acme", and both null or empty give "".
            final boolean titleEmpty = attendeeModel.title == null || attendeeModel.title.length() == 0;
            String titleLine;
            if (titleEmpty) {
                titleLine = "";
            }
            else {
                titleLine = attendeeModel.title + "\n";
            }
            final StringBuilder titleBuilder = sb.append(titleLine);
            final boolean companyEmpty = attendeeModel.company == null || attendeeModel.company.length() == 0;
            String companyLine;
            if (companyEmpty) {
                companyLine = "";
            }
            else {
                companyLine = new StringBuilder("@ ").append(attendeeModel.company).toString();
            }
            title.setText(titleBuilder.append(companyLine).toString());
            final ImageLoader imageLoader = attendeeViewHolder.imageLoader;
            final String imageUrl = attendeeModel.imageUrl;
            final ImageView image = attendeeViewHolder.itemView.findViewById(ViewIds.image);
            // Starts a load of imageUrl before the visibility check; the else branch below starts
            // the same load again.
            imageLoader.displayImage(imageUrl, image, attendeeViewHolder.displayOptions);
            // Shows initials instead of the photo when the URL is null, blank, or contains
            // "default.png" (case-sensitive, as ignoreCase is false).
            if (attendeeModel.imageUrl == null || StringsKt.isBlank(attendeeModel.imageUrl) || StringsKt.contains(attendeeModel.imageUrl, "default.png", false)) {
                final TextView nameHolder = attendeeViewHolder.itemView.findViewById(ViewIds.nameHolder);
                nameHolder.setVisibility(View.VISIBLE);
                final ImageView hiddenImage = attendeeViewHolder.itemView.findViewById(ViewIds.image);
                hiddenImage.setVisibility(View.GONE);
                // Without a name the initials view keeps whatever text it had before this bind.
                if (attendeeModel.name != null) {
                    final TextView initialsHolder = attendeeViewHolder.itemView.findViewById(ViewIds.nameHolder);
                    initialsHolder.setText(StringUtils.Companion.getInitials(attendeeModel.name));
                }
            }
            else {
                // Both views are set explicitly each time because holders are recycled and may
                // still carry the other branch's visibility.
                final TextView hiddenNameHolder = attendeeViewHolder.itemView.findViewById(ViewIds.nameHolder);
                hiddenNameHolder.setVisibility(View.GONE);
                final ImageView shownImage = attendeeViewHolder.itemView.findViewById(ViewIds.image);
                shownImage.setVisibility(View.VISIBLE);
                final ImageView loadedImage = attendeeViewHolder.itemView.findViewById(ViewIds.image);
                attendeeViewHolder.imageLoader.displayImage(attendeeModel.imageUrl, loadedImage, attendeeViewHolder.displayOptions);
            }
            // A positive score shows the match badge; score 72.6 gives the text "73%" and animates
            // the bar from 0 to 73 over 1000 ms.
            if (attendeeModel.score > 0) {
                final FrameLayout scoreContainer = attendeeViewHolder.itemView.findViewById(ViewIds.scoreContainer);
                UserMapper.show(scoreContainer);
                final AppCompatTextView progressTextView = attendeeViewHolder.itemView.findViewById(ViewIds.progress);
                progressTextView.setText(new StringBuilder().append(Math.round(attendeeModel.score)).append('%').toString());
                final ProgressBar progressBar = attendeeViewHolder.itemView.findViewById(ViewIds.progressBar);
                final ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[] { 0, (int)Math.round(attendeeModel.score) });
                progressAnimator.setDuration(1000L);
                progressAnimator.start();
                progressAnimator.setInterpolator(new OvershootInterpolator(0.0f));
            }
            else {
                // Hiding is needed so a recycled holder does not keep a previous attendee's score.
                final FrameLayout scoreContainer = attendeeViewHolder.itemView.findViewById(ViewIds.scoreContainer);
                UserMapper.hide(scoreContainer);
            }
            // A new listener per bind captures this row's model, so clicks report the attendee
            // currently shown.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    SearchAttendeeListAdapter.this.attendeeClicked.invoke(attendeeModel);
                }
            });
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Must agree with onCreateViewHolder: null entries map to the loading layout, all others
        // to the attendee layout.
        return (this.attendees.get(position) != null) ? ViewType.VIEW_ITEM.ordinal() : ViewType.VIEW_PROGRESS.ordinal();
    }
}
