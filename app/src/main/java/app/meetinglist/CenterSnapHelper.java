package app.meetinglist;

import android.support.v7.widget.RecyclerView;

import l0.b.k.k.i0;

public final class CenterSnapHelper extends i0 {
    // Never snaps to a negative position; falls back to the first item instead.
    @Override
    public int a(RecyclerView.n layoutManager, int i, int i2) {
        // A negative target position is replaced with 0.
        return super.a(layoutManager, i, i2) < 0 ? 0 : super.a(layoutManager, i, i2);
    }
}
