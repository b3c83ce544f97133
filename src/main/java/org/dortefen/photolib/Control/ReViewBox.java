package org.dortefen.photolib.Control;

import org.dortefen.photolib.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures a review screen shows when it only views them.
 */
public class ReViewBox {
    private static final ReViewBox instance = new ReViewBox();
    private final List<ImageItem> list = new ArrayList<>();

    public static ReViewBox getInstance() {
        return instance;
    }

    /**
     * The live list: callers fill it directly, after recycle and before the review screen opens.
     */
    public List<ImageItem> getList() {
        return list;
    }

    public void recycle() {
        list.clear();
    }
}
