/*
 * Every touch event goes through a GestureDetector whose listener checks the first scroll of a
 * gesture and records whether it is horizontal. dispatchTouchEvent reads that flag and sends the
 * event either to dispatchTouchEventSupper or to the pull-to-refresh handling in
 * super.dispatchTouchEvent. The listener and dispatchTouchEvent share firstScroll and
 * horizontalScroll. ACTION_UP clears both, along with the value stored by
 * requestDisallowInterceptTouchEvent, so the next gesture is judged again from scratch.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Pull-to-refresh layout that hands touch events straight to its children
 * once the first scroll of a gesture turns out to be horizontal.
 */
public class FixPtrFrameLayout extends PtrFrameLayout {

    private GestureDetector detector;
    private boolean disallowIntercept = false;
    boolean horizontalScroll = false;
    boolean firstScroll = true;
    private GestureDetector.OnGestureListener gestureListener
            = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here is what detector.onTouchEvent reports for the down event.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Compares absolute distances, and a tie counts as vertical. For example, distanceX
            // -12 and distanceY 5 give 12 > 5, so the scroll is horizontal. Only the first scroll
            // of a gesture decides horizontalScroll, and every later scroll leaves it unchanged.
            if ((distanceX < 0 ? -distanceX : distanceX) > (distanceY < 0 ? -distanceY : distanceY)) {
                if (firstScroll) {
                    horizontalScroll = true;
                    firstScroll = false;
                }
                return true;
            } else {
                if (firstScroll) horizontalScroll = false;
                firstScroll = false;
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    public FixPtrFrameLayout(Context context) {
        super(context);
        initGesture();
    }

    public FixPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public FixPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGesture();
    }

    private void initGesture() {
        detector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only ACTION_UP resets the three flags, and it does so before the event is passed on.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            firstScroll = true;
            horizontalScroll = false;
            disallowIntercept = false;
            return super.dispatchTouchEvent(e);
        }

        // The detector is called first so it sees every event. Whenever horizontalScroll is true,
        // both branches lead to dispatchTouchEventSupper. Otherwise the event goes to
        // super.dispatchTouchEvent.
        return detector.onTouchEvent(e) && disallowIntercept && horizontalScroll ?
                dispatchTouchEventSupper(e) :
                horizontalScroll ? dispatchTouchEventSupper(e) : super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Stored so dispatchTouchEvent can read it; the request is still forwarded to super.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
