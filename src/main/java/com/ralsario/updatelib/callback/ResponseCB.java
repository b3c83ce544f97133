package com.ralsario.updatelib.callback;

/**
 * 网络请求回调接口
 */
public interface ResponseCB {

}
