/*
 * Lists the photolib drawable resource IDs as inlined int constants sharing the upper half 0x7f02,
 * ordered by name with ascending values.
 */
package org.dortefen.photolib;

public final class R$drawable {
        /**
         * Values ascend but are not contiguous: ic_loading_white is 0x7f0200fa, while the next
         * entry jumps to 0x7f020177, so one ID cannot be derived from its neighbour.
         */
        public static final int ic_loading_white = 0x7f0200fa;
        /**
         * The _n and _p pairs are separate drawables whose IDs sit one apart, e.g.
         * photo_btn_back_n = 0x7f020177 and photo_btn_back_p = 0x7f020178.
         */
        public static final int photo_btn_back_n = 0x7f020177;
        public static final int photo_btn_back_p = 0x7f020178;
        public static final int photo_btn_choose_camera = 0x7f020179;
        public static final int photo_btn_choose_camera_n = 0x7f02017a;
        public static final int photo_btn_choose_camera_p = 0x7f02017b;
        public static final int photo_btn_choose_photo = 0x7f02017c;
        public static final int photo_btn_choose_photo_n = 0x7f02017d;
        public static final int photo_btn_choose_photo_p = 0x7f02017e;
        public static final int photo_btn_dialog_gray = 0x7f02017f;
        public static final int photo_btn_dialog_red = 0x7f020180;
        public static final int photo_btn_title_back = 0x7f020181;
        /**
         * photo_default_picture_fail is 0x7f020183, two above photo_btn_title_back, another gap in
         * the sequence.
         */
        public static final int photo_default_picture_fail = 0x7f020183;
        public static final int photo_default_picture_null = 0x7f020184;
        public static final int photo_icon_choose_n = 0x7f020186;
        public static final int photo_icon_choose_p = 0x7f020187;
        public static final int photo_icon_down_arrow = 0x7f020188;
        public static final int photo_icon_title_choose_n = 0x7f020189;
        public static final int photo_icon_title_choose_p = 0x7f02018a;
        public static final int photo_rbtn_pic_choose_selector = 0x7f02018c;
        public static final int photo_rbtn_title_pic_choose_selector = 0x7f02018d;
        public static final int photo_shap_num_bg = 0x7f02018e;
        public static final int photo_tvcolor_grey = 0x7f02018f;
        public static final int photo_tvcolor_white = 0x7f020190;
        public static final int toast_bg = 0x7f020202;
        public static final int white_bg = 0x7f020241;
    }
