/*
 * Shows a bottom popup with an hour wheel and a minute wheel and reports the chosen pair back
 * through a React Native Callback. The constructor inflates the views once, then parses a JSON
 * argument string holding the "hours", "minutes" and "firstMinutes" lists, the initial "hour" and
 * "minute", and the "desText" caption. show() must come after that: it fills the wheels, picks the
 * starting items and attaches the listeners. The wheels and listeners share currentMinuteList,
 * hourIndex and minuteIndex, and refreshMinutes swaps the minute list whenever the first hour is
 * chosen. Confirming sends a JSON string holding the selected hour and minute.
 */
package com.ralsario.xueyi.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.facebook.react.bridge.Callback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeSelectPopView {
	private Activity activity;
	/**
	 * Stays null until initView runs, and the null check there keeps the views from being inflated
	 * twice.
	 */
	PopupWindow popupWindow = null;
	WheelView hourWheel = null;
	WheelView minuteWheel = null;
	/**
	 * Static, so each new instance replaces it, and a confirm tap invokes whichever callback was
	 * stored last.
	 */
	public static Callback callback;
	ArrayWheelAdapter<String> hourAdapter;
	ArrayWheelAdapter<String> minuteAdapter;
	ArrayList<String> hourList = new ArrayList<String>();
	private ArrayList<String> firstMinuteList = new ArrayList<String>();
	/**
	 * Holds a reference to either firstMinuteList or minuteList, not a copy. Every minute wheel
	 * index is read against this list.
	 */
	ArrayList<String> currentMinuteList = new ArrayList<String>();
	private ArrayList<String> minuteList = new ArrayList<String>();
	String selectedHour;
	String selectedMinute;
	/**
	 * Both indices start at 0, so an empty or missing initial value selects the first entry.
	 */
	int hourIndex;
	int minuteIndex;
	private TextView cancelButton;
	private TextView confirmButton;
	private TextView descText;

	/**
	 * initView must run before loadData, because loadData writes the caption into descText.
	 */
	public TimeSelectPopView(Activity activity, String arguments, Callback callback) {
		this.activity = activity;
		TimeSelectPopView.callback = callback;
		initView();
		loadData(arguments);
	}

	public void initView() {
		if (popupWindow == null) {
			View popView = LayoutInflater.from(activity).inflate(
					R.layout.timeselectview, null);
			popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			hourWheel = (WheelView) popView.findViewById(R.id.wheelHour);
			hourWheel.setCyclic(false);
			hourWheel.setLabel(" 小时");
			minuteWheel = (WheelView) popView.findViewById(R.id.wheelMin);
			minuteWheel.setCyclic(false);
			minuteWheel.setLabel(" 分");
			cancelButton = (TextView) popView.findViewById(R.id.btn_cancel);
			confirmButton = (TextView) popView.findViewById(R.id.btn_confirm);
			hourAdapter = new ArrayWheelAdapter<String>();
			minuteAdapter = new ArrayWheelAdapter<String>();
			descText = (TextView) popView.findViewById(R.id.desc_time);
		}
	}

	/**
	 * Parsed lists are appended to, so calling this twice duplicates their entries. A missing key
	 * makes the getJSON call throw, which skips every key after it.
	 */
	public void loadData(String arguments) {
		JSONObject param;
		try {
			param = new JSONObject(arguments);
			JSONArray hourArray = param.getJSONArray("hours");
			if (hourArray != null) {
				for (int i = 0; i < hourArray.length(); i++) {
					hourList.add(hourArray.getString(i));
				}
			}
			JSONArray minuteArray = param.getJSONArray("minutes");
			if (minuteArray != null) {
				for (int i = 0; i < minuteArray.length(); i++) {
					minuteList.add(minuteArray.getString(i));
				}
			}
			JSONArray firstMinuteArray = param.getJSONArray("firstMinutes");
			if (firstMinuteArray != null) {
				for (int i = 0; i < firstMinuteArray.length(); i++) {
					firstMinuteList.add(firstMinuteArray.getString(i));
				}
			}
			String hour = param.getString("hour");
			String minute = param.getString("minute");
			String desText = param.getString("desText");
			descText.setText(desText);
			// An unknown hour falls back to the first entry. For example, with hours ["08","09"]
			// and hour "10", indexOf returns -1 and hourIndex becomes 0.
			if (!TextUtils.isEmpty(hour)) {
				hourIndex = hourList.indexOf(hour);
				if (hourIndex < 0) {
					hourIndex = 0;
				}
			}
			if (!TextUtils.isEmpty(minute)) {
				// Uses the same rule as refreshMinutes, so minuteIndex points into the list the
				// wheel will actually show.
				if (hourIndex == 0 && firstMinuteList.size() > 0) {
					currentMinuteList = firstMinuteList;
				} else {
					currentMinuteList = minuteList;
				}
				minuteIndex = currentMinuteList.indexOf(minute);
				if (minuteIndex < 0) {
					minuteIndex = 0;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The popup is anchored to the activity's deliverytimeview, so that view must be in the
	 * current layout.
	 */
	public void show() {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				android.R.color.transparent));

		View rootView = activity.findViewById(R.id.deliverytimeview);
		popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

		// Fills both wheels and sets the starting selection before any item listener is attached.
		applySelection(hourIndex, minuteIndex);
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends a string such as {"hour":"09","minute":"30"} built from the last values
				// the wheels reported.
				popupWindow.dismiss();
				JSONObject param = new JSONObject();
				try {
					param.put("hour", selectedHour);
					param.put("minute", selectedMinute);
					callback.invoke(param.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(int selectedIndex) {
				refreshMinutes(selectedIndex);
				// Keeps the minute index inside a shorter list. For example, with six regular
				// minutes and three first-hour minutes, going from minuteIndex 5 to hour 0 clamps
				// it to 2 and moves the wheel there.
				if (minuteIndex >= currentMinuteList.size()) {
					minuteIndex = Math.max(0, currentMinuteList.size() - 1);
					minuteWheel.setCurrentItem(minuteIndex);
				}
				if (!currentMinuteList.isEmpty()) {
					selectedMinute = currentMinuteList.get(minuteIndex);
				}
				selectedHour = hourList.get(selectedIndex);
				hourIndex = selectedIndex;
			}
		});
		minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(int selectedIndex) {
				// The index refers to whichever list refreshMinutes installed last.
				selectedMinute = currentMinuteList.get(selectedIndex);
				minuteIndex = selectedIndex;

			}
		});
	}

	/**
	 * The int parameters hide the String fields of the same names, so the fields are reached
	 * through this.
	 */
	private void applySelection(int selectedHour, int selectedMinute) {
		hourAdapter.setItems(hourList);
		// The minute adapter is refilled before the wheels get their adapters, so the minute wheel
		// opens on the right list.
		refreshMinutes(selectedHour);
		hourWheel.setAdapter(hourAdapter);
		minuteWheel.setAdapter(minuteAdapter);
		hourWheel.setCurrentItem(selectedHour);
		minuteWheel.setCurrentItem(selectedMinute);
		this.selectedMinute = currentMinuteList.get(selectedMinute);
		this.selectedHour = hourList.get(selectedHour);
		hourIndex = selectedHour;
		minuteIndex = selectedMinute;
	}

	// The first hour may offer its own set of minutes
	public void refreshMinutes(int selectedIndex) {
		// The first hour uses firstMinuteList only when it has entries. Otherwise the regular
		// minute list is used.
		if (selectedIndex == 0 && firstMinuteList.size() > 0) {
			currentMinuteList = firstMinuteList;
			minuteAdapter.setItems(currentMinuteList);

		} else {
			currentMinuteList = minuteList;
			minuteAdapter.setItems(currentMinuteList);
		}
		// The adapter is set again so the wheel picks up the items it now holds.
		minuteWheel.setAdapter(minuteAdapter);
	}

}
