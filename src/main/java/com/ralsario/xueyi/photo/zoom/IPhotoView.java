/*
 * Empty interface with no members, so implementing it requires no methods.
 */
package com.ralsario.xueyi.photo.zoom;

public interface IPhotoView {
}
