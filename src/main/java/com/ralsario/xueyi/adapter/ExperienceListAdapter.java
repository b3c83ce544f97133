/*
 * Lists experiences, showing each one's exprDate and content. Each row's delete button reports the
 * row's position to OnItemDeleteClickListener. Removing the entry and refreshing is left to the
 * listener, since this adapter only reads the caller's list.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.ExperienceBean;

import java.util.ArrayList;

/**
 * Past experiences: each row shows its period and text, and its delete button is passed to the
 * listener with the row's position.
 */
public class ExperienceListAdapter extends BaseAdapter {
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    private final Context context;
    private final ArrayList<ExperienceBean> experiences;
    /**
     * Until this is set, delete taps do nothing.
     */
    private OnItemDeleteClickListener onItemDeleteClickListener;

    public ExperienceListAdapter(Context context, ArrayList<ExperienceBean> experiences) {
        this.context = context;
        // The list is held by reference, so removals the caller makes show after
        // notifyDataSetChanged.
        this.experiences = experiences;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.onItemDeleteClickListener = listener;
    }

    @Override
    public int getCount() {
        return experiences != null ? experiences.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return experiences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_experience_list_item, parent, false);
        }
        // There is no range check here.
        ExperienceBean experience = experiences.get(position);
        ((TextView) convertView.findViewById(R.id.experience_date)).setText(experience.exprDate);
        ((TextView) convertView.findViewById(R.id.experience_content)).setText(experience.content);
        // The listener is set again on every bind, so the captured position matches the row's
        // current entry even when the row is recycled.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(position);
                }
            }
        });
        return convertView;
    }
}
