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

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ExhibitorMemberClickListener;
import kotlin.jvm.functions.Function1;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Lists exhibitor members; a row tap calls onClick, and the message button calls onMessagingClick.
 */
public final class ExhibitorMembersAdapter extends RecyclerView.Adapter {
    public final List<ExhibitorMember> members;
    public Function1<? super ExhibitorMember, Unit> onClick;
    public Function1<? super ExhibitorMember, Unit> onMessagingClick;

    public ExhibitorMembersAdapter(List<ExhibitorMember> list, Function1<? super ExhibitorMember, Unit> onClick, Function1<? super ExhibitorMember, Unit> onMessagingClick) {
        // All three arguments are required; a null one is reported by its parameter name before
        // any field is set.
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "items");
            throw null;
        } else if (onClick == null) {
            Intrinsics.checkParameterIsNotNull(onClick, "onClick");
            throw null;
        } else if (onMessagingClick != null) {
            this.members = list;
            this.onClick = onClick;
            this.onMessagingClick = onMessagingClick;
        } else {
            Intrinsics.checkParameterIsNotNull(onMessagingClick, "onMessagingClick");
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
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
                ((AppCompatImageView) view.findViewById(ViewIds.memberAvatar)).setImageResource(R.drawable.ic_default_profile);
                // An empty avatar URL skips loading and leaves the default image showing.
                if (exhibitorMember.getAvatar().length() > 0) {
                    ImageLoader imageLoader = holder.imageLoader;
                    String avatar = exhibitorMember.getAvatar();
                    View view2 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
                    imageLoader.displayImage(avatar, (AppCompatImageView) view2.findViewById(ViewIds.memberAvatar), holder.displayOptions);
                }
                View view3 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view3, "itemView");
                TextView textView = (TextView) view3.findViewById(ViewIds.memberName);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.memberName");
                textView.setText(exhibitorMember.getFullName());
                View view4 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view4, "itemView");
                TextView textView2 = (TextView) view4.findViewById(ViewIds.memberTitle);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "itemView.memberTitle");
                textView2.setText(exhibitorMember.getTitle());
                View view5 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view5, "itemView");
                TextView textView3 = (TextView) view5.findViewById(ViewIds.memberCompany);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "itemView.memberCompany");
                textView3.setText(exhibitorMember.getCompanyName());
                AppConfiguration instance = AppConfiguration.getInstance();
                Intrinsics.checkExpressionValueIsNotNull((Object) instance, "AppConfiguration.getInstance()");
                ConfigurationObject activeConfiguration = instance.getActiveConfiguration();
                Intrinsics.checkExpressionValueIsNotNull((Object) activeConfiguration, "AppConfiguration.getInstance().activeConfiguration");
                Feature features = activeConfiguration.getFeatures();
                Intrinsics.checkExpressionValueIsNotNull((Object) features, "AppConfiguration.getInst\u2026iveConfiguration.features");
                Enabled enabled = features.getEnabled();
                Intrinsics.checkExpressionValueIsNotNull((Object) enabled, "AppConfiguration.getInst…guration.features.enabled");
                // The message button shows only when networking is enabled in the active
                // configuration; this is re-read on every bind.
                if (enabled.isNetworking()) {
                    View view6 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view6, "itemView");
                    TextView textView4 = (TextView) view6.findViewById(ViewIds.messageBtn);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "itemView.messageBtn");
                    // 0 is View.VISIBLE.
                    textView4.setVisibility(0);
                    View view7 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view7, "itemView");
                    TextView textView5 = (TextView) view7.findViewById(ViewIds.messageBtn);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView5, "itemView.messageBtn");
                    textView5.setTypeface(holder.iconTypeface);
                } else {
                    View view8 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view8, "itemView");
                    TextView textView6 = (TextView) view8.findViewById(ViewIds.messageBtn);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView6, "itemView.messageBtn");
                    // 8 is View.GONE, so the hidden button takes no layout space.
                    textView6.setVisibility(8);
                }
                // Listener type 0 marks a row click and 1 a message click; both carry the position
                // bound here.
                holder.itemView.setOnClickListener(new ExhibitorMemberClickListener(0, position, this));
                View view10 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view10, "viewHolderEmployer.itemView");
                ((TextView) view10.findViewById(ViewIds.messageBtn)).setOnClickListener(new ExhibitorMemberClickListener(1, position, this));
                return;
            }
            // Reached only for a null member at this position, which is reported as "member".
            Intrinsics.checkParameterIsNotNull(exhibitorMember, "member");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolderEmployer");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            return new ExhibitorMemberViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exhibitor_member, viewGroup, false));
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
