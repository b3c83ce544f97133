/*
 * One photo entry: an image URL, an album id, a long customId, and an isSelect flag that defaults
 * to false.
 */
package com.ralsario.xueyi.bean;

public class PhotoBean extends BaseBean {
    public String imageUrl, albumId;
    public long customId;
    public boolean isSelect;
}
