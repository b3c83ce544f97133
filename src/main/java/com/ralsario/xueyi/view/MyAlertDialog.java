/*
 * Builds a dialog without a title bar from code. A padded vertical layout holds three text views
 * and a row of three buttons. Every part starts hidden, and each setter fills one part and makes
 * it visible through the shared show helper, so only the parts that were set take space.
 */
package com.ralsario.xueyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: a title, a message with an optional second line, and either a negative and a
 * positive button or a single button. Each part shows once it is set.
 */
public class MyAlertDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView subContentView;
    private final Button negativeButton;
    private final Button positiveButton;
    private final Button singleButton;

    public MyAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels; at a density of 2 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = addText(root, 18);
        messageView = addText(root, 15);
        subContentView = addText(root, 15);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        negativeButton = addButton(buttons);
        positiveButton = addButton(buttons);
        // Each button has weight 1 and zero width, so the visible ones share the row equally.
        // Setting the single button as well as the pair shows all three side by side.
        singleButton = addButton(buttons);
        setContentView(root);
    }

    private TextView addText(LinearLayout parent, int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    private Button addButton(LinearLayout parent) {
        Button button = new Button(getContext());
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Button extends TextView, so this one helper fills texts and buttons alike; the text setters
     * pass a null listener.
     */
    private static void show(TextView view, String text, View.OnClickListener listener) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        // Nothing here dismisses the dialog, so a button's listener must call dismiss itself when
        // the dialog should close.
        view.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        show(titleView, title, null);
    }

    public void setMessageText(String message) {
        show(messageView, message, null);
    }

    public void setSubContentText(String text) {
        show(subContentView, text, null);
    }

    /** A android.view.Gravity value for the message. */
    public void setContentGravity(int gravity) {
        // This affects only the message line, not the title or the second line.
        messageView.setGravity(gravity);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        show(negativeButton, text, listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        show(positiveButton, text, listener);
    }

    public void setSingleButton(String text, View.OnClickListener listener) {
        show(singleButton, text, listener);
    }
}
