/*
 * Builds a horizontal pair of ListViews. The left list shows the first-level items. A tap on the
 * left looks up that item's children in the map and loads them into the right list's adapter. Taps
 * on either side are passed on to an optional listener, and before a listener is set a left tap
 * only refreshes the right list.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsario.xueyi.adapter.ListGridNavigationLeftAdapter;
import com.ralsario.xueyi.adapter.ListGridNavigationRightAdapter;
import com.ralsario.xueyi.bean.ListGridNavigationBean;

import java.util.HashMap;
import java.util.List;

/**
 * Two-level picker: first-level items on the left; choosing one lists its children, keyed by the
 * first-level id, on the right. Both choices go to the listener.
 */
public class ListGridNavigationView extends LinearLayout {
    /**
     * Receives the item tapped on the left first, and separately whatever is tapped in the right
     * list.
     */
    public interface ListGridDataChangeListener {
        void onFirstLevelSelected(ListGridNavigationBean item);

        void onSecondLevelSelected(ListGridNavigationBean item);
    }

    private ListGridDataChangeListener listGridDataChangeListener;

    /**
     * The children map is keyed by each first-level item's id as an Integer; items is indexed by
     * the left list's positions.
     */
    public ListGridNavigationView(Context context, final List<ListGridNavigationBean> items,
                                  final HashMap<Integer, List<ListGridNavigationBean>> children) {
        super(context);
        setOrientation(HORIZONTAL);
        ListView leftList = new ListView(context);
        final ListView rightList = new ListView(context);
        // Weights 1 and 2 with zero width give the left list one third of the width and the right
        // list two thirds.
        addView(leftList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        leftList.setAdapter(new ListGridNavigationLeftAdapter(context, items));
        final ListGridNavigationRightAdapter rightAdapter = new ListGridNavigationRightAdapter(context);
        rightList.setAdapter(rightAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListGridNavigationBean item = items.get(position);
                // The id is cast to int to match the map's Integer keys; an item with no entry
                // passes null to setItems.
                rightAdapter.setItems(children.get((int) item.getId()));
                // Without this notify, the right list would keep drawing the previous children.
                rightAdapter.notifyDataSetChanged();
                if (listGridDataChangeListener != null) {
                    listGridDataChangeListener.onFirstLevelSelected(item);
                }
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listGridDataChangeListener != null) {
                    // The item is read from the right adapter at the tapped position, so it always
                    // belongs to the children now on screen.
                    listGridDataChangeListener.onSecondLevelSelected((ListGridNavigationBean) rightAdapter.getItem(position));
                }
            }
        });
    }

    public void setListGridDataChangeListener(ListGridDataChangeListener listener) {
        this.listGridDataChangeListener = listener;
    }
}
