/*
 * Shows a list of photo URLs full-screen in a swipeable pager, starting at the index passed in the
 * launching intent, and lets the user share the photo on screen. onCreate copies the intent extras
 * into fields, sets up the action bar and looks up the views. Each onResume deletes the previous
 * screenshot file and rebuilds the pager. The page-change listener keeps currentUrl in step with
 * the visible page. The share button saves a screenshot of the content area to a fixed file,
 * remembers its path in filepath, then opens the share sheet for the image at currentUrl.
 */
package net.jalnevio.manager.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.actionbarsherlock.app.ActionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.util.SDCardUtils;
import net.jalnevio.manager.util.SharedpreferencesUtil;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.manager.view.AutoScrollViewPager;
import net.jalnevio.managerClient.R;

/**
 * 我的照片
 */
public class MyPhotoBigActivity extends BaseActivity {

	public ActionBar actionBar;
	private AutoScrollViewPager mPosterPager;

	private ArrayList<String> photosList; // 照片的url地址
	/**
	 * Index into photosList; set from the intent, updated by PosterPageChange, and read by
	 * initPoster and showShare.
	 */
	private int currentUrl; //当前选中的位置
	public MyPhotoBigActivity() {
		super("我的照片");
	}

	private String imageType;

	private String address; //店面地址

	private String mobile;//联系方式

	private String uploadDate;//上传日期

	private TextView tv_upload_date;

	private TextView tv_upload_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each extra is read only when its key is present, so a missing key leaves its field null,
		// or 0 for currentUrl.
		if(getIntent().getExtras() != null){
			Bundle b = getIntent().getExtras();

			if(b.containsKey("urlList")){
				photosList = b.getStringArrayList("urlList");
			}
			if(b.containsKey("currentUrl")){
				currentUrl = b.getInt("currentUrl", 0);
			}
			if(b.containsKey("imageType")){
				imageType = b.getString("imageType");
			}
			if(b.containsKey("address")){
				address = b.getString("address");
			}
			if(b.containsKey("mobile")){
				mobile = b.getString("mobile");
			}
			if(b.containsKey("uploadDate")){
				uploadDate = b.getString("uploadDate");
			}
		}
		// The layout must be set before initView, or findViewById returns null; onResume later
		// relies on mPosterPager from initView.
		setContentView(R.layout.activity_mywork_image);
		showActionBar();
		initView();
		initListener();

	}

	private void showActionBar() {
		// Resource id 0 clears the title background.
		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(R.drawable.icon_share);
		getIv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The screenshot is written before the share sheet opens.
				GetandSaveCurrentImage();
				showShare();

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// filepath stays null until the first screenshot, so the first resume deletes nothing.
		deletefile(); //每次屏幕截图的文件只存在一份
		// The adapter is rebuilt on every resume, and the page is restored from currentUrl, so
		// returning from the share sheet keeps the same photo.
		initPoster();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initView() {
		mPosterPager = (AutoScrollViewPager) findViewById(R.id.poster_pager);
		tv_upload_date = (TextView) findViewById(R.id.tv_upload_date);
		tv_upload_type = (TextView) findViewById(R.id.tv_upload_type);
	}

	private void initListener() {
	}

	private String packageName = "com.tencent.mm";

	/**
	 * Returns true when the package manager has info for the name; the flag also matches
	 * uninstalled packages. A null or empty name returns false without a toast, and a missing
	 * package shows a toast.
	 */
	public boolean checkPackage(String packageName) {

		boolean bCheck = false;
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			bCheck = true;
		} catch (PackageManager.NameNotFoundException e) {
			ToastUtil.showShortToast(this, "请先安装微信");
			bCheck = false;
		}
		return bCheck;
	}

	/**
	 * Scans every installed package for an exact name match, and shows a toast and returns false
	 * when none matches.
	 */
	public boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		ToastUtil.showToast(this, "请安装微信客户端", Toast.LENGTH_LONG);
		return false;
	}

	/**
	 * The returned check result is not used, so sharing proceeds either way. Null address or
	 * mobile values appear as "null" in the concatenated text.
	 */
	private void showShare() {
		isWeixinAvilible(this);
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		if (SharedpreferencesUtil.getString(this, "shopName") != null) {
			oks.setTitle(SharedpreferencesUtil.getString(this, "shopName"));
		}
		// text是分享文本，所有平台都需要这个字段
		oks.setText("店面地址:"
				+ address
				+ "\n" + "联系方式:" + mobile + "\n"+imageType);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("这一刻的想法. . . ");

		oks.setImageUrl(photosList.get(currentUrl));

		// Replaces the host prefix with a view-page path ending in '?', so the rest of the photo
		// URL becomes the query string.
		oks.setUrl(photosList.get(currentUrl).replace("http://employee.example","http://employee.example/view/employeepic.htm?"));

		// 启动分享GUI
		oks.show(this);



	}

	/**
	 * Crops the decor view's drawing cache to the bottom h rows, where h is the content view
	 * height. For example, with a display height of 1920 and a content height of 1776, the crop
	 * starts at y = 144. This drops the area above the content.
	 */
	private void GetandSaveCurrentImage() {
		Log.e("mytest", "-------进入这个方法啦-----------");
		//1,构建Bitmap
		String SavePath = null;
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int dish = display.getHeight();
		int h = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		//2,获取屏幕
		View decorview = this.getWindow().getDecorView();
		decorview.setDrawingCacheEnabled(true);
		decorview.setDrawingCacheBackgroundColor(0);
		Bitmap Bmp1 = decorview.getDrawingCache();

		Bmp = Bitmap.createBitmap(Bmp1, 0, dish - h, w, h);
		// Nothing is saved when no SD card path is available. Each save overwrites the same file.
		if (SDCardUtils.getSDCardPath() != null) {
			//3.建立输出字节流
			SavePath = SDCardUtils.getSDCardPath() + "/Pictures";
			try {
				File path = new File(SavePath);
				//文件
				filepath = SavePath + "/Screen_1.png";
				File file = new File(filepath);

				if (!path.exists()) {
					path.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}

				FileOutputStream fos = new FileOutputStream(file);
				if (null != fos) {
					Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				// Write failures are only printed, and filepath may already point at a file that
				// was not written.
				e.printStackTrace();
			}
		}
	}

	public String filepath = null;

	/**
	 * Deletes only a regular file at the last screenshot path.
	 */
	public void deletefile() {
		if (filepath != null) {
			File file = new File(filepath);
			if (file != null) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}

	private void initPoster() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		mPosterPager.setLayoutParams(params);
		PosterPagerAdapter pagerAdapter = new PosterPagerAdapter();
		mPosterPager.setAdapter(pagerAdapter);
		// Must follow setAdapter, or there are no pages to select.
		mPosterPager.setCurrentItem(currentUrl);
		mPosterPager.setOnPageChangeListener(new PosterPageChange());
		// Returning false leaves touch handling to the pager, so swiping still works.
		mPosterPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return false;
			}
		});
	}

	/**
	 * Tapping a photo stops the pager's automatic scrolling.
	 */
	class PosterClickListener implements View.OnClickListener {

		private int position;

		public PosterClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			mPosterPager.stopAutoScroll();
		}

	}

	class PosterPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// An absent list gives zero pages.
			return null == photosList ? 0 : photosList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(MyPhotoBigActivity.this);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			imageView.setTag(position);
			AppContext.getInstance();
			AppContext.imageLoader.displayImage( photosList.get(position),imageView,  AppContext.options);
			tv_upload_type.setText("照片分类："+imageType);
			tv_upload_date.setText("上传日期："+uploadDate.substring(0, uploadDate.lastIndexOf(":")));

			((ViewPager) container).addView(imageView);
			imageView.setOnClickListener(new PosterClickListener(position));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned as the page key.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the view itself as its
			// key.
			return view == object;
		}
	}

	class PosterPageChange implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps currentUrl on the visible page so that sharing and the next resume use it.
			currentUrl = arg0;
		}

	}
}
