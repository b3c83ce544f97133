/*
 * Carries a list of image items and the kind of event applied to them; a poster may leave the
 * event unset, so it can be null.
 */
package org.dortefen.photolib.Control;

import java.util.List;

import org.dortefen.photolib.util.ImageItem;

public class ImageLoaderResult {
	public List<ImageItem> imageItem;

	public EVENT event;
	
	public enum EVENT {
		DELETE, ADD, REPLACE,CANCEL
	}
}
