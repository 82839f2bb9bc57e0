/*
 * Fetches the host address first, then refreshes local data: employees, permissions, customers and
 * shop contact, each requested through HttpUtils. The first three replace their tables by deleting
 * all rows and saving the server list. A latch of three links those three requests to the progress
 * dialog: each request's success or error callback counts it down once, and a background thread
 * waiting on the latch dismisses the dialog on the UI thread. Instances are cached per Context
 * through getInstance.
 */
package com.jalnevio.manager.engine;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.PzfwProgressDialog;
import com.jalnevio.manager.dao.CustomerDao;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.IpEntity;
import com.jalnevio.manager.entity.PermissionEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.jalnevio.manager.Interface.ApiClient;

/**
 * 同步处理器
 * 先请求切换host的ip接口，再同步员工、权限、顾客及店铺信息
 * 数据不再校验，直接清除数据，重新存入
 *
 */
public class SyncManager {

	/**
	 * Created once per instance with a count of 3, one per counted request. A CountDownLatch
	 * cannot be reset.
	 */
	private CountDownLatch countDownLatch;
	private Context context;
	private PzfwProgressDialog dialog;

	//同步管理器类
	private static SyncManager syncManager;

	private SyncManager(Context context) {
		this.context = context;
		countDownLatch = new CountDownLatch(3);
		dialog = new PzfwProgressDialog(context);
	}

	//外界调用的入口
	public static SyncManager getInstance(Context context){
		// Contexts are compared by reference, so passing a different Context builds a fresh
		// instance with its own latch and dialog.
		if(syncManager == null || syncManager.context != context) {
			syncManager = new SyncManager(context);
		}
		return syncManager;
	}

	/**
	 * 开启同步处理
	 */
	public void sync(){
		//先请求切换host接口
		getIp();
	}

	//开始同步数据
	private void syncData() {
		Log.i("mydata","同步所有数据");

		//启动对话框
		showProgressDialog();

	}

	//同步外部数据库相关信息
	private void syncDataBase() {
		//员工信息存储
		syncEmployee();
		//权限存储
		syncPermission();
		//顾客信息存储
		syncCustomer();


		syncShopInfo();

	}

	//同步店铺联系信息
	private void syncShopInfo(){
		// This request does not count down the latch, so the dialog can close before the shop
		// contact is saved.
		HttpUtils.getShopInfo(new PzfwCommonCallback<String>(context) {
			@Override
			protected void onSuccessResult(String result) {
				Constants.saveShopContact(SyncManager.this.context,result);
			}
		});
	}

	/**
	 * 显示同步进度对话框
	 */
	private void showProgressDialog() {
		// isFirstInstall returns true as written, so every sync shows the dialog and starts the
		// requests.
		if(isFirstInstall()) {
			dialog.show();

			//进行同步数据
			syncDataBase();

			//子线程等待三个请求结束后关闭对话框
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Blocks only this worker thread until three countDown calls arrive. The
						// context must be an Activity for the cast, and the dismiss is posted to
						// the UI thread.
						countDownLatch.await();
						((Activity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								over();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * 结束对话框
	 */
	public void over() {
		if(dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 判断是否是第一次进入程序
	 * @return
	 */
	private boolean isFirstInstall() {
		return true;
	}

	//请求切换host的ip信息
	private void getIp(){
		//先获得ip的信息
		HttpUtils.getIp(new PzfwCommonCallback<String>(context) {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// A failed address request counts down once but never calls syncData, so the data
				// requests do not start.
				countDes();
			}

			@Override
			public void onSuccessResult(String t) {
				IpEntity entity = JSON.parseObject(t, IpEntity.class);

				String ip = entity.getContent().getIp();
				String isUser = entity.getContent().getIsUser();
				String ipType = Constants.getIPType(SyncManager.this.context);

				Log.i("mydata","ipentity-"+entity.toString());
				//ipType为1时直接保存新ip；为0时仅在服务端返回可用时保存并切换为1
				if("1".equals(ipType)) {
					Constants.saveIP(SyncManager.this.context, ip);
					// The host is read back after saving, so Constants and ApiClient hold the same
					// value.
					Constants.host = Constants.getHost(SyncManager.this.context);
					ApiClient.host = Constants.host;
				} else if("0".equals(ipType)) {
					if("True".equalsIgnoreCase(isUser)) {
						Constants.saveIP(SyncManager.this.context, ip);
						Constants.saveIPType(SyncManager.this.context, "1");
					}
					Constants.host = Constants.getHost(SyncManager.this.context);
					ApiClient.host = Constants.host;
				}

				//切换完ip之后，开始进行数据同步
				syncData();
			}
		});
	}

	//倒计时减一
	private void countDes() {
		countDownLatch.countDown();
	}

	//同步客户信息
	private void syncCustomer() {
		//同步客户信息
		HttpUtils.getMembeInfo(new PzfwCommonCallback<String>(context) {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				countDes();
			}

			@Override
			protected void onSuccessResult(String result) {
				// The count drops before parsing and storing, so the dialog may close while rows
				// are still being written.
				countDes();
				CustomerFollowUpEntity entity = JSON.parseObject(result, CustomerFollowUpEntity.class);
				// The data is not checked: the table is emptied first, then filled with the server
				// list.
				CustomerDao.deleteAll();
				CustomerDao.savaAll(entity.getContent().getMemberList());
				Log.i("mydata", "顾客数据---" + entity.getContent().getMemberList().size());
			}
		});
	}

	//同步权限信息
	private void syncPermission() {
		HttpUtils.permissionSync(new PzfwCommonCallback<String>(context) {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				countDes();
			}

			@Override
			protected void onSuccessResult(String result) {
				countDes();
				PermissionEntity entity = JSON.parseObject(result, PermissionEntity.class);
				PermissionDao.deleteAll();
				PermissionDao.savaAll(entity.getContent().getPurviewcontent());
				Log.i("mydata", "权限数据---" + entity.getContent().getPurviewcontent().size());
			}
		});
	}

	//同步所有员工的信息
	private void syncEmployee() {

		HttpUtils.getAllEmployee(new PzfwCommonCallback<String>(context) {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				countDes();
			}

			@Override
			protected void onSuccessResult(String result) {
				// As with customers, this counts down before the employee data is parsed and
				// saved.
				countDes();
				EmployeeAllBean bean = JSON.parseObject(result, EmployeeAllBean.class);
				List<EmployeeAllBean.ContentEntity.EmployelistEntity> empList = bean.getContent().getEmployelist();

				//清空所有数据
				EmployeeDao.deleteAll();
				EmployeeDao.savaAll(empList);
				//顺便处理一下特殊数据
				EmployeeDao.handleSpecData(SyncManager.this.context);

				Log.i("mydata","sysnc2--员工存储完成--"+empList.size());


			}
		});
	}
}
