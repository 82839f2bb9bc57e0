/*
 * Shows a locally stored list of customer archive entries, sorted with letter section headers,
 * each row giving a name, the last plan update time and a plan count. The base class drives the
 * screen: getDatasSource supplies the rows from SaleFollowArchiveDao, createAdater builds the row
 * views, and itemClickListener receives the clicked row. A click opens SalePlanCustomerActivity
 * for that entry, passed under the "data" extra.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.dao.SaleFollowArchiveDao;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

public class SalePlanActivity extends BaseSortedWithHttpActivity {
	/**
	 * Keeps the latest result of SaleFollowArchiveDao.findAll, refreshed on each call to
	 * getDatasSource.
	 */
	private List queryAll;

	@Override
	protected BaseAdapter createAdater(List datas) {
		MBaseAdapter<SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity> mAdapter=new MBaseAdapter<SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity>(datas,this,R.layout.sale_plan_ry_text_with_cb_item) {
			@Override
			public void convert(ViewHolder viewHolder, SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity) {
				// A letter header is shown only on the first row of its section: if rows 0 to 2
				// share a first letter, getPositionForSection returns 0, so only row 0 shows it.
				int position=viewHolder.getPosition();
				// 根据position获取分类的首字母的char ascii值
				int section = getSectionForPosition(position);

				// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
				TextView catalog=viewHolder.getView(R.id.catalog);
				if (position == getPositionForSection(section)) {
					catalog.setVisibility(View.VISIBLE);
					catalog.setText(entity.getSortLetters());
				} else {
					// Row views are reused, so the header must be hidden here explicitly or it
					// would stay visible from an earlier row.
					catalog.setVisibility(View.GONE);
				}
				viewHolder.setText(R.id.tv_customer_name, entity.getName());
				viewHolder.setText(R.id.tv_customer_cardNum, StringUtils.formatServiceTimeV2(entity.getUpdatePlanTime()));
				// Appending an empty string turns the int count into text, so setText gets a
				// string rather than an int.
				viewHolder.setText(R.id.tv_customer_job,entity.getPlanCount()+"");
			}
		};
		return mAdapter;
	}
	@Override
	protected void initData() {
		// Column headings that match the three text fields filled in each row.
		getTvLeft().setText("顾客姓名");
		getTvCenter().setText("更新日期");
		getTvRight().setText("方案数量");
	}

	@Override
	protected List<Sorting> filterDatas(String filterStr, CharacterParser characterParser) {
		return null;
	}

	@Override
	protected void itemClickListener(AdapterView<?> parent, View view, int position, long id, Object adapter) {
		// The last parameter carries the clicked row's data item, so it is cast to the archive
		// entity before being passed on.
		SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity= (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) adapter;
		Intent intent=new Intent(this,SalePlanCustomerActivity.class);
		intent.putExtra("data",entity);
		startActivity(intent);
	}

	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("销售方案");
	}

	@Override
	protected List<Sorting> getDatasSource() {
		queryAll= SaleFollowArchiveDao.findAll();
		return queryAll;
	}
}
