/*
 * Maps color names to fixed int identifiers in the Android R-class form. Code can name a color
 * resource, and Android's Resources API (for example getColor or getColorStateList) turns the
 * identifier into an actual color for the current configuration. Each field is a public static
 * final int set from a literal, which makes it a compile-time constant. javac copies the value
 * into every class that reads it, so a changed value here reaches those classes only after they
 * are recompiled as well.
 */
package com.dortefen.jiazheng.lib.messagelib;

/**
 * The class is final and holds only static constants, so it acts as a namespace: it can't be
 * subclassed, and reading a constant never needs an instance. The values are plain ints, so the
 * type system doesn't tell them apart from dimension identifiers.
 */
public final class R$color {
    /**
     * Fields follow name order, not value order. This one is 2131558709, while
     * abc_input_method_navigation_guard three lines below is 2131558400, the smallest value here.
     * Code must never work out one identifier by adding an offset to a neighbour's value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558709;
    public static final int abc_background_cache_hint_selector_material_light = 2131558710;
    public static final int abc_color_highlight_material = 2131558711;
    /**
     * Checked entry by entry, every value in this class is distinct and lies between 2131558400
     * and 2131558733. These constants can therefore serve together as case labels of one switch
     * without a duplicate-label compile error.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558712;
    public static final int abc_primary_text_disable_only_material_light = 2131558713;
    public static final int abc_primary_text_material_dark = 2131558714;
    public static final int abc_primary_text_material_light = 2131558715;
    /**
     * The base name and its _normal, _pressed and _selected variants carry unrelated values:
     * 2131558716 against 2131558401 to 2131558403. Each is an independent entry, and adding a
     * suffix to a name never leads to a related number.
     */
    public static final int abc_search_url_text = 2131558716;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558717;
    public static final int abc_secondary_text_material_light = 2131558718;
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int app_linecolor = 2131558412;
    public static final int background_floating_material_dark = 2131558418;
    public static final int background_floating_material_light = 2131558419;
    public static final int background_material_dark = 2131558420;
    public static final int background_material_light = 2131558421;
    public static final int background_tab_pressed = 2131558422;
    public static final int bright_foreground_disabled_material_dark = 2131558431;
    public static final int bright_foreground_disabled_material_light = 2131558432;
    public static final int bright_foreground_inverse_material_dark = 2131558433;
    public static final int bright_foreground_inverse_material_light = 2131558434;
    public static final int bright_foreground_material_dark = 2131558435;
    public static final int bright_foreground_material_light = 2131558436;
    public static final int button_material_dark = 2131558438;
    public static final int button_material_light = 2131558439;
    /**
     * From chat_color down to colorPrimaryDark the values rise by exactly one per line, from
     * 2131558443 to 2131558455. The lines before and after show that such runs are only local, so
     * no code should rely on them.
     */
    public static final int chat_color = 2131558443;
    public static final int chat_date = 2131558444;
    public static final int chat_item_solid_color = 2131558445;
    public static final int chat_item_stroke_color = 2131558446;
    public static final int chat_message_system_bg = 2131558447;
    public static final int chat_message_system_color = 2131558448;
    public static final int chat_receive_color = 2131558449;
    public static final int chat_send_color = 2131558450;
    public static final int chat_send_font_color = 2131558451;
    public static final int chat_tag_color = 2131558452;
    public static final int colorAccent = 2131558453;
    public static final int colorPrimary = 2131558454;
    public static final int colorPrimaryDark = 2131558455;
    public static final int design_fab_shadow_end_color = 2131558513;
    public static final int design_fab_shadow_mid_color = 2131558514;
    public static final int design_fab_shadow_start_color = 2131558515;
    public static final int design_fab_stroke_end_inner_color = 2131558516;
    public static final int design_fab_stroke_end_outer_color = 2131558517;
    public static final int design_fab_stroke_top_inner_color = 2131558518;
    public static final int design_fab_stroke_top_outer_color = 2131558519;
    public static final int design_snackbar_background_color = 2131558520;
    public static final int design_textinput_error_color = 2131558521;
    public static final int dim_foreground_disabled_material_dark = 2131558530;
    public static final int dim_foreground_disabled_material_light = 2131558531;
    public static final int dim_foreground_material_dark = 2131558532;
    public static final int dim_foreground_material_light = 2131558533;
    public static final int foreground_material_dark = 2131558536;
    public static final int foreground_material_light = 2131558537;
    public static final int highlighted_text_material_dark = 2131558543;
    public static final int highlighted_text_material_light = 2131558544;
    public static final int hint_foreground_material_dark = 2131558545;
    public static final int hint_foreground_material_light = 2131558546;
    public static final int im_dialog_bg = 2131558548;
    public static final int im_dialog_text_color = 2131558549;
    public static final int material_blue_grey_800 = 2131558572;
    public static final int material_blue_grey_900 = 2131558573;
    public static final int material_blue_grey_950 = 2131558574;
    public static final int material_deep_teal_200 = 2131558575;
    public static final int material_deep_teal_500 = 2131558576;
    public static final int material_grey_100 = 2131558577;
    public static final int material_grey_300 = 2131558578;
    public static final int material_grey_50 = 2131558579;
    public static final int material_grey_600 = 2131558580;
    public static final int material_grey_800 = 2131558581;
    public static final int material_grey_850 = 2131558582;
    public static final int material_grey_900 = 2131558583;
    /**
     * This entry sorts between material_grey_900 (2131558583) and photolib_albumback (2131558604)
     * but holds 2131558724, larger than both. It is another case where a name's position says
     * nothing about its value.
     */
    public static final int msg_txt_state_bg = 2131558724;
    /**
     * The photolib_ entries form one unbroken run from 2131558604 to 2131558630, one per line, in
     * the same order as their names.
     */
    public static final int photolib_albumback = 2131558604;
    public static final int photolib_black = 2131558605;
    public static final int photolib_dialog_button_red = 2131558606;
    public static final int photolib_dialog_button_red_enalbe = 2131558607;
    public static final int photolib_dialog_button_red_selected = 2131558608;
    public static final int photolib_dialog_button_white_selected = 2131558609;
    public static final int photolib_dialog_buttonline_grey = 2131558610;
    public static final int photolib_dialog_buttonline_grey_select = 2131558611;
    public static final int photolib_dialog_buttontext_grey = 2131558612;
    public static final int photolib_dialog_buttontext_grey_select = 2131558613;
    public static final int photolib_dialog_buttontext_white_select = 2131558614;
    public static final int photolib_im_dialog_bg = 2131558615;
    public static final int photolib_im_dialog_text_color = 2131558616;
    public static final int photolib_none_color = 2131558617;
    public static final int photolib_photo_bg_dialog = 2131558618;
    public static final int photolib_photo_linecolor = 2131558619;
    public static final int photolib_plugin_camera_black = 2131558620;
    public static final int photolib_public_title_color = 2131558621;
    public static final int photolib_public_title_color_p = 2131558622;
    public static final int photolib_style_divider_color = 2131558623;
    public static final int photolib_style_red = 2131558624;
    public static final int photolib_textcolor_gray = 2131558625;
    public static final int photolib_title_color = 2131558626;
    public static final int photolib_transparent = 2131558627;
    public static final int photolib_transparent2 = 2131558628;
    public static final int photolib_white = 2131558629;
    public static final int photolib_white_96 = 2131558630;
    public static final int primary_dark_material_dark = 2131558641;
    public static final int primary_dark_material_light = 2131558642;
    public static final int primary_material_dark = 2131558643;
    public static final int primary_material_light = 2131558644;
    public static final int primary_text_default_material_dark = 2131558645;
    public static final int primary_text_default_material_light = 2131558646;
    public static final int primary_text_disabled_material_dark = 2131558647;
    public static final int primary_text_disabled_material_light = 2131558648;
    public static final int quick_darkred = 2131558650;
    public static final int ripple_material_dark = 2131558656;
    public static final int ripple_material_light = 2131558657;
    public static final int secondary_text_default_material_dark = 2131558658;
    public static final int secondary_text_default_material_light = 2131558659;
    public static final int secondary_text_disabled_material_dark = 2131558660;
    public static final int secondary_text_disabled_material_light = 2131558661;
    public static final int switch_thumb_disabled_material_dark = 2131558668;
    public static final int switch_thumb_disabled_material_light = 2131558669;
    /**
     * These two hold 2131558727 and 2131558728, yet they sit between pairs valued
     * 2131558668/2131558669 and 2131558670/2131558671. The values around them are therefore not in
     * ascending order.
     */
    public static final int switch_thumb_material_dark = 2131558727;
    public static final int switch_thumb_material_light = 2131558728;
    public static final int switch_thumb_normal_material_dark = 2131558670;
    public static final int switch_thumb_normal_material_light = 2131558671;
    public static final int text_send = 2131558731;
    public static final int text_skill_btn = 2131558732;
    public static final int text_tag = 2131558733;
    /**
     * Neighbouring entries need not have adjacent values. title_font_color is 2131558684 and
     * title_line_color is 2131558686, a difference of two, so gaps between consecutive lines are
     * expected.
     */
    public static final int title_color = 2131558683;
    public static final int title_font_color = 2131558684;
    public static final int title_line_color = 2131558686;

    /**
     * Public no-argument constructor with an empty body. An instance has no fields of its own, and
     * every constant stays reachable through the class name alone.
     */
    public R$color() {
    }
}
