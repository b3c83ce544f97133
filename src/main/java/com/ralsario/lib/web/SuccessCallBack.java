/*
 * Receives the raw response string or the object parsed from it.
 */
package com.ralsario.lib.web;

public interface SuccessCallBack {

    void onSuccess(Object response);
}
