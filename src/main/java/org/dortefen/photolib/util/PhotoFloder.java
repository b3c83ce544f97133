/*
 * Holds one photo folder: its bucket name, directory path, image list and a count. The setters
 * here do not update the count.
 */
package org.dortefen.photolib.util;

import java.util.List;

/**
 * @ClassName: PhotoFloder
 * @Description: 用来存放照片集的文件夹信息
 * 
 */
public class PhotoFloder {
	public int count = 0;
	public String bucketName;
	public String DirPath;
	public List<ImageItem> imageList;
	
	public void setName(String name){
		bucketName = name;
	}
	public void setDirPath(String Dirpath){
		DirPath = Dirpath;
	}
	public void setPhotoList(List<ImageItem> list){
		imageList = list;
	}
	public List<ImageItem> getPhotoList(){
		return imageList;
	}
}
