/*
 * Callbacks that PhotoSelectPopUtil calls for its take-photo, album and cancel buttons.
 */
package com.ralsario.xueyi.util;

/**
 * 照片选择的点击事件
 */
public interface PhotoSelectListener {
    /**
     * 点击"拍照"
     */
    void setTakePhoto ();

    /**
     * 点击"相册"
     */
    void setSelectPhoto ();

    void cancel ();
}
