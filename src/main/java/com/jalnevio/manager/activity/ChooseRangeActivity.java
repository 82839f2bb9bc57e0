/*
 * Shows two tabbed pages, recent and shops, in a ViewPager bound to a TabLayout. The page
 * fragments hand their selections onward themselves, so the Done button does nothing but close the
 * screen.
 */
package com.jalnevio.manager.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.fragment.LatelyFragment;
import com.jalnevio.manager.fragment.ShopFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择发布范围：最近（全公司/本店/自己）和门店两页，勾选结果由两页直接以事件发给发布页面
 */
@ContentView(R.layout.activity_choose_range)
public class ChooseRangeActivity extends BaseActivity {
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    /**
     * Pages and titles are parallel lists: titles at index i labels the page at index i, so both
     * must be filled in the same order.
     */
    private List<Fragment> list = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("选择范围");
        getmToolBarHelper().setRightText("完成");
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is collected on Done; closing the screen is the whole action.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        list.add(LatelyFragment.newInstance());
        list.add(ShopFragment.newInstance());
        titles.add("最近");
        titles.add("门店");
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position yet, so it can return the prebuilt instances from list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        });
        // Fixed mode spreads the two tabs across the full width. setupWithViewPager reads the
        // labels from getPageTitle, so it has to run after the adapter is set.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }
}
