/*
 * Single-picture upload tile: the user takes or picks a photo, it is uploaded, and the tile shows
 * an empty, uploading, failed or done state. Layout shape, title, hint and default image come from
 * XML attributes that are read before inflation. status, photoUrl and tempSelectBitmap hold the
 * current picture: the choose callback fills tempSelectBitmap, the upload callback sets photoUrl
 * and status 3, and delete clears all three. An optional linked tile receives the same state after
 * each successful upload or delete, so two tiles can mirror one picture.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.util.PhotoSelectListener;
import com.ralsario.xueyi.util.PhotoSelectPopUtil;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.Control.PhotoLogicManager.CompressionMode;
import org.dortefen.photolib.Control.PhotoLogicManager.OnImageListUploadCallback;
import org.dortefen.photolib.Control.PhotoLogicManager.OnPicChooseCallback;
import org.dortefen.photolib.util.ImageItem;

/**
 * 身份验证FrameLayout 上传图片统一。
 * 
 * 
 */
public class PictureUploadFrameLayout extends FrameLayout implements View.OnClickListener, PhotoSelectListener {

    public PictureUploadFrameLayout(Context context) {
        super(context, null);
    }

    /**
     * 身份认证layout
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PictureUploadFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        // Attributes must be read before initView, because type decides which layout is inflated
        // and title, hint and the default image are applied to the views there.
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    public PictureUploadFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 当前FrameLayout 类型: 0 正方形, 1 横向矩形。
    private int type = 0;

    /** 未激活状态 **/
    private final int stateEmpty = 0;
    /** 上传中 **/
    private final int stateLoaded = 1;

    /** 当前状态 **/
    int status = 0;
    /**
     * Holds at most one item, the current picture, because every writer clears it before adding.
     * getTempSelectBitmap hands out this live list, not a copy.
     */
    ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    public ImageView imageView;
    public ImageView deleteButton;
    public ImageView addButton;
    public ImageView photoView;

    /**
     * Tile that mirrors this one's uploads and deletes. The link is one way, so two tiles mirror
     * each other only if each is set on the other.
     */
    private PictureUploadFrameLayout linkedLayout;
    private TextView titleView;
    private RelativeLayout addLayout;
    private ImageView cameraIcon;
    private TextView statusView;
    private ProgressBar progressBar;
    /*** 属性定义 ***/
    // 第一行文本内容
    private String title;
    // 底部提示文本内容
    private String hint;

    Context context;
    /**
     * Set to -1 when the attribute is missing and left at 0 when no attributes were given; it is
     * passed to setImageResource on init and on every reset.
     */
    int defaultImageRes;
    String photoUrl;

    /**
     * 初始化属性
     * 
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PictureUploadFrameLayout);
            // Attribute indices 0 to 3 are read directly, so they must match the positions of
            // type, title, hint and default image in the PictureUploadFrameLayout styleable.
            type = a.getInt(0, 0);
            title = a.getString(1);
            hint = a.getString(2);
            defaultImageRes = a.getResourceId(3, -1);
            // 回收TypedArray
            a.recycle();
        }
    }

    private void initView() {
        // Type 0 inflates the square layout and type 1 the wide one. Any other value inflates
        // nothing, and the findViewById calls below then return null.
        if (type == 0) {
            LayoutInflater.from(context).inflate(R.layout.picture_upload_framelayout, this);
        } else if (type == 1) {
            LayoutInflater.from(context).inflate(R.layout.broad_picture_upload_framelayout, this);
        }

        photoView = (ImageView) findViewById(R.id.imgv_image);
        deleteButton = (ImageView) findViewById(R.id.imgv_delete);

        titleView = (TextView) findViewById(R.id.tv_title);
        imageView = (ImageView) findViewById(R.id.imgv_default);

        cameraIcon = ((ImageView) findViewById(R.id.imgv_icon));
        statusView = (TextView) findViewById(R.id.tv_status);

        addLayout = (RelativeLayout) findViewById(R.id.rlyt_add);
        addLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        addButton = ((ImageView) findViewById(R.id.img_add));

        // 设置属性
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        imageView.setOnClickListener(this);

        titleView.setText(title);
        statusView.setText(hint);
        imageView.setImageResource(defaultImageRes);

        // Applies the initial status 0, so a fresh tile shows the empty state with the hint.
        updateViewShow(status);
    }

    /**
     * @param what 结果
     */
    final void updateViewShow(int what) {

        // Each state sets the visibility of the whole group of child views. 0 shows the hint and
        // add button without progress; 1 shows the progress bar and the uploading label and hides
        // add; 2 shows the retry label; 3 shows delete, title and picture and hides the add area
        // and hint. Any other value falls back to status 0 with the default image hidden. Each
        // branch writes status itself, so callers only pass the state.
        switch (what) {
        // 未激活
        case stateEmpty:
            status = stateEmpty;
            deleteButton.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            cameraIcon.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            statusView.setText(hint);
            break;
        // 激活 上传中….
        case stateLoaded:
            status = stateLoaded;
            deleteButton.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            cameraIcon.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            statusView.setText("上传中");

            break;
        // 上传失败
        case 2:
            status = 2;
            deleteButton.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            cameraIcon.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            statusView.setText("上传失败，重新上传");
            break;
        // 上传完成
        case 3:
            status = 3;
            deleteButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            cameraIcon.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // FIT_XY stretches the uploaded picture to fill the tile, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            titleView.setTextColor(0xFF666666);
            statusView.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            break;
        default:
            status = stateEmpty;
            deleteButton.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            cameraIcon.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            statusView.setText(hint);
            break;
        }
    }

    /**
     * 设置图片
     * 
     * @param bitmap
     */
    final void setImage(Bitmap bitmap) {
        // Changes only the picture; status and view visibility stay as they are.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

        // Delete asks for confirmation first. Only the positive button clears the URL, the item
        // list and the picture, returns to state 0 and pushes the cleared state to the linked
        // tile.
        case R.id.imgv_delete:
            final com.ralsario.xueyi.view.MyAlertDialog dialog = new com.ralsario.xueyi.view.MyAlertDialog(context);
            dialog.setMessageText("确定删除照片吗？");
            dialog.setNegativeButton("取消", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.setPositiveButton("确定", new OnClickListener() {

                @Override
                public void onClick(View v) {

                    photoUrl = null;
                    tempSelectBitmap.clear();
                    updateViewShow(0);

                    imageView.setImageResource(defaultImageRes);
                    synchronousPictureUploadFrameLayout(false, stateEmpty, photoUrl, null);
                    dialog.dismiss();
                }
            });
            dialog.show();

            break;

        case R.id.img_add:
        case R.id.rlyt_add:
            // 上传图片代码
            PhotoSelectPopUtil.show(context, this, this);
            break;
        case R.id.imgv_default:
            // Tapping the picture previews it only when an upload is done and an item is held.
            // Item 0 may be a local pick or a URL-only item from loadImageAndSetImageView or a
            // linked tile.
            if (status == 3) {
                if (tempSelectBitmap.size() > 0) {
                    PhotoLogicManager.getInstance(context).showPic(tempSelectBitmap.get(0));
                }
            }
            break;

        }

    }

    /*** 公共方法 **/
    public int getStatus() {
        return status;
    }

    /**
     * Sets the field only; the views change at the next updateViewShow call.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /** 获取图片URL地址 **/
    public String getiIdentityPhotoUrl() {
        return photoUrl;
    }

    /** 设置图片URL地址 **/
    public void putIdentityPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /** 获取图片数据 **/
    public ArrayList<ImageItem> getTempSelectBitmap() {
        return tempSelectBitmap;
    }

    /** 清理本地临时缓存图片 **/
    private void clearTempSelectBitmap() {
        tempSelectBitmap.clear();
    }

    /** 设置图片为默认 **/
    private void setDefaultImage() {
        imageView.setImageResource(defaultImageRes);
    }

    /**
     * 加载网络图片，并UI同步
     */
    public void loadImageAndSetImageView(ImageLoader imageLoader, String url, DisplayImageOptions displayImageOptions) {
        // Shows an already uploaded picture: records the URL and switches to state 3 at once,
        // while the image itself loads asynchronously. url must not be null, since startsWith is
        // called on it. Only URLs starting with http replace the preview list; any other URL
        // leaves the previous item in place.
        imageLoader.displayImage(url, imageView, displayImageOptions);
        putIdentityPhotoUrl(url);
        status = 3;
        updateViewShow(status);
        if (url.startsWith("http")) {
            ImageItem imgItem = new ImageItem();
            imgItem.setUrl(url);
            tempSelectBitmap.clear();
            tempSelectBitmap.add(imgItem);
        }
    }

    /*** 拍照 **/
    @Override
    public void setTakePhoto() {

        // Clears the picker's cache and limits it to one picture before launching, then registers
        // the callback that receives the choice.
        PhotoLogicManager.getInstance(context).clearCache().setPicMaxNum(1);
        PhotoLogicManager.loadCamera(context);
        setPhotoToImage();
    }

    /*** 从相册选择 **/
    @Override
    public void setSelectPhoto() {

        PhotoLogicManager.getInstance(context).clearCache().setPicMaxNum(1);
        PhotoLogicManager.loadPhoto(context);
        setPhotoToImage();
    }

    // 取消操作，恢复为初始状态。
    @Override
    public void cancel() {
        // Cancel resets the tile to the empty state even if a picture was already uploaded;
        // photoUrl and the item list are left as they are.
        status = 0;
        updateViewShow(status);
    }

    /***
     * 得到选择的图片
     */
    private void setPhotoToImage() {

        // Registers on the shared PhotoLogicManager instance, so this tile's callback replaces any
        // earlier one set there.
        PhotoLogicManager.getInstance(context).setOnPicChooseCallback(new OnPicChooseCallback() {

            @Override
            public void onPicChooseCallback(final ImageLoaderResult result) {

                // Only the first chosen item is kept. A null or empty result counts as a failure
                // and leads to state 2.
                if (result != null && result.imageItem != null && result.imageItem.size() > 0) {
                    updateViewShow(stateLoaded);
                    imageView.setEnabled(true);
                    tempSelectBitmap.clear();
                    tempSelectBitmap.add(result.imageItem.get(0));
                    // 上传图片
                    PhotoLogicManager.getInstance(context).setUploadUrl(Constants.uploadPicUrl).toUploadPic(tempSelectBitmap, SystemParamsUtil.getHeaders(), null, new OnImageListUploadCallback() {

                        @Override
                        public void onImageListUploadCallback(boolean isSuccess, List<ImageItem> result2) {

                            // Success needs a true flag and at least one returned item. The URL of
                            // the first item becomes photoUrl, the local bitmap is shown, and the
                            // linked tile receives status 3, the URL and the bitmap. On failure
                            // status becomes 2, photoUrl is unchanged, and the local pick stays in
                            // the list.
                            if (isSuccess && result2 != null && result2.size() > 0) {
                                photoUrl = result2.get(0).getUrl();
                                // 设置上传的图片
                                setImage(result.imageItem.get(0).getBitmap());
                                status = 3;
                                synchronousPictureUploadFrameLayout(true, status, photoUrl, result.imageItem.get(0).getBitmap());

                            } else {
                                // 上传失败
                                status = 2;
                            }
                            // Applies state 3 or 2, whichever branch ran.
                            updateViewShow(status);

                        }
                    }, CompressionMode.GZIP);
                } else {
                    // 上传失败
                    status = 2;
                    updateViewShow(status);
                }

            }
        });

    }

    /**
     * 同步数据 2个同时操作或1个操作同步下。
     * 
     * @param isUpload true 上传成功了, false 清除图片。
     * @param authorizationStatus 状态
     * @param photoUrl 图片URL
     * @param temBitmap 用于显示的bitmap
     */
    final void synchronousPictureUploadFrameLayout(boolean isUpload, int authorizationStatus, String photoUrl, Bitmap temBitmap) {

        // 如果存在就同步参数
        if (linkedLayout != null) {
            // After an upload the linked tile takes the status, URL and bitmap and gets a URL-only
            // item for preview. After a delete it gets the null URL, an empty list, state 0 and
            // its own default image. Its private methods are reachable here because both tiles are
            // the same class.
            if (isUpload) {
                linkedLayout.setStatus(authorizationStatus);
                linkedLayout.putIdentityPhotoUrl(photoUrl);

                linkedLayout.setImage(temBitmap);
                linkedLayout.updateViewShow(authorizationStatus);
                linkedLayout.setTempSelectBitmap(photoUrl);
            } else {
                linkedLayout.putIdentityPhotoUrl(photoUrl);
                linkedLayout.clearTempSelectBitmap();
                linkedLayout.updateViewShow(authorizationStatus);
                linkedLayout.setDefaultImage();
            }

        }
    }

    // 设置同步关联。
    public void setPictureUploadFrameLayout(PictureUploadFrameLayout linkedLayout) {
        this.linkedLayout = linkedLayout;
    }

    // set tempSelectBitmap not use ImageItem
    public void setTempSelectBitmap(String photoUrl) {
        // Replaces the list with one item that carries only the URL and no bitmap.
        ImageItem imgItem = new ImageItem();
        imgItem.setUrl(photoUrl);
        tempSelectBitmap.clear();
        tempSelectBitmap.add(imgItem);
    }
}
