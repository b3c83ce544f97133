/*
 * Wraps a list of PicBean entries under the pic field.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class ImageUploadBean extends BaseBean{

	public ArrayList<PicBean> pic;
}
