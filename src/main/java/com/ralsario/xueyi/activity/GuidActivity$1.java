/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ralsario.xueyi.activity;

class GuidActivity$1 {
}
