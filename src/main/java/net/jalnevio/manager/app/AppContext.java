/*
 * Process-wide singleton that keeps shown activities in its own stack and mirrors each add and
 * remove into MyApp's activity list, so the top activity's class name can be read later;
 * permission checks go to PermissionDao.
 */
package net.jalnevio.manager.app;

import android.app.Activity;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.dao.PermissionDao;

import java.util.Stack;

/**
 * 旧版界面的App管理类：界面登记在 MyApp 的界面列表中，并记下最上层的界面
 */
public class AppContext {

	private static AppContext appContext;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppContext() {
	}

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized AppContext getInstance() {
		if (appContext == null) {
			appContext = new AppContext();
		}
		return appContext;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
		MyApp.getMyApp().addActivity(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
		MyApp.getMyApp().removeActivity(activity);
	}

	/**
	 * 最上层界面的类名，没有时为""
	 */
	public String getTopActivityName() {
		// peek reads the last added activity without removing it.
		return activityStack.isEmpty() ? "" : activityStack.peek().getClass().getName();
	}

	/**
	 * 是否有权限
	 */
	public static boolean isHasPermission(int code) {
		return PermissionDao.isPermission(code);
	}
}
