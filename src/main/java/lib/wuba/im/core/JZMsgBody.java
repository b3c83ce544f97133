/*
 * Generic holder for a sender id, a receiver id and typed content, declared against the package's
 * MsgBody encode and decode contract.
 */
package lib.wuba.im.core;

public class JZMsgBody<MsgContent> implements MsgBody {
    protected long sendId;//发送方编号
    protected long reciveId;//接收方编号
    protected MsgContent msgContent;//消息内容

    public MsgContent getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(MsgContent msgContent) {
        this.msgContent = msgContent;
    }

    @Override
    public MsgContent decode(String content) {
        return null;
    }

    @Override
    public String encode() {
        return null;
    }
}
