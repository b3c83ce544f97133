package com.dravaza.swipe.interfaces;

/**
 * Marker interface with no members.
 */
public interface SwipeItemMangerInterface {
}
