/*
 * Holds an ImageView drawn through a scale-then-translate matrix built from scale, offsetX and
 * offsetY. fit() recomputes these three values whenever the bitmap, the frame height or the view
 * size changes, touch moves shift the offsets, and dispatchDraw outlines the frame over the
 * picture. clip() reuses the same matrix, shifted up by the frame's top, to copy what shows inside
 * the frame.
 */
package org.dortefen.photolib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a picture under a frame as wide as the view and clipHeith high, centred; the picture opens
 * scaled to cover the frame and centred on it, can be dragged under it, and clip() returns what lies
 * inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    private final ImageView imageView;
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private int clipHeith;
    private float offsetX;
    private float offsetY;
    private float scale = 1;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setClipHeith(int clipHeith) {
        this.clipHeith = clipHeith;
        fit();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        fit();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fit();
    }

    /** Scales the picture to cover the frame and centres it there. */
    private void fit() {
        // Skipped until the view has been laid out, since a zero width would give a zero scale.
        if (bitmap != null && getWidth() > 0) {
            // Example: view 1080x1920, clipHeith 600, bitmap 2000x1000. scale = max(0.54, 0.6) =
            // 0.6, giving 1200x600; offsetX = (1080-1200)/2 = -60; the frame top is 660, so
            // offsetY = 660.
            scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) clipHeith / bitmap.getHeight());
            offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
            offsetY = frameTop() + (clipHeith - bitmap.getHeight() * scale) / 2;
        }
        applyOffset();
        invalidate();
    }

    private int frameTop() {
        // Centres the frame vertically: a height of 1920 with clipHeith 600 puts the frame from
        // 660 to 1260.
        return (getHeight() - clipHeith) / 2;
    }

    private android.graphics.Matrix matrix() {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Scales first and translates second, so the offsets are in view pixels and are not
        // themselves scaled.
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        return matrix;
    }

    private void applyOffset() {
        imageView.setImageMatrix(matrix());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves the picture by the finger's change since the previous event, so it follows the
            // drag one to one; a later fit() call discards any drag.
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            lastX = event.getX();
            lastY = event.getY();
            applyOffset();
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the frame outline sits on top of the picture.
        super.dispatchDraw(canvas);
        canvas.drawRect(0, frameTop(), getWidth(), frameTop() + clipHeith, framePaint);
    }

    /** The part of the picture inside the frame, as large as the frame. */
    public Bitmap clip() {
        // Clamped to 1 because createBitmap rejects zero sizes, which occur before layout or
        // before a clip height is set.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, clipHeith);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            android.graphics.Matrix matrix = matrix();
            // Shifting up by the frame's top maps the frame's upper edge to row 0 of the output.
            // Areas the picture doesn't cover stay transparent.
            matrix.postTranslate(0, -frameTop());
            new Canvas(out).drawBitmap(bitmap, matrix, null);
        }
        return out;
    }
}
