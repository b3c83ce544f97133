package lib.wuba.im.core;

/**
 * direct of the message
 * <br/>message status <b/>RECEIVE</b> means you successful receive a message from others，the message maybe read or not yet read。
 * <br/>message status <b/>SEND</b> means the message you sent,  it could be successfully send to sever side or failed.
 */
public enum  MessageBean$Direct {
    /**
     * receive message
     */
    RECEIVE(1),
    /**
     * send message
     */
    SEND(0);

    /**
     * The int code is the stored form; getDirect(int) maps it back.
     */
    MessageBean$Direct(int type) {
        this.direct = type;
    }

    int direct;

    public int getDirect() {
        return direct;
    }


    /**
     * Returns null for an unknown code, so callers must handle null.
     */
    public static MessageBean$Direct getDirect(int type1) {
        MessageBean$Direct type[] = MessageBean$Direct.values();
        for (MessageBean$Direct type2 : type) {
            if (type1 == type2.getDirect()) return type2;
        }
        return null;
    }
}
