/*
 * Shows shift-change requests on two tabs: unreviewed and reviewed, each a fragment paged by a
 * ViewPager. Both fragments are built once in onCreate with empty lists. Every onResume calls
 * httpData, which fetches the shop's requests and hands the two lists from the reply to the
 * fragments through setData. Coming back from another screen therefore reloads both tabs.
 */
package com.jalnevio.manager.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.ApplyDutyInfoEntity;
import com.jalnevio.manager.fragment.AuditedFragment;
import com.jalnevio.manager.fragment.UnauditedFragment;
import com.jalnevio.manager.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_adjust_work_time_audit)
/*
 * 调班申请审核
 */
public class AdjustWorkTimeAuditActivity extends BaseActivity {
	@ViewInject(R.id.tabLayout)
	private TabLayout tabLayout;

	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;

	private FragmentPagerAdapter adapter;

	// 未审核
	private UnauditedFragment unauditedFragment;

	// 已审核
	private AuditedFragment auditedFragment;

	/**
	 * list and titles are parallel: index 0 is the unreviewed tab and index 1 the reviewed tab.
	 * The adapter reads both by the same position, so they must keep the same length and order.
	 */
	private List<BaseFragment> list = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	/**
	 * These start empty and are handed to newInstance; real rows arrive later through setData.
	 */
	private ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> nExamineChangeListBean = new ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>();
	private ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> yExamineChangeListBean = new ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragments are created here, and onResume always follows onCreate, so httpData never
		// sees them as null.
		initView();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("调班申请审核");
	}

	private void initView() {

		unauditedFragment = UnauditedFragment.newInstance(nExamineChangeListBean);
		auditedFragment = AuditedFragment.newInstance(yExamineChangeListBean);

		list.add(unauditedFragment);
		list.add(auditedFragment);

		titles.add("未审核");
		titles.add("已审核");

		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles.get(position);
			}
		};
		viewPager.setAdapter(adapter);
		// Fixed mode lays the two tabs out side by side rather than scrolling.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setupWithViewPager(viewPager);
		// A limit of 2 keeps both pages' fragments alive, so setData can reach the tab that is not
		// showing.
		viewPager.setOffscreenPageLimit(2);

	}

	protected void httpData() {
		HttpUtils.GetApplyDutyInfo(UserInfo.getInstance(this).getShopCode(), new PzfwCommonCallback<String>(AdjustWorkTimeAuditActivity.this, true) {
			@Override
			protected void onSuccessResult(String o) {
				// The reply is parsed into ApplyDutyInfoEntity, and its two lists replace each
				// fragment's data.
				ApplyDutyInfoEntity entity = JSON.parseObject(o, ApplyDutyInfoEntity.class);
				unauditedFragment.setData(entity.getContent().getNExamineChangeList());
				auditedFragment.setData(entity.getContent().getYExamineChangeList());
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so a decision saved on the detail screen shows up when the user
		// returns.
		httpData();
	}
}
