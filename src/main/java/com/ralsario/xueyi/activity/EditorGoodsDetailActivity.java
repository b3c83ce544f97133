/*
 * Hosts a rich-text editor fragment for writing a goods description and returns the result as
 * HTML. The fragment is captured in onAttachFragment, seeded with the intent's text and
 * placeholder once it reports initialization, and asked for HTML when the bottom bar is tapped.
 * The answer comes back through getContentHtml, which either shows a toast or finishes with
 * RESULT_OK. Layout changes of the content view detect the soft keyboard, and the bottom bar is
 * hidden while it is open. The media button opens a photo picker, and chosen photos are uploaded
 * and appended to the editor.
 */
package com.ralsario.xueyi.activity;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.PhotoSelectListener;
import com.ralsario.xueyi.util.PhotoSelectPopUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.wordpress.android.editor.EditorFragmentAbstract;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.util.ImageItem;

public class EditorGoodsDetailActivity extends BaseActivity implements View.OnLayoutChangeListener, PhotoSelectListener, EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.EditorFragmentListener {

    private TitleView titleView;

    private RelativeLayout bottomBar;
    private TextView placeholderView;
    EditorFragmentAbstract editorFragment;
    private String placeholder;

    /**
     * Smallest change in the content view's bottom edge that counts as the keyboard opening or
     * closing; findViews sets it to a fifth of the screen height.
     */
    private int keyboardThreshold=0;
    private int screenHeight=0;


    private String initialText="";
    View contentView = null;


    @Override
    public void onHttpResponse(HttpResponseEvent ev, Object object) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_editor);

        contentView = findViewById(R.id.content_view);
        // Registered as soon as the layout is set, so every later resize reaches onLayoutChange.
        contentView.addOnLayoutChangeListener(this);
        ScreenUtil.setStatusBarColor(this, this.getResources()
                .getColor(R.color.color_e6454a));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
    }

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftBtnClick(this);
        bottomBar=(RelativeLayout)findViewById(R.id.edit_bottom);
        placeholderView =(TextView) findViewById(R.id.txtSure);
        bottomBar.setOnClickListener(this);

        screenHeight=getWindowManager().getDefaultDisplay().getHeight();
        // For example, a display 1920 pixels tall gives 384, so shifts of the bottom edge up to
        // 384 pixels are ignored.
        keyboardThreshold=screenHeight/5;

    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {

        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 is sent by onLayoutChange 100 ms after the bottom bar's visibility changes,
        // and triggers another layout pass of the content view; returning false lets the handler's
        // own handleMessage run as well.
        if(msg.what==100){
            contentView.requestLayout();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_bottom:
                // Any return value is ignored here; this screen acts on the HTML only in
                // getContentHtml.
                editorFragment.getHtml();
                break;
            case R.id.leftButton:
            case R.id.MyTitle_leftBtn:
                handleBackPress();
                break;
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof EditorFragmentAbstract) {
            // Kept for the click, initialization and upload callbacks; it stays null until an
            // editor fragment attaches.
            editorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onAddMediaClicked(View mActionButton) {
        PhotoSelectPopUtil.show(this, mActionButton, this);
    }



    @Override
    public void onLayoutChange(View v, int left, int top, int right,int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, as on the first layout pass, where the old values are 0.
        // Example with threshold 384: the bottom moving from 1800 to 1000 drops by 800 and counts
        // as the keyboard opening, which hides the bar; moving back from 1000 to 1800 counts as
        // closing and shows it.
        if(oldBottom!=0&&bottom!=0&&(oldBottom-bottom)>keyboardThreshold){
            //软键盘打开
            bottomBar.setVisibility(View.GONE);
            uiHandler.sendEmptyMessageDelayed(100,100);

        }
        else if(oldBottom!=0&&bottom!=0&&(bottom-oldBottom)>keyboardThreshold){
            //软键盘关闭
            bottomBar.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(100,100);
        }
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {

    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean delete) {
    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
        // Current implementation do nothing onFeaturedImageChanged
        // nop
    }

    @Override
    public String onAuthHeaderRequested(String url) {

        return "";
    }

    @Override
    public void getContentHtml(String html) {
        if(!TextUtils.isEmpty(html)) {
            // The stripped copy is only used to test whether anything is left. For example,
            // "\n&nbsp;\n" becomes "" and shows the toast. The unstripped html is what gets
            // returned.
            String editorHtml= html.replace("&nbsp;", "").replace("h4", "").replace("div","").replaceAll("\\n","").trim();
            if(TextUtils.isEmpty(editorHtml)) {
                // Toasts go through runOnUiThread so they appear on the main thread, whichever
                // thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showToast("编辑服务描述");

                    }
                });

            }

            else
            {
                // Each run of newlines becomes a single <br/>; for example, "a\n\nb" becomes
                // "a<br/>b".
                String textReal=Pattern.compile("[\\n]+").matcher(html).replaceAll("<br/>");
                Intent intent=new Intent();
                intent.putExtra("html",textReal);
                setResult(RESULT_OK,intent);
                finish();
            }
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("编辑服务描述");
                }
            });

        }

    }

    @Override
    public void onEditorFragmentInitialized() {
        editorFragment.setFeaturedImageSupported(true);
        // 600 is passed as the maximum image width setting, as a string.
        editorFragment.setBlogSettingMaxImageWidth("600");
        editorFragment.setDebugModeEnabled( true);
        // Load post contents into fragments
        Intent intent=getIntent();
        initialText=intent.getStringExtra("text");
        placeholder=intent.getStringExtra("placeholder");
        // An empty placeholder falls back to the built-in prompt and a missing text becomes empty,
        // so initWebView never receives null for either.
        if(TextUtils.isEmpty(placeholder)){
            placeholder="商品详情将展示在用户端商品详情页中，您可以介绍商品的基本信息、服务特色、服务优势、下单注意事项等，详细准确的图文介绍有助于您商品的售卖";
        }
        if(TextUtils.isEmpty(initialText)){
            initialText="";
        }
        editorFragment.initWebView(initialText,placeholder);
    }

    @Override
    public void saveMediaFile() {

    }



    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }



    @Override
    public void setTakePhoto() {
        // Clears earlier picks and allows one photo from the camera, against six from the album
        // below; pickPhoto registers the choice callback right after the picker starts.
        PhotoLogicManager.getInstance(this)
                .clearCache()
                .setPicMaxNum(1);
        PhotoLogicManager.loadCamera(this);
        pickPhoto();
    }

    @Override
    public void setSelectPhoto() {
        PhotoLogicManager.getInstance(this)
                .clearCache()
                .setPicMaxNum(6);
        PhotoLogicManager.loadPhoto(this);
        pickPhoto();
    }

    @Override
    public void cancel() {

    }

    /*上传图片到服务器*/
    public void pickPhoto(){
        PhotoLogicManager.getInstance(this)
                .setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {
                    @Override
                    public void onPicChooseCallback(ImageLoaderResult mImageLoaderResult) {
                        // Null or empty results are ignored, and no loading dialog appears for
                        // them.
                        if (mImageLoaderResult != null && mImageLoaderResult.imageItem != null
                                && mImageLoaderResult.imageItem.size() > 0) {
                            //图片不为空 开始图片上传操作
                            showBlockingLoadingDialog();
                            // Uploads the chosen images to Constants.uploadImageUrl with the
                            // system headers and GZIP compression while the blocking loading
                            // dialog is shown.
                            PhotoLogicManager.getInstance(EditorGoodsDetailActivity.this)
                                    .setUploadUrl(Constants.uploadImageUrl)
                                    .toUploadPic(mImageLoaderResult.imageItem,
                                            SystemParamsUtil.getHeaders(), null,
                                            new PhotoLogicManager.OnImageListUploadCallback() {
                                                @Override
                                                public void onImageListUploadCallback(boolean isSucc, List<ImageItem> allImageList) {
                                                    dismissProgressDialog();
                                                    // On success, each uploaded image's URL and id are
                                                    // appended to the editor in list order; a failure or
                                                    // an empty list shows an error toast instead.
                                                    if (allImageList != null && allImageList.size() > 0 && isSucc) {
                                                        for (ImageItem mImageItem : allImageList) {

                                                            String url=mImageItem.getUrl();
                                                            String id=mImageItem.getImageId();
                                                            editorFragment.appendMediaFile(url,id);
                                                        }

                                                    } else {

                                                        dismissProgressDialog();
                                                        ToastUtil.showToast("图片上传错误");

                                                    }
                                                }
                                            }, PhotoLogicManager.CompressionMode.GZIP);
                        }
                    }
                });

    }
}
