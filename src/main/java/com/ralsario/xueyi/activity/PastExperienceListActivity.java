/*
 * Edits a list of past experiences handed over by the caller and hands it back when the screen is
 * left. The list arrives as a serialized intent extra, is sorted by end date and is shown through
 * ExperienceListAdapter. Tapping an entry, the add button or the empty text opens
 * AddPastExperienceActivity for a result, which is merged into the list and re-sorted; deletes go
 * through a confirmation dialog. The list, add button and empty layout are shown or hidden as the
 * list gains or loses entries, and the back key or title button returns the current list with
 * RESULT_OK.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ExperienceListAdapter;
import com.ralsario.xueyi.bean.ExperienceBean;
import com.ralsario.xueyi.event.ExperienceEmptyEvent;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.TXTimeUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as its own listener for list item clicks, adapter delete clicks and pull-to-refresh
 * callbacks.
 */
public class PastExperienceListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ExperienceListAdapter.OnItemDeleteClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private TitleView titleView;

	PullToRefreshListView listView;
	ExperienceListAdapter adapter;

	TextView addButton, emptyTextView;
	LinearLayout emptyLayout;

	/**
	 * Replaced in findViews by the list passed in under the "experienceList" extra, so it becomes
	 * null when that extra is absent; whatever it holds on exit is returned to the caller.
	 */
	public ArrayList<ExperienceBean> experienceList = new ArrayList<ExperienceBean>();

	private int pageIndex = 1;
	private boolean isLoadingMore;
	private int pageSize = 5;

	/**
	 * Holds the list index carried back by the last edit result; -1 means the result was for a
	 * newly added entry.
	 */
	private int clickedPosition = -1;

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_past_experience_list);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key and the title's left button share the same exit: the current, possibly
		// edited list goes into the result intent so the caller can read it in its own
		// onActivityResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(PastExperienceListActivity.this,PersonDataActivity.class);
			if (experienceList != null) {
				intent.putExtra("experienceList",experienceList);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
		return false;
	}

	@Override
	public void initData() {
	}

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setLeftBtnClick(this);
		listView = (PullToRefreshListView) findViewById(R.id.lv_experience_list);
		// Pull gestures are turned off, so pulling never triggers the two refresh callbacks below.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		addButton = (TextView) findViewById(R.id.addButton);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);
		emptyTextView = (TextView) findViewById(R.id.tv_empty);
		
		addButton.setOnClickListener(this);
		emptyTextView.setOnClickListener(this);
		

		experienceList = (ArrayList<ExperienceBean>) getIntent()
				.getSerializableExtra("experienceList");
		// An empty list is shown the same way as a missing one: the empty layout replaces the list
		// and the add button is hidden, leaving the empty text as the way to add the first entry.
		if (experienceList != null&& experienceList.size()>0) {
			listView.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
			// Sorting happens in place before the adapter is built, so the indexes used by clicks
			// and deletes follow the sorted order.
			Collections.sort(experienceList,new SortByEndTime());
			if (adapter == null) {
				adapter = new ExperienceListAdapter(appContext, experienceList);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			adapter.setOnItemDeleteClickListener(PastExperienceListActivity.this);
		} else {
			emptyTextView.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadData() {
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object object) {
		dismissProgressDialog();
		if (event.requestType == 12) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position runs one ahead of the list index, so position 1 maps to
		// experienceList[0]. The index is also sent along so the result can be written back to the
		// same entry.
		ExperienceBean experience = experienceList.get(position-1);
		Intent intent = new Intent(PastExperienceListActivity.this,
				AddPastExperienceActivity.class);
		intent.putExtra("experienceBean", experience);
		intent.putExtra("position", position-1);
		// Request code 111 is shared with the add actions; onActivityResult tells an edit from an
		// add by the returned position.
		startActivityForResult(intent, 111);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging to the first page, while the pull-up path below advances pageIndex
		// instead; both hand off to loadData.
		pageIndex = 1;
		isLoadingMore = false;
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex++;
		isLoadingMore = true;
		loadData();
	}
	
	// Orders by end date, latest first; entries still ongoing ("至今") come first
	class SortByEndTime implements Comparator {
		@Override
		public int compare(Object object1, Object object2) {
			ExperienceBean experienceOne = (ExperienceBean) object1;
			ExperienceBean experienceTwo = (ExperienceBean) object2;
			int flag = -1;
			// exprDate is expected as start-end, so index 1 after splitting on "-" is the end
			// part: either the ongoing marker or a yyyy.MM date.
			String[] startOne = experienceOne.exprDate.split("-");
			String[] startTwo = experienceTwo.exprDate.split("-");
			if (startOne[1].equals("至今")) {
				flag = -1;
			}else {
				if (startTwo[1].equals("至今")) {
					flag = 1;
				}else {
					// Later end dates sort first. For 2015.03-2017.06 against 2016.01-2018.02,
					// 2017.06 is earlier, so 1 is returned and the second entry goes ahead; equal
					// dates fall through and return -1.
					if (TXTimeUtil.parseMillis(startOne[1], "yyyy.MM") < TXTimeUtil.parseMillis(startTwo[1],
							"yyyy.MM")) {
						flag = 1;
					}
				}
			}
			
			
			return flag;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 111) {
			ExperienceBean experienceBean = (ExperienceBean) data.getSerializableExtra("experienceBean");
			// A result without a position extra reads as -1 and is handled as a new entry below.
			clickedPosition = data.getIntExtra("position", -1);
			if (clickedPosition >= 0) {
				// Only content and exprDate are copied onto the existing element, so its other
				// fields stay as they were. The list is re-sorted because the new exprDate may
				// move the entry.
				experienceList.get(clickedPosition).content = experienceBean.content;
				experienceList.get(clickedPosition).exprDate = experienceBean.exprDate;
				Collections.sort(experienceList,new SortByEndTime());
				if (adapter == null) {
					adapter = new ExperienceListAdapter(appContext, experienceList);
					listView.setAdapter(adapter);
				} else {
					listView.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
				adapter.setOnItemDeleteClickListener(PastExperienceListActivity.this);
			} else {
				// The list can still be null here if the screen opened without an extra, so one is
				// created before appending.
				if (experienceList == null) {
					experienceList = new ArrayList<ExperienceBean>();
				}
				experienceList.add(experienceBean);
				Collections.sort(experienceList,new SortByEndTime());
				if (adapter == null) {
					adapter = new ExperienceListAdapter(appContext, experienceList);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				adapter.setOnItemDeleteClickListener(PastExperienceListActivity.this);
			}
			// Any returned entry means the list is non-empty, so the list view and add button come
			// back in place of the empty layout.
			if (experienceBean != null) {
				
				emptyTextView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				addButton.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Both the add button and the empty text start the editor without extras, so it opens for
		// a new entry.
		case R.id.addButton:
			startActivityForResult(new Intent(PastExperienceListActivity.this,
					AddPastExperienceActivity.class), 111);
			break;
		case R.id.tv_empty:
			startActivityForResult(new Intent(PastExperienceListActivity.this,
					AddPastExperienceActivity.class), 111);
			break;
		case R.id.leftButton:
		case R.id.iv_left:
			Intent intent = new Intent(PastExperienceListActivity.this,PersonDataActivity.class);
			if (experienceList != null) {
				intent.putExtra("experienceList",experienceList);
			}
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEventMainThread(Object object) {
		super.onEventMainThread(object);
		// An ExperienceEmptyEvent posted from elsewhere switches to the same empty layout that
		// findViews uses for an empty list.
		if (object instanceof  ExperienceEmptyEvent) {
			emptyTextView.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * position is the index reported by the adapter's delete callback; it is removed from
	 * experienceList only after the user confirms.
	 */
	private void showDeleteDialog(final int position) {
		final MyAlertDialog myAlertDialog = new MyAlertDialog(this);
		myAlertDialog.setTitleText("提示");
		myAlertDialog.setMessageText("是否要删除经历");
		myAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myAlertDialog.dismiss();
			}
		});
		myAlertDialog.setPositiveButton("删除", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myAlertDialog.dismiss();
				experienceList.remove(position);
                // Removing the last entry switches to the empty layout before the adapter is told
                // to redraw.
                if(experienceList.size()<=0){
	                emptyTextView.setVisibility(View.VISIBLE);
	    			addButton.setVisibility(View.GONE);
	    			emptyLayout.setVisibility(View.VISIBLE);
	    			listView.setVisibility(View.GONE);
                }
				adapter.notifyDataSetChanged();
			}
		});
		// Touches outside the dialog do not dismiss it, so only the two buttons close it.
		myAlertDialog.setCanceledOnTouchOutside(false);
		myAlertDialog.show();
	}

	@Override
	public void onItemDeleteClick(int position) {
		showDeleteDialog(position);
	}
}
