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
 * Shows a picture under a frame as wide as the view and clipHeith high, centred; the picture can
 * be dragged under it, and clip() returns what lies inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    private final ImageView imageView;
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private int clipHeith;
    private float offsetX;
    private float offsetY;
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
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        offsetX = 0;
        offsetY = 0;
        imageView.setImageBitmap(bitmap);
        applyOffset();
    }

    private int frameTop() {
        return (getHeight() - clipHeith) / 2;
    }

    private void applyOffset() {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(offsetX, offsetY);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            lastX = event.getX();
            lastY = event.getY();
            applyOffset();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(0, frameTop(), getWidth(), frameTop() + clipHeith, framePaint);
    }

    /** The part of the picture inside the frame, as large as the frame. */
    public Bitmap clip() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, clipHeith);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            new Canvas(out).drawBitmap(bitmap, offsetX, offsetY - frameTop(), null);
        }
        return out;
    }
}
