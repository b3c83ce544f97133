/*
 * Test screen that builds fixed two-level navigation data, places a ListGridNavigationView in the
 * main container and toasts whichever item is selected at either level.
 */
package com.ralsario.xueyi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.ListGridNavigationBean;
import com.ralsario.xueyi.view.ListGridNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestListGridNatiActivity extends Activity implements ListGridNavigationView.ListGridDataChangeListener {
	private LinearLayout container;
	private ListGridNavigationView navView;
	private List<ListGridNavigationBean> navItems;
	private HashMap<Integer ,List<ListGridNavigationBean>> subItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_test);

		container = (LinearLayout) findViewById(R.id.main_container);
		initNavigation();

	}



	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initNavigation(){
		navItems = new ArrayList<ListGridNavigationBean>();
		subItems = new HashMap <Integer,List<ListGridNavigationBean>>();
		// Ten first-level items get ids 100000 to 100009 and names "0" to "9". Each id keys its
		// own list of 21 second-level items, since j runs 0 to 20 inclusive. Those items have ids
		// 0 to 20 and names built by concatenation, so i=3, j=12 gives "312".
		for(int i = 0;i < 10 ;i++){
			ListGridNavigationBean listGridNavigationBean = new ListGridNavigationBean();
			listGridNavigationBean.setId(i+100000);
			listGridNavigationBean.setName(String.valueOf(i));
			navItems.add(listGridNavigationBean);
			
			List<ListGridNavigationBean> navItems2 = new ArrayList<ListGridNavigationBean>();
			for(int j = 0 ;j <= 20;j ++){
				ListGridNavigationBean item =new ListGridNavigationBean();
				item.setId(j);
				item.setName(String.valueOf(i)+j);
				navItems2.add(item);
			}
			subItems.put(i+100000, navItems2);
		}
		navView = new ListGridNavigationView(this,navItems,subItems);
		container.addView(navView);
		// The view is already built and added; this activity then receives both selection
		// callbacks below.
		navView.setListGridDataChangeListener(this);
	}

	@Override
	public void onFirstLevelSelected(ListGridNavigationBean bean) {
		// Both levels just show the selected bean's toString in a short toast.
		Toast.makeText(TestListGridNatiActivity.this,bean.toString(),Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSecondLevelSelected(ListGridNavigationBean bean) {
		Toast.makeText(TestListGridNatiActivity.this,bean.toString(),Toast.LENGTH_SHORT).show();
	}
}
