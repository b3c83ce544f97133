/*
 * Plain fields for one poster: texts, image and link URLs, a price kept as text, and titled blocks
 * of lines. It is Serializable because PanelDataBean writes it into a Parcel with
 * writeSerializable, so everything it holds, including the contentData list, must serialize as
 * well.
 */
package com.ralsario.sharelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a poster template shows.
 */
public class ModDataBean implements Serializable {
    private String title;
    private String content;
    private String iconUrl;
    private String imageUrl;
    private String linkUrl;
    /**
     * Stored and passed on as text, with no number parsing here.
     */
    private String price;
    private String qrDesc;
    /**
     * Each entry is one titled block; null when no blocks were set.
     */
    private List<ContentData> contentData;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getQrDesc() { return qrDesc; }
    public void setQrDesc(String qrDesc) { this.qrDesc = qrDesc; }
    public List<ContentData> getContentData() { return contentData; }
    public void setContentData(List<ContentData> contentData) { this.contentData = contentData; }
}
