/*
 * Declares the photolib style resource IDs as inlined int constants, running consecutively in name
 * order from 0x7f0b0162 to 0x7f0b0169, one per style.
 */
package org.dortefen.photolib;

public final class R$style {
        public static final int photolib_MyDialog = 0x7f0b0162;
        public static final int photolib_bottom_dialog = 0x7f0b0163;
        public static final int photolib_slide_style = 0x7f0b0164;
        public static final int photolib_textview_normal_l = 0x7f0b0165;
        public static final int photolib_textview_normal_m = 0x7f0b0166;
        public static final int photolib_textview_normal_s = 0x7f0b0167;
        public static final int photolib_textview_normal_xs = 0x7f0b0168;
        public static final int photolib_view_wrap_content = 0x7f0b0169;
    }
