package com.ralsario.updatelib;

/**
 * 升级库的资源id
 */
public final class R {
    public static final class color {
        public static final int updatelib_dialog_btn_sel_bg = 2131558691;
        public static final int updatelib_dialog_btn_text = 2131558692;
        public static final int updatelib_dialog_content_text = 2131558693;
        public static final int updatelib_dialog_progress = 2131558694;
        public static final int updatelib_dialog_progress_button_bg_normal = 2131558695;
        public static final int updatelib_dialog_progress_button_bg_pressed = 2131558696;
        public static final int updatelib_dialog_progress_text = 2131558697;
        public static final int updatelib_dialog_space_line = 2131558698;
        public static final int updatelib_dialog_title_text = 2131558699;
    }

    public static final class dimen {
        public static final int updatelib_activity_horizontal_margin = 2131296342;
        public static final int updatelib_activity_vertical_margin = 2131296531;
    }

    public static final class drawable {
        public static final int updatelib_dialog_bg = 2130838032;
        public static final int updatelib_dialog_button_selector = 2130838033;
        public static final int updatelib_dialog_progressbar_bg = 2130838034;
    }

    public static final class id {
        public static final int btn_cancel = 2131624466;
        public static final int btn_sure = 2131624936;
        public static final int lineLay_cancel = 2131624935;
        public static final int pb_progressbar = 2131624938;
        public static final int tv_content = 2131624704;
        public static final int tv_download_speed = 2131624939;
        public static final int tv_download_time = 2131624940;
        public static final int tv_progress = 2131624937;
        public static final int tv_title = 2131624464;
        public static final int layout_content = 2131624802;
        public static final int layout_parent = 2131624934;
    }

    public static final class layout {
        public static final int updatelib_layout_dialog_common = 2130903314;
        public static final int updatelib_layout_dialog_progress = 2130903315;
    }

    public static final class string {
        public static final int app_name = 2131165281;
        public static final int updatelib_dialog_btn_cancel_later = 2131165596;
        public static final int updatelib_dialog_btn_cancel_normal = 2131165597;
        public static final int updatelib_dialog_btn_sure_know = 2131165598;
        public static final int updatelib_dialog_btn_sure_normal = 2131165599;
        public static final int updatelib_dialog_btn_sure_update = 2131165600;
        public static final int updatelib_dialog_choose_update_remind_content = 2131165601;
        public static final int updatelib_app_name = 2131165595;
        public static final int updatelib_dialog_common_title = 2131165602;
        public static final int updatelib_dialog_download_failure = 2131165603;
        public static final int updatelib_dialog_has_apk_remind_content = 2131165604;
        public static final int updatelib_dialog_install_apk_alert_content = 2131165605;
        public static final int updatelib_dialog_network_nowifi_remind_content = 2131165606;
        public static final int updatelib_dialog_network_remind_title = 2131165607;
        public static final int updatelib_dialog_network_unsafe_remind_content = 2131165608;
        public static final int updatelib_dialog_no_network = 2131165609;
        public static final int updatelib_dialog_progress_title_default = 2131165610;
        public static final int updatelib_dialog_sdcard_remind_content = 2131165611;
        public static final int updatelib_dialog_sdcard_remind_title = 2131165612;
        public static final int updatelib_dialog_update_title = 2131165613;
    }

    public static final class style {
        public static final int updatelib_activity_them = 2131427695;
        public static final int updatelib_dialog_theme = 2131427696;
    }
}
