package com.ralsario.xueyi.util;

import java.io.File;

public class DJFileUtils {

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for an existing directory. A
        // plain file at the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }
}
