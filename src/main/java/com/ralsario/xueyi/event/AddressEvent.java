/*
 * Fieldless class; an instance carries no data beyond its own type.
 */
package com.ralsario.xueyi.event;

public class AddressEvent {
}
