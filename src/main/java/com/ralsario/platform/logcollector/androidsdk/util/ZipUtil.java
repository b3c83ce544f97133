/*
 * Compresses a file or a whole directory tree into one zip archive, and tells whether a file is a
 * zip by its name. zipFile opens the archive stream and hands it to addFileToZip, which recurses
 * through directories and writes one entry per regular file. I/O errors reach the caller unchanged
 * through sneakyThrow.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * @param inputFile 待压缩文件
     * @param outFile 生成的压缩包
     * @param baseDir 未使用，压缩包内总以根目录为基目录
     * @return 参数为空时返回false，否则压缩完成后返回true
     * @description 压缩
     */
    public static boolean zipFile(File inputFile, File outFile, String baseDir) throws IOException {

        boolean ret = false;

        if (null == inputFile || null == outFile) {
            return false;
        }

        ZipOutputStream zipOutputStream = null;
        try {

            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream,
                    102400));
            addFileToZip(inputFile, zipOutputStream, "");
            ret = true;
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            try {
                if (null != zipOutputStream) {

                    // Closing the ZipOutputStream writes the archive's closing directory, so it
                    // runs in finally whether or not adding entries succeeded.
                    zipOutputStream.flush();
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        return ret;
    }

    /**
     * @category 添加文件到压缩包
     */
    private static void addFileToZip(File inputFile, ZipOutputStream zipOutputStream, String baseDir)
            throws IOException {
        // Entry names join the parent path and the name with File.separator: zipping directory
        // logs that holds a.txt gives logs + separator + a.txt, while zipping the single file
        // a.txt gives just a.txt.
        String fileName = baseDir + (baseDir.trim().length() == 0 ? "" : File.separator)
                + inputFile.getName();
        if (!inputFile.isDirectory()) {

            BufferedInputStream origin = null;
            byte[] buffer = new byte[102400];
            FileInputStream fileInputStream = new FileInputStream(inputFile);
            origin = new BufferedInputStream(fileInputStream, 102400);
            ZipEntry entry = new ZipEntry(fileName);
            zipOutputStream.putNextEntry(entry);
            int count;
            while ((count = origin.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, count);
            }
            origin.close();
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        } else {
            // A directory adds no entry of its own, so an empty directory leaves nothing in the
            // archive.
            File[] list = inputFile.listFiles();

            for (File f : list) {
                addFileToZip(f, zipOutputStream, fileName);
            }

        }
    }

    /**
     * 验证File是否是zip文件
     */
    public static boolean isZipFile(File file) {

        boolean ret = false;
        if (null != file) {
            String fileName = file.getName();
            // Only the name is checked, case-sensitively: log.zip passes, while log.ZIP fails.
            if (!CheckNullUtil.isEmpty(fileName) && fileName.endsWith(".zip")) {
                ret = true;
            }
        }

        return ret;
    }

    // 抛出受检异常而无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
