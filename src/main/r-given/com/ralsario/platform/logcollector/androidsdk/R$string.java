/*
 * Holds a single integer constant, app_name, with a fixed hexadecimal value.
 */
package com.ralsario.platform.logcollector.androidsdk;

public final class R$string {
    public static final int app_name = 0x7f070061;

    public R$string() {
    }
}
