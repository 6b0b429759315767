/*
 * Shows recommended agenda sections, each as a title and a TagView of that section's tags, marking
 * tags whose ids appear in selectedIds as selected before they are added. A tagSelectListener, if
 * present when a row binds, is handed to that row's TagView.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.RecommendedAgendaSection;
import com.brilatec.android.whitelabeled.data.Tag;
import com.brilatec.android.whitelabeled.widget.TagView;

import java.util.ArrayList;
import java.util.List;

public class RecommendedAgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public List<RecommendedAgendaSection> sections;
    /**
     * Ids of tags to show as selected; it may be null, and then no tag is marked.
     */
    public ArrayList<String> selectedIds;

    public RecommendedAgendaAdapter(Context context, List<RecommendedAgendaSection> sections, ArrayList<String> selectedIds) {
        this.inflater = LayoutInflater.from(context);
        this.sections = sections;
        this.selectedIds = selectedIds;
    }


    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AgendaViewHolder agendaViewHolder = (AgendaViewHolder) holder;

        RecommendedAgendaSection section = this.sections.get(position);


        agendaViewHolder.titleView.setText(section.getName());


        // The section's own Tag objects are changed in place, so a selected flag set here stays on
        // them after this bind.
        List<Tag> tagValues = (section.getValue());
        agendaViewHolder.tagView.getTags().clear();

        for (int j = 0; j < tagValues.size(); j++) {

            // Ids compare ignoring case, so "abc" in selectedIds marks a tag with id "ABC"; the
            // inner loop stops at the first match, and a tag with no match keeps its current
            // selected value.
            if (selectedIds != null) {
                for (int k = 0; k < selectedIds.size(); k++) {
                    if (tagValues.get(j).getId().equalsIgnoreCase(selectedIds.get(k))) {
                        tagValues.get(j).setSelected(true);
                        break;
                    }
                }
            }

            // The TagView was emptied above, so a recycled row holds only this section's tags.
            agendaViewHolder.tagView.addTag(tagValues.get(j));
            if(tagSelectListener != null){
                agendaViewHolder.tagView.setOnTagSelectListener(tagSelectListener);
            }

        }

        // After the tag set changes, the TagView lays the tags out again and asks to be redrawn
        // and measured, so the row height fits the new tags.
        agendaViewHolder.tagView.relayoutTags();
        agendaViewHolder.tagView.invalidate();
        agendaViewHolder.tagView.requestLayout();

        // Only the last section hides its separator; with 3 sections, position 2 hides it.
        if (position == sections.size() - 1) {
            AgendaViewHolder.getSeparator(agendaViewHolder).setVisibility(View.GONE);
        } else {
            AgendaViewHolder.getSeparator(agendaViewHolder).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.recommended_agenda_tags_item_list, parent, false);

        AgendaViewHolder agendaViewHolder = new AgendaViewHolder(view);
        return agendaViewHolder;
    }

    /**
     * Read only inside onBindViewHolder, so it reaches only rows bound after it is set.
     */
    public TagView.OnTagSelectListener tagSelectListener;

    public static class AgendaViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TagView tagView;
        public View separatorView;

        public AgendaViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.recommended_agenda_tags_item_list_title);
            this.tagView = itemView.findViewById(R.id.recommended_agenda_tags_item_list_container);
            this.separatorView = itemView.findViewById(R.id.separator);
        }

        public static View getSeparator(AgendaViewHolder agendaViewHolder) {
            return agendaViewHolder.separatorView;
        }
    }
}
