package com.veldetra.webmanager;

/**
 * Told when the page sets the title bar's right button.
 */
public interface CDWebViewManager$rightTitleSetListener {
}
