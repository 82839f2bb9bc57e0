/*
 * Shows the signed-in employee's name, shop name and head image, and routes taps to the profile,
 * shop-switch, password, about and exit screens. xUtils annotations bind the layout, the views and
 * the click handler. The fragment is registered with EventBus from onCreate to onDestroy, so a
 * name-change event can update the name label while it exists. Once the activity is created, a
 * network request fetches the name and shop, shows them and stores them in UserInfo. onResume
 * refills the labels from UserInfo, so cached values show until the request returns, and later
 * resumes show whatever was last stored.
 */
package com.jalnevio.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.AboutSoftwareActivity;
import com.jalnevio.manager.activity.MyInforActivity;
import com.jalnevio.manager.activity.ShopSeriesSortActivity;
import com.jalnevio.manager.activity.UpdatePassWordActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.cusview.DrawerLineView;
import com.jalnevio.manager.entity.EmployeNameEvent;
import com.jalnevio.manager.entity.EmployeeNameAndShopNameEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人中心
 */
@ContentView(R.layout.fragment_person)
public class PersonFragment extends BaseFragment{

    /**
     * Filled in onResume, either with the stored head image URL or with a bundled default
     * drawable.
     */
    @ViewInject(R.id.iv_head)//头像
    private ImageView ivHead;
    /**
     * Custom line view whose content is set from two places: the network response in initData and
     * the cached UserInfo value in onResume.
     */
    @ViewInject(R.id.drawerv_view_shop_name)//店铺名
    private DrawerLineView shopNameLineView;
    @ViewInject(R.id.tv_employee_name)
    private TextView tvEmployeeName;//员工姓名
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Without this, setTvEmployeeName never receives
        // EmployeNameEvent; without the pair, the bus would keep a reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Only the success path is overridden here, so on any other outcome the labels keep what
        // onResume loaded from UserInfo.
        HttpUtils.getEmployeeByMobile(new PzfwCommonCallback<String>(getActivity()) {
            @Override
            protected void onSuccessResult(String o) {
                    // The body arrives as a JSON string and fastjson parses it into the entity;
                    // its content carries both the employee name and the shop name.
                    EmployeeNameAndShopNameEntity employeeNameAndShopNameEntity =
                            JSON.parseObject(o,EmployeeNameAndShopNameEntity.class);
                tvEmployeeName.setText(employeeNameAndShopNameEntity.getContent().getEmployeeName());
                shopNameLineView.setContent(employeeNameAndShopNameEntity.getContent().getShopName());
                // Storing both values in UserInfo lets onResume show them on later resumes without
                // waiting for the network.
                UserInfo.getInstance(getActivity()).setEmployeeName(
                        employeeNameAndShopNameEntity.getContent().getEmployeeName());
                UserInfo.getInstance(getActivity()).setShopName(
                        employeeNameAndShopNameEntity.getContent().getShopName());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request runs when the host activity is created, not on every resume; onResume only
        // reads the cached values.
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so on first display this shows the cached values,
        // which may be empty, until the request callback overwrites them.
        tvEmployeeName.setText(UserInfo.getInstance(getActivity()).getEmployeeName());
        shopNameLineView.setContent(UserInfo.getInstance(getActivity()).getShopName());
        // A null or empty URL falls back to the default avatar; otherwise xUtils loads the image
        // asynchronously, cropped to a circle with a fade-in.
        String url = Constants.getHeadImage(getActivity());
        if (!TextUtils.isEmpty(url)) {
            ImageOptions imageOptions=new ImageOptions.Builder()
                    .setFadeIn(true)
                    .setCircular(true)
                    .build();
            x.image().bind(ivHead,url,imageOptions);
        } else {
            ivHead.setImageResource(R.drawable.sliding_img_man);
        }
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which setText needs, whatever
     * thread posted the event. Only the label changes, not UserInfo, so the next onResume shows
     * the stored name again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTvEmployeeName (EmployeNameEvent event) {
        tvEmployeeName.setText(event.name);
    }

    /**
     * 控件点击事件处理
     * @param view
     */
   @Event(value = {R.id.ll_person,
            R.id.drawerv_view_change_shop,
            R.id.drawerv_view_update_pwd,/*修改密码*/
            R.id.drawerv_view_about,/*关于软件*/
            R.id.drawerv_view_quit},/*退出*/
            type = View.OnClickListener.class)
    private void onCLick(View view) {
        // Dispatches on the clicked view's id; only ids listed in the @Event annotation are wired
        // to this method.
        switch (view.getId()) {
            case R.id.ll_person:
                personal();//进入个人中心页面
                break;
            case R.id.drawerv_view_change_shop:
                changeShop();//切换门店
                break;
            case R.id.drawerv_view_update_pwd:
                updatePwd();//修改密码
                break;
            case R.id.drawerv_view_about:
                about();//关于
                break;
            case R.id.drawerv_view_quit:
                exit();//退出
                break;
        }
    }

    private void changeShop() {
        startActivity(new Intent(getActivity(), ShopSeriesSortActivity.class));
    }

    private void personal() {
        startActivity(new Intent(getActivity(),MyInforActivity.class));
    }

    private void exit() {
        // Nothing exits until the listener handed to the dialog is clicked, and that click then
        // calls MyApp.exit.
        DialogUtils.createOperationDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.getMyApp().exit();
            }
        });
    }
    private void about() {
        startActivity(new Intent(getActivity(), AboutSoftwareActivity.class));
    }
    private void updatePwd() {
        startActivity(new Intent(getActivity(), UpdatePassWordActivity.class));
    }
}
