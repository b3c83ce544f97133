/*
 * A serializable holder for a title and its lines, kept inside ModDataBean and written into a
 * Parcel through PanelDataBean's Serializable write; the content list's class must then serialize
 * too.
 */
package com.ralsario.sharelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One titled block of lines on a poster.
 */
public class ContentData implements Serializable {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
