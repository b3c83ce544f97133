/*
 * Models one chat message: routing ids, sender details, send time, read and send states, and a
 * typed payload body that mirrors the stored msgcontent JSON. The two are linked lazily.
 * getMsgcontent falls back to the body's toString when no text is stored. getBody parses
 * msgcontent with Gson into a TextMessageBody or an ImageMessageBody, chosen by type, and caches
 * the result. Because getBody chooses by type, a bean rebuilt from stored fields needs setType
 * before its first getBody call. The nested enums map Type, Direct and Status to int codes, and
 * their lookups return null for unknown codes.
 */
package lib.wuba.im.core;

import com.google.gson.Gson;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.beans.ImageMessageBody;
import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.utils.JsonHelper;

public class MessageBean<T extends MessageBody> implements MsgBody {
    private int _id;
    private long msgid;//消息id

    private long to_uid;//接收者的uid
    private int to_appcode;

    private int from_appcode;//产品编码
    private long from_uid;//发送者uid
    private String from_nikename;//发送者的昵称
    private String avatar;//发送者的头像

    private long senddate;//发送时间

    private String msgcontent;//内容 除了个别字段 都是存的json

    public static int RSTATE_NEW = 0;//未读
    public static int RSTATE_READED = 1;//已读
    private int rstate;//接收状态
    private int sstate;//发送状态

    /**
     * Cached payload. Once it is set, getBody returns it and never parses msgcontent again, even
     * after setMsgcontent or setType.
     */
    T body;
    /**
     * The defaults describe an outgoing text message in a single chat with normal status. A bean
     * given only msgcontent is therefore parsed as text.
     */
    public MessageBean.Status status = MessageBean.Status.NORMAL;
    public MessageBean.Type type = MessageBean.Type.TXT;
    public MessageBean.Direct direct = MessageBean.Direct.SEND;
    public MessageBean.ChatType chatType = MessageBean.ChatType.Chat;

    public String getMsgcontent() {
        // This returns the body's wire form, so for a text body the message comes back
        // Base64-encoded inside {"message":...}.
        if (msgcontent == null) {
            if (body != null)
                return body.toString();
            else
                return null;
        }
        return msgcontent;
    }

    public String getFrom_nikename() {
        return from_nikename;
    }

    /**
     * Builds a sender contact from the uid, name, appcode and avatar fields. getBodyString reads
     * the body field directly, so lastContent is empty unless a body was added or getBody has
     * already parsed one.
     */
    public ContactBean getFromContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setUid(from_uid);
        contactBean.setUname(from_nikename);
        contactBean.setAppcode(from_appcode);
        contactBean.setAvatar(avatar);
        contactBean.setLastContent(getBodyString());
        return contactBean;
    }

    public T getBody() {
        if (body!=null){
            return body;
        }
        // With no stored text, the result is null and nothing is cached.
        if (msgcontent != null) {
            Gson gson = new Gson();
            if (type == MessageBean.Type.TXT) {
                TextMessageBody textMessageBody = gson.fromJson(msgcontent, TextMessageBody.class);
                body = (T) textMessageBody;
            } else if (type == MessageBean.Type.IMAGE) {
                ImageMessageBody imageMessageBody = gson.fromJson(msgcontent, ImageMessageBody.class);
                body = (T) imageMessageBody;
            }
        }
        return body;
    }

    /**
     * Unlike getBody, this never parses msgcontent; a null body gives the empty string.
     */
    public String getBodyString() {
        return body == null ? "" : body.toString();
    }

    public void addBody(T body) {
        this.body = body;
    }

    public void setFrom_nikename(String from_nikename) {
        this.from_nikename = from_nikename;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    public int getTo_appcode() {
        return to_appcode;
    }

    public void setTo_appcode(int to_appcode) {
        this.to_appcode = to_appcode;
    }

    public int getFrom_appcode() {
        return from_appcode;
    }

    public void setFrom_appcode(int from_appcode) {
        this.from_appcode = from_appcode;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(long from_uid) {
        this.from_uid = from_uid;
    }

    public long getSenddate() {
        return senddate;
    }

    public void setSenddate(long senddate) {
        this.senddate = senddate;
    }

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    public int getRstate() {
        return rstate;
    }

    public void setRstate(int rstate) {
        this.rstate = rstate;
    }

    public int getSstate() {
        return sstate;
    }

    public void setSstate(int sstate) {
        this.sstate = sstate;
    }

    /**
     * Ignores this bean's own fields and builds a new bean from the given JSON through JsonHelper.
     * Null input, or any exception during parsing, yields null.
     */
    @Override
    public MessageBean decode(String content) {
        MessageBean bean = null;
        try {
            if (content != null)
                bean = JsonHelper.toMessageBean(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    public MessageBean.Status getStatus() {
        return status;
    }

    public void setStatus(MessageBean.Status status) {
        this.status = status;
    }

    /**
     * 被包含消息的类型
     *
     * @see MessageBean.Type
     */
    public MessageBean.Type getType() {
        return type;
    }

    /**
     * 消息的类型
     *
     * @param type see {@link MessageBean.Type}
     */
    public void setType(MessageBean.Type type) {
        this.type = type;
    }

    public MessageBean.ChatType getChatType() {
        return chatType;
    }

    public void setChatType(MessageBean.ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * 获取消息传输的类型
     * see {@link MessageBean.Direct}
     */
    public MessageBean.Direct getDirect() {
        return direct;
    }

    public void setDirect(MessageBean.Direct direct) {
        this.direct = direct;
    }

    /**
     * The whole bean is handed to JsonHelper, so the JSON produced depends on that helper rather
     * than on the body's toString.
     */
    @Override
    public String encode() {
        return JsonHelper.toJSONString(this);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "_id=" + _id +
                ", msgid=" + msgid +
                ", to_uid=" + to_uid +
                ", to_appcode=" + to_appcode +
                ", from_appcode=" + from_appcode +
                ", from_uid=" + from_uid +
                ", from_nikename='" + from_nikename + '\'' +
                ", senddate='" + senddate + '\'' +
                ", msgcontent='" + msgcontent + '\'' +
                ", rstate=" + rstate +
                ", sstate=" + sstate +
                ", body=" + body +
                ", status=" + status +
                ", type=" + type +
                ", direct=" + direct +
                ", chatType=" + chatType +
                '}';
    }

    public enum Type {
        /**
         * image type
         */
                IMAGE(2),
        /**
         * text type
         */
                TXT(1);

        Type(int type) {
            this.type = type;
        }

        int type;


        public int getType() {
            return type;
        }

        /**
         * Scans every constant in turn. A code other than 1 or 2 (for example 0 or 3) gives null,
         * so callers must check for null before using the result.
         */
        public static MessageBean.Type getType(int type1) {
            MessageBean.Type type[] = MessageBean.Type.values();
            for (MessageBean.Type type2 : type) {
                if (type1 == type2.getType()) return type2;
            }
            return null;
        }
    }

    /**
     * direct of the message
     * <br/>message status <b/>RECEIVE</b> means you successful receive a message from others，the message maybe read or not yet read。
     * <br/>message status <b/>SEND</b> means the message you sent,  it could be successfully send to sever side or failed.
     */
    public enum Direct {
        /**
         * receive message
         */
        RECEIVE(1),
        /**
         * send message
         */
        SEND(0);

        Direct(int type) {
            this.direct = type;
        }

        int direct;

        public int getDirect() {
            return direct;
        }


        /**
         * Maps 0 to SEND and 1 to RECEIVE; any other code gives null.
         */
        public static MessageBean.Direct getDirect(int type1) {
            MessageBean.Direct type[] = MessageBean.Direct.values();
            for (MessageBean.Direct type2 : type) {
                if (type1 == type2.getDirect()) return type2;
            }
            return null;
        }
    }

    /**
     * The codes are INPROGRESS 0, NORMAL 2 and FAIL 3. No constant uses 1, so getStatus(1) returns
     * null.
     */
    public enum Status {
        NORMAL(2), INPROGRESS(0), FAIL(3);
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        Status(int status) {
            this.status = status;
        }

        /**
         * Returns the same code as getStatus.
         */
        public int getType() {
            return status;
        }

        public static MessageBean.Status getStatus(int type1) {
            MessageBean.Status type[] = MessageBean.Status.values();
            for (MessageBean.Status type2 : type) {
                if (type1 == type2.getStatus()) return type2;
            }
            return null;
        }
    }

    /**
     * chat type of message
     */
    public enum ChatType{
        /**
         * single chat
         */
        Chat
    }
}
