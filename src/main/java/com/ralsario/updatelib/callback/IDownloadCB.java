/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.ralsario.updatelib.callback;

public interface IDownloadCB {

}
