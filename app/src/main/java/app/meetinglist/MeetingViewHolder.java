package app.meetinglist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one meeting row along with its icon font and the shared image loader settings for the
 * avatar.
 */
public final class MeetingViewHolder extends RecyclerView.ViewHolder {
    public final Typeface iconTypeface;
    public final g.q.a.b.d imageLoader;
    public final g.q.a.b.c displayOptions;
    public Function1<? super Meeting, Unit> messageClickListener;


    public MeetingViewHolder(View view, Function1<? super Meeting, Unit> function1) {
        super(view);
        this.messageClickListener = function1;
        Context context = view.getContext();
        // The icon font is loaded from assets each time a holder is created.
        this.iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
        this.imageLoader = g.q.a.b.d.b();
        g.q.a.b.c.b displayImageOptionsBuilder = new g.q.a.b.c.b();
        Context context2 = view.getContext();
        // Round avatars: corner radius is half the image size.
        displayImageOptionsBuilder.a(new g.q.a.b.m.b(context2.getResources().getDimensionPixelSize(R.dimen.meeting_list_image) / 2));
        displayImageOptionsBuilder.h = true;
        displayImageOptionsBuilder.j = g.q.a.b.k.d.EXACTLY_STRETCHED;
        displayImageOptionsBuilder.i = true;
        // The default profile drawable is used for the empty-URL, loading and failure states.
        displayImageOptionsBuilder.c = R.drawable.ic_default_profile;
        displayImageOptionsBuilder.a = R.drawable.ic_default_profile;
        displayImageOptionsBuilder.b = R.drawable.ic_default_profile;
        displayImageOptionsBuilder.m = true;
        // RGB_565 uses half the memory of ARGB_8888 per pixel, but has no alpha channel.
        displayImageOptionsBuilder.a(Bitmap.Config.RGB_565);
        this.displayOptions = displayImageOptionsBuilder.a();
    }

    public final Context getContext() {
        View view = this.itemView;
        Context context = view.getContext();
        return context;
    }
}
