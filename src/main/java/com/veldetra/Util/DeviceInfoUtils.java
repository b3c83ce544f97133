/*
 * An empty final class with no fields or methods.
 */
package com.veldetra.Util;

public final class DeviceInfoUtils {
}
