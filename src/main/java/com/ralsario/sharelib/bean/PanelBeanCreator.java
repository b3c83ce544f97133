/*
 * Parcelable creator for PanelBean that rebuilds one instance from a Parcel or allocates an empty
 * typed array.
 */
package com.ralsario.sharelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelBeanCreator implements Parcelable.Creator<PanelBean> {

    @Override
    public PanelBean createFromParcel(Parcel source) {
        return new PanelBean(source);
    }

    @Override
    public PanelBean[] newArray(int size) {
        return new PanelBean[size];
    }
}
