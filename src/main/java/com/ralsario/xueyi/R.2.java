package com.ralsario.xueyi;

public final class R {
	public static final class dimen {

		public static final int bg_tooltip_pointer_padding_bottom=0x7f09008d;
		public static final int bg_tooltip_padding_right=0x7f09008b;
		public static final int bg_tooltip_padding_left=0x7f09008a;
		public static final int bg_tooltip_padding_top=0x7f09008c;
		public static final int bg_tooltip_padding_bottom=0x7f090089;
		
/**
 *列表分割线的高度*/
		public static final int common_list_line=0x7f09008f;
		public static final int common_button_height=0x7f09008e;
/**
 *默认尺寸*/
		public static final int default_size=0x7f090090;

		public static final int dp50=0x7f090003;
		public static final int sp12=0x7f090004;
		public static final int sp19=0x7f090005;
/**
 *三个时间的padding*/
		public static final int three_time_compons_paddingTop=0x7f090009;
		public static final int three_time_compons_paddingBottom=0x7f090008;

		public static final int disabled_alpha_material_dark=0x7f0900a5;
		public static final int disabled_alpha_material_light=0x7f0900a6;

		public static final int textsize_booking_time_padding=0x7f090006;
		public static final int textsize_booking_time_time=0x7f090007;

		public static final int loading_width=0x7f090032;
		public static final int loading_height=0x7f09002b;
		public static final int loading_textview_marginTop=0x7f090031;
		public static final int loading_progressbar_marginTop=0x7f09002f;
		public static final int main_frame_item_maintextsize=0x7f090033;
		public static final int main_frame_item_normaltextsize=0x7f090034;

		public static final int loading_button_height=0x7f090028;
		public static final int loading_button_marginLeft=0x7f090029;
		public static final int loading_button_width=0x7f09002a;
		public static final int loading_linearlayout_marginTop=0x7f09002e;
		public static final int loading_imageview_linearlayout_marginTop=0x7f09002c;
		public static final int manager_account_margin=0x7f090035;
		public static final int manager_account_textleft=0x7f090037;
		public static final int manager_account_row_height=0x7f090036;
		public static final int loading_text_marginRight=0x7f090030;
		public static final int loading_imageview_marginLeft=0x7f09002d;

		public static final int phone_button_text_size=0x7f090038;

		public static final int home_location_textsize=0x7f090026;
		public static final int home_right_button_size=0x7f090027;

		public static final int coupon_price_layout_width=0x7f090002;

		public static final int category_name=0x7f090001;

		public static final int template_frame_item_maintextsize=0x7f090045;
		public static final int template_frame_item_secondtextsize=0x7f090046;

		public static final int checkboxpadding=0x7f090023;
		public static final int checkbox_padding=0x7f090022;

		public static final int share_gridview_horizontalSpacing=0x7f090042;
		public static final int share_cancel_btn_height=0x7f09003e;
		public static final int share_cancel_btn_margin=0x7f09003f;
		public static final int share_cancel_btn_textsize=0x7f090040;

		public static final int share_content_height=0x7f090041;

		public static final int wb_title_full_height=0x7f090050;

		public static final int public_loading_icon_width=0x7f09003c;
		public static final int public_loading_icon_height=0x7f09003b;
		public static final int public_loadingweb_icon_width=0x7f09003d;
		public static final int public_dialog_loading_icon_width=0x7f09003a;
		public static final int public_dialog_loading_icon_height=0x7f090039;
		public static final int indicator_internal_padding=0x7f0900cd;
		public static final int indicator_right_padding=0x7f0900ce;
		public static final int indicator_corner_radius=0x7f0900cc;

		public static final int wb_home_title_btn_left_width=0x7f09004e;
		public static final int wb_home_title_btn_height=0x7f09004d;
		public static final int wb_home_title_textsize_26=0x7f09004f;
		public static final int wb_dialog_title_size=0x7f09004c;
		public static final int wb_dialog_content_size=0x7f09004b;
		public static final int wb_dialog_button_size=0x7f09004a;
		public static final int message_size=0x7f0900de;
		public static final int message_system_size=0x7f0900df;
		public static final int min_size=0x7f0900e1;
		public static final int micro_size=0x7f0900e0;
		public static final int jzim_name_size=0x7f0900d0;
		public static final int large_size=0x7f0900d1;
		public static final int medium_size=0x7f0900dd;
		public static final int small_size=0x7f090108;
		public static final int xlarge_size=0x7f090114;
		public static final int xxlarge_size=0x7f090115;
		public static final int xxxlarge_size=0x7f090116;
		public static final int notification_subtext_size=0x7f0900e4;
		public static final int textsize_message = 0x7f090110;
		public static final int textsize_title = 0x7f090111;
		public static final int textsize_button = 0x7f09010f;
		public static final int margintop_title_with_message = 0x7f0900dc;
		public static final int margintop_message_with_button = 0x7f0900db;
		public static final int margintop_img_with_title = 0x7f0900da;
		public static final int ui_10_dip = 0x7f090112;
		public static final int size_image = 0x7f090044;
		public static final int size_goto_image = 0x7f090043;

		public static final int text_tishi_textview = 0x7f090047;
		public static final int timeline_item_image_text_size = 0x7f090048;
		public static final int title_height = 0x7f090049;
		public static final int linepaddingbutton = 0x7f090053;
		public static final int orderdetail = 0x7f090054;
		public static final int orderpaddingcyctime = 0x7f090055;
		public static final int textandiconmargin = 0x7f09010e;
		public static final int fab_margin = 0x7f0900a7;
		public static final int flowlayout_horizontal_padding = 0x7f090024;
		public static final int flowlayout_vertical_padding = 0x7f090025;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900cf;
		public static final int link_dialog_margin_inner = 0x7f0900d3;
		public static final int link_dialog_margin_outer = 0x7f0900d4;
		public static final int margin_extra_large = 0x7f0900d5;
		public static final int margin_extra_small = 0x7f0900d6;
		public static final int margin_large = 0x7f0900d7;
		public static final int margin_medium = 0x7f0900d8;
		public static final int margin_small = 0x7f0900d9;

		public static final int photolib_title_height=0x7f0900ff;

		public static final int highlight_alpha_material_colored=0x7f0900bc;
		public static final int highlight_alpha_material_dark=0x7f0900bd;
		public static final int abc_disabled_alpha_material_dark=0x7f09006b;
		public static final int highlight_alpha_material_light=0x7f0900be;
		public static final int abc_disabled_alpha_material_light=0x7f09006c;

		public static final int photolib_collection_photo_toolbar_height=0x7f0900ec;

		public static final int photolib_padding_photo_grid=0x7f0900f8;

		public static final int photolib_sticky_item_verticalSpacing=0x7f0900fa;
		public static final int photolib_sticky_item_horizontalSpacing=0x7f0900f9;

		public static final int photolib_albumitem_content_height=0x7f0900e7;
		public static final int photolib_albumitem_height=0x7f0900e8;
		public static final int photolib_albumitem_image_height=0x7f0900e9;

		public static final int photolib_mycamera_detele_image_size=0x7f0900f3;
		public static final int photolib_mycamera_detele_margin=0x7f0900f4;
		public static final int photolib_mycamera_retake_margin=0x7f0900f5;
		public static final int photolib_mycamera_retake_textsize=0x7f0900f6;
		public static final int photolib_mycamera_take_photo_size=0x7f0900f7;

		public static final int photolib_button_radius=0x7f0900ea;

		public static final int photolib_layout_title_heigh=0x7f0900ee;
		public static final int photolib_layout_title_content_heigh=0x7f0900ed;
		public static final int photolib_checkbox_height=0x7f0900eb;
		public static final int photolib_layout_title_mini_textsize=0x7f0900ef;

		public static final int photolib_ui_10_dip=0x7f090100;
		public static final int photolib_margin_middle=0x7f0900f0;
		public static final int photolib_margin_normal_v=0x7f0900f2;
		public static final int photolib_margin_normal_h=0x7f0900f1;

		public static final int photolib_textsize_XS=0x7f0900fe;
		public static final int photolib_textsize_S=0x7f0900fd;
		public static final int photolib_textsize_M=0x7f0900fc;
		public static final int photolib_textsize_L=0x7f0900fb;

		public static final int photolib_activity_horizontal_margin = 0x7f0900e5;
		public static final int photolib_activity_vertical_margin = 0x7f0900e6;

		public static final int pickerview_textsize=0x7f090101;
		public static final int pickerview_topbar_title_textsize=0x7f090106;
		public static final int pickerview_topbar_btn_textsize=0x7f090102;
		public static final int pickerview_topbar_height=0x7f090103;
		public static final int pickerview_topbar_paddingleft=0x7f090104;
		public static final int pickerview_topbar_paddingright=0x7f090105;


		public static final int activity_horizontal_margin = 0x7f090020;
		public static final int activity_vertical_margin = 0x7f090021;
		public static final int updatelib_activity_horizontal_margin = 0x7f090056;
		public static final int updatelib_activity_vertical_margin = 0x7f090113;

		public static final int sourceview_side_margin = 0x7f090109;
		public static final int sourceview_side_margin_large = 0x7f09010b;
		public static final int sourceview_side_margin_extra_large = 0x7f09010a;
		public static final int sourceview_top_margin = 0x7f09010d;
		public static final int sourceview_title_bottom_margin = 0x7f09010c;

		public static final int image_settings_dialog_padding = 0x7f0900c6;
		public static final int image_settings_dialog_input_margin_bottom = 0x7f0900c3;
		public static final int image_settings_dialog_extra_margin = 0x7f0900bf;
		public static final int image_settings_dialog_input_field_start_margin = 0x7f0900c2;
		public static final int image_settings_dialog_label_indent = 0x7f0900c4;
		public static final int image_settings_dialog_label_margin_bottom = 0x7f0900c5;
		public static final int image_settings_dialog_filename_margin_left = 0x7f0900c1;
		public static final int image_settings_dialog_thumbnail_right_margin = 0x7f0900c9;
		public static final int image_settings_dialog_thumbnail_left_margin = 0x7f0900c8;
		public static final int image_settings_dialog_thumbnail_size = 0x7f0900ca;
		public static final int image_settings_dialog_extra_margin_tablet = 0x7f0900c0;
		public static final int image_settings_dialog_thumbnail_container_margin_bottom = 0x7f0900c7;
		public static final int image_settings_dialog_top_separator_margin_top = 0x7f0900cb;

		public static final int post_editor_content_side_margin = 0x7f090107;


		public static final int format_bar_left_margin = 0x7f0900b4;
		public static final int format_bar_right_margin = 0x7f0900b5;
		public static final int format_bar_scroll_right_margin = 0x7f0900b6;
		public static final int format_bar_height = 0x7f0900b0;
		public static final int format_bar_width = 0x7f0900b9;
		public static final int format_bar_height_tablet = 0x7f0900b1;
		public static final int format_bar_html_button_left_margin = 0x7f0900b3;
		public static final int format_bar_horizontal_divider_height = 0x7f0900b2;
		public static final int format_bar_vertical_divider_height = 0x7f0900b7;
		public static final int format_bar_vertical_divider_width = 0x7f0900b8;
		public static final int format_bar_button_margin_tablet = 0x7f0900ac;
		public static final int format_bar_button_group_tablet = 0x7f0900a8;
		public static final int format_bar_button_group_tablet_small = 0x7f0900ab;
		public static final int format_bar_button_group_tablet_large = 0x7f0900aa;
		public static final int format_bar_button_group_tablet_extra_large = 0x7f0900a9;
		public static final int format_bar_button_margin_tablet_small = 0x7f0900af;
		public static final int format_bar_button_margin_tablet_large = 0x7f0900ae;
		public static final int format_bar_button_margin_tablet_extra_large = 0x7f0900ad;
		public static final int legacy_format_bar_height = 0x7f0900d2;

		public static final int header_footer_top_bottom_padding = 0x7f0900bb;
		public static final int header_footer_left_right_padding = 0x7f0900ba;


		public static final int abc_action_bar_content_inset_material = 0x7f090016;
		public static final int abc_action_bar_default_height_material = 0x7f09000a;
		public static final int abc_action_bar_default_padding_end_material = 0x7f090017;
		public static final int abc_action_bar_default_padding_start_material = 0x7f090018;
		public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090057;
		public static final int abc_action_bar_overflow_padding_end_material = 0x7f090058;
		public static final int abc_action_bar_overflow_padding_start_material = 0x7f090059;
		public static final int abc_action_bar_progress_bar_size = 0x7f09000b;
		public static final int abc_action_bar_stacked_max_height = 0x7f09005a;
		public static final int abc_action_bar_stacked_tab_max_width = 0x7f09005b;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09005c;
		public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09005d;
		public static final int abc_action_button_min_height_material = 0x7f09005e;
		public static final int abc_action_button_min_width_material = 0x7f09005f;
		public static final int abc_action_button_min_width_overflow_material = 0x7f090060;
		public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
		public static final int abc_button_inset_horizontal_material = 0x7f090061;
		public static final int abc_button_inset_vertical_material = 0x7f090062;
		public static final int abc_button_padding_horizontal_material = 0x7f090063;
		public static final int abc_button_padding_vertical_material = 0x7f090064;
		public static final int abc_config_prefDialogWidth = 0x7f09000e;
		public static final int abc_control_corner_material = 0x7f090065;
		public static final int abc_control_inset_material = 0x7f090066;
		public static final int abc_control_padding_material = 0x7f090067;
		public static final int abc_dialog_fixed_height_major = 0x7f09000f;
		public static final int abc_dialog_fixed_height_minor = 0x7f090010;
		public static final int abc_dialog_fixed_width_major = 0x7f090011;
		public static final int abc_dialog_fixed_width_minor = 0x7f090012;
		public static final int abc_dialog_list_padding_vertical_material = 0x7f090068;
		public static final int abc_dialog_min_width_major = 0x7f090013;
		public static final int abc_dialog_min_width_minor = 0x7f090014;
		public static final int abc_dialog_padding_material = 0x7f090069;
		public static final int abc_dialog_padding_top_material = 0x7f09006a;
		public static final int abc_dropdownitem_icon_width = 0x7f09006d;
		public static final int abc_dropdownitem_text_padding_left = 0x7f09006e;
		public static final int abc_dropdownitem_text_padding_right = 0x7f09006f;
		public static final int abc_edit_text_inset_bottom_material = 0x7f090070;
		public static final int abc_edit_text_inset_horizontal_material = 0x7f090071;
		public static final int abc_edit_text_inset_top_material = 0x7f090072;
		public static final int abc_floating_window_z = 0x7f090073;
		public static final int abc_list_item_padding_horizontal_material = 0x7f090074;
		public static final int abc_panel_menu_list_width = 0x7f090075;
		public static final int abc_search_view_preferred_width = 0x7f090076;
		public static final int abc_search_view_text_min_width = 0x7f090015;
		public static final int abc_seekbar_track_background_height_material = 0x7f090077;
		public static final int abc_seekbar_track_progress_height_material = 0x7f090078;
		public static final int abc_select_dialog_padding_start_material = 0x7f090079;
		public static final int abc_switch_padding = 0x7f090051;
		public static final int abc_text_size_body_1_material = 0x7f09007a;
		public static final int abc_text_size_body_2_material = 0x7f09007b;
		public static final int abc_text_size_button_material = 0x7f09007c;
		public static final int abc_text_size_caption_material = 0x7f09007d;
		public static final int abc_text_size_display_1_material = 0x7f09007e;
		public static final int abc_text_size_display_2_material = 0x7f09007f;
		public static final int abc_text_size_display_3_material = 0x7f090080;
		public static final int abc_text_size_display_4_material = 0x7f090081;
		public static final int abc_text_size_headline_material = 0x7f090082;
		public static final int abc_text_size_large_material = 0x7f090083;
		public static final int abc_text_size_medium_material = 0x7f090084;
		public static final int abc_text_size_menu_material = 0x7f090085;
		public static final int abc_text_size_small_material = 0x7f090086;
		public static final int abc_text_size_subhead_material = 0x7f090087;
		public static final int abc_text_size_subtitle_material_toolbar = 0x7f09000c;
		public static final int abc_text_size_title_material = 0x7f090088;
		public static final int abc_text_size_title_material_toolbar = 0x7f09000d;
		public static final int design_appbar_elevation = 0x7f090091;
		public static final int design_fab_border_width = 0x7f090092;
		public static final int design_fab_content_size = 0x7f090093;
		public static final int design_fab_elevation = 0x7f090094;
		public static final int design_fab_size_mini = 0x7f090095;
		public static final int design_fab_size_normal = 0x7f090096;
		public static final int design_fab_translation_z_pressed = 0x7f090097;
		public static final int design_navigation_elevation = 0x7f090098;
		public static final int design_navigation_icon_padding = 0x7f090099;
		public static final int design_navigation_icon_size = 0x7f09009a;
		public static final int design_navigation_max_width = 0x7f09009b;
		public static final int design_navigation_padding_bottom = 0x7f09009c;
		public static final int design_navigation_padding_top_default = 0x7f090052;
		public static final int design_navigation_separator_vertical_padding = 0x7f09009d;
		public static final int design_snackbar_action_inline_max_width = 0x7f090019;
		public static final int design_snackbar_background_corner_radius = 0x7f09001a;
		public static final int design_snackbar_elevation = 0x7f09009e;
		public static final int design_snackbar_extra_spacing_horizontal = 0x7f09001b;
		public static final int design_snackbar_max_width = 0x7f09001c;
		public static final int design_snackbar_min_width = 0x7f09001d;
		public static final int design_snackbar_padding_horizontal = 0x7f09009f;
		public static final int design_snackbar_padding_vertical = 0x7f0900a0;
		public static final int design_snackbar_padding_vertical_2lines = 0x7f09001e;
		public static final int design_snackbar_text_size = 0x7f0900a1;
		public static final int design_tab_max_width = 0x7f0900a2;
		public static final int design_tab_scrollable_min_width = 0x7f09001f;
		public static final int design_tab_text_size = 0x7f0900a3;
		public static final int design_tab_text_size_2line = 0x7f0900a4;
		public static final int notification_large_icon_width = 0x7f0900e3;
		public static final int notification_large_icon_height = 0x7f0900e2;
	}

	public static final class integer
	{
		public static final int number_picker_size=0x7f0a0000;
		public static final int number_picker_sizescal=0x7f0a0001;
		public static final int abc_max_action_buttons = 0x7f0a0002;
		public static final int cancel_button_image_alpha = 0x7f0a0006;
		public static final int design_snackbar_text_max_lines = 0x7f0a0003;
		public static final int google_play_services_version = 0x7f0a0007;
		public static final int status_bar_notification_info_maxnum = 0x7f0a0008;

		public static final int abc_config_activityDefaultDur = 0x7f0a0004;
		public static final int abc_config_activityShortDur = 0x7f0a0005;
	}
}
