/*
 * Manages one TCP connection. init connects, opens the streams and starts a ReceiveThread. send
 * writes a header and an optional body. close tears everything down. The class implements
 * ISocketCallbackListener itself and forwards each event to the listener supplied at construction,
 * so the receive thread reports through the same path. The connected flag and the input stream are
 * shared with ReceiveThread: its loop runs only while the flag is true, and either thread clears
 * it on failure. init must succeed before send does anything; otherwise send only logs and
 * returns.
 */
package com.ralsario.platform.msgchannel.socket;

import android.util.Log;

import com.ralsario.platform.msgchannel.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Socket 操作类.
 */

public class MCSocket implements ISocketCallbackListener {

    /**
     * Package-private so ReceiveThread can log under the same tag.
     */
    final String mTag = getClass().getSimpleName();
    private final int SEND_BUFFER_SIZE = 64 * 1024;
    private final int RECEIVE_BUFFER_SIZE = 256 * 1024;
    private final int DEFAULT_CONNECT_TIMEOUT = 5000;
    /**
     * Volatile because close sets it to null while the receive thread may still be forwarding
     * events.
     */
    private volatile ISocketCallbackListener mCallback = null;
    /**
     * Read by ReceiveThread's loop condition and written by both this class and the receive
     * thread.
     */
    boolean mIsConnected = false;
    private int mConnectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private ReceiveThread mSocketReceiveThread = null;
    private Socket mSocket = null;
    /**
     * Package-private because ReceiveThread reads frames from it directly.
     */
    InputStream mInputStream = null;
    private OutputStream mOutputStream = null;

    /**
     * 构造函数.
     *
     * @param callback socket 的回调
     * @throws Exception 异常
     */
    public MCSocket(ISocketCallbackListener callback) throws Exception {
        // A null listener is rejected here, so forwarding always has a target until close clears
        // it.
        if (callback == null) {
            throw new Exception("ReceiveListener is null!");
        }
        mCallback = callback;
    }

    /**
     * 接收到数据回调.
     *
     * @param header header
     * @param body   body
     */
    @Override
    public void onReceive(Header header, byte[] body) {
        // The volatile field is copied to a local first, so close setting it to null between the
        // check and the call cannot cause a NullPointerException.
        ISocketCallbackListener callback = mCallback;
        if (null != callback) {
            callback.onReceive(header, body);
        }
    }

    /**
     * 出错回调.
     *
     * @param ErrorCode errorCode
     * @param seq       seq
     */
    @Override
    public void onError(int ErrorCode, int seq) {
        ISocketCallbackListener callback = mCallback;
        if (null != callback) {
            callback.onError(ErrorCode, seq);
        }
    }

    public boolean isConnect() {
        return mIsConnected;
    }

    final void setIsConnected(boolean isConnect) {
        mIsConnected = isConnect;
    }

    /**
     * 初始化socket/连接到服务器.
     *
     * @param hostName server address
     * @param port     server port
     */
    public void init(String hostName, int port) {
        // Calling init while already connected reports success again without opening a second
        // socket.
        if (mIsConnected) {
            onError(ErrorCode.SOCKET_CONNECT_SUCCESS, -1);
            return;
        }

        // Only an empty host or port 0 is caught here. An out-of-range port makes
        // InetSocketAddress throw inside the try, which ends as SOCKET_CONNECT_FAIL.
        if (hostName == null || hostName.length() == 0 || port == 0) {
            onError(ErrorCode.REQUEST_IP_PORT_ERROR, -1);
            return;
        }
        try {
            mSocket = new Socket();
            Log.d(mTag, "连接服务器，发送缓冲区：" + (SEND_BUFFER_SIZE) + " 接收缓冲区：" + RECEIVE_BUFFER_SIZE);
            // Blocks for up to mConnectTimeout (5000 ms). A timeout, an unresolvable host or a
            // refused connection lands in the catch below.
            mSocket.connect(new InetSocketAddress(hostName, port), mConnectTimeout);
            mSocket.setSendBufferSize(SEND_BUFFER_SIZE);
            mSocket.setReceiveBufferSize(RECEIVE_BUFFER_SIZE);
            mSocket.setTcpNoDelay(true);
            // With a linger time of zero, close resets the connection immediately and discards any
            // unsent data instead of waiting for it.
            mSocket.setSoLinger(true, 0);
            mInputStream = mSocket.getInputStream();
            mOutputStream = mSocket.getOutputStream();
            setIsConnected(mSocket.isConnected());
        } catch (Exception ex) {
            setIsConnected(false);
            Log.e(mTag, "desc=IMSocket_init_exception " + LogUtil.getStackTraceString(ex));
        }

        // The receive thread is started only after mInputStream is assigned, because its first
        // action is to read from it.
        if (mIsConnected) {
            mSocketReceiveThread = new ReceiveThread(this);
            mSocketReceiveThread.start();
            Log.d(mTag, "连接服务器成功");
            onError(ErrorCode.SOCKET_CONNECT_SUCCESS, -1);
        } else {
            Log.e(mTag, "desc=closeSocketFailure！");
            onError(ErrorCode.SOCKET_CONNECT_FAIL, -1);
        }
    }

    /**
     * 关闭Socket的输入输出流，并关闭Socket.
     */
    public void close() {
        Log.d(mTag, "关闭Socket输入输出流，关闭Socket端口监听");
        // The listener is cleared first, so errors the receive thread raises while its stream is
        // being closed are dropped instead of reported.
        mCallback = null;
        setIsConnected(false);

        try {
            if (mSocketReceiveThread != null) {
                // Interrupting does not unblock a read on a socket stream. The thread actually
                // stops when the stream closes below and its read throws, after the flag was
                // cleared above.
                mSocketReceiveThread.interrupt();
                mSocketReceiveThread = null;
            }
        } catch (Exception e) {
            Log.e(mTag, "desc=closeReceiveThreadException " + LogUtil.getStackTraceString(e));
        }

        if (mSocket != null) {
            try {
                if (mInputStream != null)
                    mInputStream.close();
            } catch (IOException e) {
                Log.e(mTag, "desc=MCSocket.inputStream_close_exception " + LogUtil.getStackTraceString(e));
            }

            try {
                if (mOutputStream != null)
                    mOutputStream.close();
            } catch (IOException e) {
                Log.e(mTag, "desc=MCSocket.outputStream_close_exception " + LogUtil.getStackTraceString(e));
            }

            try {
                if (mSocket.isConnected()) {
                    mSocket.close();
                }
            } catch (IOException e) {
                Log.e(mTag, "desc=IMSocket_close_exception " + LogUtil.getStackTraceString(e));
            }
            mSocket = null;
        }
    }

    /**
     * 向服务器发送消息.
     *
     * @param header  协议头
     * @param sndbuff 消息体
     */
    public void send(Header header, byte[] sndbuff) {
        // 请求前的连接状态
        if (!mIsConnected) {
            Log.e(mTag, "desc=send_data_failure reason=socket_not_connected head=" + header);
            return;
        }
        if (header == null) {
            Log.e(mTag, "desc=send_data_failure reason=header_isnull");
            return;
        }
        int seq = header.getSeq();

        int errorCode = 0;
        try {
            if (sndbuff == null) {
                // A null body sends only the header, with bodyLength forced to 0 so the receiver
                // does not wait for body bytes.
                if (header.getBodyLength() != 0) {
                    header.setBodyLength(0);
                }
                mOutputStream.write(header.getBytes());
                mOutputStream.flush();
            } else {
                // The caller's header is modified so that bodyLength matches the bytes actually
                // written. For example, a header claiming 10 with a 7-byte array is sent as 7.
                if (header.getBodyLength() != sndbuff.length) {
                    header.setBodyLength(sndbuff.length);
                }
                mOutputStream.write(header.getBytes());
                mOutputStream.write(sndbuff);
                mOutputStream.flush();
            }
        } catch (Exception e) {
            Log.e(mTag, "desc=send_data_failure " + LogUtil.getStackTraceString(e));
            // A failed write marks the connection as down, so the receive loop ends after its
            // current iteration.
            setIsConnected(false);
            errorCode = ErrorCode.SOCKET_SEND_ERROR;
        }

        if (errorCode != ErrorCode.OK) {
            Log.e(mTag, "desc=send_data_failure" + " seq=" + seq + " ErrorCode=" + errorCode);
            if (null != mCallback) {
                onError(errorCode, seq);
            }
        } else {
            Log.d(mTag, "desc=send_data_success" + " seq=" + seq + " ErrorCode=" + errorCode);
        }
    }

}
