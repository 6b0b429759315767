package app.attendee.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilatec.android.elaraby.R;

import q0.r.b.i;

public final class AttendeeViewHolder extends RecyclerView.ViewHolder {
  public final g.q.a.b.d imageLoader = g.q.a.b.d.b();
  public final g.q.a.b.c displayOptions;

  /**
   * Sets up one set of image display options per holder. The rounding radius is half of the
   * recommended image size, and the default profile drawable is used for the loading, empty and
   * failed states.
   */
  public AttendeeViewHolder(View view) {
    super(view);
    if (view != null) {
      g.q.a.b.c.b displayImageOptionsBuilder = new g.q.a.b.c.b();
      Context context = view.getContext();
      i.a(context, "itemView.context");
      displayImageOptionsBuilder.a(new g.q.a.b.m.b(context.getResources().getDimensionPixelSize(R.dimen.meeting_list_image_recommended) / 2));
      displayImageOptionsBuilder.h = true;
      displayImageOptionsBuilder.j = g.q.a.b.k.d.EXACTLY_STRETCHED;
      displayImageOptionsBuilder.i = true;
      displayImageOptionsBuilder.c = R.drawable.ic_default_profile;
      displayImageOptionsBuilder.a = R.drawable.ic_default_profile;
      displayImageOptionsBuilder.b = R.drawable.ic_default_profile;
        displayImageOptionsBuilder.m = true;
      // RGB_565 uses half the memory of ARGB_8888 but has no alpha channel.
      displayImageOptionsBuilder.a(Bitmap.Config.RGB_565);
      this.displayOptions = displayImageOptionsBuilder.a();
      return;
    }
    i.a("itemView");
    throw null;
  }
}
