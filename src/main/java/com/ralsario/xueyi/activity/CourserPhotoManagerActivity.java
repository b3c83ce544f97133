/*
 * Lets the user choose one cover image and up to maxCount course photos, shows them, and returns
 * their URLs to the calling screen. Setup comes from Intent extras: tips, toast texts, the cover
 * ratio, the existing cover URL and the photo list. initView must run before findViews, and
 * findViews before initData, because each step uses views or fields the one before it set. The
 * cover and photo flows share coverItem, coverType, photoList, photoCount and photoChanged, and
 * coverMode decides which flow a pick callback serves. On submit, local files are posted as one
 * gzip upload, and the returned URLs are merged with the photos that are already remote before the
 * activity finishes.
 */
package com.ralsario.xueyi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.SelectPhotoAdapter;
import com.ralsario.xueyi.adapter.SelectPhotoAdapter.ConvertviewClickListener;
import com.ralsario.xueyi.adapter.SelectPhotoAdapter.DelPhotoClickListener;
import com.ralsario.xueyi.bean.ImageUploadBean;
import com.ralsario.xueyi.bean.PicBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.event.UserStatusEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.PhotoSelectListener;
import com.ralsario.xueyi.util.PhotoSelectPopUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.Control.PhotoLogicManager.OnPicChooseCallback;
import org.dortefen.photolib.Control.PictureAttribute;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.UploadControl;
import org.dortefen.photolib.util.UploadControl.OnUploadCallBack;

/**
 * 选择照片
 */
public class CourserPhotoManagerActivity extends BaseActivity implements
        ConvertviewClickListener {


    private TextView coverTipView;// 封面的提示标题
    private TextView photoTipView;// 照片的提示标题
    private TextView coverTipText;//封面的提示内容
    private SelectPhotoAdapter photoAdapter;
    /**
     * 已选照片的数量
     */
    int photoCount = 0;
    private GridView photoGrid;
    private TextView listTipView;
    TextView countView;
    /**
     * Entries whose url starts with "http" are already on the server and the rest are local file
     * paths. The adapter is given this same list instance, so changing it and then calling
     * notifyDataSetChanged is what updates the grid.
     */
    ArrayList<ImageItem> photoList;
    private Button submitButton;
    private TitleView titleView;
    /**
     * Optional messages from the caller; every place that shows them falls back to a built-in text
     * when they are empty.
     */
    private String coverToast, photosToast;
    /**
     * 封面类型：1为已有图片，2为默认图片
     */
    int coverType;// 封面类型
    /**
     * The default of 4 can be replaced by the "maxCount" extra. It caps how many photos the
     * pickers may return and how many columns the grid gets.
     */
    int maxCount = 4;
    /**
     * Set by any photo add or delete and by any cover pick. It decides whether leaving shows the
     * discard dialog and whether submit uploads or just finishes.
     */
    boolean photoChanged = false;
    /**
     * The defaults of 750 by 330 are overwritten by applyRatioLayout when the Cover_size extra
     * parses. These values go to PictureAttribute for both cover pickers and set the cover view's
     * height.
     */
    int coverWidth = 750;
    int coverHeight = 330;

    /**
     * uploadPhotos sets this before posting, and its callback reads it to know whether the first
     * returned picture is the cover.
     */
    boolean coverIsLocal = false;
    private View rootView;
    private String sharedValue;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        // The inflated root is kept because findViews looks up the cover views through it and the
        // picker popup is anchored to it.
        rootView = getLayoutInflater().inflate(R.layout.activity_course_photo,
                null);
        setContentView(rootView);
        ScreenUtil.setStatusBarColor(this, this.getResources().getColor(
                R.color.app_type_primary));
    }

    /**
     * Its url is "" when there is no cover, an http address for a remote cover, or a local path
     * after a pick. Both submit and loadCover branch on which of these it holds.
     */
    ImageItem coverItem;

    @Override
    public void initData() {
        //获取课程封面的提示
        Intent intent = getIntent();
        String coverTip = intent.getStringExtra("tipsCover");
        String photosTip = intent.getStringExtra("tipsPhotos");
        String titleStr = intent.getStringExtra("titleStr");
        coverToast = intent.getStringExtra("toastCover");
        photosToast = intent.getStringExtra("toastPhotos");
        String cover_photo_tip = intent.getStringExtra("cover_photo_tip");
        String cover_size = intent.getStringExtra("Cover_size");

        // A fresh item and an empty list ensure neither is null, even when the matching extras are
        // absent.
        coverItem = new ImageItem();
        photoList = new ArrayList<ImageItem>();
        // Parses the "W*H" cover size before any picker can read coverWidth or coverHeight.
        applyRatioLayout(cover_size, coverImage);
        //判断从上文获取的数据列表为是否为空
        if (intent.hasExtra("photo_list")) {
            // An extra that is present but null gives an empty list; in both cases photoCount
            // mirrors the list size.
            if (intent.getSerializableExtra("photo_list") != null) {
                photoList = (ArrayList<ImageItem>) intent
                        .getSerializableExtra("photo_list");
                photoCount = photoList.size();
            } else {
                photoList = new ArrayList<ImageItem>();
                photoCount = 0;
            }
        }
        // Colours only the cover-size text inside the tip. For example, the tip "Size 750*330 px"
        // with cover_size "750*330" gives start 5 and end 12, so just those seven characters take
        // the primary colour.
        if (!TextUtils.isEmpty(cover_photo_tip) && cover_photo_tip.contains(cover_size)) {
            int start = cover_photo_tip.indexOf(cover_size);
            int end = start + cover_size.length();
            SpannableStringBuilder sb = new SpannableStringBuilder(cover_photo_tip);
            ForegroundColorSpan fs = new ForegroundColorSpan(getResources().getColor(R.color.app_type_primary));
            sb.setSpan(fs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            coverTipText.setText(sb);
        }
        if (intent.hasExtra("list_photo_tip")) {
            listTipView.setText(intent.getStringExtra("list_photo_tip"));
        }
        //判断是否有封面图片,如果页面上没有传图片过来，就设置为默认图片,coverItem的url设为""
        if (!intent.hasExtra("cover_photo_url")) {
            coverItem.setUrl("");
            coverType = 2;
            coverImage.setScaleType(ScaleType.CENTER);
        } else {
            coverItem.setUrl(intent.getStringExtra("cover_photo_url"));
            // If the extra holds null, startsWith throws and the catch handles it like a missing
            // cover.
            try {
                //如果图片的网址是以http开头，则将coverType设为1，网络图片,
                if (coverItem.getUrl().startsWith("http")) {
                    // A remote cover is loaded right away and can be cleared, so the clear button
                    // is shown.
                    coverType = 1;
                    //使用图片加载工具加载图片
                    loadCover(coverImage, coverItem);
                    clearCoverButton.setVisibility(View.VISIBLE);
                    //不是以http开头，则将coverType设为2，默认图片
                } else {
                    coverType = 2;
                    coverImage.setScaleType(ScaleType.CENTER);
                    clearCoverButton.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                coverType = 2;
                coverImage.setScaleType(ScaleType.CENTER);
                clearCoverButton.setVisibility(View.INVISIBLE);
            }
        }
        //界面传过来的图片最大数量，没有传就默认为4
        if (intent.hasExtra("maxCount")) {
            // The fallback of 4 matches the field's default, so a wrong-typed extra leaves the
            // limit as it was.
            maxCount = getIntent().getIntExtra("maxCount", 4);
        }

        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setTitle(titleStr);
        }

        if (!TextUtils.isEmpty(photosTip)) {
            photoTipView.setText(photosTip);
        }

        if (!TextUtils.isEmpty(coverTip)) {
            coverTipView.setText(coverTip);
        }

        // Both branches bind the adapter to the same list. In this empty-list branch the delete
        // handler writes the count label itself, while the other branch goes through
        // setPhotoChanged.
        if (photoList.size() == 0) {
            photoAdapter = new SelectPhotoAdapter(this, maxCount);
            photoAdapter.setConvertviewClickListener(this);
            photoAdapter
                    .setDelPhotoClickListener(new DelPhotoClickListener() {
                        @Override
                        public void deletePhoto(int position) {
                            // position is the adapter index, which is the same as the index into
                            // the shared photoList.
                            photoList.remove(position);
                            photoCount -= 1;
                            photoChanged = true;
                            // With 2 photos left and a limit of 4, the label reads "2/4张".
                            countView.setText("" + photoCount + "/" + maxCount + "张");
                            refreshGridLayout();
                        }
                    });
            photoAdapter.setImageItems(photoList);
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter = new SelectPhotoAdapter(this,
                    maxCount);
            photoAdapter
                    .setDelPhotoClickListener(new DelPhotoClickListener() {// 删除一张图片后刷新数量，并重新调整列数

                        @Override
                        public void deletePhoto(int position) {
                            // photoCount is lowered before setPhotoChanged so the label it writes
                            // already shows the new count.
                            photoCount -= 1;
                            setPhotoChanged(true);
                            photoList.remove(position);
                            refreshGridLayout();
                        }
                    });
            photoAdapter.setImageItems(photoList);
            photoGrid.setAdapter(photoAdapter);
            photoAdapter.setConvertviewClickListener(this);
            // A list handed in by the caller is not counted as a change. This call also writes the
            // label, for example "3/4张" for three incoming photos with a limit of 4.
            setPhotoChanged(false);
        }
        // Sizes the grid's columns to the loaded list before anything is drawn.
        refreshGridLayout();
    }

    @Override
    public void findViews() {
        //获取自定义标题栏
        titleView = (TitleView) findViewById(R.id.titleView);
        //设置左按钮的监听器
        titleView.setLeftBtnClick(this);
        submitButton = (Button) findViewById(R.id.btn_submit);
        listTipView = (TextView) findViewById(R.id.tv_list_photo);
        submitButton.setOnClickListener(this);
        sharedValue = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        countView = (TextView) findViewById(R.id.tv_photo_num);
        coverTipText = (TextView) findViewById(R.id.tv_photo_cover);
        // Both cover views are looked up through rootView, which initView must already have set.
        coverImage = (ImageView) rootView
                .findViewById(R.id.iv_cover_course_pic);
        coverImage.setOnClickListener(this);
        clearCoverButton = (ImageView) rootView
                .findViewById(R.id.setting_clear_img);
        // The clear button stays hidden until initData or a pick sets a cover.
        clearCoverButton.setVisibility(View.INVISIBLE);//默认清除图片按钮不显示
        clearCoverButton.setOnClickListener(this);
        coverTipView = (TextView) findViewById(R.id.tv_course_cover);
        photoTipView = (TextView) findViewById(R.id.tv_course_photo);
        photoGrid = (GridView) findViewById(R.id.gv_course);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Only the cell just past the last photo opens the photo picker, and coverMode is
                // set to false so the photo callbacks accept the result. Taps on photo cells go
                // through onPhotoClick instead.
                if (position == photoList.size()) {
                    coverMode = false;
                    showPhotoSelector();
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent e, Object task) {
        if (e.requestType == 22) {
        }
    }

    /**
     * This is null until the cover tap or the add cell sets it, and both do so before calling
     * showPhotoSelector, which unboxes it.
     */
    Boolean coverMode;
    ImageView coverImage, clearCoverButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftButton:
            case R.id.titlebar_tv_left_btn:
                // Unsaved changes ask for confirmation first. Otherwise the result is RESULT_OK
                // with an empty Intent, so the caller receives no URLs.
                if (photoChanged) {
                    showExitDialog();
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // Puts back the placeholder and sets coverType to 2, so the next tap on the cover
            // opens the picker. coverItem's url becomes "", so submit will ask for a cover again.
            case R.id.setting_clear_img:
                clearCoverButton.setVisibility(View.VISIBLE);
                coverImage.setScaleType(ScaleType.CENTER);
                coverImage.setImageResource(R.drawable.bg_course_add_picture);
                coverType = 2;
                coverItem.setUrl("");
                clearCoverButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_cover_course_pic:
                if (coverType == 1) {
                    if (!coverItem.getUrl().startsWith("http")
                            && !coverItem.getUrl().contains("file")) {
                        ImageItem item = new ImageItem();
                        item.setUrl("file:///"
                                + coverItem.getUrl());
                        PhotoLogicManager.getInstance(this).showPic(item);
                    } else
                        PhotoLogicManager.getInstance(this).showPic(coverItem);
                } else if (coverType == 2) {
                    coverMode = true;
                    showPhotoSelector();
                }
                break;

            // Four outcomes are possible: no cover shows the cover toast, no photos shows the
            // photos toast, no change finishes with an empty result, and anything else uploads.
            // For example, an empty cover with 2 photos passes the outer test and then fails the
            // inner cover test, while an empty cover with 0 photos goes straight to the outer
            // else; both show the cover toast.
            case R.id.btn_submit:

                if (coverItem.getUrl() != null
                        && (!coverItem.getUrl().equals("") || photoList.size() >= 1) && photoList != null) {
                    if (coverItem.getUrl() == null
                            || coverItem.getUrl().equals("")) {

                        if (TextUtils.isEmpty(coverToast)) {
                            ToastUtil.showToast("课程封面未完善");
                        } else {
                            ToastUtil.showToast(coverToast);
                        }
                    } else if (photoList.size() < 1 || photoList == null) {
                        ToastUtil.showToast("课程照片未完善");

                        if (!TextUtils.isEmpty(photosToast)) {
                            ToastUtil.showToast(photosToast);
                        } else {
                            ToastUtil.showToast("课程照片未完善");
                        }
                    } else {
                        // Nothing changed since entry, so the caller keeps its values and no
                        // upload is made.
                        if (!photoChanged) {

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            uploadPhotos(photoList, coverItem);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(coverToast)) {
                        ToastUtil.showToast(coverToast);
                    } else {
                        ToastUtil.showToast("课程封面未完善");
                    }
                }

                break;
        }
    }

    /**
     * Callers change photoCount before calling this so the label matches; for example, 3 with a
     * limit of 4 shows "3/4张".
     */
    public void setPhotoChanged(boolean p) {
        photoChanged = p;
        countView.setText(photoCount + "/" + maxCount + "张");
    }

    /**
     * 弹出拍照/相册选择框，按coverMode选择封面或照片
     */
    final void showPhotoSelector() {
        PhotoSelectPopUtil.show(CourserPhotoManagerActivity.this, rootView,
                new PhotoSelectListener() {
                    @Override
                    public void setTakePhoto() {
                        // A cover is always one image, taken with the cover's parsed dimensions as
                        // its PictureAttribute.
                        if (coverMode) {
                            PhotoLogicManager
                                    .getInstance(CourserPhotoManagerActivity.this)
                                    .clearCache().setPicMaxNum(1);
                            PhotoLogicManager.loadCamera(
                                    CourserPhotoManagerActivity.this,new PictureAttribute(coverWidth,coverHeight),null,null, 1024);
                            PhotoLogicManager.getInstance(
                                    CourserPhotoManagerActivity.this)
                                    .setOnPicChooseCallback(
                                            new OnPicChooseCallback() {
                                                @Override
                                                public void onPicChooseCallback(
                                                        ImageLoaderResult result) {
                                                    // The first returned item becomes the cover. Setting
                                                    // coverType to 1 turns later cover taps into
                                                    // viewing, and FIT_XY fills the sized cover view.
                                                    if (coverMode) {
                                                        coverType = 1;
                                                        coverItem.setUrl(result.imageItem
                                                                .get(0).imagePath);
                                                        coverImage
                                                                .setScaleType(ScaleType.FIT_XY);
                                                        loadCover(coverImage,
                                                                result.imageItem
                                                                        .get(0));
                                                        clearCoverButton.setVisibility(View.VISIBLE);
                                                    }
                                                    photoChanged = true;
                                                }
                                            });
                        } else if (photoCount < maxCount) {
                            PhotoLogicManager
                                    .getInstance(CourserPhotoManagerActivity.this)
                                    .clearCache()
                                    .setPicMaxNum(maxCount - photoCount);
                            PhotoLogicManager.loadCamera(
                                    CourserPhotoManagerActivity.this,null,null,null, 512
                            );
                            coverMode = false;
                            PhotoLogicManager.getInstance(
                                    CourserPhotoManagerActivity.this)
                                    .setOnPicChooseCallback(
                                            new OnPicChooseCallback() {
                                                @Override
                                                public void onPicChooseCallback(
                                                        ImageLoaderResult result) {
                                                    if (!coverMode) {
                                                        for (int j = 0; j < result.imageItem
                                                                .size(); j++) {
                                                            // Each imagePath is copied into a new item's url,
                                                            // because the rest of this class tells local from
                                                            // remote by reading getUrl.
                                                            ImageItem i = new ImageItem();
                                                            i.setUrl(result.imageItem
                                                                    .get(j)
                                                                    .getImagePath());
                                                            photoList.add(i);
                                                        }
                                                        // Adding the number returned keeps photoCount equal
                                                        // to photoList.size(), which the label and the
                                                        // remaining-slot math depend on.
                                                        photoCount += result.imageItem
                                                                .size();
                                                        setPhotoChanged(true);
                                                        refreshGridLayout();
                                                    }
                                                }
                                            });
                        }
                    }

                    @Override
                    public void setSelectPhoto() {
                        // This path mirrors the camera cover path but opens the gallery, still
                        // limited to one image at the cover dimensions.
                        if (coverMode) {
                            PhotoLogicManager
                                    .getInstance(CourserPhotoManagerActivity.this)
                                    .clearCache().setPicMaxNum(1);
                            PhotoLogicManager.loadPhoto(
                                    CourserPhotoManagerActivity.this,new PictureAttribute(coverWidth,coverHeight));
                            PhotoLogicManager.getInstance(
                                    CourserPhotoManagerActivity.this)
                                    .setOnPicChooseCallback(
                                            new OnPicChooseCallback() {
                                                @Override
                                                public void onPicChooseCallback(
                                                        ImageLoaderResult result) {
                                                    if (coverMode) {
                                                        coverType = 1;
                                                        coverImage
                                                                .setScaleType(ScaleType.FIT_XY);
                                                        coverItem.setUrl(result.imageItem
                                                                .get(0)
                                                                .getImagePath());
                                                        loadCover(coverImage,
                                                                result.imageItem
                                                                        .get(0));
                                                        clearCoverButton.setVisibility(View.VISIBLE);
                                                    }
                                                    photoChanged = true;
                                                }
                                            });

                        } else {
                            coverMode = false;
                            // The gallery asks for maxCount minus photoCount images, so with 4
                            // allowed and 4 chosen it requests 0.
                            PhotoLogicManager
                                    .getInstance(CourserPhotoManagerActivity.this)
                                    .clearCache()
                                    .setPicMaxNum(maxCount - photoCount);
                            PhotoLogicManager
                                    .loadPhoto(CourserPhotoManagerActivity.this);
                            PhotoLogicManager.getInstance(
                                    CourserPhotoManagerActivity.this)
                                    .setOnPicChooseCallback(
                                            new OnPicChooseCallback() {
                                                @Override
                                                public void onPicChooseCallback(
                                                        ImageLoaderResult result) {
                                                    if (!coverMode) {
                                                        for (int j = 0; j < result.imageItem
                                                                .size(); j++) {
                                                            ImageItem i = new ImageItem();
                                                            i.setUrl(result.imageItem
                                                                    .get(j)
                                                                    .getImagePath());
                                                            photoList.add(i);
                                                        }
                                                        photoCount += result.imageItem
                                                                .size();
                                                        setPhotoChanged(true);
                                                        refreshGridLayout();
                                                    }
                                                }
                                            });
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void loadCover(ImageView cView, ImageItem item) {

        if (item.getUrl() != null) {
            if (!item.getUrl().startsWith("http")) {
                PhotoLogicManager.getInstance(this).setPic2View(
                        cView,
                        "file:///"
                                + item.getUrl(), R.drawable.load_fail_image);
            } else {

                PhotoLogicManager.getInstance(this).setPic2View(
                        cView,
                        item.getUrl(), R.drawable.load_fail_image);
            }

        }
        if (item.getImagePath() != null) {
            PhotoLogicManager.getInstance(this).setPic2View(
                    cView,
                    "file:///"
                            + item.imagePath, R.drawable.load_fail_image);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showExitDialog() {
        // Only the confirm button leaves, with RESULT_OK and an empty Intent, which drops the
        // current selection. Touching outside the dialog does not dismiss it.
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setMessageText("返回将不会保存当前的图片，确定返回吗?");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Files are keyed by file name, with the position put in front of a name that repeats, so
     * every local image gets its own upload entry. The LinkedHashMap keeps insertion
     * order, with the cover first when it is local.
     */
    private void uploadPhotos(ArrayList<ImageItem> photoList,
                              ImageItem coverItem2) {
        // The blocking dialog is dismissed on every exit: the upload callback, the IOException
        // catch and the branch with nothing to upload.
        showBlockingDialog("正在上传...");
        Map<String, File> files = new LinkedHashMap<String, File>();// 上传照片列表
        // A cover without "http" is local. Putting it into the map first makes it the first part
        // of the upload, which the callback relies on through coverIsLocal. Its url is also copied
        // into imagePath.
        if (!coverItem2.getUrl().startsWith("http")) {
            coverItem2.imagePath = coverItem2.getUrl();
            File file = new File(coverItem2.getUrl());
            // For example, if the cover is "x/a.jpg" and a photo is "y/a.jpg", the map already
            // holds "a.jpg" with size 1, so the photo's key becomes "1_a.jpg".
            files.put(files.containsKey(file.getName()) ? files.size() + "_" + file.getName() : file.getName(), file);
            coverIsLocal = true;
        } else {
            coverIsLocal = false;
        }

        // Only local photos are sent; remote ones are appended to the result later, in the
        // callback.
        for (int i = 0; i < photoList.size(); i++) {
            if (!(photoList.get(i).getUrl().startsWith("http"))) {
                File file = new File(photoList.get(i).getUrl());
                files.put(files.containsKey(file.getName()) ? files.size() + "_" + file.getName() : file.getName(), file);
            }
        }
        // When the cover and every photo are already remote, there is no network call.
        if (files.size() > 0) {
            try {
                UploadControl.postGZIP(Constants.uploadPicUrl,
                        SystemParamsUtil.getHeaders(), null, files,
                        new OnUploadCallBack() {
                            @Override
                            public void onUploadCallBack(String result) {
                                dismissProgressDialog();
                                Gson g = new Gson();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString throws when "code" is missing, and the catch below
                                    // reports the upload as failed.
                                    String code = jsonObject.getString("code");
                                    String codeMsg = jsonObject
                                            .optString("codeMsg");
                                    // Code "1005" posts a UserStatusEvent with the code and
                                    // codeMsg on the default EventBus and asks the user to log in
                                    // again. The activity stays open and no result is set.
                                    if (!TextUtils.isEmpty(code)
                                            && code.equals("1005")) {
                                        UserStatusEvent event = new UserStatusEvent();
                                        event.customId = code;
                                        event.status = codeMsg;
                                        EventBus.getDefault().post(event);
                                        ToastUtil.showToast("登录失效，请重新登录");
                                    } else {
                                        // With org.json, getJSONObject throws when "data" is
                                        // missing instead of returning null, so that case also
                                        // ends in the catch.
                                        JSONObject object = jsonObject.getJSONObject("data");
                                        if (object != null) {
                                            String s = object.toString();
                                            ImageUploadBean bean = g.fromJson(s, ImageUploadBean.class);
                                            ArrayList<PicBean> pics = bean.pic;
                                            ArrayList<String> resList = new ArrayList<String>();
                                            // The returned pictures are matched to the upload by
                                            // position. For example, a local cover, two local
                                            // photos and one remote photo give pics[0] for the
                                            // cover, and resList ends as [pics[1], pics[2],
                                            // remote]. Remote photos therefore come after the
                                            // uploaded ones, whatever their place in the grid.
                                            if (coverIsLocal) {
                                                coverItem.setUrl(pics.get(0).url);
                                                if (pics.size() > 1) {
                                                    for (int i = 1; i < pics.size(); i++) {
                                                        resList.add(pics.get(i).url);
                                                    }
                                                }
                                            } else {
                                                for (int i = 0; i < pics.size(); i++) {
                                                    resList.add(pics.get(i).url);
                                                }
                                            }
                                            for (int i = 0; i < photoList.size(); i++) {
                                                if (photoList.get(i).getUrl()
                                                        .startsWith("http")) {
                                                    resList.add(photoList
                                                            .get(i).getUrl());
                                                }
                                            }
                                            // The caller reads the outcome from the "Cover_url"
                                            // and "List_url" extras.
                                            Intent in = new Intent();
                                            in.putExtra("Cover_url",
                                                    coverItem.getUrl());
                                            in.putExtra("List_url", resList);
                                            setResult(RESULT_OK, in);
                                            dismissProgressDialog();
                                            ToastUtil.showToast("上传成功");
                                            finish();
                                        }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dismissProgressDialog();
                                    ToastUtil.showToast("上传失败");
                                }
                            }
                        }, 500);
            } catch (IOException e) {
                e.printStackTrace();
                dismissProgressDialog();
                ToastUtil.showToast("上传失败");
            }
        } else {
            // With nothing local, the current cover url and every photo url are returned unchanged
            // and in grid order.
            Intent in = new Intent();
            in.putExtra("Cover_url", coverItem.getUrl());
            ArrayList<String> resList = new ArrayList<String>();
            for (int i = 0; i < this.photoList.size(); i++) {
                resList.add(this.photoList.get(i).getUrl());
            }
            in.putExtra("List_url", resList);
            setResult(RESULT_OK, in);
            dismissProgressDialog();
            finish();
        }
    }

    /**
     * Lays the grid out as one row. It has one column per photo plus the add cell until the limit
     * is reached, and then one per photo only. For example, at density 2 with 2 photos and a limit
     * of 4, w is 3, the grid is 90*3*2+8 = 548 px wide, and each column is 180 px; at 4 photos w
     * stays 4.
     */
    final void refreshGridLayout() {
        int size = photoList.size() + 1;
        int w = photoList.size() >= maxCount ? photoList.size() : size;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int columnWidth = (int) (90 * density);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                (int) (90 * w * density) + 8, LinearLayout.LayoutParams.FILL_PARENT);
        photoGrid.setLayoutParams(l);
        photoGrid.setColumnWidth(columnWidth);
        photoGrid.setColumnWidth(columnWidth);
        photoGrid.setStretchMode(GridView.NO_STRETCH);
        photoGrid.setNumColumns(w);
        photoGrid.setVerticalScrollBarEnabled(false);
        photoGrid.setHorizontalScrollBarEnabled(false);
        // The adapter reads the shared photoList, so this redraw is enough to show an added or
        // removed item.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {

        // Clears the list that is shared with the adapter before the activity is torn down.
        photoList.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The hardware back key uses the same rules as the title bar's back button: a dialog if
        // something changed, otherwise an empty RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoChanged) {
                showExitDialog();
            } else {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            return b;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPhotoClick(int position) {
        if (photoList != null && photoList.size() > 0) {
            ArrayList<ImageItem> build = new ArrayList<ImageItem>();
            for (int i = 0; i < photoList.size(); i++) {
                ImageItem imageItem = new ImageItem();
                if (!photoList.get(i).getUrl().startsWith("http")) {
                    imageItem
                            .setUrl("file:///" + photoList.get(i).getUrl());
                } else {
                    imageItem.setUrl(photoList.get(i).getUrl());
                }

                build.add(imageItem);
            }
            PhotoLogicManager.getInstance(this).showPic(build, position);
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * The size string must look like "W*H", and "*" is escaped because split takes a regex. For
     * example, "750*330" on a 1080-px-wide display gives a height of 1080*330/750 = 475 in integer
     * math, inside fixed pixel margins of 30 and 24. A string without "*" keeps the defaults and
     * leaves the view's layout unchanged.
     */
    public void applyRatioLayout(String s, View view) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        String regPattern = "\\*";
        String[] size = s.split(regPattern);
        if (size.length > 1) {
            // Non-numeric parts make parseInt throw a NumberFormatException, which nothing in this
            // method catches.
            coverWidth = Integer.parseInt(size[0]);
            coverHeight = Integer.parseInt(size[1]);


            int width = wm.getDefaultDisplay().getWidth();
            int height = width * coverHeight / coverWidth;

            ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
            ((FrameLayout.LayoutParams) param).setMargins(30, 24, 30, 24);
            view.setLayoutParams(param);
        }

    }
}
