/*
 * Runs MCSocket's receive loop on its own thread. Each pass reads exactly one 52-byte header,
 * parses and validates it, reads the number of body bytes it declares, and passes both to
 * MCSocket.onReceive. End of stream, a parse failure, a bad magic number, a version below
 * Header.VERSION or an I/O exception clears the socket's connected flag and reports an error with
 * seq -1, which ends the loop. The thread reads MCSocket's package-private stream, flag and tag
 * directly.
 */
package com.ralsario.platform.msgchannel.socket;

import android.util.Log;

import com.ralsario.platform.msgchannel.util.BitConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 收线程专用.
 */
class ReceiveThread extends Thread {

    /**
     * Caps the first body allocation at 8 KiB, so a large declared length is not allocated before
     * its bytes arrive.
     */
    private static final int INITIAL_BODY_BUFFER_SIZE = 8 * 1024;

    final MCSocket socket;
    final Object lock = new Object();

    ReceiveThread(MCSocket ms) {
        socket = ms;
    }

    @Override
    public void run() {
        synchronized (lock) {
            byte[] headBuff = null;
            byte[] bodyBuff = null;
            int read = 0;
            int offset = 0;
            Header header = null;

            // The flag is checked only between frames, so a flag cleared during a pass stops the
            // loop after that pass.
            while (socket.mIsConnected) {
                // 作header、body的接收变量的初始化
                headBuff = null;
                bodyBuff = null;
                read = 0;
                offset = 0;
                header = null;

                try {
                    headBuff = new byte[Header.HEADER_LENGTH];
                    // A single read may return fewer bytes than asked for, so reading repeats
                    // until 52 bytes arrive. For example, reads of 30 and then 22 bytes end with
                    // offset 52.
                    while (offset != Header.HEADER_LENGTH && (read = socket.mInputStream.read(headBuff, offset,
                            Header.HEADER_LENGTH - offset)) != -1) {
                        offset += read;
                    }
                    // -1 is only possible when the stream ended before the full header arrived,
                    // and the partial header is discarded.
                    if (read == -1) { // 没读到数据，有可能是网络出错了
                        Log.e(socket.mTag, "服务器断开了连接（注意：这里认为是KeepAlive超时，需要重连）");
                        socket.setIsConnected(false);
                        socket.onError(ErrorCode.SOCKET_RECEIVE_ERROR, -1);
                    } else {
                        try {
                            header = Header.streamToHeader(headBuff);
                        } catch (Exception e) {
                            // The first 8 bytes are logged as one long value for diagnosis.
                            Log.e(socket.mTag, "desc=receive_data_head_error headInt="
                                    + BitConverter.byteArrayToLong(headBuff, 0));
                            socket.setIsConnected(false);
                            socket.onError(ErrorCode.SOCKET_PROTOCOL_ERROR, -1);
                            // continue goes back to the loop condition, which is now false, so the
                            // thread ends.
                            continue;
                        }

                        if (header != null) {
                            //header合法性检查
                            if (header.getMagicNum() != Header.MAGIC_NUM) {
                                Log.e(socket.mTag, "desc=receive_data_magic_num_error head=" + header.toString());
                                //网络断开
                                socket.setIsConnected(false);
                                socket.onError(ErrorCode.SOCKET_PROTOCOL_ERROR, -1);
                                continue;
                            }

                            // Headers with a higher version are accepted; only older ones are
                            // rejected.
                            if (header.getVersion() < Header.VERSION) {
                                Log.e(socket.mTag, "desc=receive_data_version_error head=" + header.toString());
                                //网络断开
                                socket.setIsConnected(false);
                                socket.onError(ErrorCode.SOCKET_PROTOCOL_ERROR, -1);
                                continue;
                            }

                            // 取得body
                            if (header.getBodyLength() > 0) {
                                bodyBuff = readBody(socket.mInputStream, header.getBodyLength());
                                // The flag is not cleared here. Because the stream has ended, the
                                // header read on the next pass returns -1 and reports
                                // SOCKET_RECEIVE_ERROR.
                                if (bodyBuff == null) { // 没读到数据，有可能是网络出错了
                                    // 此时header为非空，表示已经读了一部分了，但是丢掉这部分额数据
                                    header = null;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(socket.mTag, "接收数据处理时异常（注意：这里的异常错误可以忽略通常认为断网了）");
                    socket.setIsConnected(false);
                    socket.onError(ErrorCode.SOCKET_RECEIVE_ERROR, -1);
                    // 不完整的数据不再回调
                    header = null;
                }

                Log.d(socket.mTag, "收到消息 " + header + " body:" + Arrays.toString(bodyBuff));

                // A null header means the frame was incomplete or invalid, so nothing is
                // delivered.
                if (header != null) {
                    socket.onReceive(header, bodyBuff);
                }
            }
        }
    }

    /**
     * 读取指定长度的包体，缓冲区随实际收到的数据增长；流提前结束时返回null.
     */
    private static byte[] readBody(InputStream in, int length) throws IOException {
        // The buffer starts at the smaller of the declared length and 8 KiB, and it grows only
        // once it is full. For a length of 20000 it goes 8192, then 16384, then 20000.
        byte[] buf = new byte[Math.min(length, INITIAL_BODY_BUFFER_SIZE)];
        int offset = 0;
        while (offset < length) {
            if (offset == buf.length) {
                // Doubling is done in long and then capped at length, so it cannot overflow. The
                // returned array is always exactly length bytes.
                buf = Arrays.copyOf(buf, (int) Math.min((long) length, (long) buf.length * 2));
            }
            int read = in.read(buf, offset, buf.length - offset);
            // A stream that ends early discards the bytes read so far and returns null rather than
            // a partial body.
            if (read == -1) {
                return null;
            }
            offset += read;
        }
        return buf;
    }
}
