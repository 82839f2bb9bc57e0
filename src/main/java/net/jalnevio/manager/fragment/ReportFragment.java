/*
 * A report menu fragment: six tappable tiles each open a report screen, gated by a permission
 * code. onClick maps the tile id to a code with getCode and asks AppContext; without permission it
 * posts message 1004 and stops. The daily report opens ChartActivity directly, passenger flow and
 * sales first open a date picker for a result, and the remaining tiles open their own screens.
 * onActivityResult and the ReportDialog callback both build SubscribeParams from shop code, login
 * mobile, a chart_titles entry and a date range, and pass its params as the "params" extra.
 */
package net.jalnevio.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.app.ChartActivity;
import net.jalnevio.manager.app.CustomerVisitingQueryActivity;
import net.jalnevio.manager.app.EmpSalesActivity;
import net.jalnevio.manager.app.ScreenCardTypeActivity;
import net.jalnevio.manager.app.ScreenDateActivity1;
import net.jalnevio.manager.app.ScreenEmployeeCapacityActivity;
import net.jalnevio.manager.domain.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.view.ReportDialog;
import net.jalnevio.managerClient.R;

/**
 * 报表的fragment
 */
public class ReportFragment extends Fragment implements
		ReportDialog.QueryReportCondition, OnClickListener {

	/**
	 * Same value as Activity.RESULT_OK; it is compared with the result code returned by the date
	 * picker.
	 */
	private static final int RESULT_OK = -1;
	private String[] titles; // 饼图的名字
	/**
	 * Date range from the last passenger-flow or sales pick; queryInfo reuses it for position 1,
	 * and it stays null until a pick returns.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Host activity captured in onAttach; onActivityResult uses it for AppConfig lookups and
	 * intents.
	 */
	private FragmentActivity mContent;
	private LinearLayout layout_daily_paper;
	private LinearLayout layout_sales;
	private LinearLayout layout_inquiry;
	private LinearLayout layout_employee;
	private LinearLayout layout_passenger;
	private LinearLayout layout_visitList_query;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContent = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// chart_titles is indexed by report position: 0 daily, 1 passenger flow, 2 sales, as used
		// below.
		titles = getResources().getStringArray(R.array.chart_titles);
		View rootView = inflater.inflate(R.layout.main_fragment_report,
				container, false);
		initView(rootView);
		initListener();
		return rootView;
	}

	private void initView(View rootView) {
		layout_daily_paper = (LinearLayout) rootView
				.findViewById(R.id.layout_daily_paper);
		layout_passenger = (LinearLayout) rootView
				.findViewById(R.id.layout_passenger);
		layout_sales = (LinearLayout) rootView.findViewById(R.id.layout_sales);
		layout_inquiry = (LinearLayout) rootView
				.findViewById(R.id.layout_inquiry);
		layout_employee = (LinearLayout) rootView
				.findViewById(R.id.layout_employee);
		layout_visitList_query = (LinearLayout) rootView
				.findViewById(R.id.layout_visitList_query);
	}

	private void initListener() {
		layout_daily_paper.setOnClickListener(this);
		layout_passenger.setOnClickListener(this);
		layout_sales.setOnClickListener(this);
		layout_inquiry.setOnClickListener(this);
		layout_employee.setOnClickListener(this);
		layout_visitList_query.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Checked first so that no screen opens for a tile the user has no rights to; unknown ids
		// also fail because their code is 0.
		if (!getPermission(v.getId())) {
			AppContext.handler.sendEmptyMessage(1004);
			return;
		}
		switch (v.getId()) {
		case R.id.layout_daily_paper:
			/** 日报 */
			String shopCode = AppConfig.getShopCode(getActivity());
			String managerLoginNumber = AppConfig.getMobile(getActivity());
			/** 日报不选择日期传空字符串 */
			SubscribeParams subscribeParams = new SubscribeParams(titles[0],
					managerLoginNumber, shopCode, "", "");
			Intent intent = new Intent(getActivity(), ChartActivity.class);
			intent.putExtra("params", subscribeParams.getParams());
			startActivity(intent);
			break;
		case R.id.layout_passenger:
			/** 客流, 只选择时间, 不选储值或次卡 */
			Intent intent1 = new Intent(getActivity(), ScreenDateActivity1.class);
			// Request codes 0 and 1 tell onActivityResult whether the picked dates belong to
			// passenger flow or to sales.
			startActivityForResult(intent1, 0);
			break;
		case R.id.layout_sales:
			/** 销售 */
			Intent intent3 = new Intent(getActivity(), ScreenDateActivity1.class);
			startActivityForResult(intent3, 1);
			break;
		case R.id.layout_inquiry:
			/** 会员查询 */
			Intent intent2 = new Intent(getActivity(), ScreenCardTypeActivity.class);
			startActivity(intent2);
			break;
		case R.id.layout_employee:
			/** 员工产能 */
			Intent intent5 = new Intent(getActivity(),
					ScreenEmployeeCapacityActivity.class);
			startActivity(intent5);
			break;
		case R.id.layout_visitList_query:
			/** 会员来访查询 */
			Intent intent6 = new Intent(getActivity(),
					CustomerVisitingQueryActivity.class);
			startActivity(intent6);
			break;
		}
	}

	/**
	 * 判断权限是否存在
	 */
	public boolean getPermission(int position) {
		int code = getCode(position);
		// A code of 0 means the view id is not one of the six tiles, so permission is refused
		// without asking AppContext.
		return code != 0 ? AppContext.isHasPermission(code) : false;

	}

	/**
	 * Maps each tile's view id to its permission code, e.g. the sales tile to 113; any other id
	 * gives 0.
	 */
	public int getCode(int position) {
		int code = 0;
		if (position == R.id.layout_daily_paper) {
			code = 111;
		} else if (position == R.id.layout_passenger) {
			code = 112;
		} else if (position == R.id.layout_sales) {
			code = 113;
		} else if (position == R.id.layout_inquiry) {
			code = 114;
		} else if (position == R.id.layout_employee) {
			code = 115;
		} else if (position == R.id.layout_visitList_query) {
			code = 130;
		}

		return code;
	}

	@Override
	public void getQueryInfo(ReportDialog reportDialog) {
		queryInfo(reportDialog);
	}

	/**
	 * Dismisses the dialog, then picks the screen by dialog position: 1 passenger chart, 2
	 * employee sales, 3 chart with card type, 4 chart with type, employee code and a
	 * daysDifference extra. Any other position leaves intent null, so nothing is started.
	 */
	private void queryInfo(ReportDialog reportDialog) {// 根据对话框选择的报表发起不同的请求
		if (reportDialog != null) {
			reportDialog.dismiss();
			String shopCode = AppConfig.getShopCode(getActivity());
			String managerLoginNumber = AppConfig.getMobile(getActivity());
			SubscribeParams subscribeParams = new SubscribeParams(
					titles[reportDialog.getPosition()], managerLoginNumber,
					shopCode, reportDialog.getStartDate(),
					reportDialog.getEndDate());
			Intent intent = null;

			switch (reportDialog.getPosition()) {
			case 1:
				/** 客流 */
				subscribeParams = new SubscribeParams("客流人数分析",
						managerLoginNumber, shopCode, startTime, endTime);
				intent = new Intent(getActivity(), ChartActivity.class);
				break;
			case 2:
				intent = new Intent(getActivity(), EmpSalesActivity.class);
				break;
			case 3:
				subscribeParams.setCardType(reportDialog.getSelectCardType());
				intent = new Intent(getActivity(), ChartActivity.class);
				break;
			case 4:
				subscribeParams.setType(reportDialog.getType());
				subscribeParams.setEmployeeCode(reportDialog.selectEmpCode);
				intent = new Intent(getActivity(), ChartActivity.class);
				intent.putExtra("daysDifference",
						reportDialog.getDaysDifference());
				break;

			}
			if (intent != null) {
				intent.putExtra("params", subscribeParams.getParams());

				startActivity(intent);
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent;
		String shopCode = AppConfig.getShopCode(mContent);
		String managerLoginNumber = AppConfig.getMobile(mContent);
		/** 根据请求码判定打开哪个界面 */
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (requestCode == 0) {
				/** 客流 */
				startTime = bundle.getString("startTime");
				endTime = bundle.getString("endTime");
				SubscribeParams subscribeParams = new SubscribeParams(
						titles[1], managerLoginNumber, shopCode, startTime,
						endTime);
				intent = new Intent(mContent, ChartActivity.class);

				if (intent != null) {
					intent.putExtra("params", subscribeParams.getParams());

					startActivity(intent);
				}

			} else if (requestCode == 1) {
				/** 销售 */
				startTime = bundle.getString("startTime");
				endTime = bundle.getString("endTime");
				SubscribeParams subscribeParams = new SubscribeParams(
						titles[2], managerLoginNumber, shopCode, startTime,
						endTime);
				intent = new Intent(mContent, EmpSalesActivity.class);

				if (intent != null) {
					intent.putExtra("params", subscribeParams.getParams());

					startActivity(intent);
				}

			}
		}
	}
}
