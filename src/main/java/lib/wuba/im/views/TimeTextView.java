/*
 * Renders a millisecond epoch timestamp string as "yyyy-MM-dd HH:mm" in the default time zone
 * whenever setText is called. Unparsable input shows as empty text, while null, empty and "null"
 * pass through unchanged.
 */
package lib.wuba.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTextView extends TextView {
  
  @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && !text.equals("") && !text.equals("null")) {
            try {
                 // Surrounding spaces are trimmed first; for example "0" formats as 1970-01-01
                 // 00:00 when the zone is UTC.
                 long timeNum=Long.valueOf(text.toString().trim());
                 Date date= new Date(timeNum);
                 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                 text = format.format(date);
            } catch (Exception e) {
                text = "";
                e.printStackTrace();
            }
        }
        super.setText(text, type);
    }
  
  public TimeTextView(Context context) {
        super(context);
    }
    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
