/*
 * Shows a chat message's text from its JSON content: setText, which setText(CharSequence) also
 * routes through, parses the incoming string with Gson into a TextMessageBody, Base64-decodes its
 * message and hands the result to TextView. It falls back to the image-message label when the
 * message is blank or when any step throws.
 */
package lib.wuba.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.gson.Gson;

import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.utils.Base64;
import lib.wuba.im.utils.StringUtils;

/**
 * Desc:解析content字段
 */
public class IMContentView extends TextView {
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, empty and the literal "null" reach TextView unchanged; these equals checks match
        // only String inputs, not other CharSequence types.
        if (text != null && !text.equals("") && !text.equals("null")) {
            try {
                TextMessageBody body = new Gson().fromJson(text.toString(), TextMessageBody.class);
                String message = body.getMessage();
                // an empty message body stands for an image message
                if (StringUtils.isBlank(message)) {
                    text = "图片消息";
                } else {
                    // new String(byte[]) decodes the bytes with the platform default charset.
                    text = new String(Base64.decode(message));
                }
            } catch (Exception e) {
                text = "图片消息";
                e.printStackTrace();
            }
        }
        super.setText(text, type);
    }

    public IMContentView(Context context) {
        super(context);
    }

    public IMContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
