/*
 * BaseFactory subclass that adds no members of its own.
 */
package com.ralsario.xueyi.factory;

public class TimeFactory extends BaseFactory {
}
