/*
 * Returns the given path unchanged, null included.
 */
package lib.wuba.im.utils;

public class ImageUtils {
	
	public static String getPath(String path) {
		return path;
	}
}
