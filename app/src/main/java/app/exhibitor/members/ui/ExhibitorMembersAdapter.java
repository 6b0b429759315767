/*
 * Shows a list of exhibitor members as rows built from the item_exhibitor_member layout.
 * onCreateViewHolder inflates each row and wraps it in an ExhibitorMemberViewHolder, which
 * supplies the image loader, the image options and the icon font. onBindViewHolder fills one row:
 * it resets the avatar, loads a remote avatar when there is one, sets the three text fields, and
 * shows or hides the message button from the active app configuration. Last, it attaches one click
 * listener to the row and another to the message button, each built from a type number, the bound
 * position and this adapter.
 */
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
    /**
     * Stored as the caller passed it, without a copy. getItemCount and onBindViewHolder both read
     * this same list, so later changes by the caller show up only when the RecyclerView lays out
     * or binds again.
     */
    public final List<ExhibitorMember> members;
    /**
     * Public and not final, so a caller can replace it after construction. The click listeners are
     * given this adapter, not the function values.
     */
    public Function1<? super ExhibitorMember, Unit> onClick;
    public Function1<? super ExhibitorMember, Unit> onMessagingClick;

    /**
     * The checks run in order items, onClick, onMessagingClick, and the first null one is
     * reported. For example, if both the list and onClick are null, only "items" is reported. The
     * list parameter is reported as "items", not by its Java name.
     */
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
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return this.members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is unchecked. A holder of any other type throws ClassCastException here, while
        // a null holder gets past the cast and is reported as "viewHolderEmployer" below.
        ExhibitorMemberViewHolder holder = (ExhibitorMemberViewHolder) viewHolder;
        if (holder != null) {
            // A position outside the list throws from the list's get.
            ExhibitorMember exhibitorMember = this.members.get(position);
            if (exhibitorMember != null) {
                // The avatar is reset to ic_default_profile first because holders are reused.
                // Without the reset, a member with no avatar URL would keep the previous row's
                // image.
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                ((AppCompatImageView) view.findViewById(ViewIds.memberAvatar)).setImageResource(R.drawable.ic_default_profile);
                // An empty avatar URL skips loading and leaves the default image showing.
                if (exhibitorMember.getAvatar().length() > 0) {
                    // Uses the holder's shared loader with its rounded, cached options. These
                    // options also show ic_default_profile while the image loads.
                    ImageLoader imageLoader = holder.imageLoader;
                    String avatar = exhibitorMember.getAvatar();
                    View view2 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                    imageLoader.displayImage(avatar, (AppCompatImageView) view2.findViewById(ViewIds.memberAvatar), holder.displayOptions);
                }
                View view3 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                TextView nameView = (TextView) view3.findViewById(ViewIds.memberName);
                Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.memberName");
                // The member mapper passes the name, title and company through unchanged, so these
                // may be null. TextView displays a null text as empty.
                nameView.setText(exhibitorMember.getFullName());
                View view4 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                TextView titleView = (TextView) view4.findViewById(ViewIds.memberTitle);
                Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.memberTitle");
                titleView.setText(exhibitorMember.getTitle());
                View view5 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                TextView companyView = (TextView) view5.findViewById(ViewIds.memberCompany);
                Intrinsics.checkExpressionValueIsNotNull(companyView, "itemView.memberCompany");
                companyView.setText(exhibitorMember.getCompanyName());
                // The networking flag is reached through four getters in a row, and each result is
                // checked. A null at any step is reported with the text of its access path.
                AppConfiguration appConfiguration = AppConfiguration.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(appConfiguration, "AppConfiguration.getInstance()");
                ConfigurationObject activeConfiguration = appConfiguration.getActiveConfiguration();
                Intrinsics.checkExpressionValueIsNotNull(activeConfiguration, "AppConfiguration.getInstance().activeConfiguration");
                Feature features = activeConfiguration.getFeatures();
                Intrinsics.checkExpressionValueIsNotNull(features, "AppConfiguration.getInst\u2026iveConfiguration.features");
                Enabled enabled = features.getEnabled();
                Intrinsics.checkExpressionValueIsNotNull(enabled, "AppConfiguration.getInst…guration.features.enabled");
                // The message button shows only when networking is enabled in the active
                // configuration; this is re-read on every bind.
                if (enabled.isNetworking()) {
                    // Both branches set the visibility, so a reused row never keeps the button
                    // state from its previous member.
                    View view6 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                    TextView shownMessageButton = (TextView) view6.findViewById(ViewIds.messageBtn);
                    Intrinsics.checkExpressionValueIsNotNull(shownMessageButton, "itemView.messageBtn");
                    shownMessageButton.setVisibility(View.VISIBLE);
                    View view7 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                    TextView iconMessageButton = (TextView) view7.findViewById(ViewIds.messageBtn);
                    Intrinsics.checkExpressionValueIsNotNull(iconMessageButton, "itemView.messageBtn");
                    // The icon font is applied on every bind in which the button is shown. The
                    // holder loads the font once, when the holder is created.
                    iconMessageButton.setTypeface(holder.iconTypeface);
                } else {
                    View view8 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
                    TextView hiddenMessageButton = (TextView) view8.findViewById(ViewIds.messageBtn);
                    Intrinsics.checkExpressionValueIsNotNull(hiddenMessageButton, "itemView.messageBtn");
                    // GONE, so the hidden button takes no layout space.
                    hiddenMessageButton.setVisibility(View.GONE);
                }
                // Listener type 0 marks a row click and 1 a message click; both carry the position
                // bound here.
                holder.itemView.setOnClickListener(new ExhibitorMemberClickListener(0, position, this));
                // New listeners replace the old ones on every bind, so a reused row always carries
                // the position it was last bound to.
                View view10 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view10, "viewHolderEmployer.itemView");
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
        // viewType is not used, so every row uses the same layout and holder type. Each new holder
        // reads the icon font from the assets once.
        if (viewGroup != null) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            return new ExhibitorMemberViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exhibitor_member, viewGroup, false));
        }
        // A null parent is reported as "parent".
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
