/*
 * A process-wide holder over the media store. getImagesBucketList queries external images newest
 * first, groups them by bucket display name and caches the folders until refresh is asked. The
 * selected list is a separate shared ArrayList that the pick screens change through add, remove
 * and clear; getSelectBitmap returns the live list itself. init must run before the first query,
 * which goes through the stored context.
 */
package org.dortefen.photolib.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures by folder, from the media store, and the pictures picked so far.
 */
public class AlbumHelper {
    private static final AlbumHelper helper = new AlbumHelper();
    private final ArrayList<ImageItem> selectBitmap = new ArrayList<>();
    private final List<PhotoFloder> buckets = new ArrayList<>();
    private Context context;

    public static AlbumHelper getHelper() {
        return helper;
    }

    public void init(Context context) {
        // Keeping the application context means the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The folders, newest pictures first, led by "所有图片" with every picture; read again when
     * refresh is asked or nothing was read yet.
     */
    public List<PhotoFloder> getImagesBucketList(boolean refresh) {
        // After any query, buckets holds at least the all-pictures folder, so later calls without
        // refresh return the cached list.
        if (!refresh && !buckets.isEmpty()) {
            return buckets;
        }
        // Clearing in place keeps the same list object, so callers already holding it see the new
        // folders.
        buckets.clear();
        List<ImageItem> all = new ArrayList<>();
        Map<String, PhotoFloder> byName = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves only an empty all-pictures folder.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.setImageId(cursor.getString(0));
                    item.setImagePath(cursor.getString(1));
                    String bucket = cursor.getString(2);
                    // The LinkedHashMap keeps folders in the order of their newest picture, since
                    // rows come newest first.
                    PhotoFloder folder = byName.get(bucket);
                    if (folder == null) {
                        folder = new PhotoFloder();
                        folder.setName(bucket);
                        folder.setPhotoList(new ArrayList<ImageItem>());
                        byName.put(bucket, folder);
                    }
                    // The same ImageItem object sits in its folder and in the all list.
                    folder.imageList.add(item);
                    folder.count++;
                    all.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        PhotoFloder allFolder = new PhotoFloder();
        allFolder.setName("所有图片");
        allFolder.setPhotoList(all);
        allFolder.count = all.size();
        buckets.add(allFolder);
        buckets.addAll(byName.values());
        return buckets;
    }

    public ArrayList<ImageItem> getSelectBitmap() {
        return selectBitmap;
    }

    public void addImageItem(ImageItem item) {
        // contains uses ImageItem.equals, so an equal item is never listed twice.
        if (!selectBitmap.contains(item)) {
            selectBitmap.add(item);
        }
    }

    public void removeImageItem(ImageItem item) {
        selectBitmap.remove(item);
    }

    public void clearSelectBitmap() {
        selectBitmap.clear();
    }
}
