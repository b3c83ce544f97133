/*
 * Generic type with no members, held by RalsarioRequset and its builder.
 */
package com.ralsario.lib.web;

public interface JsonParser<T> {


}
