package com.ralsario.sharelib.bean;

import java.util.List;

/**
 * A page's share request: the dialog's title and text, a log key, and the targets offered.
 */
public class ShareBean {
    /**
     * Every field is null until set; panels is not given an empty list.
     */
    private String title;
    private String content;
    private String logkey;
    private List<PanelBean> panels;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getLogkey() { return logkey; }
    public void setLogkey(String logkey) { this.logkey = logkey; }
    public List<PanelBean> getPanels() { return panels; }
    public void setPanels(List<PanelBean> panels) { this.panels = panels; }
}
