/*
 * Maps names of views and layout options to int ids, which code passes to platform calls that take
 * a resource id, such as finding a view by id. Most fields are compile-time constants with an
 * initializer, so javac copies their values into any class that reads them. Thirty fields are
 * blank finals that only the static block assigns, so they are read from this class at run time,
 * and the first such read initializes it. After initialization no value changes; the class has no
 * methods or instance state.
 */
package com.dortefen.jiazheng.lib.messagelib;

/**
 * A holder only: every member is a static final int, read as R$id.name, and nothing in the class
 * needs an instance.
 */
public final class R$id {
    /**
     * Values here follow each other one by one: BallBeat is 2131623950, BallClipRotate 2131623951,
     * and so on up to SquareSpin at 2131623976. Fields are listed by name, not by value, so a
     * field's position does not give its number.
     */
    public static final int BallBeat = 2131623950;
    public static final int BallClipRotate = 2131623951;
    public static final int BallClipRotateMultiple = 2131623952;
    public static final int BallClipRotatePulse = 2131623953;
    public static final int BallGridBeat = 2131623954;
    public static final int BallGridPulse = 2131623955;
    public static final int BallPulse = 2131623956;
    public static final int BallPulseRise = 2131623957;
    public static final int BallPulseSync = 2131623958;
    public static final int BallRotate = 2131623959;
    public static final int BallScale = 2131623960;
    public static final int BallScaleMultiple = 2131623961;
    public static final int BallScaleRipple = 2131623962;
    public static final int BallScaleRippleMultiple = 2131623963;
    public static final int BallSpinFadeLoader = 2131623964;
    public static final int BallTrianglePath = 2131623965;
    public static final int BallZigZag = 2131623966;
    public static final int BallZigZagDeflect = 2131623967;
    public static final int CubeTransition = 2131623968;
    public static final int LineScale = 2131623969;
    public static final int LineScaleParty = 2131623970;
    public static final int LineScalePulseOut = 2131623971;
    public static final int LineScalePulseOutRapid = 2131623972;
    public static final int LineSpinFadeLoader = 2131623973;
    public static final int Pacman = 2131623974;
    public static final int SemiCircleSpin = 2131623975;
    public static final int SquareSpin = 2131623976;
    /**
     * TransitionRequestLoading (2131624649) breaks the run around it, and TriangleSkewSpin goes on
     * at 2131623977. A new field placed here by name would not take the next number of its
     * neighbours.
     */
    public static final int TransitionRequestLoading = 2131624649;
    public static final int TriangleSkewSpin = 2131623977;
    /**
     * Values in this part are not in rising order: action_bar is 2131624083 while
     * action_bar_activity_content below it is 2131623936. Each id has to be read from its own
     * initializer.
     */
    public static final int action0 = 2131624847;
    public static final int action_bar = 2131624083;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624082;
    public static final int action_bar_root = 2131624078;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624052;
    public static final int action_bar_title = 2131624051;
    public static final int action_context_bar = 2131624084;
    public static final int action_divider = 2131624851;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624080;
    public static final int action_mode_bar_stub = 2131624079;
    public static final int action_mode_close_button = 2131624053;
    public static final int activity_chooser_view_content = 2131624054;
    public static final int alertTitle = 2131624066;
    public static final int always = 2131624028;
    public static final int arrow = 2131624819;
    public static final int arrow_up = 2131624830;
    public static final int avatarIv = 2131624721;
    public static final int avatarRootView = 2131624738;
    public static final int beginning = 2131624024;
    public static final int bottom = 2131623999;
    public static final int bottom_layout = 2131624627;
    public static final int bottom_line = 2131624866;
    public static final int btn_assuere = 2131624810;
    public static final int btn_cancle = 2131624809;
    /**
     * Blank final: it has no initializer here, and Java requires exactly one assignment in the
     * static block (2131624298). Adding an initializer as well, or dropping that assignment, stops
     * compilation. Because it is not a constant expression, it cannot be a switch case label,
     * unlike btn_save.
     */
    public static final int btn_delete;
    public static final int btn_edit;
    /**
     * A constant expression, so javac copies 2131624888 into each class that reads it. If the
     * number changes, those classes keep the old number until they are compiled again. The blank
     * finals nearby have no such copy.
     */
    public static final int btn_save = 2131624888;
    public static final int btn_title_back = 2131624879;
    public static final int btn_title_left = 2131624882;
    public static final int btn_title_right = 2131624883;
    public static final int buttonPanel = 2131624061;
    public static final int cancel_action = 2131624848;
    public static final int cb_select = 2131624880;
    public static final int center = 2131624000;
    public static final int centerCrop = 2131624017;
    public static final int centerInside = 2131624018;
    public static final int center_horizontal = 2131624001;
    public static final int center_vertical = 2131624002;
    public static final int chatContent = 2131624191;
    public static final int chatListView = 2131624647;
    /**
     * Same blank-final form as btn_delete; its value, 2131624075, comes only from the static
     * block.
     */
    public static final int checkbox;
    public static final int chronometer = 2131624853;
    public static final int ck_all;
    public static final int clipImageLayout = 2131624885;
    public static final int clip_horizontal = 2131624012;
    public static final int clip_vertical = 2131624013;
    public static final int collapseActionView = 2131624029;
    /**
     * Reading content from another class goes to R$id at run time. The first such read initializes
     * the class and runs the static block, so the value seen is 2131624295, never an unassigned
     * default.
     */
    public static final int content;
    public static final int contentPanel = 2131624067;
    public static final int contentTv = 2131624723;
    public static final int customPanel = 2131624072;
    public static final int custom = 2131624073;
    public static final int dateRootView = 2131624737;
    public static final int dateTv = 2131624736;
    public static final int decor_content_parent = 2131624081;
    public static final int default_activity_button = 2131624057;
    public static final int design_menu_item_action_area = 2131624604;
    public static final int design_menu_item_action_area_stub = 2131624603;
    public static final int design_menu_item_text = 2131624602;
    public static final int design_navigation_view = 2131624601;
    public static final int disableHome = 2131623981;
    /**
     * Blank final, like dot and empty below. Code that needs these ids as switch labels must
     * compare them with if statements.
     */
    public static final int dot;
    public static final int editText = 2131624925;
    public static final int edit_query = 2131624085;
    public static final int empty;
    public static final int end = 2131624003;
    public static final int end_padder = 2131624857;
    public static final int enterAlways = 2131623988;
    public static final int enterAlwaysCollapsed = 2131623989;
    public static final int et_nick = 2131624926;
    public static final int exitUntilCollapsed = 2131623990;
    public static final int expand_activities_button = 2131624055;
    public static final int expanded_menu = 2131624074;
    public static final int fileText = 2131624874;
    public static final int file_image = 2131624862;
    public static final int file_layout = 2131624872;
    public static final int filelist = 2131624873;
    public static final int filenum = 2131624865;
    public static final int fill = 2131624014;
    public static final int fill_horizontal = 2131624015;
    public static final int fill_vertical = 2131624004;
    public static final int fitCenter = 2131624019;
    public static final int fitEnd = 2131624020;
    public static final int fitStart = 2131624021;
    public static final int fitXY = 2131624022;
    public static final int fixed = 2131624046;
    public static final int focusCrop = 2131624023;
    public static final int gallery01 = 2131624875;
    public static final int head_arrowImageView = 2131624908;
    public static final int head_contentLayout = 2131624907;
    public static final int head_lastUpdatedTextView = 2131624911;
    public static final int head_progressBar = 2131624909;
    public static final int head_tipsTextView = 2131624910;
    public static final int headview = 2131624868;
    public static final int headview_line = 2131624869;
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623982;
    public static final int icon;
    public static final int ifRoom = 2131624030;
    public static final int image = 2131624056;
    public static final int imageView = 2131624739;
    public static final int image_view = 2131624859;
    public static final int img = 2131624811;
    public static final int img_avatar;
    public static final int img_back;
    public static final int img_dot;
    public static final int img_load = 2131624889;
    public static final int img_msg;
    public static final int img_toolbox;
    public static final int img_top = 2131624803;
    public static final int info = 2131624856;
    public static final int inputEt = 2131624640;
    public static final int inputRootView = 2131624638;
    public static final int inputView = 2131624639;
    public static final int item_touch_helper_previous_elevation = 2131623942;
    /**
     * Same form as the other constants, despite the missing spaces around the equals sign.
     */
    public static final int item_popupwindows_Photo=2131624774;
    public static final int item_popupwindows_camera=2131624773;
    public static final int iv_select = 2131624867;
    public static final int last_refresh_time = 2131624840;
    public static final int layout_album = 2131624858;
    /**
     * Blank final assigned 2131624794 in the static block. Its name sits between constants like
     * layout_album and layout_back, so the two forms are mixed through the list.
     */
    public static final int layout_avatar;
    public static final int layout_back = 2131624570;
    public static final int layout_chat_title = 2131624720;
    public static final int layout_clip = 2131624884;
    public static final int layout_content = 2131624802;
    public static final int layout_delete;
    public static final int layout_havemsg = 2131624804;
    public static final int layout_message;
    public static final int layout_text = 2131624863;
    public static final int layout_title = 2131624290;
    public static final int layout_toolbox;
    public static final int left = 2131623993;
    public static final int line;
    public static final int line1 = 2131624852;
    public static final int line3 = 2131624854;
    public static final int list;
    public static final int listMode = 2131623978;
    public static final int list_item = 2131624058;
    public static final int list_msg;
    public static final int listview = 2131624450;
    public static final int listview_foot_more = 2131624836;
    public static final int listview_foot_progress = 2131624835;
    public static final int listview_header_arrow = 2131624841;
    public static final int listview_header_content = 2131624837;
    public static final int listview_header_progressbar = 2131624842;
    public static final int listview_header_text = 2131624838;
    public static final int ll_popup=2131624772;
    public static final int media_actions = 2131624850;
    public static final int messageRootView = 2131624740;
    public static final int message_error_iv = 2131624741;
    public static final int middle = 2131624025;
    public static final int mini = 2131624016;
    public static final int multiply = 2131624007;
    public static final int myGrid = 2131624870;
    public static final int myText = 2131624871;
    public static final int name = 2131624864;
    public static final int nameTv = 2131624745;
    public static final int navigation_header_container = 2131624600;
    public static final int never = 2131624031;
    public static final int newMessageRootView = 2131624648;
    public static final int nikeTv = 2131624722;
    public static final int none = 2131623983;
    public static final int normal = 2131623979;
    public static final int numTv = 2131624744;
    public static final int ok_button = 2131624878;
    public static final int parallax = 2131623997;
    public static final int parent = 2131624771;
    public static final int parentPanel = 2131624063;
    public static final int photoBtn = 2131624643;
    public static final int photoview = 2131624831;
    public static final int pin = 2131623998;
    public static final int preview = 2131624877;
    public static final int progress_bar = 2131624742;
    public static final int progress_circular = 2131623943;
    public static final int progress_horizontal = 2131623944;
    public static final int ptr_classic_header_rotate_view = 2131624596;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131624595;
    public static final int ptr_classic_header_rotate_view_header_text = 2131624593;
    public static final int ptr_classic_header_rotate_view_header_title = 2131624594;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131624597;
    /**
     * Blank final. Its value, 2131624817, is one below list_msg (2131624818), but that nearness is
     * only a fact of the numbers in the static block.
     */
    public static final int ptr_layout;
    public static final int radio = 2131624077;
    public static final int refresh_status_textview = 2131624839;
    public static final int result = 2131624928;
    public static final int right = 2131623994;
    public static final int screen = 2131624008;
    public static final int scroll = 2131623991;
    public static final int scrollIndicatorDown = 2131624071;
    public static final int scrollIndicatorUp = 2131624068;
    public static final int scrollView = 2131624069;
    public static final int scrollable = 2131624047;
    public static final int search_badge = 2131624087;
    public static final int search_bar = 2131624086;
    public static final int search_button = 2131624088;
    public static final int search_close_btn = 2131624093;
    public static final int search_edit_frame = 2131624089;
    public static final int search_go_btn = 2131624095;
    public static final int search_mag_icon = 2131624090;
    public static final int search_plate = 2131624091;
    public static final int search_src_text = 2131624092;
    public static final int search_voice_btn = 2131624096;
    public static final int select_dialog_listview = 2131624097;
    public static final int sendBtn = 2131624645;
    public static final int shortcut = 2131624076;
    public static final int showCustom = 2131623984;
    public static final int showHome = 2131623985;
    public static final int showTitle = 2131623986;
    public static final int skilliItem1 = 2131624776;
    public static final int skilliItem2 = 2131624777;
    public static final int snackbar_action = 2131624599;
    public static final int snackbar_text = 2131624598;
    public static final int snap = 2131623992;
    public static final int sp2 = 2131624641;
    public static final int spacer = 2131624062;
    public static final int split_action_bar = 2131623946;
    public static final int src_atop = 2131624009;
    public static final int src_in = 2131624010;
    public static final int src_over = 2131624011;
    public static final int start = 2131624005;
    public static final int status_bar_latest_event_content = 2131624849;
    public static final int submit_area = 2131624094;
    public static final int tab;
    public static final int tabMode = 2131623980;
    public static final int tagView = 2131624782;
    public static final int takePhotoBtn = 2131624644;
    public static final int text = 2131624855;
    public static final int text2 = 2131624378;
    public static final int textSpacerNoButtons = 2131624070;
    public static final int textView = 2131624927;
    public static final int text_num = 2131624876;
    public static final int text_tip = 2131624881;
    public static final int time = 2131624237;
    public static final int timeTv = 2131624746;
    /**
     * Blank final assigned 2131624060 later. Unlike text or titles around it, title cannot be used
     * in a switch case.
     */
    public static final int title;
    public static final int title_icon = 2131624574;
    public static final int title_left_image_btn = 2131624571;
    public static final int title_template = 2131624065;
    public static final int title_text = 2131624573;
    public static final int titles = 2131624200;
    public static final int toggle = 2131624860;
    public static final int toggle_button = 2131624861;
    public static final int toolBarBtn = 2131624646;
    public static final int toolbarRootView = 2131624642;
    public static final int top = 2131624006;
    public static final int topPanel = 2131624064;
    public static final int tv_cancel = 2131624886;
    /**
     * Seven tv_ fields in a row are blank finals, and tv_use just after them is a constant. Each
     * one's value is only in the static block.
     */
    public static final int tv_date;
    public static final int tv_msg;
    public static final int tv_msg_count;
    public static final int tv_time;
    public static final int tv_title;
    public static final int tv_toolbox;
    public static final int tv_uname;
    public static final int tv_use = 2131624887;
    public static final int txt_msg = 2131624806;
    public static final int txt_msg0 = 2131624890;
    public static final int txt_onlymessage = 2131624808;
    public static final int txt_onlytitle = 2131624807;
    public static final int txt_title = 2131624805;
    public static final int up = 2131623947;
    public static final int useLogo = 2131623987;
    public static final int view_offset_helper = 2131623948;
    public static final int web_progress = 2131624650;
    public static final int withText = 2131624032;
    public static final int wrap_content = 2131624048;

    static {
        btn_delete = 2131624298;
        btn_edit = 2131624292;
        checkbox = 2131624075;
        ck_all = 2131624297;
        content = 2131624295;
        dot = 2131624821;
        empty = 2131624793;
        icon = 2131624059;
        img_avatar = 2131624795;
        img_back = 2131624291;
        img_dot = 2131624827;
        img_msg = 2131624829;
        img_toolbox = 2131624826;
        layout_avatar = 2131624794;
        layout_delete = 2131624296;
        layout_message = 2131624828;
        layout_toolbox = 2131624825;
        line = 2131624293;
        list = 2131624792;
        list_msg = 2131624818;
        ptr_layout = 2131624817;
        tab = 2131624294;
        title = 2131624060;
        tv_date = 2131624820;
        tv_msg = 2131624799;
        tv_msg_count = 2131624796;
        tv_time = 2131624798;
        tv_title = 2131624464;
        tv_toolbox = 2131624824;
        tv_uname = 2131624797;
    }
}
