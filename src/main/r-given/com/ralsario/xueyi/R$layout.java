/*
 * Maps each layout resource name to a fixed int handle, so Java code can refer to a layout as
 * R$layout.name instead of a raw number. Every value here starts with 0x7f03. The top byte is
 * 0x7f, the next byte 0x03 is the type byte shared by all these entries, and the low 16 bits are
 * an entry index. The indexes run from 0x0000 to 0x0116 with no gaps, in ascending character-code
 * order of the names. The class has no state or methods, and a value is only meaningful against
 * the resource table it was numbered for.
 */
package com.ralsario.xueyi;

/**
 * Every field is a static final int with a constant initializer, so each is a Java compile-time
 * constant. Code that reads R$layout.x has the number copied in when it is compiled, so changing a
 * value here leaves already-compiled callers holding the old one. Because they are constants, the
 * fields can also be used as switch case labels.
 */
public final class R$layout {
  /**
   * Entry index 0: 0x7f030000 splits into 0x7f, 0x03 and 0x0000, and printed as a plain decimal
   * int it appears as 2130903040. No value here is 0, which Android resource APIs treat as meaning
   * no resource.
   */
  public static final int abc_action_bar_title_item = 0x7f030000;
  public static final int abc_action_bar_up_container = 0x7f030001;
  /**
   * The top byte 0x7f leaves the sign bit clear, so every handle is a positive int and signed
   * comparisons or sorting of these values behave as expected.
   */
  public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
  public static final int abc_action_menu_item_layout = 0x7f030003;
  public static final int abc_action_menu_layout = 0x7f030004;
  public static final int abc_action_mode_bar = 0x7f030005;
  public static final int abc_action_mode_close_item_material = 0x7f030006;
  public static final int abc_activity_chooser_view = 0x7f030007;
  public static final int abc_activity_chooser_view_list_item = 0x7f030008;
  public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
  public static final int abc_alert_dialog_material = 0x7f03000a;
  public static final int abc_dialog_title_material = 0x7f03000b;
  public static final int abc_expanded_menu_layout = 0x7f03000c;
  /**
   * The four abc_list_menu_item_ names take adjacent entries 0x0d to 0x10 because their next
   * letters c, i, l and r are already in order.
   */
  public static final int abc_list_menu_item_checkbox = 0x7f03000d;
  public static final int abc_list_menu_item_icon = 0x7f03000e;
  public static final int abc_list_menu_item_layout = 0x7f03000f;
  public static final int abc_list_menu_item_radio = 0x7f030010;
  public static final int abc_popup_menu_item_layout = 0x7f030011;
  public static final int abc_screen_content_include = 0x7f030012;
  /**
   * A name that is a prefix of a longer one sorts first, so abc_screen_simple gets 0x13 and
   * abc_screen_simple_overlay_action_mode gets 0x14.
   */
  public static final int abc_screen_simple = 0x7f030013;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
  public static final int abc_screen_toolbar = 0x7f030015;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
  public static final int abc_search_view = 0x7f030017;
  public static final int abc_select_dialog_material = 0x7f030018;
  /**
   * The activity_ entries begin at index 0x19 (25) because the 25 abc_ names before them use
   * entries 0 through 0x18.
   */
  public static final int activity_activity_detail_web = 0x7f030019;
  public static final int activity_add_address = 0x7f03001a;
  public static final int activity_add_new_courser = 0x7f03001b;
  public static final int activity_add_past_experience = 0x7f03001c;
  /**
   * activity_addres (0x1d) follows activity_add_past_experience (0x1c) because '_' (0x5f) sorts
   * below 'r' (0x72). The order goes by character code, not by whole words.
   */
  public static final int activity_addres = 0x7f03001d;
  public static final int activity_bind_bank_card = 0x7f03001e;
  public static final int activity_cdweb = 0x7f03001f;
  /**
   * activity_cdweb is a prefix of activity_cdwebframent, so it takes 0x1f and the longer name
   * takes 0x20.
   */
  public static final int activity_cdwebframent = 0x7f030020;
  public static final int activity_change_mobile = 0x7f030021;
  public static final int activity_chat = 0x7f030022;
  public static final int activity_chose_city = 0x7f030023;
  public static final int activity_chose_type = 0x7f030024;
  public static final int activity_common_rn = 0x7f030025;
  public static final int activity_constarct = 0x7f030026;
  public static final int activity_courser_introduce = 0x7f030027;
  public static final int activity_courser_manager = 0x7f030028;
  /**
   * activity_courser_manager (0x28) comes before activity_courserdetail_webview (0x29) because '_'
   * sorts below 'd'.
   */
  public static final int activity_courserdetail_webview = 0x7f030029;
  public static final int activity_coursertimemanager = 0x7f03002a;
  public static final int activity_coursertimeselect_time = 0x7f03002b;
  public static final int activity_courserweblib = 0x7f03002c;
  public static final int activity_delete_me_photo = 0x7f03002d;
  public static final int activity_detail_bottom = 0x7f03002e;
  /**
   * activity_detail_bottom (0x2e) comes before activity_detaile_class_item (0x2f) because '_'
   * sorts below 'e'.
   */
  public static final int activity_detaile_class_item = 0x7f03002f;
  public static final int activity_experience_list = 0x7f030030;
  public static final int activity_experience_list_item = 0x7f030031;
  public static final int activity_find_pass = 0x7f030032;
  public static final int activity_guid = 0x7f030033;
  public static final int activity_history_order = 0x7f030034;
  public static final int activity_identify_verify = 0x7f030035;
  public static final int activity_login = 0x7f030036;
  /**
   * Index 0x37 is 55, so the full handle is 2130903040 + 55 = 2130903095 in decimal.
   */
  public static final int activity_main = 0x7f030037;
  public static final int activity_map = 0x7f030038;
  public static final int activity_me_photo = 0x7f030039;
  public static final int activity_message_center = 0x7f03003a;
  public static final int activity_my_evaluate = 0x7f03003b;
  public static final int activity_new_editor = 0x7f03003c;
  public static final int activity_order_detail = 0x7f03003d;
  public static final int activity_order_detail_class_place = 0x7f03003e;
  public static final int activity_order_detail_couserinfo = 0x7f03003f;
  public static final int activity_order_detail_top = 0x7f030040;
  public static final int activity_order_detail_yllabus = 0x7f030041;
  public static final int activity_order_rn = 0x7f030042;
  public static final int activity_order_time = 0x7f030043;
  public static final int activity_org_data = 0x7f030044;
  public static final int activity_org_register = 0x7f030045;
  public static final int activity_org_ti_jiao = 0x7f030046;
  public static final int activity_person_data = 0x7f030047;
  public static final int activity_person_introduce = 0x7f030048;
  public static final int activity_photo_manager = 0x7f030049;
  public static final int activity_poi_list = 0x7f03004a;
  public static final int activity_qrcode = 0x7f03004b;
  public static final int activity_register = 0x7f03004c;
  public static final int activity_scan_bigimage = 0x7f03004d;
  public static final int activity_searchpoi = 0x7f03004e;
  public static final int activity_select_bank = 0x7f03004f;
  public static final int activity_select_city = 0x7f030050;
  public static final int activity_select_education = 0x7f030051;
  public static final int activity_select_identify = 0x7f030052;
  public static final int activity_select_service_address = 0x7f030053;
  public static final int activity_select_time = 0x7f030054;
  public static final int activity_selectimg = 0x7f030055;
  public static final int activity_setting = 0x7f030056;
  public static final int activity_share_dialog = 0x7f030057;
  public static final int activity_shijianguanli = 0x7f030058;
  /**
   * activity_splash (0x59) and splash (0x109) are different handles. Both are plain ints, so
   * passing one where the other is meant compiles without error and just selects a different
   * layout.
   */
  public static final int activity_splash = 0x7f030059;
  public static final int activity_test_list_grid_nati = 0x7f03005a;
  public static final int activity_tosingle = 0x7f03005b;
  public static final int activity_wallet = 0x7f03005c;
  public static final int activity_webview = 0x7f03005d;
  public static final int activity_windraw = 0x7f03005e;
  public static final int activity_windraw_result = 0x7f03005f;
  public static final int activity_xie_yi = 0x7f030060;
  public static final int activity_yijianfankui = 0x7f030061;
  /**
   * adapter_ starts at 0x62 (98), after the 25 abc_ entries and the 73 activity_ entries, because
   * "ad" sorts after "ac".
   */
  public static final int adapter_account_money = 0x7f030062;
  public static final int adapter_bank = 0x7f030063;
  public static final int adapter_birthday_item = 0x7f030064;
  public static final int adapter_city = 0x7f030065;
  public static final int adapter_courser_manager = 0x7f030066;
  public static final int adapter_coursertimemanager_item = 0x7f030067;
  public static final int adapter_education = 0x7f030068;
  public static final int adapter_evaluate_list_item = 0x7f030069;
  public static final int adapter_me_fragment = 0x7f03006a;
  public static final int adapter_me_fragment_new = 0x7f03006b;
  public static final int adapter_verfify_item = 0x7f03006c;
  public static final int adapter_wallet_footer = 0x7f03006d;
  public static final int adapter_wallet_top = 0x7f03006e;
  public static final int alert_my_dialog = 0x7f03006f;
  /**
   * cordovabasewebfragment (0x70) precedes cordovabaseweblayout (0x71) because 'f' sorts below
   * 'l'.
   */
  public static final int cordovabasewebfragment = 0x7f030070;
  public static final int cordovabaseweblayout = 0x7f030071;
  public static final int cordovabaseweblayout_activitydetail = 0x7f030072;
  public static final int cordovapublic_title = 0x7f030073;
  public static final int cordovawebfragment = 0x7f030074;
  public static final int cordovawebfragment_activitydetail = 0x7f030075;
  public static final int courser_group_item = 0x7f030076;
  /**
   * courser_item (0x77) and courser_item_address_list (0x78) are separate handles from the
   * similarly named item_address_list (0xa7), item_selectgoclass_address_list (0xc0) and
   * service_item_address_list (0x108).
   */
  public static final int courser_item = 0x7f030077;
  public static final int courser_item_address_list = 0x7f030078;
  public static final int cube_ptr_classic_default_header = 0x7f030079;
  public static final int cube_ptr_simple_loading = 0x7f03007a;
  public static final int design_layout_snackbar = 0x7f03007b;
  public static final int design_layout_snackbar_include = 0x7f03007c;
  public static final int design_layout_tab_icon = 0x7f03007d;
  public static final int design_layout_tab_text = 0x7f03007e;
  public static final int design_menu_item_action_area = 0x7f03007f;
  public static final int design_navigation_item = 0x7f030080;
  public static final int design_navigation_item_header = 0x7f030081;
  public static final int design_navigation_item_separator = 0x7f030082;
  public static final int design_navigation_item_subheader = 0x7f030083;
  public static final int design_navigation_menu = 0x7f030084;
  public static final int design_navigation_menu_item = 0x7f030085;
  public static final int dialog_accouttype = 0x7f030086;
  public static final int dialog_activity = 0x7f030087;
  public static final int dialog_alert = 0x7f030088;
  public static final int dialog_courser_type = 0x7f030089;
  public static final int dialog_loading = 0x7f03008a;
  public static final int dialog_sex = 0x7f03008b;
  public static final int dialog_subjects_category = 0x7f03008c;
  public static final int dialog_teach_time = 0x7f03008d;
  public static final int dialog_two_item_picker = 0x7f03008e;
  /**
   * downprogressdialog (0x8f) follows every dialog_ entry because the 'o' in "do" sorts above the
   * 'i' in "di".
   */
  public static final int downprogressdialog = 0x7f03008f;
  public static final int editor_webview = 0x7f030090;
  public static final int foot_view = 0x7f030091;
  public static final int format_bar = 0x7f030092;
  public static final int fps_view = 0x7f030093;
  /**
   * The fragment_ entries start at index 0x94 (148), giving fragment_chat the handle 2130903188 in
   * decimal.
   */
  public static final int fragment_chat = 0x7f030094;
  public static final int fragment_editor = 0x7f030095;
  public static final int fragment_evaluate_list = 0x7f030096;
  public static final int fragment_home = 0x7f030097;
  public static final int fragment_home_new = 0x7f030098;
  public static final int fragment_me = 0x7f030099;
  public static final int fragment_me_new = 0x7f03009a;
  public static final int fragment_message = 0x7f03009b;
  public static final int fragment_order = 0x7f03009c;
  /**
   * Digits compare by character code, so fragment_template1 (0x9d) precedes fragment_template2
   * (0x9e). A name ending in "10" would sort between them, not after them.
   */
  public static final int fragment_template1 = 0x7f03009d;
  public static final int fragment_template2 = 0x7f03009e;
  public static final int home_authentication_layout = 0x7f03009f;
  public static final int home_calc_grid = 0x7f0300a0;
  public static final int home_function_grid = 0x7f0300a1;
  public static final int home_order_empty = 0x7f0300a2;
  public static final int home_order_header = 0x7f0300a3;
  public static final int home_order_item = 0x7f0300a4;
  /**
   * imlib_item_contact sits at index 0xa5 (165) because "im" sorts after every "ho" name and
   * before "in".
   */
  public static final int imlib_item_contact = 0x7f0300a5;
  public static final int include_pickerview_topbar = 0x7f0300a6;
  public static final int item_address_list = 0x7f0300a7;
  public static final int item_bottom = 0x7f0300a8;
  public static final int item_cancle = 0x7f0300a9;
  public static final int item_chat_date = 0x7f0300aa;
  public static final int item_chat_message_receive = 0x7f0300ab;
  public static final int item_chat_message_receive_image = 0x7f0300ac;
  public static final int item_chat_message_send = 0x7f0300ad;
  public static final int item_chat_message_send_image = 0x7f0300ae;
  public static final int item_chat_message_system = 0x7f0300af;
  public static final int item_city = 0x7f0300b0;
  public static final int item_contract = 0x7f0300b1;
  public static final int item_course_type = 0x7f0300b2;
  public static final int item_coursertype = 0x7f0300b3;
  public static final int item_delete_photo = 0x7f0300b4;
  public static final int item_grid_share = 0x7f0300b5;
  public static final int item_home_calc = 0x7f0300b6;
  public static final int item_home_function = 0x7f0300b7;
  public static final int item_loading = 0x7f0300b8;
  public static final int item_me_adapter_gv = 0x7f0300b9;
  public static final int item_me_adapter_gv_others = 0x7f0300ba;
  public static final int item_mephoto_gride = 0x7f0300bb;
  public static final int item_notice = 0x7f0300bc;
  public static final int item_order1 = 0x7f0300bd;
  public static final int item_popupwindows = 0x7f0300be;
  public static final int item_published_grida = 0x7f0300bf;
  public static final int item_selectgoclass_address_list = 0x7f0300c0;
  public static final int item_skill_view = 0x7f0300c1;
  public static final int item_tab = 0x7f0300c2;
  public static final int item_teach_time = 0x7f0300c3;
  public static final int item_test = 0x7f0300c4;
  public static final int layout_activitypopup_dialog = 0x7f0300c5;
  public static final int layout_basepickerview = 0x7f0300c6;
  public static final int layout_chat_title = 0x7f0300c7;
  public static final int layout_contacts = 0x7f0300c8;
  public static final int layout_contacts_item = 0x7f0300c9;
  public static final int layout_custom_contacts = 0x7f0300ca;
  public static final int layout_customer_contacts_item = 0x7f0300cb;
  public static final int layout_dialog = 0x7f0300cc;
  /**
   * layout_lead_1 to layout_lead_4 are adjacent (0xcd to 0xd0) only because no other name sorts
   * between them. Their adjacency comes from the names and is not promised by anything in this
   * class.
   */
  public static final int layout_lead_1 = 0x7f0300cd;
  public static final int layout_lead_2 = 0x7f0300ce;
  public static final int layout_lead_3 = 0x7f0300cf;
  public static final int layout_lead_4 = 0x7f0300d0;
  public static final int layout_no_course = 0x7f0300d1;
  public static final int layout_no_order = 0x7f0300d2;
  public static final int layout_system_msg = 0x7f0300d3;
  public static final int layout_system_msg_item = 0x7f0300d4;
  public static final int layout_tab_item = 0x7f0300d5;
  public static final int layout_text_title = 0x7f0300d6;
  public static final int layout_toolbox = 0x7f0300d7;
  public static final int layout_toolbox_content = 0x7f0300d8;
  public static final int layout_toolbox_item = 0x7f0300d9;
  public static final int linear_photoview = 0x7f0300da;
  /**
   * list_grid_navigation and its two item layouts (0xdb to 0xdd) come before listview_footer
   * (0xde) because '_' sorts below 'v'.
   */
  public static final int list_grid_navigation = 0x7f0300db;
  public static final int list_grid_navigation_left_item = 0x7f0300dc;
  public static final int list_grid_navigation_right_item = 0x7f0300dd;
  public static final int listview_footer = 0x7f0300de;
  public static final int listview_header = 0x7f0300df;
  public static final int listview_type_footer = 0x7f0300e0;
  public static final int map_info_window = 0x7f0300e1;
  public static final int mefragment_group_item = 0x7f0300e2;
  public static final int message_item_tab = 0x7f0300e3;
  /**
   * mytoast takes index 0xe4 (228), between message_item_tab and the notification_ entries.
   */
  public static final int mytoast = 0x7f0300e4;
  /**
   * The eight notification_ entries take the adjacent range 0xe5 to 0xec.
   */
  public static final int notification_media_action = 0x7f0300e5;
  public static final int notification_media_cancel_action = 0x7f0300e6;
  public static final int notification_template_big_media = 0x7f0300e7;
  public static final int notification_template_big_media_narrow = 0x7f0300e8;
  public static final int notification_template_lines = 0x7f0300e9;
  public static final int notification_template_media = 0x7f0300ea;
  public static final int notification_template_part_chronometer = 0x7f0300eb;
  public static final int notification_template_part_time = 0x7f0300ec;
  public static final int photo_dialog_choose = 0x7f0300ed;
  public static final int photo_item_camera_album = 0x7f0300ee;
  public static final int photo_item_camera_folder = 0x7f0300ef;
  public static final int photo_item_camera_gallery = 0x7f0300f0;
  public static final int photo_layout_camera_album = 0x7f0300f1;
  public static final int photo_layout_camera_gallery = 0x7f0300f2;
  public static final int photo_layout_choose = 0x7f0300f3;
  public static final int photo_review_bottom = 0x7f0300f4;
  public static final int photo_review_title = 0x7f0300f5;
  public static final int photo_view_bottom = 0x7f0300f6;
  public static final int photo_view_title = 0x7f0300f7;
  /**
   * All photo_ entries (0xed to 0xf7) come before the photolib_ entries (0xf8 to 0xfb) because '_'
   * sorts below 'l'.
   */
  public static final int photolib_activity_clip_image = 0x7f0300f8;
  public static final int photolib_layout_save_pic = 0x7f0300f9;
  public static final int photolib_layout_toast = 0x7f0300fa;
  public static final int photolib_view_line = 0x7f0300fb;
  public static final int pickerview_time = 0x7f0300fc;
  public static final int public_requestloading_web = 0x7f0300fd;
  public static final int pull_to_refresh_head = 0x7f0300fe;
  public static final int pull_to_refresh_header_horizontal = 0x7f0300ff;
  public static final int pull_to_refresh_header_vertical = 0x7f030100;
  /**
   * redbox_item_frame and redbox_item_title (0x101, 0x102) come before redbox_view (0x103) because
   * 'i' sorts below 'v'.
   */
  public static final int redbox_item_frame = 0x7f030101;
  public static final int redbox_item_title = 0x7f030102;
  public static final int redbox_view = 0x7f030103;
  public static final int refresh_header_frame_layout = 0x7f030104;
  public static final int select_dialog_item_material = 0x7f030105;
  public static final int select_dialog_multichoice_material = 0x7f030106;
  public static final int select_dialog_singlechoice_material = 0x7f030107;
  public static final int service_item_address_list = 0x7f030108;
  /**
   * splash (0x109) sorts after service_item_address_list because "sp" follows "se", and it is
   * unrelated in value to activity_splash.
   */
  public static final int splash = 0x7f030109;
  public static final int support_simple_spinner_dropdown_item = 0x7f03010a;
  public static final int tab_evaluate_all = 0x7f03010b;
  public static final int tab_evaluate_bad = 0x7f03010c;
  public static final int tab_evaluate_good = 0x7f03010d;
  public static final int tab_evaluate_middle = 0x7f03010e;
  /**
   * template2_content_item1 (0x10f) and template2_content_item2 (0x110) are ordered by their final
   * digit.
   */
  public static final int template2_content_item1 = 0x7f03010f;
  public static final int template2_content_item2 = 0x7f030110;
  /**
   * update_dialog (0x111) precedes both updatelib_ entries because '_' sorts below 'l'.
   */
  public static final int update_dialog = 0x7f030111;
  public static final int updatelib_layout_dialog_common = 0x7f030112;
  public static final int updatelib_layout_dialog_progress = 0x7f030113;
  public static final int view_picture_big = 0x7f030114;
  public static final int view_picture_little = 0x7f030115;
  /**
   * This is the last entry, index 0x116 (278), so the class holds 279 entries. Its handle in
   * decimal is 2130903040 + 278 = 2130903318.
   */
  public static final int w = 0x7f030116;
}
