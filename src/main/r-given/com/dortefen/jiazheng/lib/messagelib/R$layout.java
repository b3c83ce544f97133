/*
 * Maps layout names to int ids, which code passes to calls that inflate a layout or set a screen's
 * content. Most fields are constants with an initializer, so javac copies them into the classes
 * that read them. Nine are blank finals that the static block sets, so they are read from this
 * class at run time, and the first such read initializes it. No value changes after
 * initialization.
 */
package com.dortefen.jiazheng.lib.messagelib;

public final class R$layout {
    /**
     * The 25 abc_ fields run one by one from 2130903040 to 2130903064, since 2130903040 + 24 =
     * 2130903064. That holds only inside this run.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * From here values skip numbers: activity_chat is 2130903074 and activity_constarct
     * 2130903078. An id cannot be worked out from its neighbour's.
     */
    public static final int activity_chat = 2130903074;
    public static final int activity_constarct = 2130903078;
    public static final int activity_main = 2130903095;
    /**
     * Blank final: its only assignment, 2130903098, is in the static block. It is not a constant
     * expression, so it cannot be a switch case label, and readers get its value when R$layout is
     * initialized.
     */
    public static final int activity_message_center;
    public static final int cube_ptr_classic_default_header = 2130903161;
    public static final int cube_ptr_simple_loading = 2130903162;
    public static final int design_layout_snackbar = 2130903163;
    public static final int design_layout_snackbar_include = 2130903164;
    public static final int design_layout_tab_icon = 2130903165;
    public static final int design_layout_tab_text = 2130903166;
    public static final int design_menu_item_action_area = 2130903167;
    public static final int design_navigation_item = 2130903168;
    public static final int design_navigation_item_header = 2130903169;
    public static final int design_navigation_item_separator = 2130903170;
    public static final int design_navigation_item_subheader = 2130903171;
    public static final int design_navigation_menu = 2130903172;
    public static final int design_navigation_menu_item = 2130903173;
    public static final int fragment_chat = 2130903188;
    public static final int imlib_item_contact = 2130903205;
    public static final int item_chat_date = 2130903210;
    public static final int item_chat_message_receive = 2130903211;
    public static final int item_chat_message_receive_image = 2130903212;
    public static final int item_chat_message_send = 2130903213;
    public static final int item_chat_message_send_image = 2130903214;
    public static final int item_chat_message_system = 2130903215;
    public static final int item_contract = 2130903217;
    public static final int item_loading = 2130903224;
    public static final int item_skill_view = 2130903233;
    public static final int item_test = 2130903236;
    public static final int layout_chat_title = 2130903239;
    /**
     * Start of a run of blank finals mixed in among constants such as layout_dialog. Each one
     * needs its single assignment in the static block, or the class will not compile.
     */
    public static final int layout_contacts;
    public static final int layout_contacts_item;
    public static final int layout_dialog = 2130903244;
    public static final int layout_system_msg;
    public static final int layout_system_msg_item;
    public static final int layout_tab_item;
    public static final int layout_toolbox;
    public static final int layout_toolbox_content;
    public static final int layout_toolbox_item;
    public static final int listview_footer = 2130903262;
    public static final int listview_header = 2130903263;
    public static final int notification_media_action = 2130903269;
    public static final int notification_media_cancel_action = 2130903270;
    public static final int notification_template_big_media = 2130903271;
    public static final int notification_template_big_media_narrow = 2130903272;
    public static final int notification_template_lines = 2130903273;
    public static final int notification_template_media = 2130903274;
    public static final int notification_template_part_chronometer = 2130903275;
    public static final int notification_template_part_time = 2130903276;
    public static final int photo_dialog_choose = 2130903277;
    public static final int photo_item_camera_album = 2130903278;
    public static final int photo_item_camera_folder = 2130903279;
    public static final int photo_item_camera_gallery = 2130903280;
    public static final int photo_layout_camera_album = 2130903281;
    public static final int photo_layout_camera_gallery = 2130903282;
    public static final int photo_layout_choose = 2130903283;
    public static final int photo_review_bottom = 2130903284;
    public static final int photo_review_title = 2130903285;
    public static final int photo_view_bottom = 2130903286;
    public static final int photo_view_title = 2130903287;
    public static final int photolib_activity_clip_image = 2130903288;
    /**
     * Same form as the other constants, despite the missing space before the equals sign.
     */
    public static final int photolib_layout_save_pic= 2130903289;
    public static final int photolib_layout_toast = 2130903290;
    public static final int photolib_view_line = 2130903291;
    public static final int pull_to_refresh_head = 2130903294;
    public static final int select_dialog_item_material = 2130903301;
    public static final int select_dialog_multichoice_material = 2130903302;
    public static final int select_dialog_singlechoice_material = 2130903303;
    public static final int splash = 2130903305;
    public static final int support_simple_spinner_dropdown_item = 2130903306;

    static {
        activity_message_center = 2130903098;
        layout_contacts = 2130903240;
        layout_contacts_item = 2130903241;
        layout_system_msg = 2130903251;
        layout_system_msg_item = 2130903252;
        layout_tab_item = 2130903253;
        layout_toolbox = 2130903255;
        layout_toolbox_content = 2130903256;
        layout_toolbox_item = 2130903257;
    }
}
