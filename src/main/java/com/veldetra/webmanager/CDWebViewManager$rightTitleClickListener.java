package com.veldetra.webmanager;

/**
 * Told when the title bar's right button is tapped.
 */
public interface CDWebViewManager$rightTitleClickListener {
}
