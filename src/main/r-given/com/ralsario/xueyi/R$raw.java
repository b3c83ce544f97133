/*
 * Holds two raw resource handles, entries 0 and 1 under type byte 0x06.
 */
package com.ralsario.xueyi;

public final class R$raw {
  public static final int ordercancel = 0x7f060000;
  public static final int ordercreate = 0x7f060001;
}
