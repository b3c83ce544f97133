/*
 * Shows an update prompt built from an UpdateBean and, once the user accepts, hands the download
 * to DownByDialog and opens the package installer on the saved apk. getUpdateHandler builds one
 * Update per CheckUpdateUtil. The Update constructor fills a BeanDownload with the fixed file name
 * and save folder, then calls init, which picks a dialog by forceUpdate. Outcomes go to a
 * CheckUpdateUtilListener that may be null. The outer fields singledialog and keylistener are
 * shared by Update.
 */
package com.ralsario.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ralsario.xueyi.bean.UpdateBean;
import com.ralsario.xueyi.view.UpdateDialog;

import java.io.File;

public class CheckUpdateUtil {
	public final static String downappname = "58xueyi.apk";
	/**
	 * Ends with a separator so that newVer can be appended directly when the user accepts.
	 */
	public static String WUBASDPATH = Environment.getExternalStorageDirectory()
			+ File.separator + "wubaxueyi" + File.separator;

	/**
	 * The casts to long come before the multiply so the product of two ints cannot overflow;
	 * integer division then truncates to whole MB, e.g. 4096-byte blocks × 512000 blocks =
	 * 2,097,152,000 bytes → 2000.
	 */
	public static long getFreeSizeOfStorage() throws Exception {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long mSizeAvailable = ((long) stat.getBlockSize() * (long) stat
				.getAvailableBlocks()) / (1024 * 1024);
		Log.d("getFreeSizeOfStorage", "Available MB : " + mSizeAvailable);
		return mSizeAvailable;
	}

	/**
	 * Callbacks that Update raises for the states of the prompt and the download.
	 */
	public interface CheckUpdateUtilListener {
		/**
		 * 无需升级
		 */
		public void beanDownloadUpnoneed();

		/**
		 * 获取版本升级信息失败
		 */
		public void beanDownloadUpFail();

		/**
		 * 取消更新
		 */
		public void beanDownloadUpcanupClickNegativeButton();

		/**
		 * 下载成功
		 */
		public void onDownSucess();

		/**
		 * 下载异常
		 */
		public void goException();

		/**
		 * 下载失败
		 */
		public void goFail();

		/**
		 * 下载取消
		 */
		public void onDownCancel();
	}

	/**
	 * May be null, so every call site checks it first.
	 */
	private CheckUpdateUtilListener listener;
	private Context mContext;

	public CheckUpdateUtil(final CheckUpdateUtilListener listener,
			Context mContext) {
		this.listener = listener;
		this.mContext = mContext;
	}

	public static void showAlertMsg(Context mactivity, String msg) {
		Toast toast = Toast.makeText(mactivity, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	private Update update;

	/**
	 * The first call builds the Update, and its constructor shows the dialog at once; later calls
	 * return that same Update and ignore the bean they are given.
	 */
	public Update getUpdateHandler(Activity mActivity, UpdateBean Martainupdatebean) {
		if (update == null) {
			update = new Update(mActivity, Martainupdatebean);
		}
		return update;
	}

	// 拦截返回键，使强制升级对话框无法关闭
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// Only the first BACK event (repeat count 0) is consumed; repeats and other keys
			// return false and keep default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0)
				return true;
			return false;
		}
	};
	/**
	 * Reassigned on each init; the click handlers dismiss whichever dialog it holds at that
	 * moment.
	 */
	private UpdateDialog singledialog;

	public class Update {
		Activity tmpActivity = null;

		BeanDownload fileBeanDownload;
		/**
		 * Replaced by latestUrl, which may be null; the click handlers test for null and
		 * ShowDownDialog rejects an empty value.
		 */
		String downaddress = "";
		boolean bMustUpdate;
		UpdateBean bean;

		DownByDialog downDialog;

		// 判断更新操作
		public Update(final Activity mActivity, UpdateBean beanupdate) {
			this.tmpActivity = mActivity;
			bean = beanupdate;
			fileBeanDownload = new BeanDownload();
			fileBeanDownload.name = downappname;
			fileBeanDownload.downsavepath = WUBASDPATH;
			downaddress = beanupdate.latestUrl;
			// init runs inside the constructor, so tmpActivity and bean must already be set.
			init();
		}

		public void init() {
			// 1 forces the update, 2 offers it, 3 reports a failed check; any other value shows
			// nothing and calls no listener.
			switch (bean.forceUpdate) {
			// 强制升级
			case 1:
				bMustUpdate = true;
				singledialog = new UpdateDialog(tmpActivity);
				singledialog.setCanceledOnTouchOutside(false);
				singledialog.setOnKeyListener(keylistener);
				singledialog.setCancelable(false);
				// "#13" marks line breaks in features, and features must be non-null in this
				// branch.
				String newfeaturesforce = bean.features.replaceAll("#13", "\n");
				singledialog.setMessage(newfeaturesforce);// 升级提示内容
				singledialog.setTitle(bean.updateDescribe);// 版本
				singledialog.setGravity(Gravity.LEFT);
				singledialog.setImageTitle();// 升级图标
				singledialog.setCanceledOnTouchOutside(false);
				singledialog.setSingleButton("立即升级",
				// 确认升级
						new View.OnClickListener() {
							public void onClick(View v) {
								if (downaddress != null) {
									fileBeanDownload.url = downaddress;
									// The folder becomes WUBASDPATH plus newVer, the same folder
									// OnDownSucess later joins with name to find the apk.
									fileBeanDownload.downsavepath = WUBASDPATH
											+ fileBeanDownload.newVer;
									// Passing true hides the progress dialog buttons, so a forced
									// download cannot be paused or cancelled.
									ShowDownDialog(bMustUpdate);
								} else {
									showAlertMsg(tmpActivity,
											"很抱歉，下载地址错误，升级失败");
									if (listener != null) {
										listener.goFail();
									}
								}

							}
						});
				singledialog.show();
				break;
			case 2:
				// 弹出更新窗口
				bMustUpdate = false;
				singledialog = new UpdateDialog(tmpActivity);
				String newfeatures = bean.features.replaceAll("#13", "\n");
				singledialog.setMessage(newfeatures);// 升级提示内容
				singledialog.setTitle(bean.updateDescribe);// 版本
				singledialog.setImageTitle();// 升级图标
				singledialog.setGravity(Gravity.LEFT);
				singledialog.setCanceledOnTouchOutside(false);
				singledialog.setCancelable(false);
				singledialog.setNo("暂不升级",
				// 取消升级
						new View.OnClickListener() {
							public void onClick(View v) {
								singledialog.dismiss();
								if (listener != null) {// 取消升级
									listener.beanDownloadUpcanupClickNegativeButton();
								}
							}
						});
				singledialog.setYes("立即升级",
				// 确认升级
						new View.OnClickListener() {
							public void onClick(View v) {
								try {
									getFreeSizeOfStorage();
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (downaddress != null) {
									fileBeanDownload.url = downaddress;
									fileBeanDownload.downsavepath = WUBASDPATH
											+ fileBeanDownload.newVer;
									ShowDownDialog(bMustUpdate);
								} else {
									showAlertMsg(tmpActivity,
											"很抱歉，下载地址错误，升级失败");
									if (listener != null) {
										// A null address is reported here as goException, whereas
										// the forced branch reports goFail.
										listener.goException();
									}
								}

							}
						});
				singledialog.show();
				break;
			// The listener is told before the toast shows.
			case 3:
				if (listener != null) {
					listener.beanDownloadUpFail();
				}
				// 获取版本跟新信息失败
				showAlertMsg(tmpActivity, "网络连接失败！");
				break;
			}

		}

		public void ShowDownDialog(Boolean bMustupdate) {
			// A null or empty URL returns silently, with no dialog and no listener call.
			if (fileBeanDownload.url == null || fileBeanDownload.url.length() <= 0) {
				return;
			}
			downDialog = new DownByDialog(tmpActivity, fileBeanDownload);
			downDialog.setDownListener(new DownByDialog.DownLoadListerListener() {
				@Override
				public void OnDownSucess(String filePath, String fileName) {
					// Stops the timer and closes the progress dialog before the installer opens.
					downDialog.StopDownLoad();
					// The path is downsavepath, a separator, and name, e.g. WUBASDPATH + newVer +
					// "/58xueyi.apk".
					File installFile = new File(fileBeanDownload.downsavepath
							+ File.separator + fileBeanDownload.name);
					Uri uri = Uri.fromFile(installFile);
					Intent installIntent = new Intent();
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// ACTION_VIEW with the apk MIME type opens the system package installer.
					installIntent.setAction(android.content.Intent.ACTION_VIEW);
					installIntent.setDataAndType(uri,
							"application/vnd.android.package-archive");
					tmpActivity.startActivity(installIntent);
					if (listener != null) {
						listener.onDownSucess();
					}
				}

				@Override
				public void OnDownFail(String failError) {
					downDialog.StopDownLoad();
					showAlertMsg(tmpActivity, "下载失败，请您检查网络连接");
				}

				@Override
				public void OnDownCancel() {
					if (listener != null) {
						listener.onDownCancel();
					}
				}
			});
			// StartDownLoad must come first: it creates and shows the progress dialog, and
			// SetDialogButtonShow acts only on a showing dialog.
			downDialog.StartDownLoad();
			downDialog.SetDialogButtonShow(bMustupdate);
		}

	}
}
