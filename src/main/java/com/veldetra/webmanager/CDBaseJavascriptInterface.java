/*
 * Declares an empty public class with no fields or methods.
 */
package com.veldetra.webmanager;

public class CDBaseJavascriptInterface {
}
