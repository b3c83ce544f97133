/*
 * Receives a failure message, which RalsarioRequset may pass as null.
 */
package com.ralsario.lib.web;

public interface FailureCallBack {

    void onFailure(String message);

}
