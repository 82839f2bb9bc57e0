/*
 * Builds the home screen fragment: it inflates the layout, wires four tiles whose clicks are gated
 * by a permission code lookup, and requests advert data whose response fills an auto-scrolling
 * banner pager with indicator dots, a promotion list and one large picture. The banner pager
 * reports Integer.MAX_VALUE pages and maps each page to a banner with position % count. That is
 * why count, posterImage and the dots are set before the pager adapter is installed, with
 * initPoints running before initPoster. Tapping a banner, a promotion row or the large picture
 * opens LunboLinkUrlWeb with a linkUrl extra.
 */
package net.jalnevio.manager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.app.ChartActivity;
import net.jalnevio.manager.app.CheckWorkAllMainActivity;
import net.jalnevio.manager.app.LunboLinkUrlWeb;
import net.jalnevio.manager.app.MessageActivity;
import net.jalnevio.manager.app.WebViewActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.Banner;
import net.jalnevio.manager.domain.PictureBean;
import net.jalnevio.manager.domain.PreferentialActivitis;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.domain.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.DateUtil;
import net.jalnevio.manager.view.AutoScrollViewPager;
import net.jalnevio.managerClient.R;

import org.json.JSONObject;

/**
 * 今日经营的主Fragment
 * 
 */

public class ManagerFragment extends Fragment implements View.OnClickListener {

	protected static final String TAG = "ManagerFragment";
	private ScrollView scrollview;
	/** 今日经营 */
	private LinearLayout layout_daily;
	/** 员工管理 */
	private LinearLayout layout_manager;
	/** 我要报检 */
	private LinearLayout layout_check;
	/** 最新讯息 */
	private LinearLayout layout_news;
	private ImageView imagev_big_picture;

	private List<PreferentialActivitis> list;
	private ListView listv_preferential_activitis;
	// 小圆点
	private LinearLayout pointsLayout;
	private AutoScrollViewPager mPosterPager;
	private List<ImageView> points = null;
	/**
	 * Number of banners in posterImage; used as the modulus that maps a pager position to a banner
	 * and to a dot.
	 */
	private int count;
	private List<Banner> posterImage = null;
	/**
	 * Last selected pager position; initPoints highlights the dot at index % count, which is dot 0
	 * before any page change.
	 */
	private int index = 0;
	/**
	 * Auto-scroll interval handed to the pager in initPoster.
	 */
	private int interval = 2000;

	private List<PictureBean> mPictureList;
	/**
	 * Chart titles read in onActivityCreated; titles[0] labels the daily report request built in
	 * onClick.
	 */
	String[] titles;
	/**
	 * Title colours cycled per promotion row by position % 3, so row 4 gets the second colour.
	 */
	private String[] colorStr = new String[] { "#ffa800", "#0095c9", "#ff6565" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_fragment_manager, container,
				false);
		// Views are looked up first because the listeners and the request callback write into
		// these fields.
		initView(view);
		initListener();
		getPreferentialActivitisInfo();
		// Dot list that initPoints fills and PosterPageChange reads by index.
		points = new LinkedList<ImageView>();
		return view;
	}

	/***
	 * 获取优惠讯息
	 */
	private void getPreferentialActivitisInfo() {
		// The result content is a JSON object with up to three optional arrays; each key that is
		// present updates its own section, and an absent key leaves that section as laid out.
		ApiClient.getManagerAdvertInfoList(getActivity(), new AjaxCallBackListener<String>(getActivity()) {
			@Override
			public void successListener(Result result) {
				try {
					// Any parse or view failure in this block is caught below and only printed, so
					// a bad response can leave the screen partly filled.
					JSONObject jsonStr = new JSONObject(result.getContent());
					//滚动广告图
					if(jsonStr.has("bannerList")){
						//滚动广告图报文 解析
						posterImage = JSON.parseArray(jsonStr.getString("bannerList"), Banner.class);
						//滚动广告图的图片数量
						count = posterImage.size();
						//滚动广告图小圆点
						initPoints();
						//滚动广告图
						initPoster();
					}
					
					// The promotions replace the list field, which the item click listener from
					// initView reads to find the link of a tapped row.
					if(jsonStr.has("advertList")){
						//优惠活动报文 解析
						list = JSON.parseArray(jsonStr.getString("advertList"), PreferentialActivitis.class);
						
						// The adapter is only installed when parsing returned a list.
						if (list != null) {
							PreferentialActAdapter adapter = new PreferentialActAdapter(list, getActivity());
							listv_preferential_activitis.setAdapter(adapter);
						}
					}
					
					if(jsonStr.has("advertCenterList")){
						// Only the first entry of advertCenterList is shown and linked; an empty
						// array makes get(0) throw, and the catch below absorbs it.
						mPictureList=JSON.parseArray(jsonStr.getString("advertCenterList"), PictureBean.class);
						//广告大图
						imagev_big_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
						AppContext.getInstance().imageLoader.displayImage(
								mPictureList.get(0).AdvertCenterName,
								imagev_big_picture, AppContext.getInstance().options);
						imagev_big_picture.setOnClickListener(new View.OnClickListener() {
							// 查看大图广告的详情
							@Override
							public void onClick(View v) {
								// mPictureList is read at click time, so a later response that
								// replaces the list also changes the link.
								Intent intent2 = new Intent(getActivity(),LunboLinkUrlWeb.class);
								intent2.putExtra("linkUrl", mPictureList.get(0).AdvertCenterUrl);
								startActivity(intent2);
							}
						});// 广告大图
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 初始化小圆点的布局 */
	private void initPoints() {
		// One layout params object is shared by every dot, with 8 px side margins and 15 px top
		// and bottom margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置小图片的上下左右的间距
		lp.setMargins(8, 15, 8, 15);
		// 加小圆点布局，小圆点数据应该根据获取到的新闻图片广告条的数量来决定
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(getActivity());
			// Selects the dot for the current index; with index 0 and 3 banners, dot 0 is
			// highlighted. A count of 0 skips the loop, so no modulo by zero happens.
			if (i == index % count) {
				point.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				point.setBackgroundResource(R.drawable.feature_point);
			}
			point.setLayoutParams(lp);
			// Each dot is appended to both the list and the layout, so a dot's list index equals
			// its position in the layout.
			points.add(point);
			pointsLayout.addView(point);
		}
	}

	/** 初始化滚动广告图 */
	private void initPoster() {
		// Starting at count * 500 puts the pager far from position 0 so the user can also swipe
		// backwards; with 3 banners it starts at 1500, and 1500 % 3 = 0 shows the first banner.
		mPosterPager.setAdapter(new PosterPagerAdapter());
		mPosterPager.setCurrentItem(count * 500);
		mPosterPager.setInterval(interval);
		mPosterPager.setOnPageChangeListener(new PosterPageChange());
		mPosterPager.setSlideBorderMode(1);
		mPosterPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touch down pauses auto-scroll and a move or lift restarts it; returning false
				// lets the pager still handle the swipe itself.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 停止自动滚动
					mPosterPager.stopAutoScroll();
					break;

				case MotionEvent.ACTION_UP:
					// 开始自动滚动
					mPosterPager.startAutoScroll();
					break;

				case MotionEvent.ACTION_MOVE:
					mPosterPager.startAutoScroll();
					break;
				}
				return false;
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes banner auto-scroll whenever the fragment resumes.
		mPosterPager.startAutoScroll();
	}

	/***
	 * 初始化控件
	 */
	private void initView(View view) {

		scrollview = (ScrollView) view.findViewById(R.id.scrollview_manager);

		scrollview.smoothScrollTo(0, 20);
		scrollview.setFocusable(true);
		
		
		layout_daily = (LinearLayout) view.findViewById(R.id.layout_daily);
		layout_manager = (LinearLayout) view.findViewById(R.id.layout_manager);
		layout_check = (LinearLayout) view.findViewById(R.id.layout_check);
		layout_news = (LinearLayout) view.findViewById(R.id.layout_news);
		imagev_big_picture = (ImageView) view
				.findViewById(R.id.imagev_big_picture);

		mPosterPager = (AutoScrollViewPager) view
				.findViewById(R.id.viewpager_vp);
		pointsLayout = (LinearLayout) view.findViewById(R.id.points);

		// 优惠讯息
		listv_preferential_activitis = (ListView) view
				.findViewById(R.id.listv_preferential_activitis);
		listv_preferential_activitis.setFocusable(false);// 不要获取焦点，避免与外层的scrollview获取焦点冲突
		listv_preferential_activitis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getActivity(),LunboLinkUrlWeb.class);
						// Guards against a tap before the promotions arrive or past the end of the
						// list; the web activity still starts, just without linkUrl.
						if(list != null && position < list.size())
							intent.putExtra("linkUrl", list.get(position).getAdvertImageUrl());
						startActivity(intent);
					}
				});
	}

	/***
	 * 初始化监听器
	 */
	private void initListener() {
		layout_daily.setOnClickListener(this);
		layout_manager.setOnClickListener(this);
		layout_check.setOnClickListener(this);
		layout_news.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Titles are read here, once the activity exists, because the daily tile click needs
		// titles[0].
		titles = getResources().getStringArray(R.array.chart_titles);
		super.onActivityCreated(savedInstanceState);
	}

	/** 判定是否有模块访问权限  
	* @return boolean    
	*/
	public boolean getPermission(int position) {
		// A view id with no mapped code gives 0, which is denied without asking AppContext.
		int code = getCode(position);
		return code != 0 ? AppContext.isHasPermission(code) : false;
	}
	
	
	/**
	 * Maps a tile's view id, not a list position, to its permission code; unknown ids give 0.
	 */
	public int getCode(int position){
		int code = 0;
		switch (position) {
		case R.id.layout_daily : code = 111;break;
		case R.id.layout_manager : code = 121;break;
		case R.id.layout_check : code = 120;break;
		case R.id.layout_news : code = 118;break;
		default:break;
	}
		return code;
	}
	
	@Override
	public void onClick(View v) {
		// A denied click only posts message 1004 to the shared app handler and opens nothing.
		if(!getPermission(v.getId())){
			AppContext.handler.sendEmptyMessage(1004);
			return;
		}
		String shopCode = AppConfig.getShopCode(getActivity());
		String managerLoginNumber = AppConfig.getMobile(getActivity());
		switch (v.getId()) {
		case R.id.layout_daily:
			Intent intent = new Intent(getActivity(), ChartActivity.class);
			// Builds a month-day string from DateUtil and uses the same string as both the start
			// and the end of the requested range.
			String currentTime = new StringBuilder().append(DateUtil.getCurrentMonth()).append("-").append(DateUtil.getCurrentDay()).toString();
			intent.putExtra("params", new SubscribeParams(titles[0], managerLoginNumber, shopCode, currentTime, currentTime).getParams());
			startActivity(intent);
			break;
		case R.id.layout_manager:
			startActivity(new Intent(getActivity(), WebViewActivity.class));
			break;
		case R.id.layout_check:
			startActivity(new Intent(getActivity(), CheckWorkAllMainActivity.class));
			break;
		case R.id.layout_news:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the banner index, already reduced modulo count, for one pager page; a tap stops
	 * auto-scroll and opens that banner's link.
	 */
	class PosterClickListener implements View.OnClickListener {

		private int position;

		public PosterClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			mPosterPager.stopAutoScroll();
			Intent intent = new Intent(getActivity(), LunboLinkUrlWeb.class);
			// Applies % count again and checks the size, so a replaced, shorter banner list cannot
			// be indexed out of range; the activity starts even without a link.
			if(posterImage != null && position % count < posterImage.size())
				intent.putExtra("linkUrl", posterImage.get(position % count).getBannerUrl());
			startActivity(intent);
		}

	}

	/**
	 * Keeps the dots in step with the pager: on each selection every dot is reset, then the one at
	 * position % count is highlighted, so position 1501 with 3 banners lights dot 1.
	 */
	class PosterPageChange implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The stored position decides which dot initPoints highlights.
			index = position;
			for (int i = 0; i < count; i++) {
				((ImageView) points.get(i))
						.setBackgroundResource(R.drawable.feature_point);
			}
			(((ImageView) points.get(position % count)))
					.setBackgroundResource(R.drawable.feature_point_cur);
		}

	}

	/**
	 * Presents the banners as an effectively endless strip and shows posterImage.get(position %
	 * count) on each page.
	 */
	class PosterPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// 没有广告图时不生成页面，避免对数量0取模
			return posterImage == null || posterImage.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fresh ImageView is built for each page; destroyItem removes it from the pager when
			// the page is dropped.
			ImageView imageView = new ImageView(getActivity());
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			AppContext.getInstance().imageLoader.displayImage(posterImage.get(position % count).getBannerName(),
					imageView, AppContext.getInstance().options);
			((ViewPager) container).addView(imageView);
			// 添加点击事件
			imageView.setOnClickListener(new PosterClickListener(position
					% count));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its view, so an identity comparison is enough.
			return view == object;
		}

	}

	/**
	 * Caches one row's child views on the row through setTag, so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		// 标题
		TextView tv_title;
		TextView tv_info;
		// 广告图片
		ImageView imagev_guangaotu;
	}

	/**
	 * Binds promotion rows: the title with a colour from colorStr, the content text, and the image
	 * loaded through the app image loader.
	 */
	public class PreferentialActAdapter extends
			RYBaseAdapter<PreferentialActivitis, View> {
		private Context context;
		private List<PreferentialActivitis> datas;

		public PreferentialActAdapter(List<PreferentialActivitis> datas,
				Context context) {
			super(datas, context);
			this.context = context;
			this.datas = datas;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A null convertView means there is no recycled row, so one is inflated and its holder
			// attached; otherwise the stored holder is reused.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.manager_listv_item, null);
				vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				vh.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
				vh.imagev_guangaotu = (ImageView) convertView.findViewById(R.id.imagev_guangaotu);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// An out-of-range position keeps whatever the recycled row showed before.
			if(datas != null && position < datas.size()){
				vh.tv_title.setText(datas.get(position).getAdvertTitle());
				vh.tv_title.setTextColor(Color.parseColor(colorStr[position % colorStr.length]));
				
				vh.tv_info.setText(datas.get(position).getAdvertContent());
				AppContext.getInstance().imageLoader.displayImage(datas.get(position).getAdvertImageName(),
						vh.imagev_guangaotu,
						AppContext.getInstance().options);
			}
			return convertView;
		}

	}

}
