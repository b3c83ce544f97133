/*
 * Checks the message channel's binary framing without a network. A Header written with getBytes is
 * read back by streamToHeader, and protobuf messages nested in a ServerMessage's pbContent bytes
 * are round-tripped through their byte form.
 */
package com.ralsario.platform.msgchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ralsario.platform.msgchannel.protobuf.BaseMessage;
import com.ralsario.platform.msgchannel.protobuf.C2C;
import com.ralsario.platform.msgchannel.protobuf.Pull;
import com.ralsario.platform.msgchannel.socket.Header;

import org.junit.Test;

/** The message channel's wire format: the 52-byte header and the protobuf bodies it frames. */
public class MessageFramingTest {

    @Test
    public void headerSurvivesTheWireAndRejectsForeignFrames() {
        Header header = new Header(7, 501, 2, 1234567890123L, 42, 99);
        byte[] bytes = header.getBytes();
        // The written header is exactly HEADER_LENGTH bytes long; the third constructor argument
        // is not read back here.
        assertEquals(Header.HEADER_LENGTH, bytes.length);
        Header read = Header.streamToHeader(bytes);
        assertEquals(7, read.getCmd());
        assertEquals(501, read.getAppCode());
        assertEquals(1234567890123L, read.getUid());
        assertEquals(42, read.getSeq());
        assertEquals(99, read.getBodyLength());

        // Flipping the lowest bit of the first byte must make streamToHeader refuse the frame, as
        // must an array shorter than a header.
        bytes[0] ^= 1;
        assertThrows(IllegalArgumentException.class, () -> Header.streamToHeader(bytes));
        assertThrows(IllegalArgumentException.class, () -> Header.streamToHeader(new byte[10]));
    }

    @Test
    public void serverMessageCarriesPulledChatsAndAChatRequest() throws Exception {
        Pull.PullResp pulled = Pull.PullResp.newBuilder().setNextOffset(12)
                .addMsgList(Pull.Msg.newBuilder().setFromUid(9).setFromAppCode(3).setContent("你好").setTimestamp(5).build())
                .build();
        BaseMessage.ServerMessage frame = BaseMessage.ServerMessage.newBuilder()
                .setType(BaseMessage.MessageType.RESPONSE).setCode(0).setPbContent(pulled.toByteString()).build();

        BaseMessage.ServerMessage read = BaseMessage.ServerMessage.parseFrom(frame.toByteArray());
        assertEquals(BaseMessage.MessageType.RESPONSE, read.getType());
        Pull.PullResp readPull = Pull.PullResp.parseFrom(read.getPbContent());
        assertEquals(12, readPull.getNextOffset());
        assertEquals("你好", readPull.getMsgList(0).getContent());
        // A new PullReq with no limit set reads back a limit of 10.
        assertEquals(10, Pull.PullReq.newBuilder().build().getLimit());

        C2C.C2CReq req = C2C.C2CReq.newBuilder().setToUid(8).setToAppCode(2).setContent("hi").setType(1).build();
        // Protobuf messages compare by field values, so this equality shows every set field
        // survived.
        assertEquals(req, C2C.C2CReq.parseFrom(req.toByteArray()));
    }
}
