/*
 * Builds a manager home screen with four shortcut tiles, an auto-scrolling banner, a large center
 * image and a list of promotions. The tiles share one click handler, which checks a permission
 * code per tile before starting the matching activity. All advert content comes from a single
 * request started in onActivityCreated. When the request starts, the cached JSON is rendered
 * first; the response is then rendered and cached, and setData splits the parsed result into the
 * center image, the promotion list and the banner. The banner scrolls only between onResume and
 * onPause.
 */
package com.jalnevio.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.CheckWorkAllMainActivity;
import com.jalnevio.manager.activity.LunboLinkUrlWeb;
import com.jalnevio.manager.activity.MessageActivity;
import com.jalnevio.manager.activity.RealTimeMonitorActivity;
import com.jalnevio.manager.activity.SharedActivity;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.AutoScrollBannerViewPager;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.entity.AdvertInfoListAPIEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 店长界面
 * 
 */
public class ManagerFragment extends BaseFragment implements View.OnClickListener {

	private ScrollView scrollview;//滚动控制

	private LinearLayout layout_real_time_monitor;
	private LinearLayout layout_work_share;
	private LinearLayout layout_check;
	private LinearLayout layout_news;
	private ImageView imagev_big_picture;

    private ListView listv_preferential_activitis;
    private AutoScrollBannerViewPager mPosterPager;
    /**
     * Title colors for promotion rows, picked by row position modulo three.
     */
    private String [] colorStr = {"#ffa800","#ff5555","#0095c9"};

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_fragment_employee,
				container, false);
		// initView must run first because initListener uses the tile layouts it finds.
		initView(view);
		initListener();
		return view;
	}


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**获取优惠活动信息*/
        getPreferentialActivitisInfo();

    }

    public static ManagerFragment newInstance() {
        Bundle args = new Bundle();
        ManagerFragment fragment = new ManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取优惠活动信息
     */
    private void getPreferentialActivitisInfo() {
        HttpUtils.getAdvertInfoList(new PzfwCommonCallback<String>(getActivity()) {



            @Override
            protected void onSuccessResult(String o) {
                setData(o);
                // Saved only after setData has drawn it, so the next onStarted can show it
                // straight away.
                Constants.saveAdvertInfoListInfo(getActivity(),o);
            }

            @Override
            public void onStarted() {
                super.onStarted();
                // Draws the last saved response before the network answers, so a repeat visit
                // shows content at once; on a first visit the cache is empty and nothing is drawn
                // here.
                String advertInfoListInfo = Constants.getAdvertInfoListInfo(getActivity());
                if (!TextUtils.isEmpty(advertInfoListInfo)){
                    setData(advertInfoListInfo);
                }
            }


        });

    }

    private void setData(String o) {
        // All three sections come from one parse of the same string, whether that string came from
        // the cache or from the network.
        AdvertInfoListAPIEntity advertInfoListAPIEntity = JSON.parseObject(o, AdvertInfoListAPIEntity.class);
        setCenterImage(advertInfoListAPIEntity.getContent().getAdvertCenterList());
        setListView(advertInfoListAPIEntity.getContent().getAdvertList());
        setBannerViewPager(advertInfoListAPIEntity.getContent().getBannerList());
    }

    /**
     * 设置轮播viewpager
     * @param bannerList
     */
    protected void setBannerViewPager(List<AdvertInfoListAPIEntity.ContentBean.BannerListBean> bannerList) {

        mPosterPager.setAdapter(bannerList);
    }



    /**
     * 设置优惠活动信息
     * @param advertList  集合
     */
    protected void setListView(final List<AdvertInfoListAPIEntity.ContentBean.AdvertListBean> advertList) {
        PreferentialActAdapter adapter = new PreferentialActAdapter(advertList,getActivity(),R.layout.manager_listv_item);
        listv_preferential_activitis.setAdapter(adapter);
        listv_preferential_activitis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LunboLinkUrlWeb.class);
                // The link extra is set only when the position falls inside the list.
                if (advertList != null && position<advertList.size()) {
                    intent.putExtra("linkUrl", advertList.get(position).getAdvertImageUrl());
                }
                // Nothing opens for an entry whose image URL is empty; the link passed to the web
                // screen is the entry's image URL field.
                if (!TextUtils.isEmpty(advertList.get(position).getAdvertImageUrl())){
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 中部大图片
     * @param list
     */
	protected void setCenterImage(final List<AdvertInfoListAPIEntity.ContentBean.AdvertCenterListBean> list) {
        imagev_big_picture.setScaleType(ImageView.ScaleType.FIT_XY);
        // With an empty list only the scale type is set: no image is loaded and no click handler
        // is added.
        if (list.isEmpty()) {
            return;
        }
        // Only the first entry is used: its name field is loaded as the image, and its URL field
        // is the click target.
        if (!TextUtils.isEmpty(list.get(0).getAdvertCenterName())){
            Picasso.with(getActivity()).load(list.get(0).getAdvertCenterName()).into(imagev_big_picture);
        }
        imagev_big_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LunboLinkUrlWeb.class);
                intent.putExtra("linkUrl", list.get(0).getAdvertCenterUrl());
                if (!TextUtils.isEmpty(list.get(0).getAdvertCenterUrl())) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the banner scrolls only while this screen is showing.
        mPosterPager.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPosterPager.stop();
    }

    private void initView(View view) {

		scrollview = (ScrollView) view.findViewById(R.id.scrollview_employee);
		scrollview.smoothScrollTo(0, 20);
		scrollview.setFocusable(true);

        layout_real_time_monitor = (LinearLayout) view
                .findViewById(R.id.layout_real_time_monitor);
        layout_work_share = (LinearLayout) view
                .findViewById(R.id.layout_work_share);
        layout_check = (LinearLayout) view.findViewById(R.id.layout_check);
        layout_news = (LinearLayout) view.findViewById(R.id.layout_news);

        mPosterPager = (AutoScrollBannerViewPager) view.findViewById(R.id.viewpager_vp);

        imagev_big_picture = (ImageView) view.findViewById(R.id.imagev_big_picture);
        listv_preferential_activitis = (ListView) view.findViewById(R.id.listv_preferential_activitis);
        listv_preferential_activitis.setFocusable(false);

    }

    private void initListener() {
        layout_real_time_monitor.setOnClickListener(this);
        layout_work_share.setOnClickListener(this);
        layout_check.setOnClickListener(this);
        layout_news.setOnClickListener(this);
    }

    /**
     * 判断有无权限
     *
     * @param v
     * @return
     */
    public boolean getPermission(int v) {
        // A code of 0 means the tile needs no permission and is allowed without asking
        // PermissionDao; for example, the real-time monitor tile maps to 0 and returns true, while
        // the news tile maps to 118 and is checked.
        int methontCode = getCode(v);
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
        // Starts at 0, so any view id not listed in the switch also maps to no check.
        int id = 0;
        switch (v) {
            case R.id.layout_real_time_monitor:
                id = 0;//前台权限没有实时监控
                break;
            case R.id.layout_work_share:
                id = 121;
                break;
            case R.id.layout_check:
                id = 120;
                break;
            case R.id.layout_news:
                id = 118;
                break;
        }
        return id;
    }

    @Override
    public void onClick(View v) {
        // The permission check runs before the switch, so a denied tile shows a toast and opens
        // nothing.
        if (!getPermission(v.getId())) {
            Toast.makeText(getActivity(), R.string.no_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.layout_real_time_monitor:
                startActivity(new Intent(getActivity(), RealTimeMonitorActivity.class));
                break;
            case R.id.layout_work_share:
                startActivity(new Intent(getActivity(),
                        SharedActivity.class));
                break;
            case R.id.layout_check:
                startActivity(new Intent(getActivity(),
                        CheckWorkAllMainActivity.class));
                break;
            case R.id.layout_news:
                startActivity(new Intent(getActivity(),
                        MessageActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 优惠活动
     */
    public class PreferentialActAdapter extends MBaseAdapter<AdvertInfoListAPIEntity.ContentBean.AdvertListBean> {
        public PreferentialActAdapter(List<AdvertInfoListAPIEntity.ContentBean.AdvertListBean> datas, Context context, int layoutId) {
            super(datas, context, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, AdvertInfoListAPIEntity.ContentBean.AdvertListBean item) {
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            tv_title.setText(item.getAdvertTitle());
            // Row 0 gets the first color, row 1 the second and row 2 the third; row 4 wraps to 4 %
            // 3 = 1, the second color again.
            tv_title.setTextColor(Color.parseColor(colorStr[helper.getPosition()%colorStr.length]));

            helper.setText(R.id.tv_info,item.getAdvertContent());
            // The image is loaded only when a name is present; otherwise the row's image view is
            // left as it was.
            if (!TextUtils.isEmpty(item.getAdvertImageName())){
                Picasso.with(getActivity()).load(item.getAdvertImageName()).into((ImageView) helper.getView(R.id.imagev_guangaotu));
            }
        }
    }
}
