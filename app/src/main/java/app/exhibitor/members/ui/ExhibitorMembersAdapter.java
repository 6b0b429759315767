package app.exhibitor.members.ui;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.Enabled;
import com.brilatec.android.whitelabeled.configurations.entities.Feature;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;

import app.ids.ViewIds;
import app.support.ViewInflater;

import java.util.List;

import q0.m;
import q0.r.b.i;

import unnamed.ListItemClickListener;

/**
 * Lists exhibitor members; a row tap calls onClick, and the message button calls onMessagingClick.
 */
public final class ExhibitorMembersAdapter extends RecyclerView.Adapter {
    public final List<ExhibitorMember> members;
    public q0.r.a.b<? super ExhibitorMember, m> onClick;
    public q0.r.a.b<? super ExhibitorMember, m> onMessagingClick;

    public ExhibitorMembersAdapter(List<ExhibitorMember> list, q0.r.a.b<? super ExhibitorMember, m> onClick, q0.r.a.b<? super ExhibitorMember, m> onMessagingClick) {
        // All three arguments are required; a null one is reported by its parameter name before
        // any field is set.
        if (list == null) {
            i.a("items");
            throw null;
        } else if (onClick == null) {
            i.a("onClick");
            throw null;
        } else if (onMessagingClick != null) {
            this.members = list;
            this.onClick = onClick;
            this.onMessagingClick = onMessagingClick;
        } else {
            i.a("onMessagingClick");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExhibitorMemberViewHolder holder = (ExhibitorMemberViewHolder) viewHolder;
        if (holder != null) {
            ExhibitorMember exhibitorMember = (ExhibitorMember) this.members.get(position);
            if (exhibitorMember != null) {
                View view = holder.itemView;
                i.a((Object) view, "itemView");
                ((AppCompatImageView) view.findViewById(ViewIds.memberAvatar)).setImageResource(R.drawable.ic_default_profile);
                // An empty avatar URL skips loading and leaves the default image showing.
                if (exhibitorMember.getAvatar().length() > 0) {
                    g.q.a.b.d imageLoader = holder.imageLoader;
                    String avatar = exhibitorMember.getAvatar();
                    View view2 = holder.itemView;
                    i.a((Object) view2, "itemView");
                    imageLoader.a(avatar, (AppCompatImageView) view2.findViewById(ViewIds.memberAvatar), holder.displayOptions);
                }
                View view3 = holder.itemView;
                i.a((Object) view3, "itemView");
                TextView textView = (TextView) view3.findViewById(ViewIds.memberName);
                i.a((Object) textView, "itemView.memberName");
                textView.setText(exhibitorMember.getFullName());
                View view4 = holder.itemView;
                i.a((Object) view4, "itemView");
                TextView textView2 = (TextView) view4.findViewById(ViewIds.memberTitle);
                i.a((Object) textView2, "itemView.memberTitle");
                textView2.setText(exhibitorMember.getTitle());
                View view5 = holder.itemView;
                i.a((Object) view5, "itemView");
                TextView textView3 = (TextView) view5.findViewById(ViewIds.memberCompany);
                i.a((Object) textView3, "itemView.memberCompany");
                textView3.setText(exhibitorMember.getCompanyName());
                AppConfiguration instance = AppConfiguration.getInstance();
                i.a((Object) instance, "AppConfiguration.getInstance()");
                ConfigurationObject activeConfiguration = instance.getActiveConfiguration();
                i.a((Object) activeConfiguration, "AppConfiguration.getInstance().activeConfiguration");
                Feature features = activeConfiguration.getFeatures();
                i.a((Object) features, "AppConfiguration.getInst\u2026iveConfiguration.features");
                Enabled enabled = features.getEnabled();
                i.a((Object) enabled, "AppConfiguration.getInst…guration.features.enabled");
                // The message button shows only when networking is enabled in the active
                // configuration; this is re-read on every bind.
                if (enabled.isNetworking()) {
                    View view6 = holder.itemView;
                    i.a((Object) view6, "itemView");
                    TextView textView4 = (TextView) view6.findViewById(ViewIds.messageBtn);
                    i.a((Object) textView4, "itemView.messageBtn");
                    // 0 is View.VISIBLE.
                    textView4.setVisibility(0);
                    View view7 = holder.itemView;
                    i.a((Object) view7, "itemView");
                    TextView textView5 = (TextView) view7.findViewById(ViewIds.messageBtn);
                    i.a((Object) textView5, "itemView.messageBtn");
                    textView5.setTypeface(holder.iconTypeface);
                } else {
                    View view8 = holder.itemView;
                    i.a((Object) view8, "itemView");
                    TextView textView6 = (TextView) view8.findViewById(ViewIds.messageBtn);
                    i.a((Object) textView6, "itemView.messageBtn");
                    // 8 is View.GONE, so the hidden button takes no layout space.
                    textView6.setVisibility(8);
                }
                // Listener type 0 marks a row click and 1 a message click; both carry the position
                // bound here.
                holder.itemView.setOnClickListener(new ListItemClickListener(0, position, this));
                View view10 = holder.itemView;
                i.a((Object) view10, "viewHolderEmployer.itemView");
                ((TextView) view10.findViewById(ViewIds.messageBtn)).setOnClickListener(new ListItemClickListener(1, position, this));
                return;
            }
            // Reached only for a null member at this position, which is reported as "member".
            i.a("member");
            throw null;
        }
        i.a("viewHolderEmployer");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            return new ExhibitorMemberViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_exhibitor_member, viewGroup, false));
        }
        i.a("parent");
        throw null;
    }
}
