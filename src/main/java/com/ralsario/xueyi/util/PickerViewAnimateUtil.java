/*
 * Maps a gravity to a popup enter or exit animation resource.
 */
package com.ralsario.xueyi.util;

import android.view.Gravity;

import com.ralsario.xueyi.R;

/**
 * 滚轮动画的显示
 */
public class PickerViewAnimateUtil {
	public static int getAnimationStyle (int gravity, boolean isInAnimate) {
		// Only an exact Gravity.BOTTOM matches; any other value, including combined gravity flags,
		// returns -1.
		int animationStyle = -1;
		switch (gravity) {
			case Gravity.BOTTOM:
				animationStyle = isInAnimate ? R.anim.popup_bottom_anim_in : R.anim.popup_bottom_anim_out;
				break;
		}
		return animationStyle;
		
	}
}
