/*
 * Wraps the app's account requests (register, password recovery, login and password change) around
 * ApiClient calls and reports each outcome through one RequestSuccessListener that is set
 * beforehand. The constructor loads push keys from the app's manifest meta-data and the client id
 * from AppConfig, and later requests pass them to ApiClient.register and ApiClient.login. The shop
 * code, stored mobile and stored password live in AppConfig, while the mobile and password fields
 * are only in-memory values. A successful login can fetch employee details and start a first-run
 * data sync, with this object as the sync listener that shows the result as a toast. A network
 * failure during login falls back to comparing against the stored credentials.
 */
package net.jalnevio.manager.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.sync.SyncManagerHelper;
import net.jalnevio.manager.util.AppConfig;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import net.jalnevio.manager.util.StringUtil;
import com.jalnevio.manager.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable,SyncManagerHelper.OnSyncCompletedListener{
	private static final long serialVersionUID = 1L;
	/**
	 * Set through setOnRequestSuccessListener before any request is made; most callbacks skip
	 * notification when it is null.
	 */
	private RequestSuccessListener onRequestSuccessListener;
	private String appKey;
	private String appId;
	private String masterSecret;
	private String clientId;
	private String mobile;
	private String passWord;
	private String newPassword;
	private Context context;
	
	/**
	 * Throws NameNotFoundException when the package manager cannot find this app's own package;
	 * GET_META_DATA is needed so that appInfo.metaData is filled from the manifest.
	 */
	public User(Context context) throws PackageManager.NameNotFoundException {
		this.context = context;
		
		ApplicationInfo appInfo = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
		appKey = appInfo.metaData.getString("PUSH_APPKEY");
		appId = appInfo.metaData.getString("PUSH_APPID");
		masterSecret = appInfo.metaData.getString("MASTER_SECRET");
		
		clientId = AppConfig.getClientId(context);
	}

	/**
	 * The shop code is read from and written to AppConfig, not held in this object, unlike mobile
	 * and passWord.
	 */
	public String getShopCode(){
		return AppConfig.getShopCode(context);
	}
	
	public void setShopCode(String pointCode) {
		AppConfig.saveShopCode(context, pointCode);
	}
	
	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
		
	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * On success the listener gets back the same shop code, mobile and password that were passed
	 * in, not values from the reply. On failure the base class handling runs first and then
	 * onVerificationFaile.
	 */
	public void register(final String mobile,final String passWord, final String shopCode,
			String captcha) {
		ApiClient.register(clientId, passWord, mobile, appKey, appId, masterSecret, shopCode, captcha, new AjaxCallBackListener<String>(
				context) {
			@Override
			public void successListener(Result response) {
				if (onRequestSuccessListener != null) {
					onRequestSuccessListener.onVerificationSuccess(shopCode, mobile, passWord);
				}
			}
			@Override
			public void failureListener(Result response) {
				super.failureListener(response);
				if (onRequestSuccessListener != null) {
					onRequestSuccessListener.onVerificationFaile();
				}
			}
		});
	}
	
	/**
	 * 找回密码
	 * @param mobile
	 * @param passWord
	 * @param pointMobile
	 * @param captcha
	 */
	public void retrievePassword(final String mobile,final String passWord,
			String pointMobile, String captcha) {
		// Success reports the shop code already stored in AppConfig, together with the given
		// mobile and new password. Failures get only the base AjaxCallBackListener handling, so
		// the listener is not called then.
		ApiClient.retrievePassword(context, passWord, mobile, pointMobile, captcha, new AjaxCallBackListener<String>(context) {
			
			@Override
			public void successListener(Result response) {
				if (onRequestSuccessListener != null) {
					String shopCode = AppConfig.getShopCode(context);
					onRequestSuccessListener.onVerificationSuccess(shopCode, mobile, passWord);
				}
			}
		});
	}
	
	/**
	 * 登录密码判断
	 * @param mobile
	 * @param passWord
	 */
	public void login(final String mobile, final String passWord) {
		// There are three outcomes: a reply the server accepts goes to successListener, one it
		// rejects goes to failureListener, and a transport failure goes to onFailure, which falls
		// back to the stored credentials.
		ApiClient.login(context, passWord, mobile, clientId,
				new AjaxCallBackListener<String>(context) {
					@Override
					public void successListener(Result response) {
						JSONObject jsonObj;
						String shopCode;
						try {
							// appLoginInfo is read as text and parsed a second time to get
							// registerShopCode, which decides both the shop name to save and the
							// shop code reported to the listener.
							jsonObj = new JSONObject(response.getContent());
							String appLoginInfo = jsonObj.getString("appLoginInfo");
							JSONObject json = new JSONObject(appLoginInfo);
							shopCode = json.getString("registerShopCode");
							String shopInfo = jsonObj.optString("shopList");
							// optString gives an empty string when shopList is absent, so the raw
							// list is cached under shopInfo and scanned only when it is present.
							// The shop whose code equals registerShopCode has its name saved, and
							// if several match, the last one wins.
							if (shopInfo!= null && !"".equals(shopInfo)) {
								SharedpreferencesUtil.putString(context, "shopInfo", shopInfo);
								List<ShopInfo> shopInfoList = JSON.parseArray(shopInfo, ShopInfo.class);
								for (int i = 0;shopInfoList != null && i < shopInfoList.size(); i++) {
									if (shopCode.equals(shopInfoList.get(i).getShopCode())) {
										AppConfig.saveShopName(context, shopInfoList.get(i).getShopName());
									}
								}
							}
							if (onRequestSuccessListener != null) {
								// localShopCode ends up equal to registerShopCode in every case,
								// so the listener always receives the server's registered shop
								// code. Everything in this block runs only when a listener is set.
								String registerShopCode = shopCode;
								String localShopCode = AppConfig.getShopCode(context);
								if (!registerShopCode.equals(localShopCode)) {
									localShopCode = registerShopCode;
								}
								// getIsFirst defaults to true when nothing is stored, so a fresh
								// install fetches employee details here and also passes the check
								// in syncData below. The listener is notified before the sync
								// starts.
								boolean isFirst = AppConfig.getIsFirst(context, true);
								if(isFirst)
								getEmployeeByMobile(shopCode, mobile);
								onRequestSuccessListener.onVerificationSuccess(localShopCode, mobile, passWord);
								syncData();
								
							}
						} catch (Exception e) {
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,	String strMsg) {
						// A transport failure closes the progress dialog and then tries an offline
						// login against the last stored mobile and password.
						dismissProgressDialog();
						LocalVerification(context, mobile, passWord);
					}
					
					@Override
					public void failureListener(Result response) {
						// A rejected login notifies the listener before the base class handling
						// runs, which is the reverse of the order used in register.
						if (onRequestSuccessListener != null) {
							onRequestSuccessListener.onVerificationFaile();
						}
						super.failureListener(response);
					}
				});
	}
	
	private void getEmployeeByMobile(String shopCode,String mobile){
		ApiClient.getEmployeeByMobile(context, shopCode, mobile, new AjaxCallBackListener<String>(context) {
			@Override
			public void successListener(Result response) {
				// The reply is parsed only when it is valid JSON. shopName and employeeName are
				// each stored only if their key is present, so a missing key leaves the earlier
				// stored value untouched.
				if(StringUtil.isValidJson(response.getContent())){
					JSONObject shopInfo;
					try {
						shopInfo = new JSONObject(response.getContent());
						if (shopInfo.has("shopName")) {
							SharedpreferencesUtil.putString(context, "shopName", shopInfo.getString("shopName"));
						}
						if (shopInfo.has("employeeName")) {
							SharedpreferencesUtil.putString(context, "employeeName", shopInfo.getString("employeeName"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * 修改密码
	 * @param mobile 手机号
	 * @param oldPassWord 旧密码
	 * @param newPassword 新密码
	 */
	public void updatePassword(final String mobile,final String oldPassWord, final String newPassword) {
		// The reply content must be exactly 修改成功 to count as success; any other text is treated as
		// failure. Success reports the stored shop code and the stored mobile rather than the
		// mobile argument, together with the new password.
		ApiClient.updatePassword(mobile, oldPassWord, newPassword, new AjaxCallBackListener<String>(context) {
			@Override
			public void successListener(Result response) {
				String message = response.getContent();
				if ("修改成功".equals(message)) {
					if (onRequestSuccessListener != null) {
						String code = AppConfig.getShopCode(context);
						onRequestSuccessListener.onVerificationSuccess(code, AppConfig.getMobile(context), newPassword);
					}
				} else {
					onRequestSuccessListener.onVerificationFaile();
				}
			}
		});
	}	
	
	public void setOnRequestSuccessListener(RequestSuccessListener onLoginListener) {
		this.onRequestSuccessListener = onLoginListener;
	}

	public interface RequestSuccessListener{
		public void onVerificationSuccess(String shopCode, String mobile, String password);
		public void onVerificationFaile();
	}
	
	/**
	 * Compares the input with the mobile and password saved in AppConfig. If either stored value
	 * is empty, a timeout toast is shown; an exact match reports success with the stored shop
	 * code; a mismatch shows an error toast. The listener is not called in either toast case.
	 */
	private void LocalVerification(Context context,String phoneNum,String passWord){
		String oldPhoneNum = AppConfig.getMobile(context);
		String oldPassWord = AppConfig.getPassWord(context);
		if(TextUtils.isEmpty(oldPhoneNum) || TextUtils.isEmpty(oldPassWord)){
			ToastUtil.showShortToast(context,"登录超时，请检查网络或稍后重试！");
		}else {
			if(phoneNum.equals(oldPhoneNum) && passWord.equals(oldPassWord)){
				if(onRequestSuccessListener !=null){
					onRequestSuccessListener.onVerificationSuccess(AppConfig.getShopCode(context), phoneNum, passWord);
				}
			}else {
				ToastUtil.showShortToast(context,"用户名或密码错误");
			}
		}
	}
	
	/**
	 * 本地登录判断
	 * @return true 手机号，密码，门店code 都不为空 可以登录   false 不可以登录
	 */
	public static boolean localLogin(Context context){
		// Reads only AppConfig and makes no network call, so it can be called without creating a
		// User.
		String mobile = AppConfig.getMobile(context);
		String password = AppConfig.getPassWord(context);
		String shopCode = AppConfig.getShopCode(context);
		if(!TextUtils.isEmpty(mobile)  && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(shopCode)){
			return true;
		}
		return false;
	}
	
	/**
	 * 数据同步  
	 * 设置 同步失败或者成功的回调
	 */
	public void syncData() {
		if (context != null) {
			boolean isSync = AppConfig.getIsFirst(context, true);
			if(isSync){
				SyncManagerHelper syncManagerUtil = new SyncManagerHelper();
		        syncManagerUtil.setCompletedListener(this);
		        syncManagerUtil.syncData(context);
			}
		}
	}

	@Override
	public void onSyncError() {
		// Both sync callbacks only show a toast, and they skip it when context is null.
		if (context != null) {
			ToastUtil.showShortToast(context, "数据同步失败");
		}
	}

	@Override
	public void OnSyncCompleted() {
		if (context != null) {
			ToastUtil.showShortToast(context,"数据同步成功");
		}
	}
}
