package app.leads.list2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.leads.model.LeadItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base for lead rows; the adapter sets clickListener and each subclass fills its row in bind.
 */
public abstract class BaseLeadViewHolder extends RecyclerView.ViewHolder {
    // Invoked with the bound item when the row is clicked
    public Function1<? super LeadItem, Unit> clickListener;

    public BaseLeadViewHolder(View view) {
        super(view);
    }

    /**
     * Called for each item shown. It must overwrite every view it sets, because rows are recycled.
     */
    public abstract void bind(LeadItem leadItem);
}
