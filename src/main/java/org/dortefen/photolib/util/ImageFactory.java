package org.dortefen.photolib.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对图片的各种处理类
 * 依赖LogUtil
 */
public class ImageFactory {
	
	/**
	 * 将路径解析为bitmap
	 * @param imgPath 文件路径
	 * @return bitmap对象
	 */
	public Bitmap getBitmap(String imgPath) {
		// Get bitmap through image path
		Options options = new Options();
		// A full-resolution decode with no downsampling; RGB_565 uses 2 bytes per pixel instead of
		// 4, halving memory for images that need no alpha.
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(imgPath, options);
	}
	
	/**
	 * 将Bitmap对象写入磁盘文件
	 * @param bitmap
	 * @param newPath
	 * @throws FileNotFoundException
	 */
	public void storeImage(Bitmap bitmap, String newPath)
			throws FileNotFoundException {
		// Store image to default external storage directory
		FileOutputStream fos = new FileOutputStream(newPath);
		// Quality 100 is the maximum JPEG quality; the stream is closed here, so the file is
		// flushed before returning.
		try {
			bitmap.compress(CompressFormat.JPEG, 100, fos);
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * 按比例压缩文件，获得不失真的最小图片
	 * @param originalPic 原始图片路径
	 * @param maxWidth 结果最大宽度
	 * @param maxHeight 结果最大高度
	 * @return 压缩生成的新图片
	 */
	public Bitmap ratio(String originalPic, float maxWidth, float maxHeight) {
		// Compress image by size, this will modify image width/height.
		// Used to get thumbnail
		Bitmap resizeBitmap = null;

		// Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth/outHeight,
		// the second decodes pixels at the chosen sample size.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeFile(originalPic, newOpts);
		newOpts.inJustDecodeBounds = false;
		float reSize = 0;
		// Only the longer side is checked against its limit; a square image (equal sides) is
		// checked by its height.
		if (newOpts.outWidth > newOpts.outHeight) {
			if (newOpts.outWidth > maxWidth)
				reSize = (float) newOpts.outWidth / maxWidth;
		} else {
			if (newOpts.outHeight > maxHeight)
				reSize = (float) newOpts.outHeight / maxHeight;
		}
		if (reSize <= 0)
			reSize = 1;
		// Truncation to int floors the ratio, e.g. 3000 wide with maxWidth 1000 gives 3.0 -> 3,
		// but 1900/1000 = 1.9 -> 1 keeps full size; the decoder may also round non-powers of two
		// down.
		newOpts.inSampleSize = (int) reSize;
		// Guards the case where a ratio below 1 truncates to 0, since sample size must be at least
		// 1.
		if (newOpts.inSampleSize <= 0) {
			newOpts.inSampleSize = 1;
		}
		// 重新读入图片，此次读入图片为压缩图
		resizeBitmap = BitmapFactory.decodeFile(originalPic, newOpts);
		return resizeBitmap;
	}
	public Bitmap ratio(Bitmap bitmap, float width, float height) {
		Bitmap resizeBitmap = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 把bitmap压缩写入ByteArrayOutputStream，超过1MB时降低质量
		bitmap.compress(CompressFormat.JPEG, 100, baos);
		// Same size rule as the path-based ratio, but the bitmap is first re-encoded as JPEG:
		// above 1024 KB it is re-encoded at quality 50 to shrink the buffer that gets decoded
		// twice.
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			bitmap.compress(CompressFormat.JPEG, 50, baos);
		}
	
		// A fresh stream is needed for each decode pass because the bounds pass consumes this one.
		ByteArrayInputStream bais = new ByteArrayInputStream(
				baos.toByteArray());
		
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeStream(bais, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		float reSize = 0;
		if (newOpts.outWidth > newOpts.outHeight) {
			if (newOpts.outWidth > width)
				reSize = (float) newOpts.outWidth / width;
		} else {
			if (newOpts.outHeight > height)
				reSize = (float) newOpts.outHeight / height;
		}
		 if (reSize <= 0) reSize = 1;
		newOpts.inSampleSize = (int) reSize;
		if (newOpts.inSampleSize <= 0) {
			newOpts.inSampleSize = 1;
		}
		// 重新读入图片，此次读入图片为压缩图
		resizeBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
				baos.toByteArray()), null, newOpts);

		return resizeBitmap;
	}

	public void compressAndGenImage(Bitmap image, String outPath, int maxSize)
			throws IOException {
		// Get input stream of bitmap
		// Decrease quality of bitmap if sizeOptions > 0
		// until the bitmap's filesize <= maxSize kb
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Steps quality down by 10 from 100 until the encoded size fits maxSize KB; if it never
		// fits, it stops at quality 0.
		while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
			baos.reset();
			options -= 10;
			image.compress(CompressFormat.JPEG, options, baos);
		}

		FileOutputStream fos = new FileOutputStream(outPath);

		fos.write(baos.toByteArray());

		fos.flush();
		fos.close();
	}

	public void compressAndGenImage(String imagePath, String outPath,
			int maxSize, boolean deleteOriginal) throws IOException {
		// Compress and store image from original path to new path
		// and decide to remove original image file or not
		Bitmap image = this.getBitmap(imagePath);
		// The original is deleted only after the compressed copy was written without an exception.
		this.compressAndGenImage(image, outPath, maxSize);

		if (deleteOriginal) {
			File original = new File(imagePath);
			if (original.exists())
				original.delete();
		}
	}

	public void ratioAndGenThumb(Bitmap image, String outPath, float width,
			float height) throws FileNotFoundException {
		// Generate thumbnail of image
		Bitmap thumb = this.ratio(image, width, height);
		this.storeImage(thumb, outPath);
	}

	public void ratioAndGenThumb(String imagePath, String outPath, float width,
			float height, boolean deleteOriginal) throws FileNotFoundException {
		// Generate thumbnail according to original image
		// And decide to remove original image file or not
		Bitmap thumb = this.ratio(imagePath, width, height);
		// The deletion below runs only if storeImage did not throw.
		this.storeImage(thumb, outPath);

		if (deleteOriginal) {
			File original = new File(imagePath);
			if (original.exists())
				original.delete();
		}
	}
	  /**  
     * 图片按比例大小压缩方法  
     * @param bitmap  
     * @return  
     */   
    public static Bitmap imageZoom(Bitmap bitmap, double maxkb) {   
        //将bitmap放至数组中，意在图像压缩到指定大小进行使用；  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();   
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);   
        byte[] b = baos.toByteArray();   
        //将字节换成KB   
        double mid = Double.valueOf(b.length) / 1024;   
  
        // mid is the JPEG size at quality 100 in KB, e.g. 409600 bytes -> 400.0.
        LogUtil.d("compress","mid="+mid);
        
        //判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩   
        if (mid > maxkb) {   
            //获取bitmap大小 是允许最大大小的多少倍   
            double i = mid / maxkb;   
            
            LogUtil.d("compress","比例="+i); 
            //开始压缩   此处用到平方根 将宽带和高度压缩掉对应的平方根倍    
            //（1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）    
            double dwidth = bitmap.getWidth() / Math.sqrt(i);   
            // Area scales with the square of each side, so dividing both sides by sqrt(i) cuts
            // pixel count by i; e.g. mid 400, maxkb 100 gives i 4, halving width and height.
            double dheight = bitmap.getHeight() / Math.sqrt(i);  
            // Always true here, since mid > maxkb makes i > 1; the unscaled input is returned
            // otherwise.
            if(Math.sqrt(i)>1){
            	bitmap = zoomImage(bitmap, dwidth, dheight);   
            }
        }   
        return bitmap;   
    }   
  
    //图片等比例压缩  
    /**  
     * @param bgimage 源图片资源  
     * @param newWidth  目标宽带  
     * @param newHeight 目标高度  
     * @return  
     */    
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,    
            double newHeight) {   
        // 获取这个图片的宽和高   
        float width = bgimage.getWidth();   
        float height = bgimage.getHeight();   
        // 创建操作图片用的matrix对象   
        Matrix matrix = new Matrix();   
        // 计算宽高缩放率   
        float scaleWidth = ((float) newWidth) / width;   
        float scaleHeight = ((float) newHeight) / height;   
        // 缩放图片动作   
        matrix.postScale(scaleWidth, scaleHeight);   
        // The matrix scales the whole source region; the true flag requests bilinear filtering for
        // smoother results.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,   
                (int) height, matrix, true);   
        return bitmap;   
    }   
  
}
