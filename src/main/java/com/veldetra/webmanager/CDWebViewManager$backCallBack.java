package com.veldetra.webmanager;

/**
 * Told when the page asks to go back and the manager has intercepted it.
 */
public interface CDWebViewManager$backCallBack {
    void onBack();
}
