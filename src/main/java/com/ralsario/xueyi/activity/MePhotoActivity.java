/*
 * Lists the user's photos in a grid and lets them add or delete photos, up to the limit passed in
 * the "maxCount" extra. loadPhotos fetches page 1 with maxCount as the page size. A type 22
 * response rebuilds imageItems from the returned PhotoBean list, then refreshes the adapter, the
 * counter and the edit button, and closes the loading dialog. Tapping the cell after the last
 * photo opens PhotoSelectPopUtil with this activity as its PhotoSelectListener. Picked images are
 * uploaded, their URLs are sent by submitPhotos, and a type 21 response reloads the list. Back
 * returns the photo count as "mephotocount".
 */
package com.ralsario.xueyi.activity;

import com.ralsario.xueyi.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.adapter.GridAdapter;
import com.ralsario.xueyi.bean.PhotoBaseBean;
import com.ralsario.xueyi.bean.PhotoBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.MePhotoHandler;
import com.ralsario.xueyi.handler.MePhotoSubmitHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.PhotoSelectListener;
import com.ralsario.xueyi.util.PhotoSelectPopUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.util.ImageItem;

public class MePhotoActivity extends BaseActivity
  implements AdapterView.OnItemClickListener, PhotoSelectListener
{
  private TitleView titleView;
  private GridView photoGrid;
  private GridAdapter gridAdapter;
  private TextView deleteButton;
  private TextView countText;
  private View rootView;
  /**
   * Server records from the last load; each type 22 response replaces them rather than merging.
   */
  private ArrayList<PhotoBean> photoBeans = new ArrayList();
  /**
   * Grid items built from photoBeans in the same order. Their size is the current photo count,
   * used for the counter, the picker limit, the add cell's position and the result extra.
   */
  private ArrayList<ImageItem> imageItems = new ArrayList();
  /**
   * Read from the intent in findViews; defaults to 0.
   */
  private int maxCount = 0;
  String userId;
  /**
   * URLs from the last successful upload, cleared before each refill.
   */
  ArrayList<String> uploadUrls = new ArrayList();

  public void initGrid()
  {
    this.photoGrid = ((GridView)findViewById(R.id.noScrollgridview));
    // The adapter receives maxCount, which is why findViews reads the extra before calling
    // initGrid.
    this.gridAdapter = new GridAdapter(this, this.maxCount);
    this.photoGrid.setAdapter(this.gridAdapter);
    this.photoGrid.setOnItemClickListener(this);
  }

  @Override
  public void cancel()
  {
  }

  @Override
  @SuppressLint({"ResourceAsColor"})
  public void findViews()
  {
    this.titleView = ((TitleView)findViewById(R.id.titleView));
    this.titleView.setLeftBtnClick(this);
    // The title bar's right text serves as the edit button. It stays hidden until a load returns
    // at least one photo.
    this.deleteButton = ((TextView)this.titleView.findViewById(R.id.txtCommonRight));
    this.deleteButton.setText("编辑");
    this.deleteButton.setOnClickListener(this);
    this.deleteButton.setVisibility(View.GONE);
    this.countText = ((TextView)findViewById(R.id.txtHavePhotoNum));
    // Falls back to "" when no user id is stored.
    this.userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
    this.maxCount = getIntent().getIntExtra("maxCount", 0);
    initGrid();
  }

  @Override
  public void onHttpResponse(HttpResponseEvent event, Object result)
  {
    if (event.requestType == 22)
    {
      PhotoBaseBean photoBaseBean = (PhotoBaseBean)result;
      // photoBeans.clear() empties the old list before the reference is replaced by the response
      // data.
      this.imageItems.clear();
      this.photoBeans.clear();
      this.photoBeans = photoBaseBean.data;
      for (PhotoBean photoBean : this.photoBeans)
      {
        ImageItem imageItem = new ImageItem();
        imageItem.setUrl(photoBean.imageUrl);
        imageItem.setImageId(photoBean.albumId);
        this.imageItems.add(imageItem);
      }
      this.gridAdapter.setItems(this.imageItems);
      this.gridAdapter.notifyDataSetChanged();
      // For example, 3 items with a maxCount of 9 show 3/9 in the counter.
      if ((this.imageItems != null) && (this.imageItems.size() > 0))
      {
        this.deleteButton.setVisibility(View.VISIBLE);
        this.countText.setText("您已添加" + this.imageItems.size() + "/" + this.maxCount + "张");
      }
      else
      {
        this.deleteButton.setVisibility(View.GONE);
        this.countText.setText("您已添加0/" + this.maxCount + "张");
      }
      // Closes the dialog opened by initData, onActivityResult or the upload chain.
      dismissProgressDialog();
    }
    else if (event.requestType == 21)
    {
      // Does not close the upload's loading dialog; the type 22 response from this reload does.
      loadPhotos(this.userId, 1, this.maxCount);
    }
  }

  @Override
  public void initData()
  {
    showBlockingLoadingDialog();
    loadPhotos(this.userId, 1, this.maxCount);
  }

  @Override
  public void initView()
  {
    this.rootView = getLayoutInflater().inflate(R.layout.activity_me_photo, null);
    setContentView(this.rootView);
    ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.color_e6454a));
  }

  @Override
  public boolean processMessage(Message message)
  {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 200 is the request code for DeletePhotoActivity and -1 is RESULT_OK. The reload then
    // reflects the deletions.
    if ((requestCode == 200) && (resultCode == -1))
    {
      showBlockingLoadingDialog();
      loadPhotos(this.userId, 1, this.maxCount);
    }
  }

  @Override
  public void loadData()
  {
  }

  @Override
  public void setSelectPhoto()
  {
    // at most 9 pictures can be picked at once
    int maxNum = this.maxCount - this.imageItems.size() < 9 ? this.maxCount - this.imageItems.size() : 9;
    // The picker is a shared instance, so its limit is set again on every call.
    PhotoLogicManager.getInstance(this).clearCache().setPicMaxNum(maxNum);
    PhotoLogicManager.loadPhoto(this);
    showPhotoChooser();
  }

  @Override
  public void setTakePhoto()
  {
    // The camera path takes a single picture.
    PhotoLogicManager.getInstance(this).clearCache().setPicMaxNum(1);
    PhotoLogicManager.loadCamera(this);
    showPhotoChooser();
  }

  @Override
  public boolean handleMessage(Message message)
  {
    return false;
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.leftButton:
    case R.id.imgBtnCommonLeft:
    {
      Intent resultIntent = new Intent();
      // The same result is returned by the key handler, so the caller gets the count either way.
      resultIntent.putExtra("mephotocount", this.imageItems.size());
      setResult(-1, resultIntent);
      handleBackPress();
      break;
    }
    case R.id.txtCommonRight:
      // Opens only when photos have been loaded. It passes the grid items and the limit; a
      // RESULT_OK reply triggers a reload in onActivityResult.
      if ((this.photoBeans != null) && (this.photoBeans.size() > 0))
      {
        Intent deleteIntent = new Intent(this, DeletePhotoActivity.class);
        deleteIntent.putExtra("photoBeanList", this.imageItems);
        deleteIntent.putExtra("MAXLENGTH", this.maxCount);
        startActivityForResult(deleteIntent, 200);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KEYCODE_BACK.
    if (keyCode == 4)
    {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("mephotocount", this.imageItems.size());
      setResult(-1, resultIntent);
      handleBackPress();
    }
    return false;
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  public void loadPhotos(String userId, int page, int pageSize)
  {
    MeFactory meFactory = new MeFactory();
    // Always page 1 with a page size of maxCount, so one page holds every photo the limit allows.
    RequestParams requestParams = meFactory.pagedParams(this, userId, page, pageSize);
    // The headers are built from the factory's stringParams after pagedParams has been called on
    // the same factory.
    Header[] headers = meFactory.buildHeaders(meFactory.stringParams);
    RestManager.sendRequest(this.appContext, Constants.searchCustomPhotoUrl, headers, requestParams, new MePhotoHandler());
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A position equal to the photo count is the cell after the last photo; with 4 photos, that is
    // position 4. Any other position previews the photo at that index.
    if (position == this.imageItems.size())
    {
      PhotoSelectPopUtil.show(this, this.rootView, this);
    }
    else
    {
      PhotoLogicManager.getInstance(this).showPic(this.imageItems, position);
    }
  }

  public void showPhotoChooser()
  {
    PhotoLogicManager.getInstance(this).setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback()
    {
      @Override
      public void onPicChooseCallback(ImageLoaderResult result)
      {
        // A null or empty pick does nothing, and no dialog is shown.
        if ((result != null) && (result.imageItem != null) && (result.imageItem.size() > 0))
        {
          MePhotoActivity.this.showBlockingLoadingDialog();
          PhotoLogicManager.getInstance(MePhotoActivity.this).setUploadUrl(Constants.uploadPicUrl)
              .toUploadPic(result.imageItem, SystemParamsUtil.getHeaders(), null, new PhotoLogicManager.OnImageListUploadCallback()
          {
            @Override
            public void onImageListUploadCallback(boolean success, List<ImageItem> uploadedItems)
            {
              // Submission needs both the success flag and a non-empty list. Otherwise the dialog
              // is closed and an error toast is shown.
              if ((uploadedItems != null) && (uploadedItems.size() > 0) && (success))
              {
                MePhotoActivity.this.uploadUrls.clear();
                for (ImageItem imageItem : uploadedItems)
                {
                  MePhotoActivity.this.uploadUrls.add(imageItem.getUrl());
                }
                MePhotoActivity.this.submitPhotos(MePhotoActivity.this.userId, MePhotoActivity.this.uploadUrls);
              }
              else
              {
                MePhotoActivity.this.dismissProgressDialog();
                ToastUtil.showToast("图片上传错误");
              }
            }
          }, PhotoLogicManager.CompressionMode.GZIP);
        }
      }
    });
  }

  /**
   * Built the same way as loadPhotos, but sends the uploaded URLs to the edit endpoint.
   */
  public void submitPhotos(String userId, ArrayList<String> urls)
  {
    MeFactory meFactory = new MeFactory();
    RequestParams requestParams = meFactory.photosParams(this.appContext, userId, urls);
    Header[] headers = meFactory.buildHeaders(meFactory.stringParams);
    RestManager.sendRequest(this.appContext, Constants.editCustomPhotoUrl, headers, requestParams, new MePhotoSubmitHandler());
  }
}
