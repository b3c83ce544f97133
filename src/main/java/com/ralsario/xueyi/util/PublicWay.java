/*
 * Lazily created singleton that keeps pushed activities on a stack and logs its size after each
 * push.
 */
package com.ralsario.xueyi.util;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

public class PublicWay {
	// 存放Activity
	private Stack<Activity> activityStack;
	public static int maxSize = 20;
	private static PublicWay instance;
	
	public static PublicWay getInstance() {
		// Creates the instance on the first call; later calls return that same object.
		if (instance == null) {
			instance = new PublicWay();
		}
		return instance;
	}

	private PublicWay () {
		activityStack = new Stack<> ();
	}
	/**
	 * 将Activity压入栈
	 */
	public void pushActivity(Activity o) {
		activityStack.push(o);
		Log.d("pushActivity", "activityStack:"+activityStack.size());
	}
}
