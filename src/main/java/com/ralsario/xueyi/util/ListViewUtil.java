package com.ralsario.xueyi.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Lets a ListView inside a scrolling parent show all its rows: its height is set to the rows'
 * measured heights plus the dividers.
 */
public class ListViewUtil {
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row view each time, with no recycling, so the cost grows with the number of
            // rows.
            View item = adapter.getView(i, null, listView);
            // An unspecified size both ways, so each row takes its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are dividers only between rows: 3 rows of 100 px with 2 px dividers give 304. No
        // rows gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
