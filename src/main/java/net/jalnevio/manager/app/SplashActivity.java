package net.jalnevio.manager.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;

import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.dao.PermissionDaoImpl;
import net.jalnevio.manager.domain.Update;
import net.jalnevio.manager.domain.User;
import net.jalnevio.manager.service.SubmitClientIdService;
import net.jalnevio.manager.sync.SyncManagerHelper;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.DialogUtil;
import net.jalnevio.manager.util.NetworkUtil;
import net.jalnevio.manager.util.SharedpreferencesUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.manager.util.UpdateManager;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

public class SplashActivity extends Activity implements UpdateManager.notUpdate{
	private boolean isNetworkDialogShowing = false;
	
	private static final int FLAG_SYNC_COMPLETED = 1003;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化个推sdk服务
		PushManager.getInstance().initialize(getApplicationContext());
		setContentView(R.layout.activity_splash);
		//首次安装时清除登录信息
		if(AppConfig.getIsFirstInstall(this)){
			exitApp();
			AppConfig.setIsFirstInstall(this, false);
		}
		String ip_type = AppConfig.getIPType(this);
		if(TextUtils.isEmpty(ip_type)){
			AppConfig.saveIPType(this, "1");
		}
		if(!hasShortcut(SplashActivity.this)){
			  createShortCut();
		}
	}

	private void exitApp(){
		AppConfig.setIsFirst(this, true);
		PermissionDaoImpl.getInstance(this).deleteAll();
		startService(new Intent(this, SubmitClientIdService.class).putExtra("isLogin", false));
		SharedpreferencesUtil.deleteData(this, "manager_passWord");
		if(SharedpreferencesUtil.getString(this, "managerName") != null){
			SharedpreferencesUtil.deleteData(this, "managerName");	
		}
		if(AppConfig.getShopName(this) != null || !"".equals(AppConfig.getShopName(this))){
			SharedpreferencesUtil.deleteData(this, "shop_name");
		}
		if(ConsultOnlineListActivity.list != null && ConsultOnlineListActivity.list.size()>0){
			ConsultOnlineListActivity.list.clear();
		}
	}
	
	//同步数据
	private void updateData(){
		boolean isSync = AppConfig.getIsFirst(this, true);
		if(!isSync){
			//更新数据
			SyncManagerHelper syncManagerUtil = new SyncManagerHelper();
			syncManagerUtil.updateData(this);
		}
	}
	
	
	private void checkUpdate(){
		ApiClient.serverUpdate(this, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				login();
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(Object obj) {
				try {
					int versionCode = SystemUtil.getVersionCode(SplashActivity.this);
					Update update=JSON.parseObject(obj.toString(),Update.class);
				UpdateManager manager=new UpdateManager(
						SplashActivity.this, 
						versionCode+"", 
						update.getVersionCode()+"", 
						update.getApkUrl(), 
						update.getDescription(), 
						update.getIsForced());
				manager.getListener(SplashActivity.this);
				manager.checkUpdate();
				} catch (Exception e) {
				}
			}
		});
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//初始化个推SDK
		PushManager.getInstance().initialize(this);
		//自动登录
		login();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 判断网络连接状态(没有网络连接是提示用户连接网络)
		if (!NetworkUtil.isNetworkConnected(this) && !isNetworkDialogShowing) {
			isNetworkDialogShowing = true;
			DialogUtil.showNoNetworkDialog(this, new DialogInterface.OnCancelListener(){
				public void onCancel(DialogInterface dialog) {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(User.localLogin(SplashActivity.this)){
										showMainActivity();
									}else{
										showLoginActivity();
									}
								}
							}, 2000);
						}
			});
			
		} else {
			// 检查更新并同步数据
			checkUpdate();
			updateData();
		}
	}
	//跳转loginActivity
	private void showLoginActivity(){
		startActivity(new Intent(this, LoginActivity.class));
		this.finish();
	}
	
	//跳转到mainActivity
	private void showMainActivity(){
		startActivity(new Intent(this, HomeActivity.class));
		this.finish();
	}


	/** 没有更新的回调 */
	@Override
	public void isNotUpdate(boolean is_installed) {
		login();
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(FLAG_SYNC_COMPLETED);
		super.onDestroy();
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG_SYNC_COMPLETED:
				synchronized (msg){
					showLoginActivity();
				}
				break;
			}
		};
	};

	private void login(){
		if(User.localLogin(SplashActivity.this) && !"".equals(AppConfig.getClientId(this))){
			try {
				String phoneNum = AppConfig.getMobile(this);
				String passWord = AppConfig.getPassWord(this);
				User user = new User(this);
				user.setOnRequestSuccessListener(new User.RequestSuccessListener() {
					@Override
					public void onVerificationSuccess(String Shop_code,String phonNumber, String passWord) {
						AppConfig.saveShopCode(SplashActivity.this, Shop_code);
						showMainActivity();
					}
					@Override
					public void onVerificationFaile() {
						showLoginActivity();
					}
				});
				user.login(phoneNum, passWord);
			} catch (Exception e) {
			}
		}else{
			handler.sendEmptyMessage(FLAG_SYNC_COMPLETED);
		}
	}

	public void createShortCut(){
	    Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
	    // 是否允许重复创建
	    shortcut.putExtra("duplicate", false);  
	    Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_LAUNCHER);
	    // 设置第一个页面,即程序安装后目录显示的第一个页面
	    intent.setClass(this, getClass());
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
	    // 快捷方式的图标
	    Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.app_icon_new);
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
	    sendBroadcast(shortcut);
	}
	/** 查询桌面是否已有快捷方式 */
	public boolean hasShortcut(Context activity) {
	    boolean isInstallShortcut = false;
	    final ContentResolver cr = activity.getContentResolver();
	    final String AUTHORITY = getAuthorityFromPermission(activity, "com.android.launcher.permission.READ_SETTINGS");
	    final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true"); 
	    Cursor c = cr.query(CONTENT_URI, new String[] { "title","iconResource" }, "title=?", 
	            new String[] { getString(R.string.app_name).trim() }, null);
	    if(c != null && c.moveToFirst()) {
	        c.close();
	        isInstallShortcut = true;
	    }
	    return isInstallShortcut;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	/** 根据相应权限获取Authority */
	private String getAuthorityFromPermission(Context context, String permission) {
	    if (permission == null)
	        return null;
	    List<PackageInfo> packInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
	    if (packInfos != null) {
	        for (PackageInfo info : packInfos) {
	            ProviderInfo[] providers = info.providers;
	            if (providers != null) {
	                for (ProviderInfo provider : providers) {
	                    if (permission.equals(provider.readPermission)){

		                        return provider.authority;
		                  
		                }
	                    if (permission.equals(provider.writePermission)){

		                        return provider.authority;
		                  
		                 }
	                }
	            }
	        }
	    }
	    return null;
	}
}
