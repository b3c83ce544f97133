/*
 * Keeps one lazily created shared instance holding a list of activities that callers register and
 * unregister, so finishAll can finish every registered activity at once.
 */
package com.ralsario.xueyi.util;

import android.app.Activity;

import java.util.ArrayList;

public class DJActivityStackManager {
	public ArrayList<Activity> activities = new ArrayList<Activity>();
	public static DJActivityStackManager instance;
	private DJActivityStackManager(){
		
	}
	public static DJActivityStackManager getInstance(){
		if(instance==null){
			instance=new DJActivityStackManager();
		}
		return instance;
	}
	public void addActivity(Activity act){
		activities.add(act);
	}
	public void removeActivity(Activity act){
		activities.remove(act);
	}
	public void finishAll(){
		for (Activity activity : activities) {
			activity.finish();
		}
		// The list is cleared after the loop rather than emptied inside it, because removing
		// elements during the for-each would throw ConcurrentModificationException.
		activities.clear();
	}

}
