/*
 * Shows a short toast centred on screen, built from the library's own toast layout with the given
 * text in its message view. A click listener, when given, is set on that layout's root view.
 */
package org.dortefen.photolib.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.dortefen.photolib.R;

public class ToastUtil {

    /** A toast in the library's own look; the listener, when given, gets the toast's view. */
    public static void showcustomAlert(Context context, String text, View.OnClickListener listener) {
        // Inflated with no parent because the toast, not a view group, becomes the view's host.
        View view = LayoutInflater.from(context).inflate(R.layout.photolib_layout_toast, null);
        TextView message = (TextView) view.findViewById(R.id.txt_msg);
        message.setText(text);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
