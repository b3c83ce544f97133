/*
 * Carries one share target's data between Android components as a Parcelable. writeToParcel writes
 * the five strings, then modData as a Serializable, then panels as a typed list. The Parcel
 * constructor reads them back in exactly that order, so a field added to one must go in at the
 * same place in the other.
 */
package com.ralsario.sharelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What one share target sends: title, text, icon and link; a poster's template key and data, and
 * the targets the poster itself can go to.
 */
public class PanelDataBean implements Parcelable {
    private String title;
    private String content;
    private String iconUrl;
    private String linkUrl;
    private String modKey;
    private ModDataBean modData;
    private List<PanelBean> panels;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getModKey() { return modKey; }
    public void setModKey(String modKey) { this.modKey = modKey; }
    public ModDataBean getModData() { return modData; }
    public void setModData(ModDataBean modData) { this.modData = modData; }
    public List<PanelBean> getPanels() { return panels; }
    public void setPanels(List<PanelBean> panels) { this.panels = panels; }

    public PanelDataBean() {
    }

    protected PanelDataBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        iconUrl = in.readString();
        linkUrl = in.readString();
        modKey = in.readString();
        modData = (ModDataBean) in.readSerializable();
        // Panels written as null come back as an empty list, not null, because writeToParcel puts
        // an empty list in its place.
        panels = in.createTypedArrayList(PanelBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(iconUrl);
        dest.writeString(linkUrl);
        dest.writeString(modKey);
        dest.writeSerializable(modData);
        // Each PanelBean is written through its own Parcelable code and read back above with
        // PanelBean.CREATOR.
        dest.writeTypedList(panels == null ? new ArrayList<PanelBean>() : panels);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild the object from a Parcel; newArray gives the
     * typed arrays it needs for lists of them.
     */
    public static final Creator<PanelDataBean> CREATOR = new Creator<PanelDataBean>() {
        @Override
        public PanelDataBean createFromParcel(Parcel source) {
            return new PanelDataBean(source);
        }

        @Override
        public PanelDataBean[] newArray(int size) {
            return new PanelDataBean[size];
        }
    };
}
