/*
 * Stateless static helpers. Values packed with intToByteArray and longToByteArray can be joined by
 * concat and read back by offset: an int then a long gives 12 bytes, read back with
 * byteArrayToInt(b, 0) and byteArrayToLong(b, 4).
 */
package com.ralsario.platform.msgchannel.util;

/**
 * Numbers to bytes and back, most significant byte first.
 */
public class BitConverter {

    public static byte[] intToByteArray(int value) {
        // For example, 0x01020304 gives {1, 2, 3, 4}; each cast keeps only the low 8 bits of the
        // shifted value.
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] longToByteArray(long value) {
        byte[] bytes = new byte[8];
        // Fills from the last index backward, so the lowest byte of the value lands at index 7.
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    public static int byteArrayToInt(byte[] bytes, int offset) {
        // Masking with 0xff stops sign extension, so a byte of -1 adds 255, not -1. Indexes offset
        // to offset+3 must exist, or the read throws.
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    public static long byteArrayToLong(byte[] bytes, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xff);
        }
        return value;
    }

    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            // A null part throws here, and zero parts give an empty array.
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }
}
