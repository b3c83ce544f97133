/*
 * Models the fixed 52-byte frame header that comes before every message body on the socket and
 * converts it to and from bytes. streamToHeader reads each field at a fixed offset through
 * BitConverter, and getBytes writes the fields back in that same order. MCSocket.send serializes a
 * header and then the body. ReceiveThread reads exactly HEADER_LENGTH bytes, parses them with
 * streamToHeader, and uses getBodyLength to decide how many body bytes follow. The byte order of
 * each field is whatever BitConverter uses on both sides.
 */
package com.ralsario.platform.msgchannel.socket;

import com.ralsario.platform.msgchannel.util.BitConverter;

/**
 * Socket协议的数据头.
 */
public class Header{

    /**
     * 协议的关键字.
     */
    public static final int MAGIC_NUM = 538251543;

    /**
     * 协议版本.
     */
    public static final int VERSION = 1;

    /**
     * 数据头长度.
     */
    public static final int HEADER_LENGTH = 52;

    /**
     * 关键字(4字节).
     */
    private int magicNum;

    /**
     * 版本(4字节).
     */
    private int version;

    /**
     * cmd(4字节).
     */
    private int cmd;

    /**
     * 应用的ID (4字节).
     */
    private int appCode;

    /**
     * 消息类型 (4字节).
     */
    private int msgType;

    /**
     * 用户ID (8字节).
     */
    private long uid;

    /**
     * 命令序列号 (4字节).
     */
    private int seq;

    /**
     * 包体长度（4字节）.
     */
    private int bodyLength;

    /**
     * 保留字.
     */
    private int reversed1;

    /**
     * 保留字.
     */
    private int reversed2;

    /**
     * 保留字.
     */
    private int reversed3;

    /**
     * 保留字.
     */
    private int reversed4;


    /**
     * Sets only the magic number and version; every other field stays zero. streamToHeader relies
     * on this constructor and then overwrites all twelve fields.
     */
    public Header(){
        magicNum = MAGIC_NUM;
        version = VERSION;
    }


    /**
     * 构造函数.
     */
    public Header(int cmd, int appCode, int msgType, long uid, int seq, int bodyLen){
        // The four reserved fields are left at zero, so they go out as zeros in getBytes.
        this.magicNum = MAGIC_NUM;
        this.version = VERSION;
        this.cmd = cmd;
        this.appCode = appCode;
        this.msgType = msgType;
        this.uid = uid;
        this.seq = seq;
        this.bodyLength = bodyLen;
    }

    /**
     * 构造函数.
     */
    public Header(int cmd, int appCode, int msgType, long uid, int seq, int bodyLen, int reserved1, int reserved2,
            int reserved3, int reserved4){
        this.magicNum = MAGIC_NUM;
        this.version = VERSION;
        this.cmd = cmd;
        this.appCode = appCode;
        this.msgType = msgType;
        this.uid = uid;
        this.seq = seq;
        this.bodyLength = bodyLen;
        this.reversed1 = reserved1;
        this.reversed2 = reserved2;
        this.reversed3 = reserved3;
        this.reversed4 = reserved4;
    }

    /**
     * 获取头部.
     */
    public static Header streamToHeader(byte[] headstream){
        // An empty array is rejected with the same message as a null one.
        if (headstream == null || headstream.length <= 0) {
            throw new IllegalArgumentException("msg byte array is null");
        }

        // Only the first HEADER_LENGTH bytes are decoded. Any extra bytes in a longer array are
        // ignored.
        if (headstream.length < HEADER_LENGTH) {
            throw new IllegalArgumentException("msg length is less than header length : " + headstream.length);
        }

        // The magic number is checked before any other field is decoded, so a stream that is out
        // of sync fails here with an IllegalArgumentException.
        int magic = BitConverter.byteArrayToInt(headstream, 0);

        if (magic != MAGIC_NUM) {
            throw new IllegalArgumentException("wrong magic num : " + magic);
        }

        Header header = new Header();

        header.setMagicNum(magic);
        // The version is copied without any check. ReceiveThread rejects values below VERSION and
        // accepts higher ones.
        header.setVersion(BitConverter.byteArrayToInt(headstream, 4));
        header.setCmd(BitConverter.byteArrayToInt(headstream, 8));
        header.setAppCode(BitConverter.byteArrayToInt(headstream, 12));
        header.setMsgType(BitConverter.byteArrayToInt(headstream, 16));
        // uid is the only 8-byte field, so seq starts at offset 28 rather than 24. The offsets run
        // 0, 4, 8, 12, 16, 20, 28, 32, 36, 40, 44, 48, which totals 52 bytes.
        header.setUid(BitConverter.byteArrayToLong(headstream, 20));
        header.setSeq(BitConverter.byteArrayToInt(headstream, 28));
        header.setBodyLength(BitConverter.byteArrayToInt(headstream, 32));
        header.setReversed1(BitConverter.byteArrayToInt(headstream, 36));
        header.setReversed2(BitConverter.byteArrayToInt(headstream, 40));
        header.setReversed3(BitConverter.byteArrayToInt(headstream, 44));
        header.setReversed4(BitConverter.byteArrayToInt(headstream, 48));

        return header;
    }

    /**
     * 获取字节数组.
     */
    public byte[] getBytes(){
        // The field order must match the offsets in streamToHeader; changing one without the other
        // breaks parsing on the receiving side. bodyLength is written exactly as it is set.
        // MCSocket.send sets it to the real body length before calling this method.
        return BitConverter.concat(BitConverter.intToByteArray(magicNum), BitConverter.intToByteArray(version),
                BitConverter.intToByteArray(cmd), BitConverter.intToByteArray(appCode),
                BitConverter.intToByteArray(msgType), BitConverter.longToByteArray(uid),
                BitConverter.intToByteArray(seq), BitConverter.intToByteArray(bodyLength),
                BitConverter.intToByteArray(reversed1), BitConverter.intToByteArray(reversed2),
                BitConverter.intToByteArray(reversed3), BitConverter.intToByteArray(reversed4));
    }

    public int getMagicNum(){
        return magicNum;
    }

    public void setMagicNum(int magicNum){
        this.magicNum = magicNum;
    }

    public int getVersion(){
        return version;
    }

    public void setVersion(int version){
        this.version = version;
    }

    public int getCmd(){
        return cmd;
    }

    public void setCmd(int cmd){
        this.cmd = cmd;
    }

    public int getAppCode(){
        return appCode;
    }

    public void setAppCode(int appCode){
        this.appCode = appCode;
    }

    public int getMsgType(){
        return msgType;
    }

    public void setMsgType(int msgType){
        this.msgType = msgType;
    }

    public long getUid(){
        return uid;
    }

    public void setUid(long uid){
        this.uid = uid;
    }

    public int getSeq(){
        return seq;
    }

    public void setSeq(int seq){
        this.seq = seq;
    }

    public int getBodyLength(){
        return bodyLength;
    }

    public void setBodyLength(int bodyLength){
        this.bodyLength = bodyLength;
    }

    public int getReversed1(){
        return reversed1;
    }

    public void setReversed1(int reversed1){
        this.reversed1 = reversed1;
    }

    public int getReversed2(){
        return reversed2;
    }

    public void setReversed2(int reversed2){
        this.reversed2 = reversed2;
    }

    public int getReversed3(){
        return reversed3;
    }

    public void setReversed3(int reversed3){
        this.reversed3 = reversed3;
    }

    public int getReversed4(){
        return reversed4;
    }

    public void setReversed4(int reversed4){
        this.reversed4 = reversed4;
    }

    @Override
    public String toString(){
        // ReceiveThread and MCSocket use this text in their error and debug logs.
        return "Header{" +
                "magicNum=" + magicNum +
                ", version=" + version +
                ", cmd=" + cmd +
                ", appCode=" + appCode +
                ", msgType=" + msgType +
                ", uid=" + uid +
                ", seq=" + seq +
                ", bodyLength=" + bodyLength +
                ", reversed1=" + reversed1 +
                ", reversed2=" + reversed2 +
                ", reversed3=" + reversed3 +
                ", reversed4=" + reversed4 +
                '}';
    }
}
