/*
 * An empty interface; implementing it requires no methods and adds no behavior.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeItemMangerInterface {
}
