package com.ralsario.xueyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;

/**
 * The main screen's bottom bar: workbench, message, order and mine. A tap selects the tab and
 * tells the listener; the message tab can show a dot and the order tab a count.
 */
public class MyTabWidget extends LinearLayout {
    private static final String[] LABELS = {"工作台", "消息", "订单", "我的"};
    /**
     * One tab per label, indexes 0 to 3 in LABELS order; switchTab receives that index.
     */
    private final TextView[] tabs = new TextView[LABELS.length];
    private OnTabSelectedListener listener;
    private long orderCount;
    private boolean hasNewMessage;

    public interface OnTabSelectedListener {
        void switchTab(int index);
    }

    public MyTabWidget(Context context) {
        this(context, null);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LABELS.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is marked before the listener runs, so the listener sees the new
                    // selection already shown.
                    setTabsDisplay(getContext(), index);
                    if (listener != null) {
                        listener.switchTab(index);
                    }
                }
            });
            tabs[i] = tab;
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Sets the labels only; no tab is selected until setTabsDisplay is called.
        updateLabels();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks the tab at index as the selected one. */
    public void setTabsDisplay(Context context, int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // An index outside 0 to 3 leaves every tab unselected in the normal colour.
            tabs[i].setTextColor(context.getResources().getColor(i == index ? R.color.tab_selected_text : R.color.bottom_tabbar_normalcolor));
        }
    }

    /** A message newer than none (time above 0) puts a dot on the message tab. */
    public void showMessage(long messageTime) {
        // Zero or a negative time clears the dot.
        hasNewMessage = messageTime > 0;
        updateLabels();
    }

    /** The number of orders waiting, shown on the order tab when above 0. */
    public void showOrder(long count) {
        orderCount = count;
        updateLabels();
    }

    /**
     * All four labels are rebuilt from the stored state, so showMessage and showOrder can be
     * called in any order.
     */
    private void updateLabels() {
        tabs[0].setText(LABELS[0]);
        tabs[1].setText(hasNewMessage ? LABELS[1] + " ●" : LABELS[1]);
        // A count of 3 shows "订单 (3)"; zero or less shows the plain label.
        tabs[2].setText(orderCount > 0 ? LABELS[2] + " (" + orderCount + ")" : LABELS[2]);
        tabs[3].setText(LABELS[3]);
    }
}
