/*
 * Names the photolib layout resource IDs as inlined int constants; values run consecutively in
 * name order from 0x7f0300ed to 0x7f0300fb, so the 15 entries fill that range.
 */
package org.dortefen.photolib;

public final class R$layout {
        public static final int photo_dialog_choose = 0x7f0300ed;
        public static final int photo_item_camera_album = 0x7f0300ee;
        public static final int photo_item_camera_folder = 0x7f0300ef;
        public static final int photo_item_camera_gallery = 0x7f0300f0;
        public static final int photo_layout_camera_album = 0x7f0300f1;
        public static final int photo_layout_camera_gallery = 0x7f0300f2;
        public static final int photo_layout_choose = 0x7f0300f3;
        public static final int photo_review_bottom = 0x7f0300f4;
        public static final int photo_review_title = 0x7f0300f5;
        public static final int photo_view_bottom = 0x7f0300f6;
        public static final int photo_view_title = 0x7f0300f7;
        /**
         * photo_ names sort before photolib_ ones since '_' precedes 'l', so this entry follows
         * photo_view_title (0x7f0300f7) at 0x7f0300f8.
         */
        public static final int photolib_activity_clip_image = 0x7f0300f8;
        public static final int photolib_layout_save_pic = 0x7f0300f9;
        public static final int photolib_layout_toast = 0x7f0300fa;
        public static final int photolib_view_line = 0x7f0300fb;
    }
