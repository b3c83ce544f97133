/*
 * Lists cities, prefixing a check mark to the one whose id matches selectedId.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.CityBean;

import java.util.List;

/**
 * The cities to choose from; the chosen one is marked.
 */
public class ChoseCityAdapter extends AbsAdapter<CityBean> {
    /**
     * Defaults to 0, so before any selection a city with id 0 would show as chosen.
     */
    private long selectedId;

    public ChoseCityAdapter(Context context) {
        super(context);
    }

    public void setCities(List<CityBean> cities) {
        this.items = cities;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected String text(CityBean item) {
        // Example: with selectedId 5, city 5 "Beijing" shows "✓ Beijing". The mark only moves when
        // rows are rebound.
        return (item.id == selectedId ? "✓ " : "") + item.name;
    }
}
