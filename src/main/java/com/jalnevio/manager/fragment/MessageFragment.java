/*
 * Shows a menu fragment whose five tappable rows each open a screen once a permission check
 * passes. A tap runs onClick, which calls getPermission; that maps the view id to a code through
 * getCode and asks PermissionDao whether the code is allowed. A refusal shows a toast and stops
 * there. The survey row instead starts a picker for a result, and onActivityResult sends the
 * returned intent on to the survey screen.
 */
package com.jalnevio.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.ComplaintsActivity;
import com.jalnevio.manager.activity.ConsultOnlineListActivity;
import com.jalnevio.manager.activity.MessageActivity;
import com.jalnevio.manager.activity.SatisfactionSurveyActivity;
import com.jalnevio.manager.activity.ScreenDateAndEmployeeActivity;
import com.jalnevio.manager.activity.ScreenSatisfactionDetailActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.dao.PermissionDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.main_fragment_message)
public class MessageFragment extends BaseFragment {
	

	/**
	 * Request code that ties the picker started in onClick to its result; onActivityResult acts on
	 * no other request code.
	 */
	private static final int FLAG_NEWS_SURVEY=0x76D;
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Event(value={R.id.layout_news_news,R.id.layout_news_online,R.id.layout_news_survey,
			R.id.layout_news_detailed,R.id.layout_news_complaint})
	private void onClick(View view) {
		// Checked before the switch so that a refused row never opens a screen.
		if (!getPermission(view.getId())) {
			Toast.makeText(getActivity(),R.string.no_permission, Toast.LENGTH_SHORT).show();
			return;
		}
		switch (view.getId()) {
		case R.id.layout_news_news:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.layout_news_online:
			startActivity(new Intent(getActivity(), ConsultOnlineListActivity.class));
			break;
		case R.id.layout_news_survey:
			//选择日期 和营业员
			startActivityForResult(new Intent(getActivity(), ScreenDateAndEmployeeActivity.class),FLAG_NEWS_SURVEY);
			break;
		case R.id.layout_news_detailed:
			//选择日期 和营业员
			startActivity(new Intent(getActivity(), ScreenSatisfactionDetailActivity.class));
			break;
		case R.id.layout_news_complaint:
			//抱怨搜索
            startActivity(new Intent(getActivity(), ComplaintsActivity.class));
			break;
			
		default:
			break;
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no intent, leads to no further screen.
		if (resultCode==Activity.RESULT_OK&&data!=null){
			switch (requestCode) {
				case FLAG_NEWS_SURVEY:
					// Reuses the picker's returned intent with only its target class changed, so
					// any extras it carries reach the survey screen.
					data.setClass(getActivity(), SatisfactionSurveyActivity.class);
					startActivity(data);
					break;
				default:
					break;
			}
		}
	}

	/**
	* 判断有无权限
	*
	* @param v
	* @return
	*/
	public boolean getPermission(int v) {
		int methontCode = getCode(v);
		// Zero means the view id has no mapped code, so such views are allowed without asking
		// PermissionDao.
		if (methontCode != 0) {
			return PermissionDao.isPermission(methontCode);
		}
		return true;
	}

	/**
	* 功能代码id转换
	*
	* @param v
	* @return
	*/
	public int getCode(int v) {
		// Stays 0 for any id outside the five rows, which getPermission treats as needing no
		// check.
		int id = 0;
		switch (v) {
			case R.id.layout_news_news:
				id = 118;
				break;
			case R.id.layout_news_online:
				id = 124;
				break;
			case R.id.layout_news_survey:
				id = 117;
				break;
			case R.id.layout_news_detailed:
				id = 119;
				break;
			case R.id.layout_news_complaint:
				id = 116;
				break;
		}
		return id;
	}
}
