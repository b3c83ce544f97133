/*
 * Downloads a file on a background thread while a progress dialog shows size, percent, speed and
 * time left, and reports the end through DownLoadListerListener. StartDownLoad resets the counters
 * in the shared BeanDownload, shows the dialog, and starts a DownFileTread that calls
 * NetworkTool.download2File. It also schedules a Timer that derives the speed each second and
 * posts message 5 to DownFileHandler. The thread, the timer and the buttons share the BeanDownload
 * fields. setDownListener must be called before StartDownLoad, because every callback dereferences
 * downListener without a null check.
 */
package com.ralsario.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralsario.xueyi.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class DownByDialog {
	public interface DownLoadListerListener {
		public void OnDownSucess(String filePath, String fileName);

		public void OnDownFail(String failError);

		public void OnDownCancel();

	}

	/**
	 * Created in the constructor, so the Handler binds to the constructing thread's Looper;
	 * construct on the UI thread so that handleMessage can touch the dialog.
	 */
	public DownFileHandler downFileHandler;
	private Activity activy = null;
	private DownProgressDialog mProgressDialog;
	private BeanDownload fileBeanDownload;
	private Timer timer;

	private DownLoadListerListener downListener = null;

	/**
	 * Shown as the dialog's first tip line; it must be set before StartDownLoad.
	 */
	private String tipContent = "";

	public DownByDialog(Activity activy, BeanDownload beandownload) {
		this.activy = activy;
		this.fileBeanDownload = beandownload;
		downFileHandler = new DownFileHandler();
	}

	public Activity getActivy() {
		return activy;
	}

	public void setActivy(Activity activy) {
		this.activy = activy;
	}

	public BeanDownload getFileBeanDownload() {
		return fileBeanDownload;
	}

	public void setFileBeanDownload(BeanDownload fileBeanDownload) {
		this.fileBeanDownload = fileBeanDownload;
	}

	// 强制升级时隐藏对话框按钮
	public void SetDialogButtonShow(Boolean bshow) {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				// bshow true means a forced update, so the buttons are hidden; a dialog that is
				// not showing is left alone.
				mProgressDialog.setbShowButton(!bshow);
			}
		}
	}

	public void StartDownLoad() {
		try {
			if (fileBeanDownload == null) {
				// Caught below and forwarded to OnDownFail.
				throw new Exception("filebean is null");
			}

			// Zeroes the counters so that the progress, speed and completion checks start fresh.
			fileBeanDownload.loadedSize = 0;
			fileBeanDownload.size = 0;
			fileBeanDownload.enable = true;

			// While a dialog is already showing, nothing below runs, so a repeated call starts no
			// second thread or timer.
			if (mProgressDialog == null || !mProgressDialog.isShowing()) {
				mProgressDialog = new DownProgressDialog(activy,
						R.style.MyDialog);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Consumes every key, so BACK cannot close the progress dialog.
						return true;
					}
				});

				mProgressDialog.SetTipText1(tipContent);
				mProgressDialog.show();
				mProgressDialog.SetDialogTitel("软件升级");
				// 10000 matches SetProgress, which receives hundredths of a percent.
				mProgressDialog.SetProgressBarMax(10000);
				mProgressDialog.SetTipText2("正在下载" + fileBeanDownload.name
						+ "...");
				mProgressDialog.btn_OK
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The button label tracks the state. Pause clears enable; resume
								// sets it and starts a new thread on the same bean without
								// resetting loadedSize.
								if (((Button) v).getText().toString()
										.equals("暂停")) {
									((Button) v).setText("继续");
									fileBeanDownload.enable = false;
								} else {
									((Button) v).setText("暂停");
									fileBeanDownload.enable = true;
									new DownFileTread(downFileHandler,
											fileBeanDownload).start();
								}
							}
						});
				mProgressDialog.btn_Cancle
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fileBeanDownload.enable = false;
								if (timer != null) {
									timer.cancel();
								}
								mProgressDialog.dismiss();

								downListener.OnDownCancel();
							}
						});

				DownFileTread downloadthread = new DownFileTread(
						downFileHandler, fileBeanDownload);
				downloadthread.start();
				// 每秒计算一次下载速度并刷新进度
				timer = new Timer();
				// Runs on the Timer thread with delay 0 and a period of 1000 ms, so the dialog is
				// updated through message 5. For example, 3,145,728 loaded against 2,097,152 a
				// second earlier gives a speed of 1,048,576 bytes/s.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						fileBeanDownload.down_speed = fileBeanDownload.loadedSize
								- fileBeanDownload.lastsecond_loadedSize;
						fileBeanDownload.lastsecond_loadedSize = fileBeanDownload.loadedSize;
						downFileHandler.sendEmptyMessage(5);
					}
				}, 0, 1000);
			}
		} catch (Exception e) {
			downListener.OnDownFail(e.getMessage());
		}
	}

	public void StopDownLoad() {
		try {

			// Acts only while the activity is alive; the dialog is dismissed only when a timer
			// exists, and any exception is swallowed.
			if (activy != null && !activy.isFinishing()) {
				fileBeanDownload.enable = false;
				if (timer != null) {
					timer.cancel();
					mProgressDialog.dismiss();
				}
			}
		} catch (Exception e) {
		}
	}

	class DownFileTread extends Thread {
		Handler msgHandler;

		/**
		 * run reads the enclosing fileBeanDownload, not filebean.
		 */
		public DownFileTread(Handler recmsgHandle, BeanDownload filebean) {
			this.msgHandler = recmsgHandle;
		}

		@Override
		public void run() {
			NetworkTool.download2File(activy, fileBeanDownload, msgHandler);
			// Message 1 is posted only when loadedSize equals a positive size, so a paused or
			// short download posts nothing here.
			if (fileBeanDownload.loadedSize == fileBeanDownload.size
					&& fileBeanDownload.size > 0) {
				msgHandler.sendEmptyMessage(1);
			}
		}
	}

	class DownFileHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				mProgressDialog.dismiss();
				if (timer != null) {
					timer.cancel();
				}
				downListener.OnDownSucess(fileBeanDownload.downsavepath,
						fileBeanDownload.name);

				break;
			case 3:
				if (timer != null) {
					timer.cancel();
				}
				downListener.OnDownFail("downLoad fail");
				break;
			case 5:
				// For example, size 20,971,520 and loaded 5,242,880 give "5.0M/20.0M", 25% and
				// progress 2500; with size 0, 0/0 is NaN and the int cast yields 0.
				DecimalFormat df = new DecimalFormat("##0.0");
				float M1size = 1024 * 1024;
				float MaxSize = fileBeanDownload.size / M1size;
				float nowSize = fileBeanDownload.loadedSize / M1size;

				String filesize = df.format(nowSize) + "M/"
						+ df.format(MaxSize) + "M";
				String filePercent = String
						.valueOf((int) (nowSize / MaxSize * 100));
				String lasttime = "---";
				String downspeed = String.valueOf(Math
						.round(fileBeanDownload.down_speed / 1024))
						+ "kb/s";
				// The check guards the divide; otherwise time left shows "---". For example,
				// 15,728,640 bytes left at 1,048,576 bytes/s gives 15 s, shown as "00:00:15".
				if (fileBeanDownload.down_speed > 0) {
					long lastSencond = (fileBeanDownload.size - fileBeanDownload.loadedSize)
							/ fileBeanDownload.down_speed;
					lasttime = sendcondtoHour(lastSencond);
				}
				mProgressDialog.setProgressLeft("已下载" + filePercent + "%");
				mProgressDialog.setProgressMiddle("速度" + downspeed);
				mProgressDialog.setProgressRight("剩余时间" + lasttime);
				mProgressDialog.setProgresstext(filesize);
				mProgressDialog.SetProgress((int) (nowSize / MaxSize * 100
						* 100));
				break;
			default:
				break;
			}
		}
	}

	public DownLoadListerListener getDownListener() {
		return downListener;
	}

	public void setDownListener(DownLoadListerListener downListener) {
		this.downListener = downListener;
	}

	public String getTipContent() {
		return tipContent;
	}

	public void setTipContent(String tipContent) {
		this.tipContent = tipContent;
	}

	/**
	 * Splits seconds into zero-padded hours, minutes and seconds, e.g. 3725 → 1 h, (3725−3600)/60
	 * = 2 min, 5 s → "01:02:05"; hours above 99 print more digits.
	 */
	public static String sendcondtoHour(long conds) {
		String sResult = "";
		try {
			int Hour = (int) (conds / 3600);
			int Minute = (int) ((conds - Hour * 3600) / 60);
			int second = (int) (conds - Hour * 3600 - Minute * 60);
			sResult = String.format("%02d", Hour) + ":"
					+ String.format("%02d", Minute) + ":"
					+ String.format("%02d", second);
		} catch (Exception ex) {
		}
		return sResult;
	}

}
