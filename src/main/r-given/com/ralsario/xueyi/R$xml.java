/*
 * Holds three XML resource handles, entries 0 to 2 under type byte 0x05.
 */
package com.ralsario.xueyi;

public final class R$xml {
  public static final int cordovaconfig = 0x7f050000;
  public static final int preferences = 0x7f050001;
  public static final int provider_paths = 0x7f050002;
}
