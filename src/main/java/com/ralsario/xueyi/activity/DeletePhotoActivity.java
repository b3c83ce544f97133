/*
 * Shows the photos passed in through the intent in a grid and sends the selected ones to the
 * server for deletion. Tapping delete collects the ids of items whose isSelected flag is set, asks
 * for confirmation, then posts them with the stored user value through MeFactory and RestManager.
 * When an HTTP response with request type 33 arrives, the screen returns RESULT_OK and finishes;
 * the title's back and cancel controls go through handleBackPress.
 */
package com.ralsario.xueyi.activity;

import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.DeleteGridAdapter;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.MePhotoDeleteHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.dortefen.photolib.util.ImageItem;

public class DeletePhotoActivity extends BaseActivity {

    private TitleView titleView;
    private TextView cancelButton;
    private TextView countText;
    private TextView deleteButton;
    ArrayList<String> selectedIds = new ArrayList<>();

    private GridView photoGrid;
    private DeleteGridAdapter gridAdapter;
    String deleteToken;

    private int maxLength=20;

    ArrayList<ImageItem> photoItems= new ArrayList<ImageItem>();

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.show_album_image_delete_tv:
                // Rebuilt on each tap, so ids deselected since an earlier tap are dropped and no
                // id is added twice.
                selectedIds.clear();
                //检查所有的图片是否被选择
                for(ImageItem item:photoItems){
                    if(item.isSelected){
                        selectedIds.add(item.imageId);
                    }
                }
                // An empty selection only shows a toast; the confirm dialog and the request need
                // at least one id.
                if (selectedIds.size()>0){
                    showDeleteConfirm();
                }else{
                    ToastUtil.showToast("请至少选择一张照片");
                }
                break;
            case R.id.leftButton:
            case R.id.MyTitle_leftBtn:
                // The title's back buttons and its cancel text all leave through the shared back
                // handling.
                handleBackPress();
                break;
            case R.id.MyTitle_text:
                handleBackPress();
            break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent ev, Object object) {

        switch (ev.requestType) {
            //删除成功
            case 33:
                setResult(RESULT_OK);
                DeletePhotoActivity.this.finish();
                break;
        }
    }



    @Override
    public void initView() {


        setContentView(R.layout.activity_delete_me_photo);
        ScreenUtil.setStatusBarColor(this, this.getResources().getColor(R.color.color_e6454a));
    }
    @Override
    public void initData() {

    }

    @Override
    public void findViews() {

        titleView=(TitleView)findViewById(R.id.title);
        titleView.setLeftBtnClick(this);
        cancelButton=(TextView)titleView.findViewById(R.id.MyTitle_text);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(View.VISIBLE);
        countText=(TextView)findViewById(R.id.show_album_image_text);
        deleteButton=(TextView)findViewById(R.id.show_album_image_delete_tv);
        deleteButton.setOnClickListener(this);
        // Read from shared preferences under Constants.userIdKey, defaulting to the empty string,
        // and later passed as the token argument of deletePhotos.
        deleteToken= DJShareFileUtil.getInstance().getString(Constants.userIdKey,"");

        if(getIntent()!=null){
            // Replaces the empty default list; if the extra is missing this becomes null, which
            // the count text below checks for.
            photoItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("photoBeanList");
            // Upper bound shown in the count text, 20 when the caller gives none; for example, 5
            // photos and no extra read 5/20.
            maxLength=getIntent().getIntExtra("MAXLENGTH",20);
        }
        photoGrid=(GridView)findViewById(R.id.show_delete_gv);
        gridAdapter=new DeleteGridAdapter(this,photoItems);
        photoGrid.setAdapter(gridAdapter);

        if(null!=photoItems){
            countText.setText("您已添加"+photoItems.size()+"/"+maxLength+"张");
        }

    }
    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    /*删除照片*/
    public void deletePhotos(String token, ArrayList<String> photoList){

        MeFactory meFactory=new MeFactory();
        RequestParams params= meFactory.photoListParams(appContext,token,photoList);
        // Built after photoListParams, from the factory's stringParams field as it stands at that
        // point.
        Header[] headers=meFactory.buildHeaders(meFactory.stringParams);
        // The response goes to a new MePhotoDeleteHandler; the grid is not changed locally.
        RestManager.sendRequest(appContext,Constants.delCustomPhotoUrl, headers, params,new MePhotoDeleteHandler());
    }

    private void showDeleteConfirm() {
        final MyAlertDialog dialog=new MyAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setMessageText("确定要删除选中的照片吗？");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用删除照片的接口
                dialog.dismiss();
                deletePhotos(deleteToken, selectedIds);
            }
        });

        // Only the two buttons close the dialog; tapping outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
