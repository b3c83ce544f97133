package org.dortefen.photolib.Control;

import org.dortefen.photolib.util.AlbumHelper;

/**
 * The current pick; recycle starts a new one.
 */
public class SelectBox {
    private static final SelectBox instance = new SelectBox();

    public static SelectBox getInstance() {
        return instance;
    }

    /**
     * Same effect as PhotoLogicManager.clearCache: the shared pick list is emptied.
     */
    public void recycle() {
        AlbumHelper.getHelper().clearSelectBitmap();
    }
}
