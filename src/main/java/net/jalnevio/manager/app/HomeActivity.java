package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.PermissionDaoImpl;
import net.jalnevio.manager.fragment.FunctionFragment;
import net.jalnevio.manager.fragment.ManagerFragment;
import net.jalnevio.manager.fragment.MessageFragment;
import net.jalnevio.manager.fragment.ReportFragment;
import net.jalnevio.manager.service.SubmitClientIdService;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.CircleDisplayer;
import net.jalnevio.manager.util.SharedpreferencesUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class HomeActivity extends BaseActivity implements OnClickListener,OnPageChangeListener{

	private static final String TAG = "HomeActivity";
	private RadioButton rb_info_center, rb_manager, rb_settings, rb_install;
	private RadioGroup tabBar;
	public ViewPager vp;
	public ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	private ListView left_menu;
	private PopupWindow popupWindow;
	private ImageView imagev_photo;
	private TextView tv_employee_name;
	private RelativeLayout rela_photo;
	private MyPagerAdapter myPagerAdapter;
	private LinearLayout linear_transparent;
	private int[] icon = new int[] { R.drawable.location_pin,
			R.drawable.icon_gallery, R.drawable.icon_unlock,
			R.drawable.icon_phone, R.drawable.icon_quit };
	private String[] titles = new String[] { "朝阳门店", "切换店面", "修改密码", "关于","退出"};
	public HomeActivity() {
		super("晨星管家");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().addActivity(this);
		setContentView(R.layout.activity_main);
		getIv_left().setVisibility(View.VISIBLE);
		getIv_left().setBackgroundResource(R.drawable.icon_list);
		initView();
		initListener();
		getIp();
	}
	
	public void onResume() {
		super.onResume();
		if (myPagerAdapter != null) {
			myPagerAdapter.notifyDataSetChanged();
		}
		linear_transparent.setVisibility(View.GONE);
		getLinear_transparent().setVisibility(View.GONE);
	}

	private void initView() {
		fragmentList.clear();
		fragmentList.add(new ManagerFragment());
		fragmentList.add(new ReportFragment());
		fragmentList.add(new FunctionFragment());
		fragmentList.add(new MessageFragment());
		rb_info_center = (RadioButton) findViewById(R.id.rb_info_center);
		rb_manager = (RadioButton) findViewById(R.id.rb_manager);
		rb_settings = (RadioButton) findViewById(R.id.rb_settings);
		rb_install = (RadioButton) findViewById(R.id.rb_install);
		tabBar = (RadioGroup) findViewById(R.id.tabBar);
		vp = (ViewPager) findViewById(R.id.vp_main);
		linear_transparent = (LinearLayout) findViewById(R.id.linear_transparent);
		rb_info_center.setOnClickListener(this);
		rb_manager.setOnClickListener(this);
		rb_settings.setOnClickListener(this);
		rb_install.setOnClickListener(this);
		FragmentManager manager =getSupportFragmentManager();   
		vp.setOffscreenPageLimit(3);
		myPagerAdapter = new MyPagerAdapter(manager, fragmentList);
		vp.setAdapter(myPagerAdapter);
		vp.setOnPageChangeListener(this);
		vp.setCurrentItem(0,true);
		vp.setOffscreenPageLimit(3);
		rb_manager.setChecked(true);
	}
	
	private void initListener() {
		getIv_left().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getPopupWindow();
			    popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
				linear_transparent.setVisibility(View.VISIBLE);
				getLinear_transparent().setVisibility(View.VISIBLE);
			}
		});
	}
	   /**
     * 初始化PopupWindow
     */
    protected void initPopuptWindow() {
	        // 获取侧边菜单布局的视图
	        View conentView = LayoutInflater.from(this)
	                .inflate(R.layout.fragment_menu, null,false);
	        // 创建PopupWindow实例，宽为屏幕宽度的三分之二，高为屏幕高度
	        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	        int width = wm.getDefaultDisplay().getWidth();
	        int height = wm.getDefaultDisplay().getHeight();
	        popupWindow = new PopupWindow(conentView,(width / 3) * 2,height, true);
	        popupWindow.setAnimationStyle(R.style.AnimationFade);
	        /*
	         * 触摸弹窗视图时关闭弹窗并隐藏遮罩
	        */
	        conentView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (null != popupWindow && popupWindow.isShowing()) {
						 popupWindow.dismiss();
						 linear_transparent.setVisibility(View.GONE);
						 getLinear_transparent().setVisibility(View.GONE);
					}
					return false;
				}
			});
	        initView(conentView);
    }
    
    
    private void initView(View conentView) {
    	rela_photo = (RelativeLayout) conentView.findViewById(R.id.rela_photo);
    	rela_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(HomeActivity.this, MyInforActivity.class);
				startActivity(intent);
			}
		});
    	left_menu = (ListView) conentView.findViewById(R.id.left_menu);
    	left_menu.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 1:
					popupWindow.dismiss();
					Intent intent = new Intent(HomeActivity.this, ChangeShopActivity.class);
					startActivity(intent);
					break;
				case 2:
					popupWindow.dismiss();
					Intent intent2 = new Intent(HomeActivity.this, UpdatePassWordActivity.class);
					startActivity(intent2);
					break;
				case 3:
					popupWindow.dismiss();
					Intent intent3 = new Intent(HomeActivity.this,AboutSoftwareActivity.class);
					startActivity(intent3);
					break;
				case 4:
					exitShow();
					break;
				default:
					break;
				}
			}
		});
    	LeftAdapter adapter = new LeftAdapter();
		left_menu.setAdapter(adapter);
		imagev_photo = (ImageView) conentView.findViewById(R.id.imagev_photo);
		tv_employee_name = (TextView) conentView.findViewById(R.id.tv_employee_name);
		if(SharedpreferencesUtil.getString(HomeActivity.this, "employeeName") !=null){
			String managerName= SharedpreferencesUtil.getString(HomeActivity.this, "employeeName");
			tv_employee_name.setText(managerName);
		}
		String uri = AppConfig.getHeadImage(this);
		if (!TextUtils.isEmpty(uri)) {
			 DisplayImageOptions options = new DisplayImageOptions.Builder()
             .showStubImage(R.drawable.sliding_img_man) 
             .showImageForEmptyUri(R.drawable.sliding_img_man) 
             .cacheInMemory(true) 
             .cacheOnDisc(true)
             .displayer(new CircleDisplayer(0))
             .build();
			AppContext.imageLoader.displayImage(uri, imagev_photo,options);
		} else {
			imagev_photo.setImageResource(R.drawable.sliding_img_man);
		}
	}
    
    public void getPopupWindow() {
	        if (null != popupWindow) {
	            popupWindow.dismiss();
	            linear_transparent.setVisibility(View.GONE);
				getLinear_transparent().setVisibility(View.GONE);
	            return;
	        } else {
	            initPopuptWindow();
	        }
    }
	private class LeftAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return icon.length;
		}

		@Override
		public Object getItem(int position) {
			return icon[position];
		}

		@Override
		public long getItemId(int position) {
			return icon.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.drawer_list_item,
						null);
				vh.icon = (ImageView) convertView.findViewById(R.id.icon);
				vh.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.icon.setImageResource(icon[position]);
			
			if (position == 0) {
				if (SharedpreferencesUtil.getString(HomeActivity.this, "shopName") != null) {
					vh.title.setText(SharedpreferencesUtil.getString(HomeActivity.this, "shopName"));
				}
			} else {
				vh.title.setText(titles[position]);
			}
			return convertView;
		}
        
		private class ViewHolder {
			private ImageView icon;
			private TextView title;
		}
	}
	
	
	private void exitShow() {
		View layout = LayoutInflater.from(this).inflate(R.layout.alterdialog_slef, null);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)(width / 1.5), (int)(height / 4.5));
        final Dialog mAlertDialog = new Dialog(this, R.style.MyDialog);
        mAlertDialog.setContentView(layout, params);
        mAlertDialog.show();
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		Button btn_confirm = (Button) layout.findViewById(R.id.btn_confirm);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
    	btn_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();	
				AppConfig.setIsFirst(HomeActivity.this, true);
				PermissionDaoImpl.getInstance(HomeActivity.this).deleteAll();
				startService(new Intent(HomeActivity.this, SubmitClientIdService.class).putExtra("isLogin", false));
				SharedpreferencesUtil.deleteData(HomeActivity.this, "manager_passWord");
				if(SharedpreferencesUtil.getString(HomeActivity.this, "managerName") != null){
					SharedpreferencesUtil.deleteData(HomeActivity.this, "managerName");
				}
				if(AppConfig.getShopName(HomeActivity.this) !=null || !"".equals(AppConfig.getShopName(HomeActivity.this))){
					SharedpreferencesUtil.deleteData(HomeActivity.this, "shop_name");
				}
				AppContext.getInstance().exit();
				HomeActivity.this.startActivity(new Intent(HomeActivity.this,LoginActivity.class));
				if(ConsultOnlineListActivity.list!=null){
					if(ConsultOnlineListActivity.list.size()>0){
						ConsultOnlineListActivity.list.clear();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_manager:
			vp.setCurrentItem(0, false);
			getTv_title().setText("晨星管家");
			getIv_left().setVisibility(View.VISIBLE);
			getIv_left().setBackgroundResource(R.drawable.icon_list);
			break;
		case R.id.rb_info_center:
			vp.setCurrentItem(1, false);
			getTv_title().setText("报表");
			getIv_left().setVisibility(View.GONE);
			break;
		case R.id.rb_settings:
			vp.setCurrentItem(2, false);
			getTv_title().setText("功能");
			getIv_left().setVisibility(View.GONE);
			break;
		case R.id.rb_install:
			vp.setCurrentItem(3, false);
			getTv_title().setText("消息");
			getIv_left().setVisibility(View.GONE);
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
		switch (arg0) {
		case 0:
			vp.setCurrentItem(0, false);
			rb_manager.setChecked(true);
			getTv_title().setText("晨星管家");
			break;
		case 1:
			vp.setCurrentItem(1, false);
			rb_info_center.setChecked(true);
			getTv_title().setText("报表");
			break;
		case 2:
			vp.setCurrentItem(2, false);
			rb_settings.setChecked(true);
			getTv_title().setText("功能");
			break;
		case 3:
			vp.setCurrentItem(3, false);
			rb_install.setChecked(true);
			getTv_title().setText("消息");
			break;
		}
	}
	private final class MyPagerAdapter extends FragmentStatePagerAdapter{
		private ArrayList<Fragment> fragments;
		private FragmentManager fragmentManager;
		public MyPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentList) {
			super(fm);	
			this.fragments = fragmentList;
			this.fragmentManager = fm;
		}

		public Fragment getItem(int position) {
			return fragments == null || fragments.size() == 0 ? null:fragments.get(position);
		}

		public int getCount() {
			return fragments == null ? 0:fragments.size();
		}
		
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
	
	public static void startActivity(Activity activity,Class<HomeActivity> targetClass) {
	    Intent intent = new Intent(activity, targetClass);
	    activity.startActivity(intent);
   }
	
	public void getIp() {
		ApiClient.getIp(this, new AjaxCallBack<String>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ApiClient.host = AppConfig.getHost(HomeActivity.this);
			};
			
			public void onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					if("-1".equals(jsonObject.getString("resultCode"))){
						ApiClient.host = AppConfig.getHost(HomeActivity.this);
					}else{
						JSONObject content = jsonObject.getJSONObject("content");
						String ip = content.getString("ip");
						String isUser = "";
						if(content.has("isUser")){
							isUser = content.getString("isUser");
						}
						String ipType = AppConfig.getIPType(HomeActivity.this);
						if("1".equals(ipType)){
							AppConfig.saveIp(HomeActivity.this, ip);
							ApiClient.host = AppConfig.getHost(HomeActivity.this);
						}else if("0".equals(ipType)){
							if("True".equalsIgnoreCase(isUser)){
								AppConfig.saveIp(HomeActivity.this, ip);
								AppConfig.saveIPType(HomeActivity.this, "1");
							}
							ApiClient.host = AppConfig.getHost(HomeActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ApiClient.host = AppConfig.getHost(HomeActivity.this);
				}
			};
		});
	}
	
}
