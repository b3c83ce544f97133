/*
 * Builds and shows one modal alert dialog at a time from a shared singleton that keeps the last
 * dialog and the context given by setContext. setContext must run before any createAlertDiaog
 * call, because the dialog and layout are built from mContext and the window offset casts it to
 * Activity. Each short overload forwards to the seven-argument method. That method dismisses any
 * showing dialog, inflates the layout, picks one of three text arrangements from the caption and
 * text, wires the buttons, moves the window upward and shows it. isShow, dismissAlertDialog and
 * destory act on the remembered dialog.
 */
package lib.wuba.im.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.wuba.im.myapplication.R;

public class DialogUtil {
	private Context mContext;
	private Dialog mDialog;
	private LayoutInflater mInflater;
	private static DialogUtil instance = null;

	private DialogUtil() {
	}
	/**
	 * Creates the shared instance on the first call; all callers then share mContext and mDialog.
	 */
	public static DialogUtil getInstance(){
		if(instance==null){
			instance = new DialogUtil();
		}
		return instance;
	}
	/**
	 * Every later dialog casts this context to Activity for screen sizes, so a non-Activity
	 * context makes createAlertDiaog throw ClassCastException.
	 */
	public void setContext(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 创建对话框
	 */
	public Dialog createAlertDiaog(String title, String text,
			String btnRightText, View.OnClickListener rightListener) {
		// Image id 0 hides the image, and null left arguments leave only the right button; title
		// becomes the heading and text the caption.
		return createAlertDiaog(title, text, 0, btnRightText, rightListener,
				null, null);
	}

	public Dialog createAlertDiaog(SpannableString title, String text,
			String btnRightText, View.OnClickListener rightListener) {
		return createAlertDiaog(title, text, 0, btnRightText, rightListener,
				null, null);
	}

	/**
	 * The empty caption selects the title-only layout, so text is shown alone above two buttons.
	 */
	public Dialog createAlertDiaog(String text, String btnRightText,
			View.OnClickListener rightListener, String btnLeftText,
			View.OnClickListener leftListener) {
		return createAlertDiaog(text, "", 0, btnRightText, rightListener,
				btnLeftText, leftListener);
	}

	public Dialog createAlertDiaog(String text, String caption,
			int imgResourceId, String btnRightText,
			View.OnClickListener rightListener) {
		return createAlertDiaog(text, caption, imgResourceId, btnRightText,
				rightListener, null, null);
	}

	public boolean isShow() {
		if (mDialog != null && mDialog.isShowing()) {
			return true;
		}
		return false;
	}

	/**
	 * textObject must be a String or a SpannableString, or the casts below throw; it is the
	 * heading and caption is the body text.
	 */
	public Dialog createAlertDiaog(Object textObject, String caption,
			int imgResourceId, String btnRightText,
			View.OnClickListener rightListener, String btnLeftText,
			View.OnClickListener leftListener) {
		// Replaces any dialog still showing, so this helper never has two visible; the old
		// reference is overwritten below.
		dismiss();

		mDialog = new Dialog(mContext, R.style.photolib_MyDialog);
		mDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
		final View mView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_dialog, null);

		LinearLayout mllContent = (LinearLayout) mView
				.findViewById(R.id.layout_content);
		LinearLayout mllHaveMessage = (LinearLayout) mView
				.findViewById(R.id.layout_havemsg);
		ImageView img = (ImageView) mView.findViewById(R.id.img);
		TextView mTitle = (TextView) mView.findViewById(R.id.txt_title);
		TextView mtvHaveMessage = (TextView) mView.findViewById(R.id.txt_msg);
		TextView mtvOnlyMessage = (TextView) mView
				.findViewById(R.id.txt_onlymessage);
		TextView mtvOnlyTitle = (TextView) mView.findViewById(R.id.txt_onlytitle);
		Button mButtonYes = (Button) mView.findViewById(R.id.btn_assuere);
		Button mButtonNo = (Button) mView.findViewById(R.id.btn_cancle);

		RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) mllContent
				.getLayoutParams();
		LinearLayout.LayoutParams layoutParamsHaveMsg = (LinearLayout.LayoutParams) mllHaveMessage
				.getLayoutParams();
		// Only a positive resource id shows the image; the overloads pass 0, which hides it.
		if (imgResourceId > 0) {
			img.setImageResource(imgResourceId);
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.GONE);
		}
		mllHaveMessage.setLayoutParams(layoutParamsHaveMsg);
		mllContent.setLayoutParams(layoutParamsContent);

		// Single-line pixel width of the caption, used below to choose alignment; it stays 0 when
		// caption is null.
		float length = 0;
		TextPaint tp = mtvOnlyMessage.getPaint();
		if (caption != null) {
			length = Layout.getDesiredWidth(caption, 0,
					caption.length(), tp);
		}
		// With no caption, only the title view is shown and it carries textObject.
		if (StringUtils.isEmpty(caption)) {
			mtvOnlyTitle.setVisibility(View.VISIBLE);
			mllHaveMessage.setVisibility(View.GONE);
			mtvOnlyMessage.setVisibility(View.GONE);
			if (textObject instanceof SpannableString) {
				mtvOnlyTitle.setText((SpannableString)textObject);
			} else {
				mtvOnlyTitle.setText((String )textObject);
			}
			
		} else {
			// A null or empty String counts as no heading, but any SpannableString, even an empty
			// one, counts as present.
			if (textObject != null
					&&  (!(textObject instanceof String)
							|| !textObject.equals(""))) {
				mllHaveMessage.setVisibility(View.VISIBLE);
				mtvOnlyTitle.setVisibility(View.GONE);
				mtvOnlyMessage.setVisibility(View.GONE);

				if (textObject instanceof SpannableString) {
					mTitle.setText((SpannableString) textObject);
				} else {
					mTitle.setText((String) textObject);
				}
				// A caption wider than the screen minus 60dp will wrap, so it is left-aligned;
				// otherwise it is centered. On a 1080 px screen where 60dp is 180 px, a 1000 px
				// caption is left-aligned and a 700 px one is centered.
				if (length > DeviceInfoUtils
						.getScreenWidth((Activity) mContext)
						- DisplayUtil.dip2px(mContext, 60)) {
					mtvHaveMessage.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
				} else {
					mtvHaveMessage.setGravity(Gravity.CENTER);
				}
				mtvHaveMessage.setText(caption);
			} else {
				// Caption without heading: only the message view is shown.
				mtvOnlyTitle.setVisibility(View.GONE);
				mllHaveMessage.setVisibility(View.GONE);
				mtvOnlyMessage.setVisibility(View.VISIBLE);
				mtvOnlyMessage.setText(caption);

				if (length > DeviceInfoUtils
						.getScreenWidth((Activity) mContext)
						- DisplayUtil.dip2px(mContext, 60)) {
					mtvOnlyMessage.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
				} else {
					mtvOnlyMessage.setGravity(Gravity.CENTER);
				}

			}
		}

		Window mWindow = mDialog.getWindow();

		mWindow.setGravity(Gravity.CENTER);
		// The right button is configured only when both text and listener are given; otherwise it
		// keeps its layout defaults but stays visible.
		if (!(btnRightText == null || rightListener == null)) {
			mButtonYes.setText(btnRightText);
			mButtonYes.setOnClickListener(rightListener);
		}
		// The left button is shown only when it has both a label and a listener.
		if (btnLeftText != null && leftListener != null) {
			mButtonNo.setText(btnLeftText);
			mButtonNo.setOnClickListener(leftListener);
			mButtonNo.setVisibility(View.VISIBLE);
		} else {
			mButtonNo.setVisibility(View.GONE);
		}
		WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
		layoutParams.x = 0;
		// Moves the centered window up by one sixteenth of the screen height; on a 1920 px screen,
		// y is -120.
		layoutParams.y = -DeviceInfoUtils.getScreenHeight((Activity) mContext)
				/ 16;
		mDialog.getWindow().setAttributes(layoutParams);
		mWindow.setWindowAnimations(R.style.mystyle);
		// The content is set after the window is configured, then shown; the returned dialog is
		// also held in mDialog.
		mDialog.setContentView(mView);
		mDialog.show();
		return mDialog;
	}

	private void dismiss() {
		if ((mDialog != null && mDialog.isShowing())) {
			mDialog.dismiss();
		}
	}

	/**
	 * Clears both the context and the dialog, so setContext is needed again before the next
	 * dialog; the finally block nulls mDialog even if dismissal throws.
	 */
	public void destory() {
		mContext = null;
		try {
			if ((mDialog != null)) {
				if (mDialog.isShowing())
					mDialog.dismiss();
				mDialog = null;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} finally {
			mDialog = null;
		}
	}

	/**
	 * Dismisses without checking isShowing and keeps the reference, so isShow then reports false.
	 */
	public void dismissAlertDialog() {
		try {
			if (mDialog != null) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
