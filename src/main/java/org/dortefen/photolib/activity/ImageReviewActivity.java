/*
 * Shows image items full screen in a pager and, in edit mode, lets the user add or remove each
 * item in the shared selection kept by AlbumHelper. onCreate reads position, fposition, editAble
 * and showAll from the intent extras. It builds the list from ReViewBox, from one album bucket or
 * from the current selection, then sets MyPagerAdapter as both the adapter and the page listener.
 * The field position is shared: onPageSelected writes it, and the checkbox sync, the checkbox
 * listener and the save dialog read it. In view-only mode a long press offers to save the current
 * image through ImageDownLoader, and its result code comes back through messageHandler as a toast.
 */
package org.dortefen.photolib.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.Control.ReViewBox;
import org.dortefen.photolib.R;
import org.dortefen.photolib.download.ImageDownLoader;
import org.dortefen.photolib.download.ImageDownLoader.OnImageLoadCallBack;
import org.dortefen.photolib.salvage.RecyclingPagerAdapter;
import org.dortefen.photolib.util.AlbumHelper;
import org.dortefen.photolib.util.Constant;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ImageLoader;
import org.dortefen.photolib.util.PhotoFloder;
import org.dortefen.photolib.util.StringUtils;
import org.dortefen.photolib.util.ToastUtil;

public class ImageReviewActivity extends BaseActivity implements
		OnLongClickListener {

	private String TAG = getClass().getSimpleName();
	private ImageButton btnBack;
	private Button sendButton;
	private ViewPager gallery01;
	private TextView numView;
	private RelativeLayout bottomLayout;
	private RelativeLayout title_Layout;

	private boolean showAll = false;
	List<ImageItem> list;
	int position = 0;
	boolean editAble = false;
	int fposition = 0;

	/**
	 * Turns the download result code in msg.what into a toast: 0 is success, -2 and -3 are
	 * specific failures, and any other value is a generic failure; it runs on the thread that
	 * created the activity.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String resultString = null;
			if (msg.what == 0) {
				resultString = "图片保存成功";
			} else if (msg.what == -2) {
				resultString = "存储空间不足,保存图片失败";
			} else if (msg.what == -3) {
				resultString = "图片保存失败,请检查SD卡";
			} else {
				resultString = "图片保存失败";
			}
			ToastUtil.showcustomAlert(ImageReviewActivity.this, resultString,
					null);
		}
	};

	ImageDownLoader imageDownLoader = new ImageDownLoader();

	boolean isLong = false;

	final int REQUEST_SAVE = 200;

	/**
	 * Passes the display width and height in pixels and the same fail drawable for both drawable
	 * arguments to the shared ImageLoader; it runs in findViews, before any page calls
	 * displayImage.
	 */
	private void initImageLoader() {
		Display display = getWindowManager().getDefaultDisplay();
		int throughWidth = display.getWidth();
		int throughHeight = display.getHeight();
		ImageLoader.getInstance().config(getApplicationContext(),
				R.drawable.photo_default_picture_fail,
				R.drawable.photo_default_picture_fail, throughWidth,
				throughHeight);
	}

	private void findViews() {

		initImageLoader();
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		title_Layout = (RelativeLayout) findViewById(R.id.headview);
		sendButton = (Button) bottomLayout.findViewById(R.id.ok_button);
		gallery01 = (ViewPager) findViewById(R.id.gallery01);
		gallery01.setOffscreenPageLimit(0);
		sendButton.setOnClickListener(this);
		numView = (TextView) findViewById(R.id.text_num);
	}

	/**
	 * Binds the title bar views into inherited fields and attaches each listener only when its
	 * view was found.
	 */
	@Override
	protected void findTitleViews(boolean showCheckBox) {
		btnBack = (ImageButton) findViewById(R.id.btn_title_back);
		btnTitleRight = (Button) findViewById(R.id.btn_title_right);
		btnBack.setOnClickListener(this);
		cbSelect = (CheckBox) findViewById(R.id.cb_select);
		btnTitleRight = (Button) findViewById(R.id.btn_title_right);
		if (btnTitleLeft != null) {
			btnTitleLeft.setOnClickListener(this);
		}
		if (btnTitleRight != null) {
			btnTitleRight.setOnClickListener(this);
		}
		if (cbSelect != null) {
			cbSelect.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * The send button returns RESULT_OK with no data, since the selection itself lives in
	 * AlbumHelper. A view with id photoview (every page image registers this listener) closes the
	 * viewer in view-only mode or toggles the bars in edit mode. Other clicks go to BaseActivity.
	 */
	@Override
	public void onClick(View v) {
		if (v == sendButton) {

			this.setResult(RESULT_OK);
			finish();
		} else if (v.getId() == R.id.photoview) {

			if (!editAble) {
				finish();
			} else {
				showOrHintMenu();
			}
		} else if (v.getId() == R.id.btn_title_back) {
			finish();
		} else {
			super.onClick(v);
		}
	}

	/**
	 * Toggles each bar between GONE and VISIBLE; any other state, such as INVISIBLE, becomes GONE.
	 */
	private void showOrHintMenu() {
		title_Layout.setVisibility(title_Layout.getVisibility() == View.GONE ? View.VISIBLE
				: View.GONE);
		bottomLayout.setVisibility(bottomLayout.getVisibility() == View.GONE ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Releases the loader's error bitmap, the ReViewBox list and the downloader, then posts the
	 * close-review event so that observers such as ImageSaveDialogActivity finish too.
	 */
	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().setErrBitmap(null);
		ReViewBox.getInstance().recycle();
		imageDownLoader.recycle();
		PhotoNotifyCenter.getInstance().postEvent(
				"lib.wuba.photolib.CLOSEIMAGEREVIEW");
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_layout_camera_gallery);

		findTitleViews(false);
		findViews();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			position = bundle.getInt("position", 0);
			// -1 marks that no bucket was passed.
			fposition = bundle.getInt("fposition", -1);
			editAble = bundle.getBoolean("editAble", false);
			showAll = bundle.getBoolean("showAll", false);
		}

		// View-only mode shows the list handed over through ReViewBox, showAll in edit mode shows
		// one album bucket, and plain edit mode pages through only the selected items.
		if (!editAble) {
			list = ReViewBox.getInstance().getList();
		} else if (showAll) {
			AlbumHelper helper = AlbumHelper.getHelper();
			helper.init(getApplicationContext());
			list = new ArrayList<>();
			List<PhotoFloder> fLists = helper.getImagesBucketList(false);

			// With no bucket passed, the first bucket is used.
			if (fposition == -1) {
				fposition = 0;
			}
			List<ImageItem> ilist = fLists.get(fposition).imageList;
			// For the all-images bucket, selected items missing from the bucket are placed first.
			// For example, if 2 items are selected and 1 of them is in a bucket of 10, the list
			// holds 11 items and the missing one is at index 0.
			if ("所有图片".equals(fLists.get(fposition).bucketName)) {
				for (ImageItem it : AlbumHelper.getHelper().getSelectBitmap()) {
					if (!ilist.contains(it)) {
						list.add(it);
					}
				}
			}
			list.addAll(ilist);
		} else {
			list = new ArrayList<ImageItem>();
			list.addAll(AlbumHelper.getHelper().getSelectBitmap());
		}

		showRight(editAble);
		bottomLayout.setVisibility(editAble ? View.VISIBLE : View.GONE);

		// The counter is 1-based: position 2 in a 5-item list shows "3/5", and an empty list shows
		// "0/0".
		if (list == null || list.size() == 0) {
			setTitle("0/0");
		} else {
			setTitle((position + 1) + "/" + list.size());
		}

		MyPagerAdapter adapter = new MyPagerAdapter(this, list);
		// The adapter also listens for page changes, so each swipe updates position, the counter
		// and the checkbox.
		gallery01.setOnPageChangeListener(adapter);
		gallery01.setAdapter(adapter);
		gallery01.setCurrentItem(position);

		refreshButton();
		refreshRightCheckBox();

		// Forwards the download result code as msg.what after 500 ms, so the toast shows half a
		// second after the download reports.
		imageDownLoader.setOnImageLoadCallBack(new OnImageLoadCallBack() {

			@Override
			public void OnImageLoadCallBack(String path, int faile) {
				messageHandler.sendEmptyMessageDelayed(faile, 500);
			}
		});

	}

	/**
	 * Registered only in view-only mode; returning true consumes the press.
	 */
	@Override
	public boolean onLongClick(View v) {
		showDialogBottom();
		return true;
	}

	/**
	 * True while code sets the checkbox, so onCheckedChanged does not treat that change as a user
	 * pick.
	 */
	boolean ignoreChange = false;

	@Override
	public void setTitleRightChecked(boolean checked) {
		ignoreChange = true;
		super.setTitleRightChecked(checked);
		ignoreChange = false;
	}

	/**
	 * Adds or removes the current page's item in the shared selection. When the selection already
	 * holds Constant.num items, a new check is reverted and the limit toast is shown. The revert
	 * goes through setTitleRightChecked, so this listener ignores it. Items already selected are
	 * not added again, so the selection holds no duplicates.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!ignoreChange) {
			ImageItem item = list.get(position);
			if (isChecked) {
				if (getSelectSize() == Constant.num) {
					setTitleRightChecked(false);
					showNumToast();
					return;
				}

				if (!AlbumHelper.getHelper().getSelectBitmap().contains(item)) {
					AlbumHelper.getHelper().addImageItem(item);
				}

			} else {
				AlbumHelper.getHelper().removeImageItem(item);
			}
			refreshButton();
		}
	}

	/**
	 * Replaces the literal "num" in the string resource with the limit, so a limit of 9 puts 9 in
	 * the message.
	 */
	private void showNumToast() {
		ToastUtil.showcustomAlert(
				ImageReviewActivity.this,
				getString(R.string.photolib_only_choose_num).replace("num",
						"" + Constant.num), null);
	}

	/**
	 * Enables send only when something is selected and appends the count; for example, 3 selected
	 * items give the submit label followed by "(3)".
	 */
	private void refreshButton() {
		if (getSelectSize() != 0) {
			sendButton.setEnabled(true);
			sendButton.setText(getString(R.string.photolib_ablum_submit) + "("
					+ getSelectSize() + ")");
		} else {
			sendButton.setEnabled(false);
			sendButton.setText(getString(R.string.photolib_ablum_submit));
		}
	}

	private int getSelectSize() {

		int size = AlbumHelper.getHelper().getSelectBitmap().size();

		return size;
	}

	/**
	 * Copies whether the current item is selected onto the checkbox through setTitleRightChecked,
	 * so the listener ignores it. An empty list returns early, before list.get.
	 */
	final void refreshRightCheckBox() {
		if (list == null || list.size() == 0) {
			return;
		}
		ImageItem item = list.get(position);
		if (AlbumHelper.getHelper().getSelectBitmap().contains(item)) {
			setTitleRightChecked(true);
		} else {
			setTitleRightChecked(false);
		}
	}

	/**
	 * Builds a bottom dialog whose save button downloads the item at position when it is tapped.
	 * The window is sized and moved to the bottom after show(), and the content view is set last.
	 */
	public void showDialogBottom() {

		// 自定义Dialog
		final Dialog dialog = new Dialog(this, R.style.photolib_bottom_dialog);
		dialog.setCanceledOnTouchOutside(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		// dialog的布局
		View view = inflater.inflate(R.layout.photolib_layout_save_pic, null);
		// dialog的View初始化和控件事件
		View btnSave = view.findViewById(R.id.btn_save);
		View btnCancle = view.findViewById(R.id.btn_cancle);
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageItem item = list.get(position);
				imageDownLoader.download(ImageReviewActivity.this, item);
				dialog.dismiss();
			}
		});
		btnCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

		// 对dialog的窗口进行底部显示和大小设置
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();

		Window win = dialog.getWindow();
		// Copies the window's current attributes so that only the width and height change.
		params.copyFrom(win.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.BOTTOM);
		dialog.setContentView(view);
	}

	/**
	 * Edit mode shows the checkbox and hides the counter. View-only mode hides both bars and the
	 * checkbox and shows the counter.
	 */
	void showRight(boolean editAble) {
		if (editAble) {
			cbSelect.setVisibility(View.VISIBLE);
			numView.setVisibility(View.GONE);
		} else {
			title_Layout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			numView.setVisibility(View.VISIBLE);
			cbSelect.setVisibility(View.GONE);
		}
	}

	/**
	 * The page counter goes into numView rather than a window title.
	 */
	@Override
	protected void setTitle(String pos) {
		numView.setText(pos);
	}

	static class ViewHolder {
		ImageView img;
	}

	/**
	 * size is fixed at construction or by setData and feeds only the page counter, while getCount
	 * reads the list each time.
	 */
	class MyPagerAdapter extends RecyclingPagerAdapter implements
			OnPageChangeListener {
		private List<ImageItem> data;
		private Context mContext;
		private int size;

		MyPagerAdapter(Context mContext, List<ImageItem> data) {
			this.data = data;
			this.mContext = mContext;
			this.size = data == null ? 0 : data.size();
		}

		public void setData(List<ImageItem> data) {
			this.size = data.size();
			this.data = data;
			this.notifyDataSetChanged();
		}

		/**
		 * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so setData
		 * shows the new items.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			ViewHolder holder;
			// A new view gets its listeners once, with long press only in view-only mode. Its
			// holder is stored under the photoview tag key so recycled views can find it again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.photo_item_camera_gallery, container, false);
				// The inflated root is itself the ImageView.
				holder.img = (ImageView) convertView;
				if (!editAble) {
					holder.img.setOnLongClickListener(ImageReviewActivity.this);
				}
				holder.img.setOnClickListener(ImageReviewActivity.this);
				convertView.setTag(R.id.photoview, holder);
			} else {
				holder = (ViewHolder) convertView.getTag(R.id.photoview);
			}
			ImageItem item = data.get(position);
			if (item != null) {
				String path = item.getImagePath();
				if (!StringUtils.isEmpty(path)) {
					ImageLoader.getInstance().displayImage("file://" + path,
							holder.img);
				} else if (!StringUtils.isEmpty(item.getUrl())) {
					ImageLoader.getInstance().displayImage(item.getUrl(),
							holder.img);
				} else if (!StringUtils.isEmpty(item.getMiniurl())) {
					ImageLoader.getInstance().displayImage(item.getMiniurl(),
							holder.img);
				}
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int pagePosition, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * Stores the selected page in the shared position before refreshing the counter and the
		 * checkbox, which both read it.
		 */
		@Override
		public void onPageSelected(int selected) {
			position = selected;
			ImageReviewActivity.this.setTitle((selected + 1) + "/" + size);
			refreshRightCheckBox();
		}
	}
}
