/*
 * Lists the photolib string resource IDs as inlined int constants sharing the upper half 0x7f07.
 * Each is an ID to be resolved to text through a resource lookup, not the text itself.
 */
package org.dortefen.photolib;

public final class R$string {
        /**
         * camera_cancel at 0x7f070069 stands apart; the photolib_ entries after it run
         * consecutively from 0x7f07011d to 0x7f070132, 22 values for 22 names.
         */
        public static final int camera_cancel = 0x7f070069;
        public static final int photolib_ablum_submit = 0x7f07011d;
        public static final int photolib_ablum_tag_image_position = 0x7f07011e;
        public static final int photolib_ablum_tag_image_url = 0x7f07011f;
        public static final int photolib_album = 0x7f070120;
        public static final int photolib_app_name = 0x7f070121;
        public static final int photolib_back = 0x7f070122;
        public static final int photolib_finish = 0x7f070123;
        public static final int photolib_invalidSD = 0x7f070124;
        public static final int photolib_max_img_limit_reached = 0x7f070125;
        public static final int photolib_more_than_max = 0x7f070126;
        public static final int photolib_no_file = 0x7f070127;
        public static final int photolib_no_photo = 0x7f070128;
        public static final int photolib_only_choose_num = 0x7f070129;
        public static final int photolib_photo = 0x7f07012a;
        public static final int photolib_photo_tag_photo_url = 0x7f07012b;
        public static final int photolib_preview = 0x7f07012c;
        public static final int photolib_recent_photos = 0x7f07012d;
        public static final int photolib_select_photos = 0x7f07012e;
        public static final int photolib_sure = 0x7f07012f;
        public static final int photolib_taking_pictures = 0x7f070130;
        public static final int photolib_tip = 0x7f070131;
        public static final int photolib_unfinished = 0x7f070132;
    }
