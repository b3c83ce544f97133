package com.dortefen.jiazheng.lib.messagelib.bean;

/**
 * One entry of the tool box: its title, icon and where it leads (2 home page, 3 news).
 */
public class MenuItem {
    /**
     * Read-only: there are no setters or constructor arguments, so fields stay at their defaults
     * unless filled from outside.
     */
    private String title;
    private String icon;
    private int redirectType;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getRedirectType() {
        return redirectType;
    }
}
