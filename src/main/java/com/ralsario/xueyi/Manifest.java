/*
 * Declares an empty nested permission class with no constants.
 */
package com.ralsario.xueyi;

public final class Manifest {
  public static final class permission {
  }
}
