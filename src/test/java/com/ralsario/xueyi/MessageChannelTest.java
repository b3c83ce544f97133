/*
 * Drives MCLogicManager directly against the StandIn gateway, with Peer speaking the wire protocol
 * over a plain socket as another client. Before each test the server is started and the channel is
 * initialised as the C2C_SJD app. logIn logs a uid in and asserts that the first result is a
 * 301000 response. Every callback to keep lands in results in arrival order, so the tests rely on
 * its size: index 0 is the login response and later indexes follow the later calls. ChatTest
 * reuses Peer.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2c.ChatInfo;
import com.ralsario.platform.msgchannel.bean.c2c.ChatMessage;
import com.ralsario.platform.msgchannel.bean.c2s.ClientMessage;
import com.ralsario.platform.msgchannel.bean.pull.PullMsg;
import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage;
import com.ralsario.platform.msgchannel.protobuf.C2C;
import com.ralsario.platform.msgchannel.protobuf.ProtocolLogin;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.view.MCLogicCallbackListener;
import com.ralsario.platform.msgchannel.view.MCLogicManager;
import com.ralsario.pushUtils.PreferenceUtil;
import com.ralsario.service.TCPService;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message channel against the stand-in gateway; the customer at the other end is a bare socket client.
 * The TCP service logs the push library's user in on the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChannelTest {
    static final int CUSTOMER_APP = AppCodeEnum.JZ_SJD.getAppcode();
    final MCLogicManager channel = MCLogicManager.getInstance();
    /**
     * A CopyOnWriteArrayList, so callbacks can add entries while the test thread reads the size.
     */
    final List<Object> results = new CopyOnWriteArrayList<Object>();
    /**
     * Puts both entities and bare error codes in one list, so each check casts to the kind it
     * expects at that index.
     */
    final MCLogicCallbackListener keep = new MCLogicCallbackListener() {
        @Override
        public void responseCallback(BaseCallbackEntity entity) {
            results.add(entity);
        }

        @Override
        public void responseErrorCodeCallback(int errorCode) {
            results.add(errorCode);
        }
    };

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        channel.init("1.0", AppCodeEnum.C2C_SJD, RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void chatsBothWaysAndPullsWhatCameWhileAway() throws Exception {
        List<ChatInfo> received = new CopyOnWriteArrayList<ChatInfo>();
        channel.registerImNotify(received::add);
        try (Peer customer = new Peer(7001)) {
            // 55 messages go out while the app is offline; the pull must return all of them in
            // order, from 7001, the last being "away 54". results reaches 2 with the login and the
            // pull.
            for (int i = 0; i < 55; i++) {
                customer.chat(4001, "away " + i);
            }
            logIn(4001);
            channel.pullOfflineMessage(keep);
            StandIn.waitFor(60000, () -> results.size() == 2);
            List<ChatInfo> pulled = ((PullMsg) results.get(1)).getMsgList();
            assertEquals(55, pulled.size());
            assertEquals("away 54", pulled.get(54).getContent());
            assertEquals(7001, pulled.get(0).getFromUid());

            // Now logged in, a live message arrives through the registered IM notify instead.
            customer.chat(4001, "在吗");
            StandIn.waitFor(() -> received.size() == 1);
            assertEquals("在吗", received.get(0).getContent());
            assertEquals(AppCodeEnum.JZ_SJD, received.get(0).getFromAppCodeEnum());

            ChatMessage reply = new ChatMessage();
            reply.setToUid(7001);
            reply.setToAppCode(AppCodeEnum.JZ_SJD);
            reply.setContent("在的");
            // The peer must hear the reply as a C2CNotify sent by 4001, and the send's own 301000
            // response becomes results index 2.
            channel.sendChatMessage(reply, keep);
            C2C.C2CNotify heard = C2C.C2CNotify.parseFrom(customer.read(CmdEnum.C2C).getPbContent());
            assertEquals("在的", heard.getContent());
            assertEquals(4001, heard.getFromUid());
            StandIn.waitFor(() -> results.size() == 3);
            assertEquals(301000, ((BaseCallbackEntity) results.get(2)).getResponseCode());
        }
    }

    @Test
    public void aSecondLoginKicksTheFirstOut() throws Exception {
        List<String> kicked = new CopyOnWriteArrayList<String>();
        channel.registerKickOutNotify(kicked::add);
        logIn(4002);
        // The same uid and app code as the channel's session; the channel must get a non-empty
        // kick notice and be disconnected.
        try (Peer sameUser = new Peer(4002, AppCodeEnum.C2C_SJD.getAppcode())) {
            StandIn.waitFor(() -> !kicked.isEmpty() && !channel.isConnect());
            assertFalse(kicked.get(0).isEmpty());
            // Sending after the kick yields error code 101001 in place of a response.
            channel.sendChatMessage(new ChatMessage(), keep);
            StandIn.waitFor(() -> results.size() == 2);
            assertEquals(101001, results.get(1));
        }
    }

    @Test
    public void logsInAgainAfterTheGatewayDropsAndPullsTheGap() throws Exception {
        List<BaseCallbackEntity> offline = new CopyOnWriteArrayList<BaseCallbackEntity>();
        channel.registerOfflineNotify(new MCLogicCallbackListener() {
            @Override
            public void responseCallback(BaseCallbackEntity entity) {
                offline.add(entity);
            }

            @Override
            public void responseErrorCodeCallback(int errorCode) {
            }
        });
        logIn(4003);
        // Once the gateway drops, the channel must reconnect by itself; the message sent during
        // the gap comes in an offline notify's PullMsg, and the channel is connected by then.
        StandIn.server.channel.dropConnections();
        StandIn.waitFor(() -> !channel.isConnect());
        try (Peer customer = new Peer(7003)) {
            customer.chat(4003, "断线时发的");
        }
        StandIn.waitFor(60000, () -> !offline.isEmpty());
        assertTrue(channel.isConnect());
        assertEquals("断线时发的", ((PullMsg) offline.get(0)).getMsgList().get(0).getContent());
    }

    @Test
    public void aRequestTheGatewayNeverAnswersTimesOut() throws Exception {
        logIn(4004);
        // The gateway never answers this request, so it must end in error code 100005 within the
        // 20 s wait.
        channel.sendMessage(new ClientMessage("{}", 1), 0, keep);
        StandIn.waitFor(20000, () -> results.size() == 2);
        assertEquals(100005, results.get(1));
        // Logging out means the next test starts without this session.
        channel.logout();
    }

    @Test
    public void theTcpServiceLogsThePushedUserInAndTellsThePushLibrary() throws Exception {
        // TCPService takes the user id and version from PreferenceUtil; its login is reported as a
        // broadcast whose boolean extra name is true.
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "userId", "4005");
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "appVersion", "1.0");
        Robolectric.buildService(TCPService.class).create().startCommand(0, 1);
        StandIn.waitFor(() -> loginBroadcast() != null);
        assertTrue(loginBroadcast().getBooleanExtra("name", false));
        assertTrue(channel.isConnect());
        channel.logout();
    }

    /**
     * Returns the first broadcast whose msgChannel extra is 5, or null so the wait can keep
     * polling.
     */
    private static Intent loginBroadcast() {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (sent.getIntExtra("msgChannel", 0) == 5) {
                return sent;
            }
        }
        return null;
    }

    private void logIn(long uid) throws InterruptedException {
        channel.login(new UserLoginRequest(uid, "1.0", String.valueOf(uid)), 3, keep);
        StandIn.waitFor(() -> !results.isEmpty());
        // The first callback must be the login's 301000 response before any test goes on.
        assertEquals(301000, ((BaseCallbackEntity) results.get(0)).getResponseCode());
    }

    /** Another user's client, logged in over a bare socket. */
    static class Peer implements AutoCloseable {
        final Socket socket;
        /**
         * Wraps the socket's input so read can use readFully for whole headers and bodies.
         */
        final DataInputStream in;
        /**
         * uid and appCode go into the header of every frame this peer sends.
         */
        final long uid;
        final int appCode;

        Peer(long uid) throws Exception {
            this(uid, CUSTOMER_APP);
        }

        Peer(long uid, int appCode) throws Exception {
            this.uid = uid;
            this.appCode = appCode;
            // Connects over loopback to the channel's port and logs in at once; the 301000 check
            // means a Peer is logged in when its constructor returns.
            socket = new Socket(InetAddress.getLoopbackAddress(), StandIn.server.channel.port());
            in = new DataInputStream(socket.getInputStream());
            send(CmdEnum.LOGIN, ProtocolLogin.PBLoginReq.newBuilder().setToken("t").setVid("1").build().toByteArray());
            assertEquals(301000, read(CmdEnum.LOGIN).getCode());
        }

        void chat(long toUid, String content) throws Exception {
            // Addressed to the C2C_SJD app with type 1; returns only after the gateway's 301000
            // ack.
            send(CmdEnum.C2C, C2C.C2CReq.newBuilder().setToUid(toUid).setToAppCode(AppCodeEnum.C2C_SJD.getAppcode())
                    .setType(1).setContent(content).build().toByteArray());
            assertEquals(301000, read(CmdEnum.C2C).getCode());
        }

        void send(CmdEnum cmd, byte[] body) throws Exception {
            // The header carries the body length, which is how the receiver knows where the body
            // written next ends.
            socket.getOutputStream().write(new Header(cmd.getCmd(), appCode, 1, uid, 1, body.length).getBytes());
            socket.getOutputStream().write(body);
        }

        BaseMessage.ServerMessage read(CmdEnum cmd) throws Exception {
            // A 10 s timeout makes a frame that never comes fail with an exception instead of
            // hanging the test.
            socket.setSoTimeout(10000);
            while (true) {
                // Frames of other commands are read in full and dropped, which keeps the stream
                // lined up on the next header.
                byte[] head = new byte[Header.HEADER_LENGTH];
                in.readFully(head);
                Header header = Header.streamToHeader(head);
                byte[] body = new byte[header.getBodyLength()];
                in.readFully(body);
                if (header.getCmd() == cmd.getCmd()) {
                    return BaseMessage.ServerMessage.parseFrom(body);
                }
            }
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }
}
