/*
 * Lets the user take a photo with the system camera or pick images from PhotoAlbumActivity,
 * optionally crops the result in ClipImageActivity, and reports the outcome as an
 * ImageLoaderResult posted to PhotoNotifyCenter. The launch intent's mode extra decides whether a
 * bottom chooser dialog, the camera or the album comes first, and on Android M and above the
 * needed runtime permissions are checked before either is started. The current selection lives in
 * the shared AlbumHelper list, and onCreate keeps a copy of it so a cancelled album pick can
 * restore it. onActivityResult dispatches on the request code. Work done on background threads
 * reports back on the UI thread through postEvent.
 */
package org.dortefen.photolib.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.Control.PictureAttribute;
import org.dortefen.photolib.R;
import org.dortefen.photolib.luban.Luban;
import org.dortefen.photolib.util.AlbumHelper;
import org.dortefen.photolib.util.Constant;
import org.dortefen.photolib.util.FileUtils;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ImageTemp;
import org.dortefen.photolib.util.LogUtil;
import org.dortefen.photolib.util.PictureUtils;
import org.dortefen.photolib.util.StringUtils;

public class PhotoChooseDialogActivity extends Activity {

    /**
     * Compression target read from the "maxBit" extra, with -1 meaning none. When above zero it
     * makes the camera write a ".temp" file, which Luban then compresses into the final JPEG.
     */
    int maxBit = -1;
    /**
     * JPEG quality for re-saving a camera photo. It is used only when maxBit is not above zero,
     * and a value of zero or less selects the FileUtils overload that takes no quality.
     */
    int quality = -1;
    /**
     * Requested output name. getFileName falls back to a millisecond timestamp when this is null
     * or empty.
     */
    private String fileName;
    /**
     * Output directory. getPath falls back to the public DCIM folder when this is empty. When it
     * is non-null, album picks are also copied into it.
     */
    private String path;
    /**
     * Separate copy of the selection taken at start, written back into AlbumHelper when the album
     * returns without RESULT_OK.
     */
    private List<ImageItem> imageListCache = new ArrayList<>();
    /**
     * This initial instance only supplies the TAG key. After onCreate the field holds the intent
     * extra, or null when it is absent. Non-null means every result is cropped to its width and
     * height.
     */
    private PictureAttribute mPictureAttribute = new PictureAttribute(-1, -1);

    /**
     * 照相获取图片
     */
    public static final byte LUNCHMODE_CAMERA = 2;
    /**
     * 选择图片
     */
    public static final byte LUNCHMODE_CHOOSE = 1;
    /**
     * 相册
     */
    public static final byte LUNCHMODE_PHOTO = 3;

    /**
     * Created with the activity, so its posts run on the main thread. It delays camera() by 100 ms
     * on the pre-M paths.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying into this activity's own list means later clear() calls on the shared list do
        // not wipe the snapshot.
        imageListCache.addAll(AlbumHelper.getHelper().getSelectBitmap());
        // A missing extra defaults to LUNCHMODE_CHOOSE. Any other unknown byte falls to default,
        // which shows no content and launches nothing.
        byte mode = getIntent().getByteExtra("lanchmode", LUNCHMODE_CHOOSE);
        path = getIntent().getStringExtra("path");
        fileName = getIntent().getStringExtra("fileName");
        maxBit = getIntent().getIntExtra("maxBit", -1);
        quality = getIntent().getIntExtra("quality", -1);

        mPictureAttribute = (PictureAttribute) getIntent().getSerializableExtra(mPictureAttribute.TAG);

        switch (mode) {
            case LUNCHMODE_CHOOSE:
                setContentView(R.layout.photo_layout_choose);
                showDialogBottom();
                break;
            case LUNCHMODE_CAMERA:
                // A white placeholder stays behind the camera app while it runs.
                FrameLayout view = new FrameLayout(PhotoChooseDialogActivity.this);
                view.setBackgroundResource(R.drawable.white_bg);
                setContentView(view);
                // Below M the permissions are granted at install time, so the camera is opened
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkCameraPermission();
                }
                else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            camera();
                        }
                    }, 100);
                }
                break;
            case LUNCHMODE_PHOTO:
                // Album mode sets no content view, because PhotoAlbumActivity is started straight
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkPhotoPermission();
                }
                else {
                    jump2Photo();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Request code that onRequestPermissionsResult matches in order to continue with camera().
     */
    private static final int REQUEST_CAMERA = 12;
    /**
     * Camera capture needs both CAMERA and WRITE_EXTERNAL_STORAGE. Only the missing ones are
     * requested. When the system says a rationale should be shown, only a toast appears and no
     * request is made, so the activity stays open with nothing launched.
     */
    final void checkCameraPermission(){
        boolean isAllowCamera = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
        boolean isAllowExternalStorage = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        if(isAllowCamera && isAllowExternalStorage){
            camera();
        }
        else if(isAllowCamera){
            //只允许相机 未允许存储
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                //需要再询问
                Toast.makeText(this, "选图功能需要文件存储权限", Toast.LENGTH_SHORT).show();
            }
            else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CAMERA);
            }
        }
        else if(isAllowExternalStorage){
            //只允许存储 未允许相机
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)){
                //需要再询问
                Toast.makeText(this, "拍照功能需要相机权限", Toast.LENGTH_SHORT).show();
            }
            else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA);
            }
        }
        else {
            //未允许相机 也未允许存储
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // With both permissions missing, the dialog is requested only when neither one
                // needs a rationale. Otherwise the toast is the only reaction.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CAMERA);
            }
            else{
                Toast.makeText(this, "选图功能需要相机权限和文件存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static final int REQUEST_PHOTO_PERMISSION = 13;
    /**
     * Same pattern as checkCameraPermission, but only storage is needed, and success leads to
     * jump2Photo().
     */
    final void checkPhotoPermission(){
        boolean isAllowExternalStorage = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        if(isAllowExternalStorage){
            jump2Photo();
        }
        else {
            //未允许存储
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                //需要再询问
                Toast.makeText(this, "选图功能需要文件存储权限", Toast.LENGTH_SHORT).show();
            }
            else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PHOTO_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CAMERA){
            if(grantResults.length == 0){
                return;
            }
            for(int grantResult : grantResults){
                if(grantResult != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "请打开相应权限", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            camera();
        }
        else if(requestCode == REQUEST_PHOTO_PERMISSION){
            if(grantResults.length == 0){
                return;
            }
            for(int grantResult : grantResults){
                if(grantResult != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "请打开相应权限", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            jump2Photo();
        }
    }

    /**
     * 从底部显示
     */
    public Dialog showDialogBottom() {
        // Full-width dialog anchored to the bottom of the screen. Its two rows start the camera or
        // the album through the same permission paths as the launch modes.
        final Dialog dialog = new Dialog(PhotoChooseDialogActivity.this, R.style.photolib_bottom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // hasContent is set true in onActivityResult once a source returned RESULT_OK. In
                // that case the result event has already been handled there, so no CANCEL is
                // posted.
                if (hasContent) {
                    finish();
                } else {
                    final ImageLoaderResult result = new ImageLoaderResult();
                    result.event = ImageLoaderResult.EVENT.CANCEL;
                    PhotoNotifyCenter.getInstance().postEvent(result);
                    finish();
                }
                // The fade replaces the default transition of the finish() called just above.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Inflated without a root. It becomes the dialog content after show().
        View view = LayoutInflater.from(this).inflate(R.layout.photo_dialog_choose, null);
        View item_popupwindows_camera = view.findViewById(R.id.item_popupwindows_camera);
        View item_popupwindows_Photo = view.findViewById(R.id.item_popupwindows_Photo);
        item_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkCameraPermission();
                }
                else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            camera();
                        }
                    }, 100);
                }
            }
        });

        item_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkPhotoPermission();
                }
                else {
                    jump2Photo();
                    // The slide animation is applied only on this pre-M path. The M path goes
                    // through checkPhotoPermission, which sets no transition.
                    overridePendingTransition(R.anim.dialog_slide_in_bottom, R.anim.dialog_slide_out_bottom);
                }
            }
        });

        dialog.show();
        // 获取Dialog的Window
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes means that only width, height and gravity change and the
        // style's other window settings are kept.
        params.copyFrom(window.getAttributes());
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        return dialog;
    }

    public void Init() {
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        View view_item_popupwindows_camera = findViewById(R.id.item_popupwindows_camera);
        View view_item_popupwindows_Photo = findViewById(R.id.item_popupwindows_Photo);
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        view_item_popupwindows_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });

        view_item_popupwindows_Photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Photo();
                overridePendingTransition(R.anim.dialog_slide_in_bottom, R.anim.dialog_slide_out_bottom);
            }
        });

    }

    /**
     * REQUEST_PHOTO is 0xfe (254), distinct from the camera and crop codes 1 and 2. On RESULT_OK,
     * onActivityResult reads the picked images from the AlbumHelper selection.
     */
    final void jump2Photo() {
        Intent intent = new Intent(PhotoChooseDialogActivity.this,
                PhotoAlbumActivity.class);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * null 时返回空字符串，否则返回 null
     */
    public String getString(String text) {
        if (text == null) {
            return "";
        } else {
            for (int i = text.length() - 1; i > 0; i--) {
                text.charAt(i);
            }
            return null;
        }
    }

    /**
     * Request codes dispatched in onActivityResult. TAKE_CLIP_PICTURE is the return from
     * ClipImageActivity.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int TAKE_CLIP_PICTURE = 2;
    /**
     * Output URI handed to the camera. When this is null on return, onActivityResult re-reads it
     * from ImageTemp.
     */
    Uri imageUri;
    /**
     * Output media file uri.
     */
    private String imagefilepath;
    public final int REQUEST_PHOTO = 0xfe;

    private String getPhotoRealUri() {
        StringBuffer sb = new StringBuffer();
        sb.append("file://");
        sb.append(getPath());
        sb.append(getFileName(".JPEG"));
        return sb.toString();
    }

    /**
     * 获得文件名
     */
    final String getFileName(String ext) {
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(fileName)) {
            if (fileName.endsWith(ext)) {
                sb.append(fileName);
            } else {
                if (fileName.contains(".")) {
                    fileName.substring(0, fileName.lastIndexOf("."));
                    sb.append(fileName);
                    sb.append(ext);
                } else {
                    sb.append(fileName);
                    sb.append(ext);
                }
            }

        } else {
            sb.append(System.currentTimeMillis());
            sb.append(ext);
        }

        return sb.toString();
    }

    /**
     * 获得path
     */
    final String getPath() {
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) file.mkdir();
            sb.append(path);
            if (!path.endsWith(File.separator)) {
                //end char not is '/',so append '/'
                sb.append(File.separator);
            }
        } else {
            sb.append(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath());
            sb.append(File.separator);
        }

        return sb.toString();
    }

    /**
     * 获取暂存文件的Uri
     */
    final String getCacheUri() {
        StringBuffer sb = new StringBuffer();
        sb.append("file://");
        sb.append(getPath());
        sb.append(getFileName(".temp"));
        return sb.toString();
    }

    /**
     * 照相获取图片
     */
    public void camera() {
        // With no crop attribute and no maxBit, the camera writes the final JPEG directly. Any
        // post-processing needs the intermediate ".temp" file, so it is used instead.
        if (mPictureAttribute == null && maxBit <= 0) {
            imagefilepath = getPhotoRealUri();
        } else {
            imagefilepath = getCacheUri();
        }

        // The target is also kept in ImageTemp, so onActivityResult can recover it when imageUri
        // is null.
        ImageTemp.setCarmerUriTemp(getApplication(), imagefilepath);

        imageUri = Uri.parse(imagefilepath);
        Intent intent = new Intent();

        // A null result leaves the intent implicit, so the system picks the camera app.
        String packageName = getPackage();

        if (packageName != null) {
            intent.setPackage(packageName);
        }

        // 指定开启系统相机的Action
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT set, the full image is written to imageUri instead of being returned
        // as a thumbnail in the result intent.
        intent.putExtra("return-data", false);
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//影像品质(0~1)
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Resolves the default handler for ACTION_IMAGE_CAPTURE. Only when that match belongs to the
     * "android" package does it look up the ACTION_IMAGE_CAPTURE_SECURE handler and return its
     * package. Any exception is printed and null is returned.
     */
    private String getPackage() {
        String packageName = null;
        try {
            final Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            final ResolveInfo res = getPackageManager().resolveActivity(intent,
                    0);
            if (res != null && res.activityInfo.packageName.equals("android")) {
                final Intent it = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                final ResolveInfo resx = getPackageManager().resolveActivity(it,
                        0);
                if (resx != null) {
                    packageName = resx.activityInfo.packageName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Set true once a source returns RESULT_OK and set false on cancellation or missing files. The
     * dialog's cancel listener reads it to decide whether to post CANCEL.
     */
    boolean hasContent = false;
    /**
     * Records where the image being cropped came from, so a cancelled crop reopens the album
     * (true) or the camera (false).
     */
    boolean isPhoto = false;

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is accepted only when RESULT_OK came back and the selection holds fewer
                // than Constant.num items. Otherwise, for example when the selection is already
                // full, CANCEL is posted at once.
                if (AlbumHelper.getHelper().getSelectBitmap().size() < Constant.num && resultCode == Activity.RESULT_OK) {
                    hasContent = true;
                    if (imageUri == null) {
                        imageUri = Uri.parse(ImageTemp.getCarmerUriTemp(getApplication()));
                    }
                    // The early return skips finish(), so the activity stays alive to receive the
                    // TAKE_CLIP_PICTURE result.
                    if (mPictureAttribute != null) {
                        isPhoto = false;//标记是拍照
                        toClip(imageUri);
                        return;
                    } else {
                        // Decoding, compressing and writing run off the UI thread. The break that
                        // follows reaches finish() at once while this thread keeps working, and
                        // its events reach PhotoNotifyCenter through postEvent.
                        new Thread() {
                            @Override
                            public void run() {
                                String path = imageUri.getPath();
                                // An empty path or a file the camera never wrote both end as
                                // CANCEL, with hasContent reset.
                                if (StringUtils.isEmpty(path)) {
                                    hasContent = false;
                                    final ImageLoaderResult result = new ImageLoaderResult();
                                    result.event = ImageLoaderResult.EVENT.CANCEL;
                                    postEvent(result);
                                } else {
                                    File file = new File(path);
                                    if (!file.exists()) {
                                        hasContent = false;
                                        final ImageLoaderResult result = new ImageLoaderResult();
                                        result.event = ImageLoaderResult.EVENT.CANCEL;
                                        postEvent(result);
                                    } else {
                                        File file2 = null;
                                        // maxBit above zero compresses the ".temp" capture into a
                                        // new JPEG under getPath(). Otherwise the image is decoded
                                        // and re-saved as JPEG, and file2 stays null if decoding
                                        // fails.
                                        if (maxBit > 0) {
                                            LogUtil.d("photolib", "zoom=>" + maxBit + "B");
                                            file2 = Luban.get(getApplication()).thirdCompress(file, getPath() + getFileName(".JPEG"));
                                        } else {
                                            Bitmap bitmap = PictureUtils.getBitmap(path);
                                            if (bitmap != null) {
                                                if (quality > 0) {
                                                    file2 = new File(FileUtils.saveBitmapFullPath(getPath(), bitmap, getFileName(".JPEG"), quality));
                                                } else {
                                                    file2 = new File(FileUtils.saveBitmapFullPath(getPath(), bitmap, getFileName(".JPEG")));
                                                }
                                            }
                                        }
                                        // When no processed file was produced, the camera's own
                                        // output file is reported instead.
                                        if (file2 != null && file2.exists()) {
                                            if (imageCache != null) {
                                                FileUtils.deleteFile(imageCache.getPath());
                                            }
                                        } else {
                                            file2 = file;
                                        }
                                        // The photo is appended to the existing selection, and the
                                        // whole selection is then reported as a REPLACE event.
                                        ImageItem item = new ImageItem();
                                        item.setImagePath(file2.getAbsolutePath());
                                        AlbumHelper.getHelper().addImageItem(item);
                                        final ImageLoaderResult result = new ImageLoaderResult();
                                        result.imageItem = AlbumHelper.getHelper().getSelectBitmap();
                                        result.event = ImageLoaderResult.EVENT.REPLACE;
                                        postEvent(result);
                                    }
                                }
                            }
                        }.start();
                    }
                } else {
                    hasContent = false;
                    final ImageLoaderResult result = new ImageLoaderResult();
                    result.event = ImageLoaderResult.EVENT.CANCEL;
                    PhotoNotifyCenter.getInstance().postEvent(result);
                }
                break;
            case REQUEST_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    hasContent = true;
                    final ImageLoaderResult result = new ImageLoaderResult();
                    // result.imageItem refers to the shared selection list itself, so changes made
                    // below also change the AlbumHelper state.
                    result.imageItem = AlbumHelper.getHelper().getSelectBitmap();
                    result.event = ImageLoaderResult.EVENT.REPLACE;
                    if (mPictureAttribute != null) {
                        AlbumHelper.getHelper().getSelectBitmap().remove(result.imageItem);
                        isPhoto = true;//标记是相册
                        // Only the first selected image is passed on to be cropped.
                        toClip(Uri.fromFile(new File(result.imageItem.get(0).getImagePath())));
                        return;
                    } else {
                        // Each pick is copied to path + "/" + timestamp + ".JPEG", and its item is
                        // pointed at the copy. The path is joined directly and not through
                        // getPath(), so no directory is created here.
                        if (path != null) {
                            for (ImageItem item : result.imageItem) {
                                String newPth = path + "/" + System.currentTimeMillis() + ".JPEG";
                                FileUtils.copyFile(item.imagePath, newPth);
                                item.imagePath = newPth;
                            }
                        }
                        PhotoNotifyCenter.getInstance().postEvent(result);
                    }
                } else {
                    // Cancelling the album undoes its changes by restoring the snapshot taken in
                    // onCreate.
                    hasContent = false;
                    final ImageLoaderResult result = new ImageLoaderResult();
                    result.event = ImageLoaderResult.EVENT.CANCEL;
                    AlbumHelper.getHelper().getSelectBitmap().clear();
                    AlbumHelper.getHelper().getSelectBitmap().addAll(imageListCache);
                    PhotoNotifyCenter.getInstance().postEvent(result);
                }
                break;
            case TAKE_CLIP_PICTURE://裁剪返回时候
                if (resultCode == Activity.RESULT_OK) {
                    hasContent = true;
                    // The crop output location is read from ImageTemp, where toClip stored it, and
                    // not from a field.
                    final Uri uri = Uri.parse(ImageTemp.getCarmerUriTemp(getApplication()));//保存截图后的Uri
                    new Thread() {
                        @Override
                        public void run() {
                            String path = uri.getPath();//路径

                            ImageItem item;
                            if (StringUtils.isEmpty(path)) {
                                item = null;
                                final ImageLoaderResult result = new ImageLoaderResult();
                                result.event = ImageLoaderResult.EVENT.CANCEL;
                                postEvent(result);
                            } else {
                                item = new ImageItem();
                                item.setImagePath(path);
                                // A cropped result replaces the whole selection with this single
                                // item.
                                AlbumHelper.getHelper().clearSelectBitmap();
                                AlbumHelper.getHelper().addImageItem(item);
                                final ImageLoaderResult result = new ImageLoaderResult();
                                result.imageItem = AlbumHelper.getHelper().getSelectBitmap();
                                result.event = ImageLoaderResult.EVENT.REPLACE;
                                postEvent(result);
                                // After reporting, the ".temp" cache location is passed to
                                // FileUtils for deletion.
                                FileUtils.deleteFile(getCacheUri());//删除暂存Uri对应图片删除
                            }
                        }
                    }.start();
                } else {
                    // A cancelled crop reopens the same source for a new image. The return keeps
                    // the activity open for that next result.
                    if (isPhoto) {
                        jump2Photo();
                        return;
                    } else {
                        camera();
                        return;
                    }
                }
                break;
        }
        // Every branch that did not return early ends here, including those whose background
        // threads are still running.
        PhotoChooseDialogActivity.this.finish();
    }

    /**
     * Clears the selection and makes the final JPEG location from getPhotoRealUri the crop output.
     * That location is stored in ImageTemp for the TAKE_CLIP_PICTURE branch. outputX and outputY
     * come from mPictureAttribute. A null uri starts nothing, and since the callers return early,
     * the activity then stays open.
     */
    private void toClip(Uri uri) {
        if (uri != null) {
            AlbumHelper.getHelper().getSelectBitmap().clear();
            String cacheUri = getPhotoRealUri();//暂存uri
            ImageTemp.setCarmerUriTemp(getApplication(), cacheUri);
            Uri Clipuri = Uri.parse(cacheUri);//暂存uri Uri
            Intent clipIntent = new Intent();
            clipIntent.setClass(PhotoChooseDialogActivity.this, ClipImageActivity.class);//跳转到图片裁剪界面
            clipIntent.putExtra("outputX", mPictureAttribute.getWidth());
            clipIntent.putExtra("outputY", mPictureAttribute.getHeight());
            clipIntent.putExtra("uri", uri);
            clipIntent.putExtra(MediaStore.EXTRA_OUTPUT, Clipuri);//裁剪结果的输出地址
            startActivityForResult(clipIntent, TAKE_CLIP_PICTURE);
        }
    }


    /**
     * Lets the worker threads in onActivityResult deliver events on the UI thread.
     */
    final void postEvent(final ImageLoaderResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhotoNotifyCenter.getInstance().postEvent(result);
            }
        });
    }

    Uri imageCache = null;

    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(this.getContentResolver()
                    .openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
