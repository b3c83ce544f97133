package com.ralsario.xueyi.bean;

/**
 * One line of the withdrawal page: icon, title, description and where it leads.
 */
public class CardDescBean extends BaseBean {
    private String icon;
    private String title;
    private String desc;
    /**
     * Like the other fields, this class never sets it; there are only getters.
     */
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
