/*
 * Holds the photolib dimension resource IDs as compile-time int constants that are inlined into
 * referencing classes. Each names a dimension to be resolved to pixels through a resource lookup;
 * the value itself is not a size.
 */
package org.dortefen.photolib;

public final class R$dimen {
        /**
         * IDs run consecutively in name order from 0x7f0900e5 to 0x7f090100, so the 28 entries
         * fill that range exactly: 0x100 - 0xe5 + 1 = 28.
         */
        public static final int photolib_activity_horizontal_margin = 0x7f0900e5;
        public static final int photolib_activity_vertical_margin = 0x7f0900e6;
        public static final int photolib_albumitem_content_height = 0x7f0900e7;
        public static final int photolib_albumitem_height = 0x7f0900e8;
        public static final int photolib_albumitem_image_height = 0x7f0900e9;
        public static final int photolib_button_radius = 0x7f0900ea;
        public static final int photolib_checkbox_height = 0x7f0900eb;
        public static final int photolib_collection_photo_toolbar_height = 0x7f0900ec;
        public static final int photolib_layout_title_content_heigh = 0x7f0900ed;
        public static final int photolib_layout_title_heigh = 0x7f0900ee;
        public static final int photolib_layout_title_mini_textsize = 0x7f0900ef;
        public static final int photolib_margin_middle = 0x7f0900f0;
        public static final int photolib_margin_normal_h = 0x7f0900f1;
        public static final int photolib_margin_normal_v = 0x7f0900f2;
        public static final int photolib_mycamera_detele_image_size = 0x7f0900f3;
        public static final int photolib_mycamera_detele_margin = 0x7f0900f4;
        public static final int photolib_mycamera_retake_margin = 0x7f0900f5;
        public static final int photolib_mycamera_retake_textsize = 0x7f0900f6;
        public static final int photolib_mycamera_take_photo_size = 0x7f0900f7;
        public static final int photolib_padding_photo_grid = 0x7f0900f8;
        public static final int photolib_sticky_item_horizontalSpacing = 0x7f0900f9;
        public static final int photolib_sticky_item_verticalSpacing = 0x7f0900fa;
        /**
         * The textsize L, M, S and XS entries are four separate IDs; a size is picked by choosing
         * the constant, not by arithmetic on these values.
         */
        public static final int photolib_textsize_L = 0x7f0900fb;
        public static final int photolib_textsize_M = 0x7f0900fc;
        public static final int photolib_textsize_S = 0x7f0900fd;
        public static final int photolib_textsize_XS = 0x7f0900fe;
        public static final int photolib_title_height = 0x7f0900ff;
        public static final int photolib_ui_10_dip = 0x7f090100;
    }
