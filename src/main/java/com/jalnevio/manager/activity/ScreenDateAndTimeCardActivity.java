/*
 * Date screening screen that adds a card-type choice from an expandable list and returns it with
 * the date range. Tapping a child row copies its text into tv, marks it in the adapter and shows
 * it in the tv_choose label. setResult then sends the start date, end date and tv under CARD_TYPE.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.ExpandableListAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_screen_date_and_time_card)
public class ScreenDateAndTimeCardActivity extends ScreenDateActivity implements ExpandableListView.OnChildClickListener {

	public static final int CHOOSE_CARD_TYPE = 1801;
	public static final String CARD_TYPE = "card_type";
	@ViewInject(R.id.el_expandablelistview)
	private ExpandableListView listView;

    private String tv;

	private ExpandableListAdapter adapter;

	@Override
	protected void initData() {
		super.initData();
		// This default means setResult sends 全部 when no child row was tapped.
		tv = "全部";
		adapter = new ExpandableListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(this);

	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		getmToolBarHelper().setToolBarTitle("异动查询");

	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		TextView mTv_all = (TextView) v.findViewById(R.id.tv_all);
		ImageView view = (ImageView) v.findViewById(R.id.iv_icin_down2);
		// tv_choose is searched for inside the whole list view, so the first matching label found
		// there is updated.
		TextView tv_choose = (TextView) parent.findViewById(R.id.tv_choose);
		tv = mTv_all.getText().toString();
		// The adapter gets the same text so it can show which row is chosen.
		adapter.setChoose(tv);
		tv_choose.setText(tv);
		// Returning true tells the list the click was handled.
		return true;
	}





	@Override
	protected void setResult() {
		Intent data = new Intent();
		data.putExtra(START_TIME, getStartDate());
		data.putExtra(END_TIME, getEndDate());
		data.putExtra(CARD_TYPE, tv);
		setResult(RESULT_OK, data);
		finish();

	}
}
