/*
 * Process-wide bitmap memory cache keyed by string, capped at one eighth of the VM's maximum heap.
 * getInstance is synchronized, so concurrent first calls still build a single cache.
 */
package lib.wuba.im.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class EaseImageCache {
	private static EaseImageCache imageCache = null;
	private LruCache<String, Bitmap> cache = null;
	
	private EaseImageCache(){
		cache = new LruCache<String, Bitmap>((int)(Runtime.getRuntime().maxMemory() / 8)){

			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counts size in bytes to match the byte cap; for example, a 100-pixel-high bitmap
				// with 400 row bytes counts as 40,000.
				return value.getRowBytes()*value.getHeight();
			}
			
		};
	}
	
	public synchronized static EaseImageCache getInstance(){
		if(imageCache==null){
			imageCache = new EaseImageCache();
		}
		return imageCache;
	}
	
	public Bitmap put(String key,Bitmap value){
		return cache.put(key, value);
	}
	
	public Bitmap get(String key){
		return cache.get(key);
	}
}
