/*
 * Hides itself when it has no count to show: setText sets GONE for null, empty or the literal
 * "null" and VISIBLE otherwise, then passes the text to TextView. The checks compare via toString,
 * so any CharSequence type matches.
 */
package lib.wuba.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TipNumTextView extends TextView {

    public TipNumTextView(Context context) {
        super(context);
    }

    public TipNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipNumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            if (text == null || text.toString().equals("") || text.toString().equals("null")) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            text = "";
            e.printStackTrace();
        }
        // The text is stored even while the view is hidden.
        super.setText(text, type);
    }
}
