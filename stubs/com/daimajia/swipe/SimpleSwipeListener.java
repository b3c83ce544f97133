/* Stand-in for the swipe-layout library's listener: told when a row has been swiped open. */
package com.daimajia.swipe;

public class SimpleSwipeListener {
    /** The layout has opened. */
    public void a(SwipeLayout layout) {
    }
}
