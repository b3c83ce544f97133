/*
 * Stand-in for the swipe-layout library's row: the last child is the surface, the first child lies
 * under it on the right and shows when the surface is dragged left.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public interface DoubleClickListener {
        void a(SwipeLayout layout, boolean surface);
    }

    private final List<SimpleSwipeListener> listeners = new ArrayList<SimpleSwipeListener>();
    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private DoubleClickListener doubleClickListener;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    // Passes whether the surface is closed, whereas the library passes whether the
                    // double tap landed on the surface rather than on the bottom view.
                    doubleClickListener.a(SwipeLayout.this, getSurface().getTranslationX() == 0);
                }
                return true;
            }
        });
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        listeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void open() {
        // The surface jumps open at once and every listener is told; the library's open() animates
        // it there by default.
        getSurface().setTranslationX(-bottomWidth());
        for (SimpleSwipeListener listener : listeners) {
            listener.a(this);
        }
    }

    public void close() {
        getSurface().setTranslationX(0);
    }

    private View getSurface() {
        return getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (!swipeEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startTranslation = getSurface().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = getSurface().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + ev.getX() - downX;
                getSurface().setTranslationX(Math.max(-bottomWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-getSurface().getTranslationX() > bottomWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
