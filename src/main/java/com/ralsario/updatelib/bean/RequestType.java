package com.ralsario.updatelib.bean;

/**
 * 更新请求方式
 */
public enum  RequestType {
    /**
     * Chooses the HTTP method used for the update check request.
     */
    GET,//get请求
    POST//post请求
}
