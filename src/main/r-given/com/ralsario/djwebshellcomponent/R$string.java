/*
 * Maps each string name to an int resource ID of the kind Android calls such as Context.getString
 * or TextView.setText accept, so code can refer to text through a field instead of a bare number.
 * The class holds only static final int constants and has no methods. Fields are ordered by name,
 * not by value: about_us (2131165268) comes first, yet the abc_ fields listed after it hold
 * smaller values. No two fields share a value.
 */
package com.ralsario.djwebshellcomponent;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it.
 * Editing a value here leaves classes built earlier still holding the old number until they are
 * rebuilt too.
 */
public final class R$string {
    /**
     * about_us and action_settings (2131165269) differ by one, so they are adjacent IDs even
     * though the whole abc_ block sits between them in the listing.
     */
    public static final int about_us = 2131165268;
    /**
     * The abc_ fields form one unbroken run from 2131165184 here to 2131165202 at
     * abc_toolbar_collapse_description: nineteen names on nineteen consecutive values, and the
     * lowest IDs in the class.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    public static final int action_settings = 2131165269;
    public static final int album = 2131165273;
    /**
     * After app_name (2131165281) the next value used is 2131165283, so 2131165282 has no field.
     * Gaps like this recur, and a number that falls in one cannot be turned back into a name from
     * this class.
     */
    public static final int app_name = 2131165281;
    public static final int assistant_upload_dialog_title = 2131165283;
    public static final int camera_cancel = 2131165289;
    public static final int cancelpay_dialog_tip = 2131165291;
    public static final int canclebtn = 2131165292;
    public static final int checkphone = 2131165313;
    public static final int clean_hour_price = 2131165314;
    public static final int copy_web = 2131165316;
    public static final int copyright = 2131165317;
    public static final int copyrighten = 2131165318;
    public static final int coupon_exchange_fail = 2131165319;
    public static final int coupon_exchange_tip = 2131165320;
    public static final int coupon_share_tip1 = 2131165321;
    public static final int coupon_share_tip2 = 2131165322;
    public static final int couponcodeorinvitecode = 2131165323;
    public static final int creat_evaluate = 2131165324;
    public static final int dialog_pay_tip = 2131165329;
    public static final int exchange = 2131165344;
    public static final int finish = 2131165347;
    public static final int getmsgcode = 2131165367;
    public static final int had_order_tip = 2131165368;
    public static final int hello_world = 2131165369;
    public static final int hint_evaluate_text = 2131165370;
    public static final int home_comment_tip = 2131165373;
    public static final int hourly_text = 2131165375;
    public static final int inputphone = 2131165385;
    public static final int integral = 2131165386;
    public static final int intent_key_childmenubean = 2131165387;
    public static final int invalidSD = 2131165388;
    /**
     * The listview_ fields take 2131165408 to 2131165411, and the login_ run continues straight on
     * from 2131165412. That makes 2131165408 to 2131165427 one gap-free stretch of twenty values.
     */
    public static final int listview_header_hint_normal = 2131165408;
    public static final int listview_header_hint_release = 2131165409;
    public static final int listview_header_last_time = 2131165410;
    public static final int listview_loading = 2131165411;
    /**
     * login_account_name through logining use sixteen consecutive values, 2131165412 to
     * 2131165427, numbered in the same order as their names appear here.
     */
    public static final int login_account_name = 2131165412;
    public static final int login_agreement = 2131165413;
    public static final int login_check_1 = 2131165414;
    public static final int login_check_2 = 2131165415;
    public static final int login_check_3 = 2131165416;
    public static final int login_check_4 = 2131165417;
    public static final int login_check_format_5 = 2131165418;
    public static final int login_code_text = 2131165419;
    public static final int login_forget_password = 2131165420;
    public static final int login_isauto_checkbox = 2131165421;
    public static final int login_isremember_password = 2131165422;
    public static final int login_pass_hint = 2131165423;
    public static final int login_phone_text = 2131165424;
    public static final int login_text = 2131165425;
    public static final int login_username_hint = 2131165426;
    public static final int logining = 2131165427;
    public static final int manicure_self_tip_text = 2131165428;
    public static final int msgcodefail = 2131165432;
    public static final int msgcodesuccess = 2131165433;
    public static final int msgcodewait = 2131165434;
    public static final int net_work_fail = 2131165436;
    public static final int nickname_hint = 2131165437;
    public static final int no_coupon_tip1 = 2131165438;
    public static final int no_coupon_tip2 = 2131165439;
    public static final int no_coupon_tip3 = 2131165440;
    public static final int no_photo = 2131165441;
    public static final int nomore_loading = 2131165442;
    public static final int nonewversion = 2131165443;
    /**
     * The seven np_ fields run from 2131165444 to 2131165450 with no gaps, np_format_date lowest
     * and np_tomorrow highest.
     */
    public static final int np_format_date = 2131165444;
    public static final int np_format_year = 2131165445;
    public static final int np_hour = 2131165446;
    public static final int np_hour_zero = 2131165447;
    public static final int np_hour_zero_workHour = 2131165448;
    public static final int np_today = 2131165449;
    public static final int np_tomorrow = 2131165450;
    public static final int online_youhui = 2131165452;
    public static final int orderdetail_title = 2131165455;
    public static final int other_pay_money = 2131165464;
    public static final int phone = 2131165465;
    public static final int phone_list = 2131165466;
    public static final int phone_tip = 2131165467;
    public static final int photo = 2131165468;
    public static final int pleasephonenum = 2131165500;
    public static final int pleasmsgcode = 2131165501;
    public static final int preview = 2131165505;
    public static final int purchase_info = 2131165512;
    public static final int quit_dialog_cancel = 2131165514;
    public static final int quit_dialog_ok = 2131165515;
    public static final int quit_refinish = 2131165516;
    public static final int refresh_done = 2131165522;
    public static final int refreshing = 2131165523;
    public static final int reg_check_format_6 = 2131165524;
    public static final int request_loading_fail = 2131165527;
    public static final int request_loading_info = 2131165528;
    /**
     * The five requestloading_ fields are consecutive, 2131165529 to 2131165533, in the same order
     * as their names.
     */
    public static final int requestloading_cancel = 2131165529;
    public static final int requestloading_continue = 2131165530;
    public static final int requestloading_loading = 2131165531;
    public static final int requestloading_retry = 2131165532;
    public static final int requestloading_success = 2131165533;
    public static final int shangmen_txt = 2131165537;
    public static final int share_coupon_detail = 2131165538;
    /**
     * status_bar_notification_info_overflow breaks the ascending order. At 2131165233 it is below
     * every neighbour and lies between the abc_ run and about_us, so code that assumes values rise
     * with name order would misplace it.
     */
    public static final int status_bar_notification_info_overflow = 2131165233;
    public static final int suggest_commit = 2131165553;
    public static final int suggest_commit_faiure = 2131165554;
    public static final int suggest_commit_tip = 2131165555;
    public static final int suggest_result = 2131165556;
    public static final int suggest_result_tip = 2131165557;
    /**
     * tag_back to tag_workerSelect fill thirteen consecutive values, 2131165560 to 2131165572.
     * Names such as tag_serviceIintroduction must be spelled exactly as here by any code that
     * refers to them.
     */
    public static final int tag_back = 2131165560;
    public static final int tag_category = 2131165561;
    public static final int tag_category_home = 2131165562;
    public static final int tag_feedback = 2131165563;
    public static final int tag_login = 2131165564;
    public static final int tag_member = 2131165565;
    public static final int tag_my = 2131165566;
    public static final int tag_myCollect = 2131165567;
    public static final int tag_orderlist = 2131165568;
    public static final int tag_serviceIintroduction = 2131165569;
    public static final int tag_userRatingClick = 2131165570;
    public static final int tag_workerDetail = 2131165571;
    public static final int tag_workerSelect = 2131165572;
    public static final int text_cancle = 2131165575;
    public static final int time_countdown = 2131165576;
    public static final int tip_check_coupon = 2131165577;
    public static final int tip_loading_coupon = 2131165580;
    public static final int title_activity_startpage = 2131165588;
    public static final int tv_loading = 2131165590;
    public static final int unfinished = 2131165593;
    public static final int update = 2131165594;
    /**
     * user_about through vip_show_phone run unbroken from 2131165616 to 2131165627, and 2131165628
     * is then skipped before wanchengpaidan_txt at 2131165629.
     */
    public static final int user_about = 2131165616;
    public static final int user_help = 2131165617;
    public static final int user_lincs = 2131165618;
    public static final int user_login = 2131165619;
    public static final int user_member_money = 2131165620;
    public static final int user_price = 2131165621;
    public static final int user_score = 2131165622;
    public static final int user_share = 2131165623;
    public static final int user_suggest_commit = 2131165624;
    public static final int user_youhui = 2131165625;
    public static final int vip_phone = 2131165626;
    public static final int vip_show_phone = 2131165627;
    public static final int wanchengpaidan_txt = 2131165629;
    public static final int wangchengdingdan_txt = 2131165630;
    public static final int weibo = 2131165631;
    public static final int weixin = 2131165632;
    public static final int weixinname = 2131165633;
    /**
     * The xlistview_ fields occupy 2131165635 to 2131165640, two steps after weixinname at
     * 2131165633, leaving 2131165634 without a field.
     */
    public static final int xlistview_footer_hint_normal = 2131165635;
    public static final int xlistview_footer_hint_ready = 2131165636;
    public static final int xlistview_header_hint_loading = 2131165637;
    public static final int xlistview_header_hint_normal = 2131165638;
    public static final int xlistview_header_hint_ready = 2131165639;
    public static final int xlistview_header_last_time = 2131165640;
    /**
     * yuyue_txt closes the class at 2131165645, the highest value here and five above
     * xlistview_header_last_time.
     */
    public static final int yuyue_txt = 2131165645;
}
