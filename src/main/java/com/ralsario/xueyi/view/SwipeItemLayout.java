/*
 * Lets the top child of a FrameLayout be dragged sideways. onInterceptTouchEvent takes over a
 * gesture once it moves sideways more than the touch slop. onTouchEvent moves the top child
 * between 0 and minus the bottom child's width, and on release settles it open or shut. Each
 * settle reports to the delegate, which also hears when a drag starts.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose top child slides left, while swiping is allowed, to show the child under it
 * (such as a delete button) at the right edge; a swipe past half of that child's width opens the
 * row, a shorter one closes it again.
 */
public class SwipeItemLayout extends FrameLayout {

    public interface SwipeItemLayoutDelegate {
        void onSwipeItemOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemStartOpen(SwipeItemLayout swipeItemLayout);
    }

    private SwipeItemLayoutDelegate delegate;
    /**
     * Rows can be swiped until setSwipeAble(false) is called.
     */
    private boolean swipeAble = true;
    private boolean dragging;
    private float downX;
    /**
     * The translation at touch-down lets a drag on an already open row continue from where it
     * rests.
     */
    private float downTranslation;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    public void closeWithAnim() {
        settle(false);
    }

    private View top() {
        // The last child is drawn on top, so it is the one that slides.
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        // The bottom child's width is how far the row opens; with only one child it is 0 and the
        // row cannot move.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downTranslation = top().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && swipeAble && !dragging
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            if (delegate != null) {
                delegate.onSwipeItemStartOpen(this);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeAble) {
            // With swiping off, touches get the plain FrameLayout handling.
            return super.onTouchEvent(event);
        }
        // The offset is held between -range and 0. With a range of 200: a drag of -150 from closed
        // gives -150, a drag of +50 gives 0, and a drag of +300 from an open row gives 0.
        float offset = Math.max(-range(), Math.min(0, downTranslation + event.getX() - downX));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            top().setTranslationX(offset);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // A row opens when released past half the range; -150 is below -100, so with a range
            // of 200 it opens.
            settle(offset < -range() / 2f);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void settle(boolean open) {
        // The delegate is told right away, while the animation is still running, not when it ends.
        top().animate().translationX(open ? -range() : 0).start();
        if (delegate != null) {
            if (open) {
                delegate.onSwipeItemOpened(this);
            } else {
                delegate.onSwipeItemClosed(this);
            }
        }
    }
}
