/*
 * Lists the photolib animation resource IDs as compile-time int constants, which Java inlines into
 * every class that reads them, so a changed value only reaches code recompiled against it.
 */
package org.dortefen.photolib;

public final class R$anim {
        public static final int activity_alpha_action_in = 0x7f04000a;
        public static final int dialog_slide_in_bottom = 0x7f040014;
        public static final int dialog_slide_out_bottom = 0x7f040015;
        public static final int pb_default = 0x7f04001d;
        public static final int translate_down = 0x7f04002f;
        public static final int translate_down_current = 0x7f040030;
        public static final int translate_up = 0x7f040031;
        public static final int translate_up_current = 0x7f040032;
    }
