/*
 * Builds a dialog at the bottom of the screen with year, month and day wheels, hiding the day
 * wheel for YEAR_MONTH. The year wheel lists startYear to endYear, so a wheel's index is read as
 * an offset from startYear. setTime turns a date into wheel positions and getTime turns the
 * positions back into a date. The confirm button passes getTime to the listener and closes the
 * dialog.
 */
package com.ralsario.xueyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker at the bottom of the screen: wheels for the year and month, and the day for
 * YEAR_MONTH_DAY; the confirm button hands the date to the listener.
 */
public class TimePickerView extends Dialog {
    /**
     * The type is fixed when the dialog is built; it decides whether the day wheel shows and
     * whether getTime reads it.
     */
    private final Type type;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * The default year range is 1900 to 2100 until setRange changes it.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private OnTimeSelectListener listener;

    public enum Type {
        YEAR_MONTH, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(context);
        confirm.setText("确定");
        root.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        yearWheel = addWheel(wheels, "年");
        monthWheel = addWheel(wheels, "月");
        dayWheel = addWheel(wheels, "日");
        dayWheel.setVisibility(type == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        // The months are listed as 1 to 12, so the wheel index equals Calendar's zero-based month.
        monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
        // The day wheel always offers 31 days; getTime trims the day to the chosen month's length.
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 31)));
        // This builds the year wheel for the default range; a later setRange replaces it.
        setRange(startYear, endYear);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeSelect(getTime());
                }
                dismiss();
            }
        });
        setContentView(root);
        // Places the dialog at the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private WheelView addWheel(LinearLayout parent, String label) {
        WheelView wheel = new WheelView(getContext());
        wheel.setLabel(label);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Wheel positions are left as they are, so call setTime after this to place them within the
     * new range.
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(startYear, endYear)));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current date and time.
        if (date != null) {
            calendar.setTime(date);
        }
        // Years outside the range are clamped; with the default range, 1850 becomes 1900, item 0,
        // and with a start of 2000, 2019 becomes item 19.
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        // Days are one-based and wheel items zero-based, so the 1st of the month is item 0.
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** The date the wheels show (the first of the month without a day wheel). */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time of day, so the date returned is at midnight.
        calendar.clear();
        // Without a day wheel, the day is always the 1st.
        int day = type == Type.YEAR_MONTH_DAY ? dayWheel.getCurrentItem() + 1 : 1;
        // The day is set to 1 first so that getActualMaximum sees the chosen year and month before
        // the real day is applied.
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        // A day past the month's end is trimmed: day 31 in February 2019 gives the 28th.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }
}
