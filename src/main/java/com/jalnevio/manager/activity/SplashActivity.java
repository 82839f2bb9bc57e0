/*
 * Splash screen that prepares the app and then routes the user. onCreate starts the push SDK and
 * sets the app status to 1. On a first install it also clears the login state, stores "1" as the
 * IP type when none is saved, and asks the launcher for a shortcut if none is found. Each onResume
 * calls login(), which opens HomeActivity for a logged-in user or posts FLAG_SYNC_COMPLETED so the
 * handler opens LoginActivity; both paths finish the splash. The back key is swallowed while it
 * shows.
 */
package com.jalnevio.manager.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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

import com.igexin.sdk.PushManager;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.AppStatusTracker;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.services.PutClientIdService;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.SharedpreferencesUtil;

import java.util.List;

public class SplashActivity extends Activity {
	
	/**
	 * Message code posted by login() when no user is logged in; the handler turns it into the jump
	 * to LoginActivity, and onDestroy removes any pending copy so a destroyed splash does not
	 * start the login screen.
	 */
	private static final int FLAG_SYNC_COMPLETED = 1003;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化个推sdk服务
		PushManager.getInstance().initialize(getApplicationContext());
		//标记应用已正常启动，BaseActivity据此判断进程是否被重建
		AppStatusTracker.getInstance().setmAppStauts(1);
		setContentView(R.layout.activity_splash);
		//首次安装时清除登录信息
		if(SharedpreferencesUtil.getBoolean(this, "isFirstInstall", true)){
			// Runs only while the isFirstInstall flag is absent (default true) or true; false is
			// stored right after, so the clearing happens once per fresh install.
			exitApp();
			SharedpreferencesUtil.putBoolean(this, "isFirstInstall", false);
		}
		String ip_type = Constants.getIPType(this);
		// An empty IP type is replaced by "1", so later reads through Constants.getIPType find a
		// value.
		if(TextUtils.isEmpty(ip_type)){
			Constants.saveIPType(this, "1");
		}
		// hasShortcut looks up the launcher favorites by app name, and the shortcut broadcast is
		// sent only when no matching row is found.
		if(!hasShortcut(SplashActivity.this)){
			  createShortCut();
		}
	}

	/**
	 * Drops the login flag, every PermissionDao record and the saved push client id; called from
	 * onCreate on first install.
	 */
	private void exitApp(){
		UserInfo.setIsLogin(this, false);
		PermissionDao.deleteAll();
		PutClientIdService.deleteClientId(this);
	}
	
	@Override
	protected void onResume() {
		// Routing happens here rather than in onCreate, so it is evaluated each time the splash
		// comes to the foreground.
		super.onResume();
		login();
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

	@Override
	protected void onDestroy() {
		handler.removeMessages(FLAG_SYNC_COMPLETED);
		super.onDestroy();
	}
	
	/**
	 * Handles FLAG_SYNC_COMPLETED on the main thread by opening LoginActivity; other message codes
	 * are ignored.
	 */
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
		// Logged-in users go straight to HomeActivity; otherwise the login screen is reached
		// through a handler message rather than a direct call.
		if(UserInfo.isLogin(SplashActivity.this)){
			showMainActivity();
		}else{
			handler.sendEmptyMessage(FLAG_SYNC_COMPLETED);
		}
	}

	public void createShortCut(){
	    // Builds the launcher INSTALL_SHORTCUT broadcast: the label is app_name, duplicate=false
	    // asks the launcher not to add a second copy, and the target is a MAIN/LAUNCHER intent
	    // back to this class.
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
	    // Gets the launcher provider authority through its READ_SETTINGS permission, then queries
	    // its favorites for a row whose title equals the trimmed app name; any row counts as
	    // installed, and a null or empty cursor yields false.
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
		// Returning false without calling super keeps the back key from closing the splash; other
		// keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	/** 根据相应权限获取Authority */
	private String getAuthorityFromPermission(Context context, String permission) {
	    // Scans the providers of every installed package and returns the authority of the first
	    // one whose read permission, checked before its write permission, equals the given name;
	    // null if nothing matches or permission is null.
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
