/*
 * Pairs a panelKey with its PanelDataBean and implements Parcelable so the pair can be carried in
 * a Bundle or Intent between Android components.
 */
package com.ralsario.sharelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每一个Panel数据
 */
public class PanelBean implements Parcelable {
    private String panelKey;
    private PanelDataBean panelData;

    public String getPanelKey() {
        return panelKey;
    }

    public void setPanelKey(String panelKey) {
        this.panelKey = panelKey;
    }

    public PanelDataBean getPanelData() {
        return panelData;
    }

    public void setPanelData(PanelDataBean panelData) {
        this.panelData = panelData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the key first, then the data; the Parcel constructor must read them back in that same
     * order or the fields get mixed up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.panelKey);
        dest.writeParcelable(this.panelData, flags);
    }

    public PanelBean() {
    }

    protected PanelBean(Parcel in) {
        this.panelKey = in.readString();
        this.panelData = in.readParcelable(PanelDataBean.class.getClassLoader());
    }

    /**
     * The creator builds new instances through the protected Parcel constructor.
     */
    public static final Creator<PanelBean> CREATOR = new PanelBeanCreator();
}
