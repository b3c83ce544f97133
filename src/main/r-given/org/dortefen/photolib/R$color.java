/*
 * Declares the photolib color resource IDs as inlined int constants sharing the upper half 0x7f0d.
 * Each is an ID to be resolved into a color through a resource lookup, not an ARGB value itself.
 */
package org.dortefen.photolib;

public final class R$color {
        /**
         * Values are consecutive in name order: photolib_albumback is 0x7f0d00cc and
         * photolib_black is one above it at 0x7f0d00cd, continuing without gaps to 0x7f0d00e6.
         */
        public static final int photolib_albumback = 0x7f0d00cc;
        public static final int photolib_black = 0x7f0d00cd;

        /**
         * The _select, _selected and _enalbe variants are distinct IDs, so a state must reference
         * exactly the one it means.
         */
        public static final int photolib_dialog_button_red = 0x7f0d00ce;
        public static final int photolib_dialog_button_red_enalbe = 0x7f0d00cf;
        public static final int photolib_dialog_button_red_selected = 0x7f0d00d0;
        public static final int photolib_dialog_button_white_selected = 0x7f0d00d1;
        public static final int photolib_dialog_buttonline_grey = 0x7f0d00d2;
        public static final int photolib_dialog_buttonline_grey_select = 0x7f0d00d3;
        public static final int photolib_dialog_buttontext_grey = 0x7f0d00d4;
        public static final int photolib_dialog_buttontext_grey_select = 0x7f0d00d5;
        public static final int photolib_dialog_buttontext_white_select = 0x7f0d00d6;
        public static final int photolib_im_dialog_bg = 0x7f0d00d7;
        public static final int photolib_im_dialog_text_color = 0x7f0d00d8;
        public static final int photolib_none_color = 0x7f0d00d9;
        public static final int photolib_photo_bg_dialog = 0x7f0d00da;
        public static final int photolib_photo_linecolor = 0x7f0d00db;

        public static final int photolib_plugin_camera_black = 0x7f0d00dc;
        public static final int photolib_public_title_color = 0x7f0d00dd;
        public static final int photolib_public_title_color_p = 0x7f0d00de;
        public static final int photolib_style_divider_color = 0x7f0d00df;
        public static final int photolib_style_red = 0x7f0d00e0;
        public static final int photolib_textcolor_gray = 0x7f0d00e1;
        public static final int photolib_title_color = 0x7f0d00e2;
        public static final int photolib_transparent = 0x7f0d00e3;
        public static final int photolib_transparent2 = 0x7f0d00e4;
        public static final int photolib_white = 0x7f0d00e5;
        public static final int photolib_white_96 = 0x7f0d00e6;
    }
