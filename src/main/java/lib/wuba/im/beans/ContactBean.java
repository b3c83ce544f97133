/*
 * Holds one chat contact, identified by appcode plus uid, along with a raw last-message JSON
 * string, an unread count and a preview of that message that is decoded lazily. getLastContent
 * parses the stored JSON as a TextMessageBody and passes its message field through Base64.decode.
 * It caches the result in decodeContent so that later calls skip parsing. A blank message or any
 * parse failure gives the image-message placeholder text instead.
 */
package lib.wuba.im.beans;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.wuba.im.utils.Base64;
import lib.wuba.im.utils.StringUtils;

public class ContactBean implements Serializable {

    private int _id;
    private long uid;
    private int appcode;
    private String uname;
    private String avatar;
    private String mobile;
    private String remarks;


    /**
     * Filled by MessageBean.getFromContact from a body's toString JSON. For text, that JSON holds
     * the Base64-encoded message under the key "message".
     */
    private String lastContent;
    /**
     * Once getLastContent sets this, every later call returns it without reading lastContent
     * again.
     */
    private String decodeContent;//最后发送的消息内容（解码后）
    private long lastSendTime;

    private int count;//未读消息条数

    public long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public String getLastContent() {
        if(decodeContent!=null){
            return decodeContent;
        }
        // A null or empty string, or the literal text "null", leaves decodeContent null. The
        // method then returns null and tries again on the next call.
        if (lastContent != null && !lastContent.equals("") && !lastContent.equals("null")) {
            try {
                Gson gson = new Gson();
                TextMessageBody textMessageBody = gson.fromJson(lastContent, TextMessageBody.class);
                String message = textMessageBody.getMessage();
                // A body without text is shown as a picture message. For example, the JSON {}
                // parses to a null message and gives the placeholder.
                if (StringUtils.isBlank(message)) {
                    decodeContent = "图片消息";
                } else
                    decodeContent = new String(Base64.decode(message));
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON or undecodable text also falls back to the placeholder, and that
                // fallback is cached just like a real preview.
                decodeContent = "图片消息";
            }
        }
        return decodeContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static final String TAG_KEY = "ContactBean";

    @Override
    public String toString() {
        return "ContactBean{" +
                "_id=" + _id +
                ", uid=" + uid +
                ", appcode=" + appcode +
                ", uname='" + uname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", remarks='" + remarks + '\'' +
                ", lastContent='" + lastContent + '\'' +
                ", decodeContent='" + decodeContent + '\'' +
                ", lastSendTime=" + lastSendTime +
                ", count=" + count +
                '}';
    }

    /**
     * Only appcode and uid decide equality; name, avatar, count and message fields are ignored.
     * For example, uid 5 with appcode 1 equals any other entry with uid 5 and appcode 1.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof ContactBean) {
            ContactBean contactBean = (ContactBean) object;
            if (contactBean.getAppcode() == getAppcode() && contactBean.getUid() == getUid()) {
                return true;
            }
        }
        return false;
    }
}
