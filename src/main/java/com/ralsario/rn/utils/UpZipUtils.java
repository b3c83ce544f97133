package com.ralsario.rn.utils;

import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

public class UpZipUtils {

    /** Extracts the zip file into destDir; a filter, when given, picks the entries by name. */
    public static void extractZip(String zipPath, String destDir, FilenameFilter filter) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            // This always overwrites existing files; with unzipFromAssets the caller chooses.
            UnzipFromAssets.unzip(in, destDir, true, filter);
        }
    }
}
