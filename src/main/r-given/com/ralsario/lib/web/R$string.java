/*
 * Integer resource identifier for the app_name string resource.
 */
package com.ralsario.lib.web;

public final class R$string {
    public static final int app_name = 2131165281;
}
