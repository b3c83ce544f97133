/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, so the whole file is
 * never held in memory at once.
 */
package com.ralsario.rn.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class RNSdkMd5Util {

    /** The file's MD5 as 32 lower-case hex digits, or null when it can't be read. */
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
