package lib.wuba.im.core;

/**
 * chat type of message
 */
public enum  MessageBean$ChatType{
    /**
     * single chat
     */
    Chat
}
