/*
 * A Drawable that paints a string scaled to its bounds. The constructor sets up a single TextPaint
 * that every other method adjusts. The colour filter, alpha and colour setters change it directly,
 * setState dims it when the state is disabled, and draw sizes and places the text on each call.
 * The requested alpha is kept apart from the painted one, so becoming enabled again restores it.
 */
package app.client.android.features.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.brilatec.android.elaraby.R;

/**
 * Draws a text glyph centred in its bounds, sized to the bounds height, in the given typeface. The
 * text must be at least one character long.
 */
public class BottomTabIcon extends Drawable {

    public final Context context;
    public final String text;
    /**
     * Public and mutable, so outside code can change the paint; draw still resets its text size on
     * every call.
     */
    public TextPaint textPaint;
    /**
     * -1 means no intrinsic size, so the drawable takes whatever bounds it is given.
     */
    public int intrinsicSize = -1;

    /**
     * The alpha requested by callers. setState derives the painted alpha from it and never
     * overwrites it.
     */
    public int alpha = 255;


    public BottomTabIcon(Context context, String text, Typeface typeface) {
        this.context = context;

        this.text = text;

        textPaint = new TextPaint();
        textPaint.setTypeface(typeface);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setUnderlineText(false);

        // Starts in a fixed resource colour until setColorResource changes it.
        textPaint.setColor(context.getResources().getColor(R.color.event_details_card_divider));

        textPaint.setAntiAlias(true);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public void setAlpha(int alpha) {
        // Paints the new alpha at once, even while disabled; the next setState recomputes the
        // painted value from this field.
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
    }

    public void setColorResource(int resId) {
        int color = context.getResources().getColor(resId);
        textPaint.setColor(color);
    }

    @Override
    public void clearColorFilter() {
        textPaint.setColorFilter(null);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass state changes to setState.
        return true;
    }

    @Override
    public boolean setState(int[] stateSet) {

        boolean stateful = false;

        int oldAlpha = textPaint.getAlpha();

        boolean enabled = false;
        // Only the presence of state_enabled counts, so an empty state set is treated as disabled.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
                break;
            }
        }

        // A disabled state paints at half the set alpha, e.g. 255 becomes 127.
        int newAlpha = (enabled ? alpha : (alpha / 2));
        textPaint.setAlpha(newAlpha);

        // Returns true only when the painted alpha actually changed, which is what makes the view
        // redraw.
        if (oldAlpha != newAlpha)
            stateful = true;

        return stateful;
    }

    @Override
    public int getIntrinsicWidth() {
        // Both dimensions return the same field, so once a size is set the drawable is square.
        return intrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicSize;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void draw(Canvas canvas) {
        // The text size equals the bounds height, so the glyph scales with the bounds.
        textPaint.setTextSize(getBounds().height());

        // A new Rect on every draw receives the glyph's measured extent relative to the baseline.
        Rect bounds = new Rect();
        // Only the first character is measured for vertical centring.
        textPaint.getTextBounds(text, 0, 1, bounds);

        // Vertically centres the glyph. For example, bounds 48 high and a glyph 30 high with
        // bottom 2 give a baseline of 9 + 30 - 2 = 37.
        float baseline = (getBounds().height() - bounds.height()) / 2.0F + bounds.height() - bounds.bottom;

        // The constructor set Align.CENTER, so x is the centre of the text and half the width
        // centres it horizontally.
        canvas.drawText(text, getBounds().width() / 2.0F, baseline, textPaint);
    }
}
