/*
 * Declares a single method that maps an int argument to a swipe layout resource id.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int i);
}
