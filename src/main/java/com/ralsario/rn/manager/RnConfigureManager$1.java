/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ralsario.rn.manager;

class RnConfigureManager$1 {}
