/*
 * Stateless java.io helpers for copying, deleting and listing files in bundle folders and for
 * draining streams. copy is the shared read/write loop, also used by the zip extractor in this
 * package; it leaves closing the streams to its caller.
 */
package com.ralsario.rn.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for the bundle folders.
 */
public class FileIOUtils {

    /** Copies a file into the folder dest, or a folder's content into dest. */
    public static void copyRecursively(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            // listFiles returns null for an unreadable folder, and then nothing is copied. An
            // empty folder creates nothing in dest.
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    // A subfolder maps to a folder of the same name under dest, while a file is
                    // given dest itself, so src's own name is not recreated: a/x.bundle and
                    // a/img/p.png copied to d give d/x.bundle and d/img/p.png.
                    copyRecursively(child, child.isDirectory() ? new File(dest, child.getName()) : dest);
                }
            }
            return;
        }
        // The folder is made only when a file is copied; an existing target file is overwritten.
        dest.mkdirs();
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dest, src.getName()))) {
            copy(in, out);
        }
    }

    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a folder that is not empty. For
        // a plain file, listFiles returns null; failed deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The .bundle files directly in the folder. */
    public static List<File> findBundleFiles(String dir) {
        List<File> bundles = new ArrayList<>();
        // Only the top level is checked. A missing folder gives an empty list, and the order is
        // whatever listFiles returns.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".bundle")) {
                    bundles.add(file);
                }
            }
        }
        return bundles;
    }

    /** The absolute paths of the folders directly in dir. */
    public static String[] listSubDirectories(String dir) {
        List<String> dirs = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.add(file.getAbsolutePath());
                }
            }
        }
        return dirs.toArray(new String[0]);
    }

    public static String readStreamToString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString(charset);
    }

    /**
     * Reads to end of stream without closing either stream, which lets the unzip code copy one
     * entry of a ZipInputStream and keep reading.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
