/*
 * Stand-in for the message channel's gateway, which can't be had: a small socket server speaking
 * the channel's framing (a 52-byte Header, then a protobuf body). It logs users in (a second login
 * of the same user and app code kicks the first connection out), answers keep-alives, relays chat
 * messages (C2C) to the user logged in and keeps them for a pull while the user is away, and pages
 * them out on a pull. Requests it doesn't know get no answer.
 */
package server;

import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage;
import com.ralsario.platform.msgchannel.protobuf.C2C;
import com.ralsario.platform.msgchannel.protobuf.KickOut;
import com.ralsario.platform.msgchannel.protobuf.ProtocolLogin;
import com.ralsario.platform.msgchannel.protobuf.Pull;
import com.ralsario.platform.msgchannel.socket.Header;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageChannelServer {
    static final int LOGIN_OK = 301000;
    static final int LOGIN_REFUSED = 301100;
    static final int KEEP_ALIVE_OK = 201020;

    private ServerSocket server;
    /** Each logged-in user ("uid&appCode") to its connection. */
    private final Map<String, Socket> online = new ConcurrentHashMap<String, Socket>();
    /** Chat messages kept for users who were away, oldest first. */
    private final Map<String, List<Pull.Msg>> offline = new ConcurrentHashMap<String, List<Pull.Msg>>();
    private final List<Socket> connections = new CopyOnWriteArrayList<Socket>();
    private final AtomicInteger seq = new AtomicInteger(1);

    /** Listens on this machine at the given port (0 for any free one). */
    public void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    connections.add(socket);
                    Thread client = new Thread(() -> serve(socket), "channel-" + socket.getPort());
                    client.setDaemon(true);
                    client.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "channel-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Drops every connection, the way a gateway restart does; users must log in again. */
    public void dropConnections() {
        for (Socket socket : connections) {
            close(socket);
        }
    }

    private void serve(Socket socket) {
        String user = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[Header.HEADER_LENGTH];
            while (true) {
                in.readFully(head);
                Header header = Header.streamToHeader(head);
                byte[] body = new byte[Math.max(header.getBodyLength(), 0)];
                in.readFully(body);
                String from = header.getUid() + "&" + header.getAppCode();
                if (header.getCmd() == CmdEnum.LOGIN.getCmd()) {
                    // Any non-empty token logs the user in: nothing checks it against the sessions
                    // StandInServer hands out, because its loggedIn stores none of the tokens it
                    // makes.
                    String token = ProtocolLogin.PBLoginReq.parseFrom(body).getToken();
                    if (token.isEmpty()) {
                        respond(socket, header, LOGIN_REFUSED, null);
                        continue;
                    }
                    Socket before = online.put(from, socket);
                    if (before != null && before != socket) {
                        byte[] kick = KickOut.KickOutMsg.newBuilder().setContent("您的账号已在其他设备登录").build().toByteArray();
                        send(before, new Header(CmdEnum.KICK_OUT.getCmd(), header.getAppCode(), 0, header.getUid(), seq.getAndIncrement(), 0),
                                BaseMessage.MessageType.NOTIFY, 0, kick);
                        close(before);
                    }
                    user = from;
                    respond(socket, header, LOGIN_OK, null);
                } else if (user == null) {
                    continue;
                } else if (header.getCmd() == CmdEnum.LOGOUT.getCmd()) {
                    online.remove(user, socket);
                    user = null;
                    respond(socket, header, 0, null);
                } else if (header.getCmd() == CmdEnum.KEEP_ALIVE.getCmd()) {
                    respond(socket, header, KEEP_ALIVE_OK, null);
                } else if (header.getCmd() == CmdEnum.C2C.getCmd()) {
                    C2C.C2CReq req = C2C.C2CReq.parseFrom(body);
                    if (req.getType() == 1) {
                        long now = System.currentTimeMillis();
                        relay(header, req, now);
                        respond(socket, header, LOGIN_OK, null);
                    }
                } else if (header.getCmd() == CmdEnum.PULL.getCmd()) {
                    respond(socket, header, 0, pull(user, Pull.PullReq.parseFrom(body)).toByteString());
                }
            }
        } catch (IOException | RuntimeException ended) {
            if (user != null) {
                online.remove(user, socket);
            }
            close(socket);
        }
    }

    /** Hands a chat message to its receiver, or keeps it for the receiver's next pull. */
    private void relay(Header header, C2C.C2CReq req, long now) {
        String to = req.getToUid() + "&" + req.getToAppCode();
        Socket target = online.get(to);
        if (target != null) {
            byte[] notify = C2C.C2CNotify.newBuilder().setFromUid(header.getUid()).setFromAppCode(header.getAppCode())
                    .setContent(req.getContent()).build().toByteArray();
            try {
                send(target, new Header(CmdEnum.C2C.getCmd(), req.getToAppCode(), 1, req.getToUid(), seq.getAndIncrement(), 0),
                        BaseMessage.MessageType.NOTIFY, 0, notify);
                return;
            } catch (IOException gone) {
                online.remove(to, target);
            }
        }
        // Kept messages exist only in this in-memory map, so they are lost when the process ends.
        offline.computeIfAbsent(to, key -> new CopyOnWriteArrayList<Pull.Msg>()).add(Pull.Msg.newBuilder()
                .setFromUid(header.getUid()).setFromAppCode(header.getAppCode()).setContent(req.getContent()).setTimestamp(now).build());
    }

    /** One page of the kept messages from the offset on; the last page (next offset -1) clears them. */
    private Pull.PullResp pull(String user, Pull.PullReq req) {
        List<Pull.Msg> kept = offline.getOrDefault(user, new ArrayList<Pull.Msg>());
        int from = (int) Math.min(req.getOffset(), kept.size());
        int to = Math.min(from + Math.max(req.getLimit(), 1), kept.size());
        Pull.PullResp.Builder page = Pull.PullResp.newBuilder().addAllMsgList(kept.subList(from, to));
        if (to < kept.size()) {
            return page.setNextOffset(to).build();
        }
        offline.remove(user);
        return page.setNextOffset(-1).build();
    }

    private void respond(Socket socket, Header request, int code, com.google.protobuf.ByteString content) throws IOException {
        send(socket, new Header(request.getCmd(), request.getAppCode(), request.getMsgType(), request.getUid(), request.getSeq(), 0),
                BaseMessage.MessageType.RESPONSE, code, content == null ? null : content.toByteArray());
    }

    private void send(Socket socket, Header header, BaseMessage.MessageType type, int code, byte[] content) throws IOException {
        BaseMessage.ServerMessage.Builder message = BaseMessage.ServerMessage.newBuilder()
                .setType(type).setCode(code).setTimestamp(System.currentTimeMillis());
        if (content != null) {
            message.setPbContent(com.google.protobuf.ByteString.copyFrom(content));
        }
        byte[] body = message.build().toByteArray();
        header.setBodyLength(body.length);
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(header.getBytes());
            out.write(body);
            out.flush();
        }
    }

    private void close(Socket socket) {
        connections.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
