/*
 * Hosts ColleagueFragment for picking a colleague to mention; the activity itself only sets the
 * toolbar title and places that fragment in fl_content.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.fragment.ColleagueFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 选择要@的同事：承载 ColleagueFragment，选中的同事由它以事件发给发布页面
 */
@ContentView(R.layout.activity_choose_ante)
public class ChooseAnteActivity extends BaseActivity {

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("选择同事");
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, ColleagueFragment.newInstance())
                .commit();
    }
}
