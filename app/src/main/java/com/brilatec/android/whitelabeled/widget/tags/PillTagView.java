/*
 * Draws one tag on a Canvas rather than through child views. onMeasure sizes it from the shown
 * text plus paddings, border and an optional cross area. onDraw paints the fill, border, centred
 * text and cross in that order with one shared Paint. The public style fields are set together by
 * applyStyle, which then requests a new layout and a redraw. Setting a field directly takes effect
 * only at the next measure or draw.
 */
package com.brilatec.android.whitelabeled.widget.tags;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

/**
 * One tag drawn as a rounded pill with its text (the skills and interests rows of an attendee's
 * profile). applyStyle sets its whole look at once; the tag measures itself from the text, the
 * text size and the paddings. A text longer than maxLength is cut and ends with "...".
 */
public class PillTagView extends View {
    public final String text;

    /**
     * One Paint serves the fill, the stroke and the text, so each step sets its style, colour and
     * width again before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so drawing allocates no rectangle.
     */
    private final RectF bounds = new RectF();

    public int backgroundColor;
    public int borderColor;
    public int selectedBackgroundColor;
    public int textColor;
    public int maxLength;
    public Typeface typeface = Typeface.DEFAULT;
    public float borderWidth;
    public float borderRadius;
    public float textSize;
    public int horizontalPadding;
    public int verticalPadding;
    public boolean viewClickable;
    public boolean viewSelectable;
    public float bdDistance;
    public int rippleAlpha;
    public int rippleColor;
    public int rippleDuration;
    public boolean enableCross;
    public float crossAreaWidth;
    public float crossAreaPadding;
    public int crossColor;
    public float crossLineWidth;
    public boolean supportLettersRtl;

    /**
     * The text never changes. All numeric style fields stay 0, meaning transparent colours and
     * zero text size, until applyStyle is called.
     */
    public PillTagView(Context context, String text) {
        super(context);
        this.text = text;
    }

    public void applyStyle(int backgroundColor, int borderColor, int selectedBackgroundColor, int textColor,
                           int maxLength, int textDirection, Typeface typeface, float borderWidth,
                           float borderRadius, float textSize, int horizontalPadding, int verticalPadding,
                           boolean viewClickable, boolean viewSelectable, float bdDistance, int rippleAlpha,
                           int rippleColor, int rippleDuration, boolean enableCross, float crossAreaWidth,
                           float crossAreaPadding, int crossColor, float crossLineWidth,
                           boolean supportLettersRtl, int backgroundResource) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.textColor = textColor;
        this.maxLength = maxLength;
        // The text direction goes to View's own setter and is not kept in a field.
        setTextDirection(textDirection);
        this.typeface = typeface;
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
        this.textSize = textSize;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.viewClickable = viewClickable;
        this.viewSelectable = viewSelectable;
        this.bdDistance = bdDistance;
        this.rippleAlpha = rippleAlpha;
        this.rippleColor = rippleColor;
        this.rippleDuration = rippleDuration;
        this.enableCross = enableCross;
        this.crossAreaWidth = crossAreaWidth;
        this.crossAreaPadding = crossAreaPadding;
        this.crossColor = crossColor;
        this.crossLineWidth = crossLineWidth;
        this.supportLettersRtl = supportLettersRtl;
        // 0 means no resource, and the current background stays.
        if (backgroundResource != 0) {
            setBackgroundResource(backgroundResource);
        }
        setClickable(viewClickable);
        // Text size, paddings and border change the measured size, so a new layout is needed;
        // colours alone would only need invalidate.
        requestLayout();
        invalidate();
    }

    /** The text as drawn: cut to maxLength characters (when maxLength is above 0). */
    public String getShownText() {
        // A maxLength of 0 or less never cuts. For example, "Conference" with maxLength 4 shows
        // "Conf...", which is maxLength plus 3 characters.
        if (maxLength > 0 && text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }

    private void setTextPaint() {
        // Measuring and drawing both set up the text paint through here, so the measured width
        // matches the drawn text.
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private float crossSpace() {
        // Space kept on the right for the cross; 0 when the cross is off.
        return enableCross ? crossAreaWidth + crossAreaPadding : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setTextPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // For example, text 60 px, horizontalPadding 12, no cross and border 1 give 60 + 24 + 0 +
        // 2 = 86. ceil rounds any fraction up so the text is never clipped.
        int width = (int) Math.ceil(paint.measureText(getShownText()) + 2 * horizontalPadding + crossSpace() + 2 * borderWidth);
        // Font height runs from ascent, which is negative, to descent, plus the paddings and both
        // borders.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + 2 * verticalPadding + 2 * borderWidth);
        // resolveSize keeps the wanted size within the parent's limits: AT_MOST caps it and
        // EXACTLY replaces it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        // Insets by half the border width, because a stroke is centred on its path; this keeps the
        // whole border inside the view.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        // The radius is capped at half the height, so any larger borderRadius gives fully round
        // ends.
        float radius = Math.min(borderRadius, getHeight() / 2f);

        paint.setStyle(Paint.Style.FILL);
        // The selected colour shows only when the view is both selectable and selected.
        paint.setColor(isSelected() && viewSelectable ? selectedBackgroundColor : backgroundColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        if (borderWidth > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }

        // Resets the paint to FILL and the text colour after the border stroke changed them.
        setTextPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textWidth = paint.measureText(getShownText());
        // Centres the text in the width left over once the cross area is set aside.
        float textX = (getWidth() - crossSpace() - textWidth) / 2f;
        // Centres the text vertically around mid-height. For example, height 40, ascent -15 and
        // descent 5 give a baseline of 20 - (-10)/2 = 25.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(getShownText(), textX, baseline, paint);

        // The cross needs both the flag and a positive line width.
        if (enableCross && crossLineWidth > 0f) {
            paint.setColor(crossColor);
            paint.setStrokeWidth(crossLineWidth);
            // The cross sits in a square of side crossAreaWidth, centred vertically and set in
            // from the right edge by half the padding. For example, width 100, area 10 and padding
            // 8 give left 86 and a span of 86–96.
            float left = getWidth() - crossAreaWidth - crossAreaPadding / 2f;
            float top = (getHeight() - crossAreaWidth) / 2f;
            // The two diagonals of that square form the X.
            canvas.drawLine(left, top, left + crossAreaWidth, top + crossAreaWidth, paint);
            canvas.drawLine(left, top + crossAreaWidth, left + crossAreaWidth, top, paint);
        }
    }
}
