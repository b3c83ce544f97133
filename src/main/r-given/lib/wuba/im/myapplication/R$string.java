/*
 * Holds string identifiers, passed by value to text lookups such as getString and inlined by javac
 * as compile-time constants. Declaration order does not follow value order here, so a name's
 * position in the list says nothing about its number.
 */
package lib.wuba.im.myapplication;

public final class R$string {
    /**
     * The abc_ strings take 19 consecutive values, 2131165184 through 2131165202; the first is the
     * smallest in the class.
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
    /**
     * app_name (2131165281) and photolib_app_name (2131165473) are separate entries, so changing
     * one leaves the other's text untouched.
     */
    public static final int app_name = 2131165281;
    public static final int appbar_scrolling_view_behavior = 2131165282;
    public static final int camera_cancel = 2131165289;
    public static final int character_counter_pattern = 2131165312;
    public static final int listview_header_last_time = 2131165410;
    /**
     * All 22 photolib_ strings, though scattered through this class, fill 2131165469 to 2131165490
     * in alphabetical order, from photolib_ablum_submit to photolib_unfinished.
     */
    public static final int photolib_app_name = 2131165473;
    public static final int photolib_sure = 2131165487;
    public static final int photolib_album = 2131165472;
    public static final int photolib_preview = 2131165484;
    /**
     * refresh_done (2131165522) and refreshing (2131165523) hold the two highest values.
     */
    public static final int refresh_done = 2131165522;
    public static final int refreshing = 2131165523;
    /**
     * These listview_ strings run from 2131165408 to 2131165411, with listview_header_last_time,
     * declared earlier, taking 2131165410 between them.
     */
    public static final int listview_header_hint_normal = 2131165408;
    public static final int listview_header_hint_release = 2131165409;
    public static final int listview_loading = 2131165411;
    public static final int photolib_back = 2131165474;
    public static final int photolib_tip = 2131165489;
    public static final int photolib_max_img_limit_reached = 2131165477;
    public static final int photolib_ablum_submit = 2131165469;
    public static final int photolib_ablum_tag_image_position = 2131165470;
    public static final int photolib_ablum_tag_image_url = 2131165471;
    /**
     * This value, 2131165233, lies between the abc_ run and app_name.
     */
    public static final int status_bar_notification_info_overflow = 2131165233;
    public static final int nomore_loading = 2131165442;
    public static final int photolib_taking_pictures = 2131165488;
    public static final int photolib_recent_photos = 2131165485;
    public static final int photolib_finish = 2131165475;
    public static final int photolib_invalidSD = 2131165476;
    /**
     * The jzim_dialog_kickout_ strings are numbered alphabetically, cancel 2131165398 through
     * title 2131165401, not in the order they are declared.
     */
    public static final int jzim_dialog_kickout_content = 2131165399;
    public static final int jzim_dialog_kickout_submit = 2131165400;
    public static final int jzim_dialog_kickout_cancel = 2131165398;
    public static final int jzim_dialog_kickout_title = 2131165401;
    public static final int photolib_more_than_max = 2131165478;
    public static final int photolib_select_photos = 2131165486;
    public static final int photolib_no_photo = 2131165480;
    public static final int photolib_photo = 2131165482;
    public static final int photolib_photo_tag_photo_url = 2131165483;
    public static final int photolib_only_choose_num = 2131165481;
    public static final int photolib_no_file = 2131165479;
    public static final int photolib_unfinished = 2131165490;
}
