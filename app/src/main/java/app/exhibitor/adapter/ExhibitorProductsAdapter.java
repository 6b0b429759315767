/*
 * Shows a list of exhibitor resources as rows, each with the resource title and an icon-font
 * attachment button. The button shows only when the resource has a non-empty URL. Tapping a row
 * passes that row's resource to the onItemClick callback through a ResourceClickListener.
 */
package app.exhibitor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource;

import app.ids.ViewIds;

import app.support.ViewInflater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExhibitorProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<ExhibitorResource> items;

    public Function1<? super ExhibitorResource, Unit> onItemClick;

    public ExhibitorProductsAdapter(List<ExhibitorResource> items, Function1<? super ExhibitorResource, Unit> onClick) {
        super();
        this.items = items;
        this.onItemClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibitor_product, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderEmployer, int position) {
        // The cast holds because onCreateViewHolder only ever creates IconViewHolder instances.
        IconViewHolder viewHolder = (IconViewHolder) viewHolderEmployer;
        ExhibitorResource product = items.get(position);

        TextView productName = (TextView) viewHolder.itemView.findViewById(ViewIds.productName);
        productName.setText(product.getTitle());
        TextView attachmentBtn = (TextView) viewHolder.itemView.findViewById(ViewIds.attachmentBtn);
        attachmentBtn.setTypeface(viewHolder.iconTypeface);
        // An empty URL gives GONE, which hides the button and frees its layout space. Rows are
        // reused, so both branches must set visibility, or a recycled row could keep the previous
        // resource's state.
        if (product.getUrl().length() > 0) {
            TextView visibleBtn = (TextView) viewHolder.itemView.findViewById(ViewIds.attachmentBtn);
            visibleBtn.setVisibility(View.VISIBLE);
        } else {
            TextView hiddenBtn = (TextView) viewHolder.itemView.findViewById(ViewIds.attachmentBtn);
            hiddenBtn.setVisibility(View.GONE);
        }

        // The position is fixed when the row is bound, and a click reads the item at that index.
        viewHolder.itemView.setOnClickListener(new ResourceClickListener(this, position));
    }
}
