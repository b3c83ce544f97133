/*
 * Extracts zip streams into a folder. unzipFromAssets feeds it an asset, and UpZipUtils feeds it a
 * file with a name filter. Each entry is first checked to resolve inside the target folder, then
 * written unless the filter or an existing file skips it.
 */
package com.ralsario.rn.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFromAssets {

    /** Extracts a zip from the app's assets into outDir; existing files are kept unless overwrite. */
    public static void unzipFromAssets(Context context, String assetName, String outDir, boolean overwrite) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            unzip(in, outDir, overwrite, null);
        }
    }

    static void unzip(InputStream in, String outDir, boolean overwrite, FilenameFilter filter) throws IOException {
        File root = new File(outDir);
        root.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                String rootPath = root.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // Comparing canonical paths rejects entries such as "../x" and stops the whole
                // extraction, though files already written stay. Adding the separator keeps a
                // sibling folder like out2 from passing as inside out.
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if ((filter == null || filter.accept(root, entry.getName())) && (overwrite || !target.exists())) {
                    // Needed because a zip may list a file without first listing its folder.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // this copies one file only. A skipped entry is passed over by the next
                        // getNextEntry.
                        FileIOUtils.copy(zip, out);
                    }
                }
            }
        }
    }
}
