/*
 * Draws a filled yellow circle with a radius of 10 pixels at each point passed to setPoints, on
 * top of the view's own drawing. Every constructor creates the paint first. setPoints invalidates
 * the view so the new points show on the next draw.
 */
package com.brilatec.android.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {

    public Paint paint;
    public PointF[] points;

    public PointsOverlayView(Context context) {
        super(context);
        initPaint();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();

    }

    public void clearPoints(){
        // This swaps in an empty array rather than null, and it does not invalidate. Circles
        // already on screen stay until the next redraw.
        if (points!=null && points.length>0)
            points = new PointF[0];
    }

    public final void initPaint(){
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // The circles are drawn after super.draw so they sit above the background and content.
        super.draw(canvas);
        if (points != null){
            for (PointF p : points){
                canvas.drawCircle(p.x, p.y, 10f, paint);
            }
        }
    }

    public void setPoints(PointF[] points){
        this.points = points;
        invalidate();
    }
}
