package org.dortefen.photolib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.dortefen.photolib.R;

@SuppressWarnings("deprecation")
public class ImageLoader {
	/**
	 * Set from the library singleton in init(). Most display methods call the library's
	 * getInstance() directly instead, which returns the same singleton.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	/**
	 * Used directly by display(path, iv), and through getOptions() by the displayUrl overloads
	 * that take no options. If setOptions stores null, the next getOptions() call rebuilds the
	 * defaults.
	 */
	DisplayImageOptions options;

	private static ImageLoader mInstance;
	private Bitmap errBitmap;

	/**
	 * One listener is shared by every display call that is not given a caller's listener. Its URI
	 * list is static, so fade-in state is shared across all of those calls.
	 */
	private AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();

	public ImageLoader setErrBitmap(Bitmap errBitmap) {
		this.errBitmap = errBitmap;
		return this;
	}

	/**
	 * Private, so instances come only from getInstance().
	 */
	private ImageLoader() {
		init();
	}

	/**
	 * Options are built before the library singleton is bound. Calling init again keeps existing
	 * options, because getOptions returns any non-null value unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void init() {
		options = getOptions();
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	/**
	 * 默认缓存使用的是内存的1/8
	 * 
	 * @param context
	 *            必须是全局的context,需要尽早初始化ImageLoader
	 */
	public void config(Context context) {
		// The same placeholder drawable serves both while loading and for empty URIs.
		this.config(context, R.drawable.photo_default_picture_null,
				R.drawable.photo_default_picture_null);
	}

	/**
	 * @param loadingResId
	 *            net加载的默认图片
	 * @param emptyResId
	 *            net加载失败显示的默认图片
	 */
	public void config(Context context, int loadingResId, int emptyResId) {
		// Cached images are limited to 480 by 800 pixels unless the caller gives other bounds.
		this.config(context, loadingResId, emptyResId, 480, 800);
	}

	/**
	 * 配置Imageloader
	 * 
	 * @param context
	 * @param loadingResId
	 * @param emptyResId
	 * @param width
	 * @param height
	 */
	public void config(Context context, int loadingResId, int emptyResId,
			int width, int height) {
		// Uses the application context, so the library's configuration does not hold on to the
		// caller's activity.
		Context globalContext = context.getApplicationContext();
		// maxMemory is in bytes, so this is one eighth of the heap in bytes, e.g. 64 MB heap -> 8 MB.
		int MEM_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 8);

		// Library-wide defaults: keep images in memory and on disk and decode them as RGB_565.
		// Options passed with a single call are used for that call instead.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showStubImage(loadingResId) // Resource stub Image
				.showImageForEmptyUri(emptyResId) // Resource empty Image
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false).build();

		// Five loader threads take queued tasks newest first (LIFO), so the most recent requests
		// start before older ones. The disk cache is capped at 50 MB and 100 files, with file
		// names made from hash codes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				globalContext)
				.memoryCacheExtraOptions(width, height)
				.diskCacheExtraOptions(width, height, null)
				.threadPoolSize(5).threadPriority(5)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(MEM_CACHE_SIZE))
				.memoryCacheSize(MEM_CACHE_SIZE)
				.memoryCacheSizePercentage(13)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(globalContext))
				.imageDecoder(new BaseImageDecoder(false)).defaultDisplayImageOptions(defaultOptions).build();
		// Must run before any display call, since the library will not load images until it has a
		// configuration.
		imageLoader.init(config);
	}

	/**
	 * 配置options的时候，使用的是BaseImageDecoder进行的图片解码
	 */
	public DisplayImageOptions getOptions() {
		// The options are built once on first use and then kept. They use the disk cache but not
		// the memory cache, and scale each image to the view's target size.
		if (options == null) {
			synchronized (this) {
				if (options == null)
					options = new DisplayImageOptions.Builder()
							.showStubImage(R.drawable.photo_default_picture_null)
							.showImageOnLoading(R.drawable.photo_default_picture_null)
							.showImageForEmptyUri(R.drawable.photo_default_picture_null)
							.cacheOnDisk(true).cacheInMemory(false)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.imageScaleType(ImageScaleType.EXACTLY).build();
			}
		}
		return options;
	}

	public void setOptions(DisplayImageOptions options) {
		this.options = options;
	}

	/**
	 * 对外提供创建配置好了的Options，供用户在外部配置
	 */
	public static DisplayImageOptions getOptions(int defaultImageResId,
			int emptyImageResId, int errImageResId) {
		// Builds a new object on each call. Unlike the instance defaults, these options cache in
		// memory as well as on disk and set a separate image for failed loads.
		return new DisplayImageOptions.Builder()
				.showStubImage(defaultImageResId)
				.showImageOnLoading(defaultImageResId)
				.showImageForEmptyUri(emptyImageResId)
				.showImageOnFail(errImageResId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Synchronized so that callers racing on the first call share a single instance.
	 */
	public synchronized static ImageLoader getInstance() {
		if (mInstance == null) {
			mInstance = new ImageLoader();
		}
		return mInstance;
	}

	/**
	 * 为ListView设置滚动监听，当快速滚动的时候暂停加载图片 这么做唯一的坏处就是可能ui会看上去有点空
	 * 
	 * @param view
	 */
	public void setPauseOnScrollListener(AbsListView view, boolean pauseOnScroll,
			boolean pauseOnFling) {
		// Replaces any scroll listener the list already has with the library's pause-on-scroll
		// listener.
		view.setOnScrollListener(new PauseOnScrollListener(
				imageLoader, pauseOnScroll, pauseOnFling));
	}

	/**
	 * 利用提前配置好的来加载loading和图片默认要加载的图片都是可以使用的 和displayUrl()功能相同
	 */
	public void displayImage(final String uri, ImageView imageView) {
		// Passes no options, so the library's defaults from config() apply. After a successful
		// load the view's tag holds the requested uri, and after a failure that tag is cleared.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri,
				imageView, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						view.setTag(R.string.photolib_photo_tag_photo_url, null);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						view.setTag(R.string.photolib_photo_tag_photo_url, uri);
					}

					@Override
					public void onLoadingCancelled(String imageUri,
							View view) {
					}
				});
	}

	/**
	 * 对于本地文件，现在的解决办法还是保证展示的文件不是原始文件
	 * 
	 * @param filePath
	 * @param defaultOptions
	 * @return
	 */
	public ImageLoader display(final String filePath, ImageView iv,
			final DisplayImageOptions defaultOptions) {
		// An empty path or a null view throws here, before any request reaches the library.
		if (TextUtils.isEmpty(filePath) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		String uri = "file://" + filePath;

		// Evicts cached copies of this URI from memory and disk first, so a file rewritten at the
		// same path is decoded again rather than served from cache.
		MemoryCacheUtils.removeFromCache(uri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
		DiskCacheUtils.removeFromCache(uri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
				defaultOptions, animateFirstListener);
		return this;
	}

	public ImageLoader display(final String filePath, ImageView iv,
			final DisplayImageOptions defaultOptions,
			ImageLoadingListener listener) {
		if (TextUtils.isEmpty(filePath) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		String uri = "file://" + filePath;
		// Leaves any cached copy in place and reports to the caller's listener instead of the
		// fade-in listener.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
				defaultOptions, listener);
		return this;
	}

	public ImageLoader display(final String filePath, ImageView iv) {
		if (TextUtils.isEmpty(filePath) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		// An OutOfMemoryError thrown while starting the request is swallowed, and the method still
		// returns this for chaining.
		try {
			String uri = "file://" + filePath;
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
					options, animateFirstListener);
		} catch (OutOfMemoryError e) {
		}
		return this;
	}

	/**
	 * A null view is ignored. Otherwise any pending load for that view is cancelled.
	 */
	public void cancel(ImageView iv) {
		if (null != iv) {
			com.nostra13.universalimageloader.core.ImageLoader
					.getInstance().cancelDisplayTask(iv);
		}
	}

	/**
	 * The uri is passed unchanged, so callers supply the full URI including its scheme.
	 */
	public ImageLoader displayUrl(final String uri, ImageView iv,
			final DisplayImageOptions defaultOptions) {
		if (TextUtils.isEmpty(uri) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
				defaultOptions, animateFirstListener);
		return this;
	}

	public ImageLoader displayUrl(final String uri, ImageView iv,
			ImageLoadingListener listener) {
		if (TextUtils.isEmpty(uri) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		// No options are passed in, so this falls back to the instance options from getOptions().
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
				getOptions(), listener);
		return this;
	}

	public ImageLoader displayUrl(final String uri, ImageView iv,
			final DisplayImageOptions defaultOptions,
			ImageLoadingListener listener) {
		if (TextUtils.isEmpty(uri) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
				defaultOptions, listener);
		return this;
	}

	public ImageLoader displayUrl(final String uri, ImageView iv) {
		if (TextUtils.isEmpty(uri) || iv == null)
			throw new IllegalArgumentException("args may not be null");
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, iv,
				getOptions(), animateFirstListener);
		return this;
	}

	/**
	 * Empties both caches, so every image is fetched or decoded again the next time it is shown.
	 */
	public void gc() {
		System.gc();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
	}

}
