/*
 * A panel node with a panelKey that can nest a list of child nodes of the same type, so entries
 * can form a tree of any depth.
 */
package com.ralsario.sharelib.bean;

import java.util.List;

public class  CbPanelsBean{
    /**
     * app分享的panelKey
     */
    private String panelKey;

    private List<CbPanelsBean> panels;

    public String getPanelKey() {
        return panelKey;
    }

    public void setPanelKey(String panelKey) {
        this.panelKey = panelKey;
    }

    public List<CbPanelsBean> getPanels() {
        return panels;
    }

    public void setPanels(List<CbPanelsBean> panels) {
        this.panels = panels;
    }

    /**
     * Equality and hashing use only panelKey and require the exact same class, so two nodes with
     * equal keys but different child lists count as one entry in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CbPanelsBean that = (CbPanelsBean) o;

        return panelKey.equals(that.panelKey);

    }

    @Override
    public int hashCode() {
        return panelKey.hashCode();
    }
}
