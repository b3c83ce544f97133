/*
 * Holds six int ids for integer resources. Each is a compile-time constant that javac copies into
 * the classes that read it, so changing a value means compiling those classes again.
 */
package com.dortefen.jiazheng.lib.messagelib;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361796;
    public static final int abc_config_activityShortDur = 2131361797;
    public static final int abc_max_action_buttons = 2131361794;
    public static final int cancel_button_image_alpha = 2131361798;
    public static final int design_snackbar_text_max_lines = 2131361795;
    public static final int status_bar_notification_info_maxnum = 2131361800;
}
