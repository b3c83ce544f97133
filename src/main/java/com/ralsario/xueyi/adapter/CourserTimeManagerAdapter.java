package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.CourserTimeManagerActivity;
import com.ralsario.xueyi.bean.CourserTimeBean;

import java.util.ArrayList;

/**
 * The week's bookable slots: each row shows its day and time range (type 1) and a box that marks
 * it for the next range picked in the time picker; tapping a row marks it and opens the picker.
 */
public class CourserTimeManagerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CourserTimeBean> slots;

    public CourserTimeManagerAdapter(Context context, ArrayList<CourserTimeBean> slots, ArrayList<String> times,
                                     ArrayList<String> startTimes, ArrayList<String> endTimes, int interval) {
        this.context = context;
        // Held, not copied, so each box writes isSelect straight into the caller's beans.
        this.slots = slots;
    }

    @Override
    public int getCount() {
        return slots != null ? slots.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_coursertimemanager_item, parent, false);
        }
        final CourserTimeBean slot = slots.get(position);
        ((TextView) convertView.findViewById(R.id.week_text)).setText(slot.week);
        ((TextView) convertView.findViewById(R.id.time_text)).setText(slot.type == 1 ? slot.time : "");
        // The time shows only for type 1. Other rows are set blank, so a recycled row never keeps
        // an earlier time.
        final CheckBox box = (CheckBox) convertView.findViewById(R.id.cb_select);
        // Detached first: otherwise setting a recycled box's state would fire the previous slot's
        // listener and overwrite its isSelect.
        box.setOnCheckedChangeListener(null);
        box.setChecked(slot.isSelect);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                slot.isSelect = isChecked;
            }
        });
        // tapping a day marks it and picks its range, the way the add button picks one for every marked day
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                // This fires the listener, so the slot is marked before the picker opens. context
                // must be a CourserTimeManagerActivity.
                box.setChecked(true);
                ((CourserTimeManagerActivity) context).showTimePicker(row, false);
            }
        });
        return convertView;
    }
}
