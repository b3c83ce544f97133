/*
 * Gives the photolib view IDs as inlined int constants sharing the upper half 0x7f0e. Unlike the
 * other resource classes here, the entries follow name order but their values do not ascend.
 */
package org.dortefen.photolib;

public final class R$id {
        /**
         * No two IDs here share a value, which a lookup by ID relies on; for example bottom_layout
         * is 0x7f0e02b3, while bottom_line, next by name, is 0x7f0e03a2.
         */
        public static final int bottom_layout = 0x7f0e02b3;
        public static final int bottom_line = 0x7f0e03a2;
        public static final int btn_cancle = 0x7f0e0369;
        public static final int btn_save = 0x7f0e03b8;
        public static final int btn_title_back = 0x7f0e03af;
        public static final int btn_title_left = 0x7f0e03b2;
        public static final int btn_title_right = 0x7f0e03b3;
        public static final int cb_select = 0x7f0e03b0;
        public static final int clipImageLayout = 0x7f0e03b5;
        public static final int fileText = 0x7f0e03aa;
        public static final int file_image = 0x7f0e039e;
        public static final int file_layout = 0x7f0e03a8;
        public static final int filelist = 0x7f0e03a9;
        public static final int filenum = 0x7f0e03a1;
        public static final int gallery01 = 0x7f0e03ab;
        public static final int headview = 0x7f0e03a4;
        public static final int headview_line = 0x7f0e03a5;
        /**
         * image_view (0x7f0e039b) and img (0x7f0e036b) are distinct IDs despite their similar
         * names, so each must be matched exactly.
         */
        public static final int image_view = 0x7f0e039b;
        public static final int img = 0x7f0e036b;
        public static final int img_load = 0x7f0e03b9;

        /**
         * item_popupwindows_Photo comes before item_popupwindows_camera because uppercase letters
         * sort before lowercase, even though its value 0x7f0e0346 is one above camera's
         * 0x7f0e0345.
         */
        public static final int item_popupwindows_Photo = 0x7f0e0346;
        public static final int item_popupwindows_camera = 0x7f0e0345;
        public static final int iv_select = 0x7f0e03a3;
        public static final int layout_album = 0x7f0e039a;
        public static final int layout_clip = 0x7f0e03b4;
        public static final int layout_content = 0x7f0e0362;
        public static final int layout_text = 0x7f0e039f;
        public static final int ll_popup = 0x7f0e0344;
        public static final int myGrid = 0x7f0e03a6;
        public static final int myText = 0x7f0e03a7;
        public static final int name = 0x7f0e03a0;
        public static final int ok_button = 0x7f0e03ae;
        public static final int parent = 0x7f0e0343;
        public static final int photoview = 0x7f0e037f;
        public static final int preview = 0x7f0e03ad;
        public static final int text_num = 0x7f0e03ac;
        public static final int text_tip = 0x7f0e03b1;
        public static final int title_icon = 0x7f0e027e;
        public static final int title_text = 0x7f0e027d;
        public static final int toggle = 0x7f0e039c;
        public static final int toggle_button = 0x7f0e039d;
        public static final int tv_cancel = 0x7f0e03b6;
        public static final int tv_use = 0x7f0e03b7;
        /**
         * txt_msg (0x7f0e0366) and txt_msg0 (0x7f0e03ba) are unrelated values; the trailing digit
         * implies no offset.
         */
        public static final int txt_msg = 0x7f0e0366;
        public static final int txt_msg0 = 0x7f0e03ba;
    }
