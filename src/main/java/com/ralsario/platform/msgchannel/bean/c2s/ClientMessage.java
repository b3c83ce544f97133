package com.ralsario.platform.msgchannel.bean.c2s;

/**
 * A message from the client to the server, with its type.
 */
public class ClientMessage {
    /**
     * Immutable: both fields are final and set once in the constructor.
     */
    private final String content;
    private final int msgType;

    public ClientMessage(String content, int msgType) {
        this.content = content;
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public int getMsgType() {
        return msgType;
    }
}
