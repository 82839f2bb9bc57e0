/*
 * Runs the main screen: a ViewPager of five fragments paired with five radio buttons in a tab bar,
 * keeping the current page, the checked button and the toolbar title in step. initData first
 * checks the launching intent for a "key_exit" flag. If the flag is set, it stops network
 * checking, opens SplashActivity and finishes. Otherwise it builds the pager and tabs, runs
 * UpdateManager.update and starts CheckNetWorkService. Tapping a button moves the pager through
 * onClick, and swiping updates the button and title through onPageSelected.
 */
package com.jalnevio.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.engine.UpdateManager;
import com.jalnevio.manager.fragment.FunctionFragment;
import com.jalnevio.manager.fragment.ManagerFragment;
import com.jalnevio.manager.fragment.MessageFragment;
import com.jalnevio.manager.fragment.PersonFragment;
import com.jalnevio.manager.fragment.ReportFragment;
import com.jalnevio.manager.services.CheckNetWorkService;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_main)
public class HomeActivity extends BaseActivity implements OnClickListener,OnPageChangeListener{

	private static final String TAG = "HomeActivity";
	private RadioButton rb_info_center, rb_manager, rb_settings, rb_install, rb_person;
	private RadioGroup tabBar;
	public ViewPager vp;
	public ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	private MyPagerAdapter myPagerAdapter;

	@Override
	protected void initActionBar() {
		// Title matches page 0, which initView selects first; the left toolbar icon is hidden on
		// this screen.
		getmToolBarHelper().setToolBarTitle("晨星管家");
		getmToolBarHelper().getIvLeft().setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// Returning early skips initView, so no adapter, listeners or network checking are set up
		// for an intent that is exiting.
		if (isExit(getIntent())) {
			return;
		}
		initView();
		// 检查更新，并定时检测内外网状态
		UpdateManager.update(this);
		CheckNetWorkService.startCheck(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The boolean result is not needed here; if the flag is set, isExit has already finished
		// the activity.
		isExit(intent);
	}

	/**
	 * 退出登录(修改密码或退出)后经启动页(设默认ip_type)回到登录界面
	 */
	private boolean isExit(Intent intent) {
		// A null intent or a missing extra counts as false. Checking is stopped before the
		// activity leaves.
		if (intent != null && intent.getBooleanExtra("key_exit", false)) {
			CheckNetWorkService.stopCheck(this);
			startActivity(new Intent(this, SplashActivity.class));
			finish();
			return true;
		}
		return false;
	}
	
	public void onResume() {
		super.onResume();
		// myPagerAdapter stays null when initData returned early on an exit intent, hence the
		// check before asking the pager to re-query its pages.
		if (myPagerAdapter != null) {
			myPagerAdapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		// Clearing first stops a repeated call from appending duplicate pages. The order of the
		// adds fixes the page indices that onClick and onPageSelected hard-code: 0
		// ManagerFragment, 1 ReportFragment, 2 FunctionFragment, 3 MessageFragment, 4
		// PersonFragment.
		fragmentList.clear();
		fragmentList.add(ManagerFragment.newInstance());
		fragmentList.add(ReportFragment.newInstance());
		fragmentList.add(FunctionFragment.newInstance());
		fragmentList.add(MessageFragment.newInstance());
		fragmentList.add(new PersonFragment());
		rb_info_center = (RadioButton) findViewById(R.id.rb_info_center);
		rb_manager = (RadioButton) findViewById(R.id.rb_manager);
		rb_settings = (RadioButton) findViewById(R.id.rb_settings);
		rb_install = (RadioButton) findViewById(R.id.rb_install);
		rb_person = (RadioButton) findViewById(R.id.rb_person);
		tabBar = (RadioGroup) findViewById(R.id.tabBar);
		vp = (ViewPager) findViewById(R.id.vp_main);
		rb_info_center.setOnClickListener(this);
		rb_manager.setOnClickListener(this);
		rb_settings.setOnClickListener(this);
		rb_install.setOnClickListener(this);
		rb_person.setOnClickListener(this);
		FragmentManager manager =getSupportFragmentManager();   
		// With five pages, a limit of 4 keeps every other page retained whichever page is current.
		vp.setOffscreenPageLimit(4);
		myPagerAdapter = new MyPagerAdapter(manager, fragmentList);
		vp.setAdapter(myPagerAdapter);
		vp.setOnPageChangeListener(this);
		vp.setCurrentItem(0,true);
		// rb_manager is the button that onClick and onPageSelected pair with page 0, so it is
		// checked to match the starting page.
		rb_manager.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		// Each button maps to a fixed page index, for example rb_settings to 2; false jumps there
		// without a scroll animation.
		switch (v.getId()) {
		case R.id.rb_manager:
			vp.setCurrentItem(0, false);
			getmToolBarHelper().setToolBarTitle("晨星管家");
			break;
		case R.id.rb_info_center:
			vp.setCurrentItem(1, false);
			getmToolBarHelper().setToolBarTitle("报表");
			break;
		case R.id.rb_settings:
			vp.setCurrentItem(2, false);
			getmToolBarHelper().setToolBarTitle("功能");
			break;
		case R.id.rb_install:
			vp.setCurrentItem(3, false);
			getmToolBarHelper().setToolBarTitle("消息");
			break;
		case R.id.rb_person:
			vp.setCurrentItem(4, false);
			getmToolBarHelper().setToolBarTitle("我的");
			break;
		}
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// This is the reverse of onClick, so a swipe to page 3 checks rb_install and sets that
		// tab's title. Indices outside 0–4 change nothing.
		switch (arg0) {
		case 0:
			vp.setCurrentItem(0, false);
			rb_manager.setChecked(true);
			getmToolBarHelper().setToolBarTitle("晨星管家");
			break;
		case 1:
			vp.setCurrentItem(1, false);
			rb_info_center.setChecked(true);
			getmToolBarHelper().setToolBarTitle("报表");
			break;
		case 2:
			vp.setCurrentItem(2, false);
			rb_settings.setChecked(true);
			getmToolBarHelper().setToolBarTitle("功能");
			break;
		case 3:
			vp.setCurrentItem(3, false);
			rb_install.setChecked(true);
			getmToolBarHelper().setToolBarTitle("消息");
			break;
		case 4:
			vp.setCurrentItem(4, false);
			rb_person.setChecked(true);
			getmToolBarHelper().setToolBarTitle("我的");
			break;
		}
	}
	/**
	 * The adapter holds the activity's fragmentList itself, not a copy, so page count and contents
	 * follow that list.
	 */
	private final class MyPagerAdapter extends FragmentStatePagerAdapter{
		private ArrayList<Fragment> fragments;
		private FragmentManager fragmentManager;
		public MyPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentList) {
			super(fm);	
			this.fragments = fragmentList;
			this.fragmentManager = fm;
		}

		public Fragment getItem(int position) {
			// A null or empty list gives null. Otherwise position indexes the list directly and
			// must be below getCount.
			return fragments == null || fragments.size() == 0 ? null:fragments.get(position);
		}

		public int getCount() {
			return fragments == null ? 0:fragments.size();
		}
		
		/**
		 * After the superclass handling, this also commits its own transaction removing the list's
		 * fragment at that position.
		 */
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
			if(fragmentManager != null){
				FragmentTransaction ft = fragmentManager.beginTransaction();
				if(ft != null){
					ft.remove(fragments.get(position)).commit();
				}
			}
		}
	}
	
	/**
	 * Starts targetClass from the given activity with no extras, so isExit sees no exit flag.
	 */
	public static void startActivity(Activity activity,Class<HomeActivity> targetClass) {
	    Intent intent = new Intent(activity, targetClass);
	    activity.startActivity(intent);
   }

}
