/*
 * Empty marker interface that declares no methods.
 */
package com.ralsario.xueyi.factory;

public interface TXParamsFactory {
}
