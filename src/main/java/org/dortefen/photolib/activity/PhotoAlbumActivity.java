/*
 * Lets the user pick photos from device image folders, collecting picks in AlbumHelper's shared
 * selection list and finishing with RESULT_OK when done. onCreate builds the views, then checks
 * read-storage permission; once it is granted, init loads the folder list, fills dataList from the
 * first folder, and wires the grid adapter, the toggle listener and a broadcast receiver. Tapping
 * the title slides a folder list in or out, and a folder row calls showPic to refill dataList in
 * place before the grid is refreshed. Picks are capped at Constant.num; when that is 1, tapping a
 * grid cell picks it and finishes at once.
 */
package org.dortefen.photolib.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.dortefen.photolib.adapter.AlbumGridViewAdapter;
import org.dortefen.photolib.util.AlbumHelper;
import org.dortefen.photolib.util.Constant;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ImageLoader;
import org.dortefen.photolib.util.PhotoFloder;
import org.dortefen.photolib.util.StringUtils;
import org.dortefen.photolib.util.ToastUtil;

/**
 * 对应photo_layout_camera_album.xml文件。
 * */
@SuppressWarnings("ALL")
public class PhotoAlbumActivity extends BaseActivity {
	
	/**
	 * Created and registered only in init, so it stays null if permission is never granted;
	 * onDestroy relies on that null check.
	 */
	BroadcastReceiver broadcastReceiver;

	View file_layout;
	private Button preview;
	/**
	 * Created in init and then filled and cleared in place by showPic; the grid adapter keeps this
	 * same reference, so notifyDataSetChanged is enough to show a new folder.
	 */
	List<ImageItem> dataList;
	private GridView myGrid;
	private TextView myText;

	private ListView filelist;
	private TextView fileText;
	private Button okButton;
	private RelativeLayout bottomLayout;
	List<PhotoFloder> contentList;

	private Animation mPullAnim;
	private Animation mRotateUpAnim;
	private Animation mRotatedowmAnim;

	AlbumGridViewAdapter gridImageAdapter;
	FolderAdapter folderAdapter;
	/**
	 * Request code shared by the preview button and jump2reviewall, so both review paths return
	 * through the same branch of onActivityResult.
	 */
	private int ActivityResultReview = 301;
	
	private static final int REQUEST_READ_STORAGE = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(org.dortefen.photolib.R.layout.photo_layout_camera_album);
		ImageLoader.getInstance().gc();
		findTitleViews(true);
		// findViews must run before checkPermission, because init (which may run at once) uses
		// myGrid, okButton and file_layout.
		findViews();
		checkPermission();
	}

	/**
	 * 查找图片容器
	 */
	private void findViews() {
		// Configures the loader's thumbnail size before the grid is given its pause-on-scroll
		// listener and before any image is displayed.
		initImageLoader();
		bottomLayout = (RelativeLayout) findViewById(org.dortefen.photolib.R.id.bottom_layout);
		preview = (Button) findViewById(org.dortefen.photolib.R.id.preview);

		okButton = (Button) findViewById(org.dortefen.photolib.R.id.ok_button);
		preview.setEnabled(false);
		okButton.setEnabled(false);

		myGrid = (GridView) findViewById(org.dortefen.photolib.R.id.myGrid);

		ImageLoader.getInstance().setPauseOnScrollListener(myGrid, false, true);

		myText = (TextView) findViewById(org.dortefen.photolib.R.id.myText);
		preview.setOnClickListener(this);
		okButton.setOnClickListener(this);

		TextView titleTip = (TextView) findViewById(org.dortefen.photolib.R.id.text_tip);

		titleTip.setVisibility(View.GONE);
		preview.setVisibility(View.VISIBLE);

		file_layout = findViewById(org.dortefen.photolib.R.id.file_layout);
		filelist = (ListView) findViewById(org.dortefen.photolib.R.id.filelist);
		fileText = (TextView) findViewById(org.dortefen.photolib.R.id.fileText);
		// The folder list starts hidden, so the later showFileList(false) in init returns without
		// animating.
		file_layout.setVisibility(View.GONE);

		isShowOkBt();

		// Turns the title icon upside down in 180 ms and holds the end state; mRotatedowmAnim
		// below reverses it when the list closes.
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateUpAnim.setDuration(180);
		mRotateUpAnim.setFillAfter(true);

		mRotatedowmAnim = new RotateAnimation(-180.0f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotatedowmAnim.setDuration(180);
		mRotatedowmAnim.setFillAfter(true);

		btnTitleLeft.setVisibility(View.GONE);

		// Single-pick mode: the bottom bar with preview and OK is collapsed to zero height, and a
		// plain cell tap adds the item and returns RESULT_OK at once.
		if (Constant.num == 1) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout
					.getLayoutParams();
			params.height = 0;
			bottomLayout.setLayoutParams(params);

			myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long arg3) {
					AlbumHelper.getHelper().getSelectBitmap()
							.add(dataList.get(position));
					setResult(RESULT_OK);
					finish();
				}
			});
		}
	}

	public void showFileList(boolean show) {
		// The list's measured height is the slide distance, so it moves in from exactly its own
		// height above its final place.
		int h = filelist.getMeasuredHeight();
		if (show) {
			if (file_layout.getVisibility() != View.VISIBLE) {
				file_layout.setVisibility(View.VISIBLE);
				// The adapter is built lazily on first open, when contentList has already been
				// loaded by init.
				if (folderAdapter == null) {
					folderAdapter = new FolderAdapter(this, this);
					filelist.setAdapter(folderAdapter);
					// Row taps are handled by the click listener that FolderAdapter.getView sets
					// on each row view.
					filelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
						}
					});
				}
				titleIcon.startAnimation(mRotateUpAnim);
				mPullAnim = new TranslateAnimation(0, 0, -h, 0);
				mPullAnim.setDuration(300);
				filelist.clearAnimation();
				filelist.startAnimation(mPullAnim);
			}

		} else {
			if (file_layout.getVisibility() != View.GONE) {
				titleIcon.startAnimation(mRotatedowmAnim);
				mPullAnim = new TranslateAnimation(0, 0, 0, -h);
				mPullAnim.setDuration(300);
				filelist.clearAnimation();
				filelist.startAnimation(mPullAnim);
				// The layout is hidden only when the slide-up ends, so the list stays visible
				// while it animates out.
				mPullAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						file_layout.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	private void checkPermission() {
		// When permission is already granted, init runs directly; otherwise init waits for
		// onRequestPermissionsResult.
		boolean permissionGranted = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
		if (!permissionGranted) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
		} else {
			init();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_READ_STORAGE) {
			// An empty grantResults array, such as from a cancelled request, is treated as a
			// denial and closes the screen.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				init();
			} else {
				finish();
			}
		}
	}

	private void init() {
		// 获取相册目录
		AlbumHelper addHelper = AlbumHelper.getHelper();
		addHelper.init(getApplicationContext());
		contentList = addHelper.getImagesBucketList(false);
		dataList = new ArrayList<ImageItem>();
		// With no folders, dataList stays empty and the grid shows myText as its empty view.
		if (contentList != null && contentList.size() > 0) {
			showPic(0);
		}

		initAdapter();
		initListener();
		showFileList(false);
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				gridImageAdapter.notifyDataSetChanged();
			}
		};
		// Any broadcast with this action redraws the grid so it reflects the shared selection
		// list.
		IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
		registerReceiver(broadcastReceiver, intentFilter);
		setBtnTitleRightText(getString(org.dortefen.photolib.R.string.camera_cancel));
	}


	/**
	 * Index of the folder shown in the grid; -1 means none, so the first showPic(0) always loads.
	 */
	int position = -1;

	public void showPic(int position) {
		// Calling again with the current index does nothing; negative indexes are clamped to 0
		// only after this check.
		if (this.position != position) {
			if (position <= 0) {
				position = 0;
			}
			PhotoFloder floder = contentList.get(position);
			dataList.clear();
			List<ImageItem> images = floder.imageList;
			// For the bucket named by this literal, selected items not in its image list are put
			// first, so picks made elsewhere stay visible.
			if ("所有图片".equals(floder.bucketName)) {
				for (ImageItem item : AlbumHelper.getHelper().getSelectBitmap()) {
					if (!images.contains(item)) {
						dataList.add(item);
					}
				}
			}
			dataList.addAll(images);
			setTitle(floder.bucketName);
			this.position = position;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActivityResultReview) {
			if (gridImageAdapter != null) {
				gridImageAdapter.notifyDataSetChanged();
			}
			isShowOkBt();
			if (resultCode == RESULT_OK) {
				// Returning OK from review finishes this screen with RESULT_OK through the OK
				// button's handler.
				okButton.performClick();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == preview) {
			Intent intent = new Intent();
			if (AlbumHelper.getHelper().getSelectBitmap().size() > 0) {
				// Passes position as the string "1", while jump2reviewall passes an int.
				intent.putExtra("position", "1");
				intent.setClass(this, ImageReviewActivity.class);
				intent.putExtra("editAble", true);
				startActivityForResult(intent, ActivityResultReview);
			}

		} else if (v == okButton) {
			setResult(RESULT_OK);
			finish();
		} else {
			super.onClick(v);
		}
	}

	private void initListener() {

		gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

			public void onItemClick(final ToggleButton toggleButton,
					int position,
					boolean isChecked) {
				// At the limit, the toggle is unchecked. If the item was already picked, it is
				// removed and the count label drops, e.g. from 9 to 8 with num 9. Otherwise a
				// toast shows the limit with "num" replaced by its value.
				if (AlbumHelper.getHelper().getSelectBitmap().size() >= Constant.num) {
					toggleButton.setChecked(false);

					if (!removeOneData(dataList.get(position))) {
						ToastUtil.showcustomAlert(
								PhotoAlbumActivity.this,
								getString(org.dortefen.photolib.R.string.photolib_only_choose_num).replace("num", Constant.num + ""),
								null);
					}
					return;
				}

				if (isChecked) {
					AlbumHelper.getHelper().getSelectBitmap()
							.add(dataList.get(position));

				} else {
					AlbumHelper.getHelper().getSelectBitmap()
							.remove(dataList.get(position));
				}
				isShowOkBt();
			}
		});
	}

	/**
	 * Returns true only if the item was in the selection; removal goes through
	 * AlbumHelper.removeImageItem, and the OK label is updated.
	 */
	final boolean removeOneData(ImageItem imageItem) {
		if (AlbumHelper.getHelper().getSelectBitmap().contains(imageItem)) {
			AlbumHelper.getHelper().removeImageItem(imageItem);
			setSelectNum(AlbumHelper.getHelper().getSelectBitmap().size());
			return true;
		}
		return false;
	}

	private void setSelectNum(int num) {
		// Example: with 0 picks the label is the plain submit text; with 3 it gets "(3)" appended.
		if (num < 1) {
			okButton.setText(getString(org.dortefen.photolib.R.string.photolib_ablum_submit));
		} else {
			okButton.setText(getString(org.dortefen.photolib.R.string.photolib_ablum_submit) + "(" + num + ")");
		}
	}

	/**
	 * Both branches update the label; the selection size alone decides whether preview and OK are
	 * enabled.
	 */
	public void isShowOkBt() {
		if (AlbumHelper.getHelper().getSelectBitmap().size() > 0) {
			setSelectNum(AlbumHelper.getHelper().getSelectBitmap().size());
			preview.setEnabled(true);
			okButton.setEnabled(true);
		} else {
			setSelectNum(AlbumHelper.getHelper().getSelectBitmap().size());
			preview.setEnabled(false);
			okButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
	}

	private void initAdapter() {
		// The adapter gets the same dataList and selection list references, so later in-place
		// changes show up after notifyDataSetChanged.
		gridImageAdapter = new AlbumGridViewAdapter(this, dataList, AlbumHelper
				.getHelper().getSelectBitmap());
		myGrid.setAdapter(gridImageAdapter);

		myGrid.setEmptyView(myText);
	}

	@Override
	protected void onClickTitle() {
		// Toggles the folder list: it opens when hidden and closes otherwise.
		showFileList(file_layout.getVisibility() == View.GONE);
	}

	public class FolderAdapter extends BaseAdapter {
		private Context mContext;

		private DisplayMetrics dm;
		/**
		 * The enclosing activity, read for contentList, showPic, showFileList and
		 * gridImageAdapter.
		 */
		final PhotoAlbumActivity activity;

		public FolderAdapter(PhotoAlbumActivity act, Context context) {
			this.activity = act;
			init(context);
		}

		public void init(Context context) {
			this.mContext = context;
			dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
		}

		@Override
		public int getCount() {
			// Row count equals the number of folders loaded by init.
			return activity.contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			public ImageView imageView;
			public TextView folderName;
			public TextView fileNum;
		}

		final String TAG = getClass().getSimpleName();
		/**
		 * One holder field is reassigned on every getView call, either newly built or read from
		 * the recycled view's tag.
		 */
		ViewHolder holder = null;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			String path = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(org.dortefen.photolib.R.layout.photo_item_camera_folder, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(org.dortefen.photolib.R.id.file_image);
				holder.folderName = (TextView) convertView.findViewById(org.dortefen.photolib.R.id.name);
				holder.fileNum = (TextView) convertView.findViewById(org.dortefen.photolib.R.id.filenum);

				holder.imageView.setAdjustViewBounds(true);
				holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PhotoFloder item = activity.contentList.get(position);
			List<ImageItem> allphotos = item.imageList;

			// An empty or null image list gets a marker path, which later selects the built-in
			// default picture instead of loading a file.
			if (allphotos == null || allphotos.size() == 0) {
				path = "android_hybrid_camera_default";
			} else {
				if (allphotos != null && allphotos.size() != 0) {
					path = allphotos.get(0).imagePath;
				}
				holder.folderName.setText(item.bucketName);
				// The count shown comes from getPhotoList, while the cover image comes from the
				// first entry of imageList.
				holder.fileNum
						.setText(item.getPhotoList().size() + "");
			}

			if (path.contains("android_hybrid_camera_default")) {
				holder.imageView.setImageResource(org.dortefen.photolib.R.drawable.photo_default_picture_null);
			} else if (!StringUtils.isEmpty(path)) {
				ImageLoader.getInstance().display(path, holder.imageView);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Refills dataList for the chosen folder, hides the list, then redraws the
					// grid.
					activity.showPic(position);
					activity.showFileList(false);
					if (activity.gridImageAdapter != null) {
						activity.gridImageAdapter.notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}

		public int dipToPx(int dip) {
			// Rounds half up. Example: dip 3 at density 1.5 gives 4.5 + 0.5 = 5.0, so the result
			// is 5.
			return (int) (dip * dm.density + 0.5f);
		}
	}

	public void jump2reviewall(int i) {
		Intent intent = new Intent();
		intent.putExtra("position", i);
		// Sends the index of the folder currently shown in the grid, together with the picked
		// image index i.
		intent.putExtra("fposition", position);
		intent.setClass(this, ImageReviewActivity.class);
		intent.putExtra("editAble", true);
		intent.putExtra("showAll", true);
		startActivityForResult(intent, ActivityResultReview);
	}

	private void initImageLoader() {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Square thumbnails a quarter of the screen width minus the grid padding. Example: width
		// 1080 and padding 8 give 270 - 8 = 262 px.
		int imageWidth = width / 4
				- getResources().getDimensionPixelSize(org.dortefen.photolib.R.dimen.photolib_padding_photo_grid);
		int imageHeight = imageWidth;
		// The same default drawable is passed for both image-resource arguments.
		ImageLoader.getInstance().config(getApplicationContext(),
				org.dortefen.photolib.R.drawable.photo_default_picture_null,
				org.dortefen.photolib.R.drawable.photo_default_picture_null, imageWidth, imageHeight);
	}

}
