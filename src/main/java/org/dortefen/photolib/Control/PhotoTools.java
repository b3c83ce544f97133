/*
 * Measures and clears the Universal Image Loader disk cache: cacheDir asks the loader for its
 * directory, size walks it recursively, and clearCache leaves the clearing to the loader.
 */
package org.dortefen.photolib.Control;

import java.io.File;

/**
 * The image loader's disk cache: its size and clearing it.
 */
public class PhotoTools {

    private static File cacheDir() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory();
    }

    /** Bytes in the cache. */
    public long getCacheSize() {
        return size(cacheDir());
    }

    /**
     * A null file counts as 0. listFiles returns null for a plain file, so its length is used, and
     * a folder sums its children.
     */
    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    public void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    }
}
