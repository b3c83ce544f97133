/*
 * Holds the single menu resource handle, with type byte 0x0f and entry index 0.
 */
package com.ralsario.xueyi;

public final class R$menu {
  public static final int main = 0x7f0f0000;
}
