package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper 2.7, which no
 * registry serves): shows a picture with a crop window over it. Dragging inside the window moves
 * it, dragging a corner resizes it (kept square when the aspect ratio is fixed), and the window
 * never leaves the picture. {@link #getCroppedImage()} cuts the window's part out of the bitmap.
 */
public class CropImageView extends ImageView {

    /** When the rule-of-thirds lines are drawn inside the crop window. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private static final float MIN_SIZE_DP = 42f;
    private static final float TOUCH_RADIUS_DP = 24f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF window = new RectF();
    private final float density;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixAspectRatio;
    private boolean touching;
    /** 0 moves the window; 1..4 drag the left-top, right-top, right-bottom, left-bottom corner. */
    private int dragged = -1;
    private float lastX, lastY;

    /**
     * Only the Context constructor exists, so this view can be built in code but not inflated from
     * a layout, which needs a (Context, AttributeSet) constructor like the one the library's view
     * has; the library's view is also a FrameLayout rather than an ImageView.
     */
    public CropImageView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
        shadePaint.setColor(0xB0000000);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetWindow();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Where the picture is drawn in this view. */
    private RectF imageBounds() {
        RectF bounds = new RectF();
        if (bitmap != null) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            getImageMatrix().mapRect(bounds);
        }
        return bounds;
    }

    /** Puts the window on the picture with a tenth of margin, square when the ratio is fixed. */
    private void resetWindow() {
        RectF image = imageBounds();
        window.set(image);
        window.inset(image.width() / 10f, image.height() / 10f);
        if (fixAspectRatio) {
            float side = Math.min(window.width(), window.height());
            window.set(window.centerX() - side / 2, window.centerY() - side / 2, window.centerX() + side / 2, window.centerY() + side / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = imageBounds();
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, guidelinePaint);
                canvas.drawLine(window.left, y, window.right, y, guidelinePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = pick(x, y);
                touching = dragged >= 0;
                lastX = x;
                lastY = y;
                invalidate();
                return touching;
            case MotionEvent.ACTION_MOVE:
                if (dragged == 0) {
                    move(x - lastX, y - lastY);
                } else if (dragged > 0) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                touching = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only the four corners and the inside are picked; the library's view also resizes the window
     * from its edges.
     */
    private int pick(float x, float y) {
        float radius = TOUCH_RADIUS_DP * density;
        float[][] corners = {{window.left, window.top}, {window.right, window.top}, {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= radius && Math.abs(y - corners[i][1]) <= radius) {
                return i + 1;
            }
        }
        return window.contains(x, y) ? 0 : -1;
    }

    private void move(float dx, float dy) {
        RectF image = imageBounds();
        dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
        dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
        window.offset(dx, dy);
    }

    private void resize(float x, float y) {
        RectF image = imageBounds();
        float min = MIN_SIZE_DP * density;
        boolean left = dragged == 1 || dragged == 4;
        boolean top = dragged == 1 || dragged == 2;
        // the opposite corner stays where it is
        float fixedX = left ? window.right : window.left;
        float fixedY = top ? window.bottom : window.top;
        float maxW = left ? fixedX - image.left : image.right - fixedX;
        float maxH = top ? fixedY - image.top : image.bottom - fixedY;
        float w = Math.max(min, Math.min(maxW, Math.abs(x - fixedX)));
        float h = Math.max(min, Math.min(maxH, Math.abs(y - fixedY)));
        if (fixAspectRatio) {
            w = h = Math.min(Math.max(w, h), Math.min(maxW, maxH));
        }
        window.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    /** The part of the picture under the crop window, or null when there is no picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF crop = new RectF(window);
        inverse.mapRect(crop);
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }
}
