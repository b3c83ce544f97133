/*
 * Lists course categories with a check mark on the row whose id matches selectedId. Tapping a row
 * reports its position to TypeIdClickListener, and the listener decides what the tap means.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.xueyi.bean.CourseTypeBean;

import java.util.List;

/**
 * The course categories; the chosen one is marked, and a tap on a row goes to the listener.
 */
public class ChoseTypeAdapter extends AbsAdapter<CourseTypeBean> {
    public interface TypeIdClickListener {
        void onTypeIdClick(int position);
    }

    /**
     * Defaults to 0 until set.
     */
    private long selectedId;
    private TypeIdClickListener typeIdClickListener;

    public ChoseTypeAdapter(Context context) {
        super(context);
    }

    public void setCourseTypes(List<CourseTypeBean> courseTypes) {
        this.items = courseTypes;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public void setTypeIdClickListener(TypeIdClickListener listener) {
        this.typeIdClickListener = listener;
    }

    @Override
    protected String text(CourseTypeBean item) {
        return (item.id == selectedId ? "✓ " : "") + item.name;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base class supplies the one-line row and its text.
        View row = super.getView(position, convertView, parent);
        // The listener is set again on every bind, so a recycled row always reports its current
        // position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (typeIdClickListener != null) {
                    typeIdClickListener.onTypeIdClick(position);
                }
            }
        });
        return row;
    }
}
