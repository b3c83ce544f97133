/*
 * Holds a list of CbPanelsBean entries; the setter stores the caller's list reference directly.
 */
package com.ralsario.sharelib.bean;

import java.util.List;

public class CbMsgDataBean {

    private List<CbPanelsBean> panels;

    public List<CbPanelsBean> getPanels() {
        return panels;
    }

    public void setPanels(List<CbPanelsBean> panels) {
        this.panels = panels;
    }

}
