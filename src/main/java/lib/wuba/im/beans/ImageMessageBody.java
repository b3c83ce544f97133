/*
 * Describes an image message by its local path, remote address and thumbnail address, and writes
 * them out as a flat JSON object whose keys match the field names.
 */
package lib.wuba.im.beans;

import java.util.HashMap;
import java.util.Map;

import lib.wuba.im.core.MessageBody;

import org.json.JSONObject;

public class ImageMessageBody extends MessageBody {
    /**
     * Because the field names match the JSON keys, Gson in MessageBean.getBody can fill them back
     * from either JSON form.
     */
    private String localUrl;
    private String remoteUrl;
    private String thumbnailUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * This is the form used for msgcontent. It holds only remoteUrl and thumbnailUrl, and drops
     * null fields. For example, a remote address r with no thumbnail gives {"remoteUrl":"r"}.
     */
    @Override
    public String toString() {
        Map<String, String> map = new HashMap<String, String>();
        if (remoteUrl != null)
            map.put("remoteUrl", remoteUrl);
        if (thumbnailUrl != null)
            map.put("thumbnailUrl", thumbnailUrl);
        return new JSONObject(map).toString();
    }

    /**
     * Same as toString but also includes localUrl. Null fields are again left out, so a body with
     * every field null yields {}.
     */
    @Override
    public String getAllString() {
        Map<String, String> map = new HashMap<String, String>();
        if (localUrl != null)
            map.put("localUrl", localUrl);
        if (remoteUrl != null)
            map.put("remoteUrl", remoteUrl);
        if (thumbnailUrl != null)
            map.put("thumbnailUrl", thumbnailUrl);
        return new JSONObject(map).toString();
    }
}
