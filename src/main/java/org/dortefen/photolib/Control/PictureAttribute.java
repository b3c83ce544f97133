/*
 * Serializable holder for a crop width and height, fixed at construction so it can travel in an
 * intent extra.
 */
package org.dortefen.photolib.Control;

import java.io.Serializable;

/**
 * The size a picked picture is cropped to.
 */
public class PictureAttribute implements Serializable {
    /**
     * An instance field used by PhotoLogicManager.choose as the intent extra key the attribute is
     * stored under.
     */
    public final String TAG = "PictureAttribute";
    private final int width;
    private final int height;

    public PictureAttribute(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
