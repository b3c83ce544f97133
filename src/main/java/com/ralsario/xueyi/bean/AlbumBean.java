/*
 * Album photo entry holding the album id, customId and image URL.
 */
package com.ralsario.xueyi.bean;

public class AlbumBean extends BaseBean{
	public long albumId;
	public long customId;
	public String imageUrl;
}
