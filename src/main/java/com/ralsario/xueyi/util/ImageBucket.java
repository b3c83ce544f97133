/*
 * Groups image items under a bucket name; count starts at zero and is not derived from the list
 * here.
 */
package com.ralsario.xueyi.util;

import com.ralsario.xueyi.bean.BaseBean;
import org.dortefen.photolib.util.ImageItem;

import java.util.List;

public class ImageBucket extends BaseBean {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}
