/*
 * Crops the picture named by the "uri" extra and writes the crop as a PNG to the path of the
 * "output" extra. onCreate sizes the clip frame to the screen width at the outputX:outputY ratio,
 * decodes a downsampled bitmap and rotates it by its EXIF angle. On "use", the clipped bitmap is
 * resized and saved on a pool thread, which then messages MyHandler on the main thread. The
 * handler sets RESULT_OK and finishes, or, if the activity is already gone, posts the saved path
 * through PhotoNotifyCenter.
 */
package org.dortefen.photolib.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.R;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.PictureUtils;
import org.dortefen.photolib.util.ThreadPoolManager;
import org.dortefen.photolib.views.ClipImageLayout;

public class ClipImageActivity extends Activity {
	private static final String TAG = "ClipImageActivity";

	ClipImageLayout mClipImageLayout = null;

	private Uri imageUri;

	private TextView tvCancel;
	private TextView tvUse;
	Uri imageOutputUri;
	MyHandler myHandler;
	int drawWidth;
	int drawHeight;

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.tv_use) {

				// Clipping runs on the UI thread, and only resizing and writing go to the pool;
				// both bitmaps are recycled after saving, so nothing may use them once the task
				// runs.
				final Bitmap bmp = mClipImageLayout.clip();

				ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {

					@Override
					public void run() {
						Bitmap smallBUM = PictureUtils.resizeImage(bmp,
								drawWidth, drawHeight);// 按输出尺寸压缩图片
						saveBitmap(smallBUM, imageOutputUri.getPath());
						smallBUM.recycle();
						bmp.recycle();
						// The handler was created in onCreate, so completion is handled back on
						// the main thread, where setResult and finish can run.
						myHandler.sendEmptyMessage(0);

					}
				});

			} else if (id == R.id.tv_cancel) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photolib_activity_clip_image);

		imageUri = getIntent().getExtras().getParcelable("uri");
		imageOutputUri = getIntent().getExtras().getParcelable("output");
		myHandler = new MyHandler(this);

		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvUse = (TextView) findViewById(R.id.tv_use);

		tvUse.setOnClickListener(clickListener);
		tvCancel.setOnClickListener(clickListener);

		mClipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
		drawWidth = getIntent().getExtras().getInt("outputX");
		drawHeight = getIntent().getExtras().getInt("outputY");

		int imageLayoutWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		// Keeps the output aspect ratio at full screen width; for example, a width of 1080 with
		// outputX 600 and outputY 400 gives a frame 720 high. outputX must be nonzero.
		int imageLayoutHeith = imageLayoutWidth * drawHeight / drawWidth;

		mClipImageLayout.setClipHeith(imageLayoutHeith);

		String path = imageUri.getPath();
		// 判断图片是否旋转
		int degree = readBitmapDegree(path);
		Bitmap bmp = createBitmap(path);

		// A file that cannot be decoded ends the activity at once, without a result being set.
		if (bmp != null) {
			if (degree == 0) {
				mClipImageLayout.setImageBitmap(bmp);
			} else {
				mClipImageLayout.setImageBitmap(rotateBitmap(degree, bmp));
			}

		} else {
			finish();
		}

	}

	/**
	 * 保存图片
	 * 
	 * @param bm
	 */
	final void saveBitmap(Bitmap bm, String imagePath) {

		// An existing file is replaced; IO errors are only printed, so the caller still sends its
		// completion message.
		File f = new File(imagePath);
		if (f.exists()) {
			f.delete();
		}

		FileOutputStream fOut = null;
		try {
			f.createNewFile();
			fOut = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Holds the activity weakly so a pending save does not keep it alive, and copies the output
	 * URI at construction so the fallback still has the path after the activity is collected.
	 */
	static class MyHandler extends Handler {

		private final WeakReference<ClipImageActivity> reference;
		private final Uri outputUri;

		public MyHandler(ClipImageActivity clipImageActivity) {
			reference = new WeakReference<ClipImageActivity>(clipImageActivity);
			outputUri = clipImageActivity.imageOutputUri;
		}

		@Override
		public void handleMessage(Message msg) {
			ClipImageActivity clipImage = (ClipImageActivity) reference.get();
			if (clipImage != null) {
				clipImage.setResult(RESULT_OK);
				clipImage.finish();
			} else {

				// Fallback when the activity is gone: announces the single saved image to
				// observers, with its event left null.
				ImageLoaderResult result = new ImageLoaderResult();
				ImageItem imageItem = new ImageItem();
				imageItem.setImagePath(outputUri.getPath());
				List<ImageItem> imageItems = new ArrayList<ImageItem>();
				imageItems.add(imageItem);
				result.imageItem = imageItems;
				PhotoNotifyCenter.getInstance().postEvent(result);

			}

		}

	}

	private Bitmap createBitmap(String imagePath) {
		Bitmap bm = null;
		if (imagePath != null) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);

			int imageWidthFromOptions = options.outWidth;
			int sample = 1;
			// The sample size is an integer based on width alone; for example, an image 4000 wide
			// gives 3. Images up to 1080 wide decode at full size, and the decoder may round the
			// value down to a power of two.
			if (imageWidthFromOptions > 1080) {
				sample = imageWidthFromOptions / 1080;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inDither = false;
			options.inPurgeable = true;
			FileInputStream instream = null;

			try {
				instream = new FileInputStream(imagePath);
				bm = BitmapFactory.decodeFileDescriptor(instream.getFD(), null,
						options);
			} catch (IOException e) {
				e.printStackTrace();
				bm = null;
			} finally {
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return bm;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */

	private int readBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to angles; mirrored or missing tags and read
			// errors all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将图片按照某个角度进行旋转
	 * 
	 * @param bm
	 *            需要旋转的图片
	 * @param degree
	 *            旋转角度
	 * @return 旋转后的图片
	 */
	private Bitmap rotateBitmap(int degree, Bitmap bm) {
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// Produces a new bitmap whose width and height swap for 90 and 270 degrees.
		matrix.postRotate(degree);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
				bm.getHeight(), matrix, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
