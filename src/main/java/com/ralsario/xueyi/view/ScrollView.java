/*
 * Builds a TextSwitcher that holds a list of notice strings. startWithList fills the list, shows
 * the first notice and starts the timer. A self-posting runnable then moves to the next notice
 * each interval, wrapping at the end. The running flag and removeCallbacks let stop end the loop,
 * and restart begins it anew.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench's notice line: it shows the notices one after another, every three seconds.
 */
public class ScrollView extends TextSwitcher {
    private static final long INTERVAL_MILLIS = 3000;
    private final List<String> notices = new ArrayList<>();
    private int index;
    private boolean running;
    /**
     * Each run shows the next notice and schedules itself again; it ends quietly once stopped or
     * when there are no notices.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || notices.isEmpty()) {
                return;
            }
            // The index wraps around: with 3 notices, 2 goes to 0.
            index = (index + 1) % notices.size();
            setText(notices.get(index));
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public ScrollView(Context context) {
        this(context, null);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A TextSwitcher needs this factory to create the two views it swaps between; each is kept
        // to a single line.
        setFactory(new ViewFactory() {
            @Override
            public android.view.View makeView() {
                TextView text = new TextView(getContext());
                text.setSingleLine(true);
                return text;
            }
        });
    }

    public void startWithList(ArrayList<String> list) {
        notices.clear();
        // the workbench hands the notice messages themselves; each shows its content
        for (Object item : list == null ? new ArrayList<Object>() : (List<?>) list) {
            notices.add(item instanceof MessageBean ? ((MessageBean) item).getContent() : String.valueOf(item));
        }
        index = 0;
        // The first notice shows at once, without waiting a full interval; with no notices the
        // line is blank.
        setText(notices.isEmpty() ? "" : notices.get(0));
        restart();
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    public void restart() {
        // Stopping first removes any pending run, so a restart never leaves two loops posting in
        // parallel.
        stop();
        running = true;
        postDelayed(next, INTERVAL_MILLIS);
    }
}
