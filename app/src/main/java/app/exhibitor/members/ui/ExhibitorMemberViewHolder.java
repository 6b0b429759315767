package app.exhibitor.members.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilatec.android.elaraby.R;

import q0.r.b.i;

/**
 * Holds the image options and icon font used by every bind of this row.
 */
public final class ExhibitorMemberViewHolder extends RecyclerView.ViewHolder {
    public final g.q.a.b.c displayOptions;
    public final g.q.a.b.d imageLoader = g.q.a.b.d.b();
    public final Typeface iconTypeface;

    public ExhibitorMemberViewHolder(View view) {
        super(view);
        if (view != null) {
            // Image options: rounded by padding_50, ic_default_profile as the placeholder,
            // stretched to exact size, RGB_565 to halve memory per pixel compared with ARGB_8888.
            g.q.a.b.c.b builder = new g.q.a.b.c.b();
            builder.a(new g.q.a.b.m.b(view.getResources().getDimensionPixelSize(R.dimen.padding_50)));
            builder.h = true;
            builder.i = true;
            builder.a = R.drawable.ic_default_profile;
            builder.j = g.q.a.b.k.d.EXACTLY_STRETCHED;
            builder.m = true;
            builder.a(Bitmap.Config.RGB_565);
            g.q.a.b.c options = builder.a();
            i.a((Object) options, "DisplayImageOptions.Buil…565)\n            .build()");
            this.displayOptions = options;
            Context context = view.getContext();
            i.a((Object) context, "itemView.context");
            // Loads the icon font from assets once per holder so the message button can render its
            // glyph.
            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
            this.iconTypeface = createFromAsset;
            return;
        }
        // Reached only for a null view, which is reported as "itemView".
        i.a("itemView");
        throw null;
    }
}
