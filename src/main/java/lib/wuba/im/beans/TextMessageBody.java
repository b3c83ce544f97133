/*
 * Carries the text of one chat message and writes it as JSON under a single "message" key.
 */
package lib.wuba.im.beans;

import java.util.HashMap;
import java.util.Map;

import lib.wuba.im.core.MessageBody;
import lib.wuba.im.utils.Base64;

import org.json.JSONObject;

public class TextMessageBody extends MessageBody {
    private String message;

    public TextMessageBody(String message) {

        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The text bytes go through Base64.encode using the platform default charset. This is the form
     * ContactBean.getLastContent decodes back. A null message gives {}.
     */
    @Override
    public String toString() {
        Map<String, String> map = new HashMap<String, String>();
        if (message != null)
            map.put("message", Base64.encode(message.getBytes()));
        return new JSONObject(map).toString();
    }

    /**
     * Same JSON shape as toString, but the text is kept plain rather than encoded.
     */
    @Override
    public String getAllString() {
        Map<String, String> map = new HashMap<String, String>();
        if (message != null)
            map.put("message", message);
        return new JSONObject(map).toString();
    }
}
