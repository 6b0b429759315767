/*
 * Binds a post's reactions as emoji chips in a RecyclerView. Each chip shows a count and the emoji
 * decoded from the reaction's unicode string, with a background that marks whether the user chose
 * it. When extraCount is positive, the last position shows "+N" instead of a reaction. Taps go to
 * ReactionClickListener, and long presses go to ReactionLongClickListener only when eventId is
 * set. openReactions starts the reactions screen with the post, the event and the full reaction
 * list.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.ShowReactionsActivity;
import com.brilatec.android.whitelabeled.data.FeedReaction;

import app.navigation.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedReactionsAdapter extends RecyclerView.Adapter {
    /**
     * The reactions shown; getItemCount uses its size, so the "+N" chip takes the place of its
     * last element.
     */
    public List<FeedReaction> reactions;
    public String postId;
    /**
     * Passed only to the reactions screen; it stays null when the shorter constructor is used.
     */
    public ArrayList<FeedReaction> reactionsList;
    public String eventId;
    /**
     * Count of reactions not shown as chips; at 0 no "+N" chip appears.
     */
    public int extraCount;
    public Typeface emojiTypeface;
    public Context context;


    public FeedReactionsAdapter(Context context, List<FeedReaction> reactions, String postId
            , ArrayList<FeedReaction> reactionsList, String eventId) {
        this.context = context;
        this.reactions = reactions;
        this.postId = postId;
        this.reactionsList = reactionsList;
        this.eventId = eventId;
        // If the font fails to load, emojiTypeface stays null and the icon text uses the default
        // typeface.
        try {
            this.emojiTypeface = Typeface.createFromAsset(context.getAssets(), "emojione-android.ttf");
        } catch (Exception e) {
            String message = "Could not get typeface because " + e.getMessage();
        }
    }

    /**
     * Leaves eventId and reactionsList null, so chips built this way get no long-press handler.
     */
    public FeedReactionsAdapter(Context context, List<FeedReaction> reactions, String postId) {
        this.context = context;
        this.reactions = reactions;
        this.postId = postId;
        try {
            this.emojiTypeface = Typeface.createFromAsset(context.getAssets(), "emojione-android.ttf");
        } catch (Exception e) {
            String message = "Could not get typeface because " + e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_reaction_item, parent, false);
        ReactionViewHolder viewHolder = new ReactionViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 4 reactions and extraCount 3, position 3 hides the count and icon and shows "+3".
        if (position == getItemCount() - 1 && extraCount > 0) {
            ((ReactionViewHolder) holder).remCounterText.setVisibility(View.VISIBLE);
            ((ReactionViewHolder) holder).counterText.setVisibility(View.GONE);
            ((ReactionViewHolder) holder).iconText.setVisibility(View.GONE);

            String remText = "+" + extraCount;
            ((ReactionViewHolder) holder).remCounterText.setText(String.valueOf(remText));
        } else {
            ((ReactionViewHolder) holder).remCounterText.setVisibility(View.GONE);
            ((ReactionViewHolder) holder).counterText.setVisibility(View.VISIBLE);
            ((ReactionViewHolder) holder).iconText.setVisibility(View.VISIBLE);
            ((ReactionViewHolder) holder).counterText.setText(String.valueOf(reactions.get(position)
                    .getReaction_count()));

            // The background is set in both branches because holders are recycled across
            // positions.
            if (reactions.get(position).is_chosen()) {
                ((ReactionViewHolder) holder).reactionContainer.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.emoji_container_selected_bk));
            } else {
                ((ReactionViewHolder) holder).reactionContainer.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.emoji_container_unselected_bk));
            }

            // An empty decoded string leaves iconText unchanged, so a recycled holder keeps its
            // previous emoji.
            if (StringUtils.isNotEmpty(toEmojiString(reactions.get(position).getReaction_unicode()))) {
                ((ReactionViewHolder) holder).iconText.setText(toEmojiString(
                        reactions.get(position).getReaction_unicode()));
            }
        }

        ((ReactionViewHolder) holder).reactionContainer.setOnClickListener(
                new ReactionClickListener(this, position));

        if (eventId != null) {
            ((ReactionViewHolder) holder).reactionContainer.setOnLongClickListener(
                    new ReactionLongClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return reactions.size();
    }

    public final void openReactions() {
        Intent intent = new Intent(context, ShowReactionsActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("eventId", eventId);
        intent.putExtra("reactionsList", reactionsList);
        context.startActivity(intent);
    }

    public class ReactionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout reactionContainer;
        public TextView counterText, iconText, remCounterText;

        public ReactionViewHolder(View itemView) {
            super(itemView);

            reactionContainer = (RelativeLayout) itemView.findViewById(R.id.feed_reaction_item_container);
            counterText = (TextView) itemView.findViewById(R.id.feed_reaction_item_counter);
            remCounterText = (TextView) itemView.findViewById(R.id.feed_reaction_rem_counter);
            iconText = (TextView) itemView.findViewById(R.id.feed_reaction_item_icon);
            // Reads the outer adapter's typeface, so the constructor must load it before any
            // holder is created.
            iconText.setTypeface(emojiTypeface);
        }
    }

    /**
     * Drops the first two characters and parses the rest as a hexadecimal code point; "0x41" gives
     * 65, which is "A". Non-hex text gives an empty string, and code points above U+FFFF become a
     * two-char surrogate pair.
     */
    public final String toEmojiString(String unicode) {
        String result = "";
        try {
            int unicodeInt = Integer.parseInt(unicode.substring(2), 16);
            result = new String(Character.toChars(unicodeInt));
        } catch (NumberFormatException e) {
        }
        return result;
    }
}
