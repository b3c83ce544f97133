/*
 * Maps dimension names to fixed int identifiers in the Android R-class form. Android's Resources
 * API (for example getDimension, getDimensionPixelSize or getDimensionPixelOffset) turns such an
 * identifier into a size for the current screen and configuration. The fields hold identifiers,
 * not sizes, so arithmetic on them gives no meaningful measurement. Each is a static final int set
 * from a literal, so it is a compile-time constant that javac inlines into reading classes; those
 * classes must be recompiled to see a changed value.
 */
package com.dortefen.jiazheng.lib.messagelib;

/**
 * The class is final with only static members, so it works as a namespace. Its values, 2131296256
 * to 2131296526, don't overlap the color identifiers. Both kinds are plain int, though, so the
 * compiler won't flag a color identifier passed where a dimension one is expected.
 */
public final class R$dimen {
    /**
     * Entries are in name order, not value order. This one is 2131296278 and the next is
     * 2131296266, so an identifier can never be found by adding an offset to the one above it.
     */
    public static final int abc_action_bar_content_inset_material = 2131296278;
    public static final int abc_action_bar_default_height_material = 2131296266;
    public static final int abc_action_bar_default_padding_end_material = 2131296279;
    public static final int abc_action_bar_default_padding_start_material = 2131296280;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296343;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296344;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296345;
    public static final int abc_action_bar_progress_bar_size = 2131296267;
    public static final int abc_action_bar_stacked_max_height = 2131296346;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296347;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296348;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296349;
    public static final int abc_action_button_min_height_material = 2131296350;
    public static final int abc_action_button_min_width_material = 2131296351;
    public static final int abc_action_button_min_width_overflow_material = 2131296352;
    /**
     * This is the smallest value in the class, 2131296256. Checked entry by entry, every other
     * value is larger and each value occurs only once.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296353;
    public static final int abc_button_inset_vertical_material = 2131296354;
    public static final int abc_button_padding_horizontal_material = 2131296355;
    public static final int abc_button_padding_vertical_material = 2131296356;
    public static final int abc_config_prefDialogWidth = 2131296270;
    public static final int abc_control_corner_material = 2131296357;
    public static final int abc_control_inset_material = 2131296358;
    public static final int abc_control_padding_material = 2131296359;
    public static final int abc_dialog_fixed_height_major = 2131296271;
    public static final int abc_dialog_fixed_height_minor = 2131296272;
    public static final int abc_dialog_fixed_width_major = 2131296273;
    public static final int abc_dialog_fixed_width_minor = 2131296274;
    public static final int abc_dialog_list_padding_vertical_material = 2131296360;
    public static final int abc_dialog_min_width_major = 2131296275;
    public static final int abc_dialog_min_width_minor = 2131296276;
    public static final int abc_dialog_padding_material = 2131296361;
    public static final int abc_dialog_padding_top_material = 2131296362;
    public static final int abc_disabled_alpha_material_dark = 2131296363;
    public static final int abc_disabled_alpha_material_light = 2131296364;
    public static final int abc_dropdownitem_icon_width = 2131296365;
    public static final int abc_dropdownitem_text_padding_left = 2131296366;
    public static final int abc_dropdownitem_text_padding_right = 2131296367;
    public static final int abc_edit_text_inset_bottom_material = 2131296368;
    public static final int abc_edit_text_inset_horizontal_material = 2131296369;
    public static final int abc_edit_text_inset_top_material = 2131296370;
    public static final int abc_floating_window_z = 2131296371;
    public static final int abc_list_item_padding_horizontal_material = 2131296372;
    public static final int abc_panel_menu_list_width = 2131296373;
    public static final int abc_search_view_preferred_width = 2131296374;
    public static final int abc_search_view_text_min_width = 2131296277;
    public static final int abc_seekbar_track_background_height_material = 2131296375;
    public static final int abc_seekbar_track_progress_height_material = 2131296376;
    public static final int abc_select_dialog_padding_start_material = 2131296377;
    /**
     * This entry holds 2131296337, between entries holding 2131296377 and 2131296378. Reading
     * forward through the names does not mean reading upward through the values.
     */
    public static final int abc_switch_padding = 2131296337;
    public static final int abc_text_size_body_1_material = 2131296378;
    public static final int abc_text_size_body_2_material = 2131296379;
    public static final int abc_text_size_button_material = 2131296380;
    public static final int abc_text_size_caption_material = 2131296381;
    public static final int abc_text_size_display_1_material = 2131296382;
    public static final int abc_text_size_display_2_material = 2131296383;
    public static final int abc_text_size_display_3_material = 2131296384;
    public static final int abc_text_size_display_4_material = 2131296385;
    public static final int abc_text_size_headline_material = 2131296386;
    public static final int abc_text_size_large_material = 2131296387;
    public static final int abc_text_size_medium_material = 2131296388;
    public static final int abc_text_size_menu_material = 2131296389;
    public static final int abc_text_size_small_material = 2131296390;
    public static final int abc_text_size_subhead_material = 2131296391;
    /**
     * The two toolbar text sizes, 2131296268 and 2131296269, sit by name among entries near
     * 2131296390. Identifiers of related sizes can therefore be far apart in value.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296268;
    public static final int abc_text_size_title_material = 2131296392;
    public static final int abc_text_size_title_material_toolbar = 2131296269;
    /**
     * activity_horizontal_margin, activity_vertical_margin and checkbox_padding hold 2131296288 to
     * 2131296290 in sequence. Such runs hold here but not across the class as a whole.
     */
    public static final int activity_horizontal_margin = 2131296288;
    public static final int activity_vertical_margin = 2131296289;
    public static final int bg_tooltip_padding_bottom = 2131296393;
    public static final int bg_tooltip_padding_left = 2131296394;
    public static final int bg_tooltip_padding_right = 2131296395;
    public static final int bg_tooltip_padding_top = 2131296396;
    public static final int bg_tooltip_pointer_padding_bottom = 2131296397;
    public static final int checkbox_padding = 2131296290;
    public static final int design_appbar_elevation = 2131296401;
    public static final int design_fab_border_width = 2131296402;
    public static final int design_fab_content_size = 2131296403;
    public static final int design_fab_elevation = 2131296404;
    public static final int design_fab_size_mini = 2131296405;
    public static final int design_fab_size_normal = 2131296406;
    public static final int design_fab_translation_z_pressed = 2131296407;
    public static final int design_navigation_elevation = 2131296408;
    public static final int design_navigation_icon_padding = 2131296409;
    public static final int design_navigation_icon_size = 2131296410;
    public static final int design_navigation_max_width = 2131296411;
    public static final int design_navigation_padding_bottom = 2131296412;
    /**
     * This entry holds 2131296338, while its navigation neighbours are 2131296408 to 2131296413.
     * This default padding is not part of their numeric run.
     */
    public static final int design_navigation_padding_top_default = 2131296338;
    public static final int design_navigation_separator_vertical_padding = 2131296413;
    /**
     * The design_snackbar_ entries alternate between two groups of values, 2131296281 to
     * 2131296286 and 2131296414 to 2131296417. No single unbroken range of values covers just
     * these entries.
     */
    public static final int design_snackbar_action_inline_max_width = 2131296281;
    public static final int design_snackbar_background_corner_radius = 2131296282;
    public static final int design_snackbar_elevation = 2131296414;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296283;
    public static final int design_snackbar_max_width = 2131296284;
    public static final int design_snackbar_min_width = 2131296285;
    public static final int design_snackbar_padding_horizontal = 2131296415;
    public static final int design_snackbar_padding_vertical = 2131296416;
    public static final int design_snackbar_padding_vertical_2lines = 2131296286;
    public static final int design_snackbar_text_size = 2131296417;
    public static final int design_tab_max_width = 2131296418;
    public static final int design_tab_scrollable_min_width = 2131296287;
    public static final int design_tab_text_size = 2131296419;
    public static final int design_tab_text_size_2line = 2131296420;
    public static final int disabled_alpha_material_dark = 2131296421;
    public static final int disabled_alpha_material_light = 2131296422;
    public static final int fab_margin = 2131296423;
    public static final int highlight_alpha_material_colored = 2131296444;
    public static final int highlight_alpha_material_dark = 2131296445;
    public static final int highlight_alpha_material_light = 2131296446;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296463;
    /**
     * jzim_name_size, message_size and message_system_size hold 2131296464, 2131296478 and
     * 2131296479. The jump of fourteen after the first is normal here and carries no meaning for
     * code.
     */
    public static final int jzim_name_size = 2131296464;
    public static final int message_size = 2131296478;
    public static final int message_system_size = 2131296479;
    public static final int notification_large_icon_height = 2131296482;
    public static final int notification_large_icon_width = 2131296483;
    public static final int notification_subtext_size = 2131296484;
    /**
     * From here the photolib_ entries rise by one per line without a break, from 2131296485 to
     * 2131296512, matching their name order.
     */
    public static final int photolib_activity_horizontal_margin = 2131296485;
    public static final int photolib_activity_vertical_margin = 2131296486;
    public static final int photolib_albumitem_content_height = 2131296487;
    public static final int photolib_albumitem_height = 2131296488;
    public static final int photolib_albumitem_image_height = 2131296489;
    public static final int photolib_button_radius = 2131296490;
    public static final int photolib_checkbox_height = 2131296491;
    public static final int photolib_collection_photo_toolbar_height = 2131296492;
    public static final int photolib_layout_title_content_heigh = 2131296493;
    public static final int photolib_layout_title_heigh = 2131296494;
    public static final int photolib_layout_title_mini_textsize = 2131296495;
    public static final int photolib_margin_middle = 2131296496;
    public static final int photolib_margin_normal_h = 2131296497;
    public static final int photolib_margin_normal_v = 2131296498;
    public static final int photolib_mycamera_detele_image_size = 2131296499;
    public static final int photolib_mycamera_detele_margin = 2131296500;
    public static final int photolib_mycamera_retake_margin = 2131296501;
    public static final int photolib_mycamera_retake_textsize = 2131296502;
    public static final int photolib_mycamera_take_photo_size = 2131296503;
    public static final int photolib_padding_photo_grid = 2131296504;
    public static final int photolib_sticky_item_horizontalSpacing = 2131296505;
    public static final int photolib_sticky_item_verticalSpacing = 2131296506;
    /**
     * The suffixes sort as L, M, S, XS, and the values 2131296507 to 2131296510 follow that sort.
     * Comparing these identifiers says nothing about which text size is larger; only resolving
     * them through Resources gives the actual sizes.
     */
    public static final int photolib_textsize_L = 2131296507;
    public static final int photolib_textsize_M = 2131296508;
    public static final int photolib_textsize_S = 2131296509;
    public static final int photolib_textsize_XS = 2131296510;
    public static final int photolib_title_height = 2131296511;
    public static final int photolib_ui_10_dip = 2131296512;
    /**
     * This is the largest value in the class, 2131296526, fourteen above the 2131296512 held by
     * photolib_ui_10_dip.
     */
    public static final int textandiconmargin = 2131296526;

    /**
     * Public no-argument constructor with an empty body. Creating an instance sets up nothing, and
     * every constant here is read through the class name.
     */
    public R$dimen() {
    }
}
