/*
 * Builds the messages screen fragment, in which five tiles each open their own activity once a
 * permission code, looked up from the tile's view id, is granted. The fragment also serves as the
 * report dialog's callback. getQueryInfo dismisses the dialog, builds subscription parameters from
 * its dates, its satisfaction choice and, for the survey case, its employee selection, then starts
 * the matching result activity.
 */
package net.jalnevio.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.app.ComplaintsActivity;
import net.jalnevio.manager.app.ConsultOnlineListActivity;
import net.jalnevio.manager.app.MessageActivity;
import net.jalnevio.manager.app.SatisfactionDetailActivity;
import net.jalnevio.manager.app.SatisfactionSurveyActivity;
import net.jalnevio.manager.app.ScreenSatisfactionDetailActivity;
import net.jalnevio.manager.app.ScreenSatisfactionSurveyActivity;
import net.jalnevio.manager.domain.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.view.ReportDialog;
import net.jalnevio.managerClient.R;

/**
 * 最新讯息的主Fragment
 */

public class MessageFragment extends Fragment implements View.OnClickListener,ReportDialog.QueryReportCondition{

	private static final String TAG = "MessageFragment";
	
	private RelativeLayout layout_news_news,layout_news_online,layout_news_survey,layout_news_detailed,layout_news_complaint;
	/** 最新讯息标题 */
	

	private String[] titles;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		titles = getResources().getStringArray(R.array.news_titles);
		View view = inflater.inflate(R.layout.main_fragment_news, container, false);
		// 初始化控件
		initView(view);
		// 初始化监听器
		initListener();
		return view;
	}

	/***
	 * 初始化控件
	 */
	private void initView(View view) {
		layout_news_news = (RelativeLayout) view.findViewById(R.id.layout_news_news);
		layout_news_online = (RelativeLayout) view.findViewById(R.id.layout_news_online);
		layout_news_survey = (RelativeLayout) view.findViewById(R.id.layout_news_survey);
		layout_news_detailed = (RelativeLayout) view.findViewById(R.id.layout_news_detailed);
		layout_news_complaint = (RelativeLayout) view.findViewById(R.id.layout_news_complaint);
		
	}

	
	/*** 初始化监听器*/
	private void initListener() {
		layout_news_news.setOnClickListener(this);
		layout_news_online.setOnClickListener(this);
		layout_news_survey.setOnClickListener(this);
		layout_news_detailed.setOnClickListener(this);
		layout_news_complaint.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An unmapped or denied id posts message 1004 to the shared app handler and does nothing
		// else.
		if(!getPermission(v.getId())){
			AppContext.handler.sendEmptyMessage(1004);
			return;
		}
		
		switch(v.getId()){
		case R.id.layout_news_news :	//最新讯息
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.layout_news_online :	//在线咨询
			startActivity(new Intent(getActivity(), ConsultOnlineListActivity.class));
			break;
		case R.id.layout_news_survey :	//满意度调查
			startActivity(new Intent(getActivity(), ScreenSatisfactionSurveyActivity.class));
			break;
		case R.id.layout_news_detailed :	//满意度明细
			startActivity(new Intent(getActivity(), ScreenSatisfactionDetailActivity.class));
			break;
		case R.id.layout_news_complaint :	//投诉邮箱
			startActivity(new Intent(getActivity(), ComplaintsActivity.class));
			break;
		
		}
		
	}
	
	/** 判定是否有模块访问权限  
	* @return boolean    
	*/
	public boolean getPermission(int position) {
		int code = getCode(position);
		return code != 0 ? AppContext.isHasPermission(code) : false;
	}
	
	/**
	 * Maps each tile's view id to a permission code; any other id keeps 0, which getPermission
	 * treats as denied.
	 */
	public int getCode(int position){
		int code = 0;
		switch (position) {
		case R.id.layout_news_news : code = 118;break;
		case R.id.layout_news_online : code = 124;break;
		case R.id.layout_news_survey : code = 117;break;
		case R.id.layout_news_detailed : code = 119;break;
		case R.id.layout_news_complaint : code = 116;break;
	}
		return code;
	}
	

	@Override
	public void getQueryInfo(ReportDialog reportDialog) {
		// queryInfo reads the dialog's own selected position rather than relying on a separate
		// argument.
		queryInfo(reportDialog.getPosition(), reportDialog);
	}
	
	private void queryInfo(int position,ReportDialog reportDialog){
		if(reportDialog != null){
			// The dialog is dismissed before any activity is started.
			reportDialog.dismiss();
		}
		Intent intent = null;
		SubscribeParams subscribeParams = null;
		
		// Position 1 builds survey parameters with an employee code from the dialog and passes the
		// selected employee's code and name; position 3 builds detail parameters only.
		switch (reportDialog.getPosition()) {
		case 1:	//满意度调查
			subscribeParams = new SubscribeParams("\u6ee1\u610f\u5ea6\u8c03\u67e5",AppConfig.getMobile(getActivity()), AppConfig.getShopCode(getActivity()), reportDialog.getStartDate(), reportDialog.getEndDate());
			subscribeParams.setEmployeeCode(reportDialog.getEmployeeCode("11701"));
			intent = new Intent(getActivity(), SatisfactionSurveyActivity.class);
			intent.putExtra("selectEmpCode", reportDialog.getSelectEmpCode());
			intent.putExtra("selectEmpName", reportDialog.getSelectEmpName());
			break;
			
		case 3:	//满意度明细
			subscribeParams = new SubscribeParams("\u6ee1\u610f\u5ea6\u660e\u7ec6",AppConfig.getMobile(getActivity()), AppConfig.getShopCode(getActivity()), reportDialog.getStartDate(), reportDialog.getEndDate());
			intent =  new Intent(getActivity(), SatisfactionDetailActivity.class);
			break;
		default:
			break;
		}
		// Both cases share the dialog's satisfaction filter and send the parameter string under
		// the key params.
		subscribeParams.setSatisfaction(reportDialog.getSatisfied());
		intent.putExtra("params", subscribeParams.getParams());
		startActivity(intent);
	}
}
