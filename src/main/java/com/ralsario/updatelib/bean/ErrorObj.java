/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.ralsario.updatelib.bean;

public class ErrorObj {
}
