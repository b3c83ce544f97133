package com.ralsario.xueyi.util;

import com.ralsario.xueyi.bean.BaseBean;
import com.ralsario.xueyi.bean.Xueyi_ImageItem;

import java.util.List;

public class ImageBucket extends BaseBean {
	public int count = 0;
	public String bucketName;
	public List<Xueyi_ImageItem> imageList;

}
