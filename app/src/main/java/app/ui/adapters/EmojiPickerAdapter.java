/*
 * RecyclerView adapter that turns each "U+" hex string into its character with toEmojiString and
 * shows it in a single TextView item. It uses the bundled emoji font when that loads. The font is
 * loaded once in the constructor so every holder can apply it. clickListener is public and can be
 * set at any time; taps that arrive before it is set are dropped.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import java.util.List;

/**
 * Grid of the reaction emoji a user can pick for a post. Each item is a code point written as
 * "U+1F44D"; a tap hands the item's position to clickListener.
 */
public class EmojiPickerAdapter extends RecyclerView.Adapter<EmojiPickerAdapter.EmojiViewHolder> {

    /** Told which emoji was tapped. */
    public interface EmojiClickListener {
        void onEmojiClick(View view, int position);
    }

    public final Context context;
    public final List<String> emojis;
    /**
     * Set by the caller after construction; while it is null, taps do nothing.
     */
    public EmojiClickListener clickListener;
    public Typeface emojiTypeface;

    public EmojiPickerAdapter(Context context, List<String> emojis) {
        this.context = context;
        this.emojis = emojis;
        // Without the emoji font the system font draws the emoji.
        try {
            emojiTypeface = Typeface.createFromAsset(context.getAssets(), "emojione-android.ttf");
        } catch (Exception e) {
            emojiTypeface = null;
        }
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reaction_item_icon, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EmojiViewHolder holder, int position) {
        holder.iconText.setText(toEmojiString(emojis.get(position)));
        holder.iconText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition gives the holder's position at tap time rather than the
                    // one captured at bind, which can be stale after inserts or removals. It is
                    // NO_POSITION (-1) while a layout is pending.
                    clickListener.onEmojiClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    /** "U+1F44D" gives the emoji itself; a value that does not parse gives "". */
    public static String toEmojiString(String unicode) {
        try {
            // Drops the two-character "U+" prefix and parses the rest as hex, so "U+1F44D" gives
            // 0x1F44D, which toChars turns into a surrogate pair. A null or short string, bad hex,
            // or an out-of-range code point throws a RuntimeException, which is caught.
            return new String(Character.toChars(Integer.parseInt(unicode.substring(2), 16)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public final TextView iconText;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be the TextView itself; a wrapping layout would make
            // this cast fail.
            iconText = (TextView) itemView;
            if (emojiTypeface != null) {
                iconText.setTypeface(emojiTypeface);
            }
        }
    }
}
