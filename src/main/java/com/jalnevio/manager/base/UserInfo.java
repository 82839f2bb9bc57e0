/*
 * Caches the signed-in user's login data and OEM branding in one in-memory instance, backed by
 * SharedPreferences through SharedpreferencesUtil. The first getInstance call loads the fields
 * from preferences. setUserEntity later copies a login response into memory and preferences and
 * sets the login flag. Some setters also persist their value while others change memory only, so
 * only persisted values survive a process restart. The login flag lives only in preferences and is
 * read and written through the static isLogin and setIsLogin.
 */
package com.jalnevio.manager.base;

import android.content.Context;

import com.jalnevio.manager.entity.UserEntity;
import com.jalnevio.manager.utils.SharedpreferencesUtil;

public class UserInfo {
	private static UserInfo userInfo;
	/**
	 * Taken from the first getInstance caller and used by every persisting setter; contexts passed
	 * to later getInstance calls are ignored.
	 */
	private final Context context;
	/**
	 *  OEM APP 切换判断字段
	 */
	public static final String FILED_IS_OEM = "isOEM";
	/**
	 * 登录状态 true为已经登录
	 */
	public static final String IS_LOGIN = "isLogin";
	/**
	 * 商家编号
	 */
	public static final String FIELD_SHOP_CODE = "shopCode";
	/**
	 * 店家名字
	 */
	public static final String FIELD_SHOP_NAME = "shopName";
	/**
	 * 客户端的唯一标识
	 */
	public static final String FIELD_CLIENT_ID = "clientId";
	/**
	 * 员工姓名
	 */
	public static final String FIELD_EMPLOYEE_NAME = "employeeName";
	/**
	 * 手机号
	 */
	public static final String FIELD_MOBILE = "moblie";
	/**
	 * 密码
	 */
	public static final String FIELD_PASSWORD = "password";
	/**
	 * 员工编号
	 */
	public static final String FILED_EMPLOYEE_CODE = "employeeCode";
	/**
	 * 显示的公司名称
	 */
	public static final String FILED_TITLE_SHOP_NAME = "titleShopName";
	/**
	 * 公司 Logo 图片地址
	 */

	public static final String FILED_LOGO_URL = "logoUrl";
	/**
	 * Keys for the remaining OEM branding values, written only when setUserEntity sees an OEM
	 * shop.
	 */
	public static final String FILED_OFFICE_URL = "officeUrl";
	public static final String FILED_COMPANY_EMAIL = "companyEmail";
	public static final String FILED_CUSTOME_SERVICE_QQ = "customServiceQQ";
	public static final String FILED_HOTLINE = "hotLine";

	private String shopCode;
	private String shopName;
	private String clientId;
	private String companyEmail;
	private String logoUrl;
	private String customServiceQQ;
	private String officeUrl;
	private String hotLine;

	private String employeeName;
	/**
	 * getName returns employeeName rather than this field.
	 */
	private String name;
	private String moblie;
	private String password;
	private String employeeCode;
	private String titleShopName;

	private boolean isOEM;

	public String getName() {
		return getEmployeeName();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	/**
	 * Persisting setter: updates memory and preferences under the same key getUserInfo loads from.
	 * setShopName, setShopCode, setMoblie and setEmployeeName work the same way.
	 */
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
		SharedpreferencesUtil.putString(context, FILED_EMPLOYEE_CODE,
				employeeCode);
	};

	public String getShopCode() {
		return shopCode;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
		SharedpreferencesUtil.putString(context, FIELD_SHOP_NAME, shopName);
	};

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
		SharedpreferencesUtil.putString(context, FIELD_SHOP_CODE, shopCode);
	};

	public String getClientId() {
		return clientId;
	}

	/**
	 * Memory only: after a restart getUserInfo reloads whatever preferences hold, last written by
	 * setUserEntity. setPassword, setOEM and the branding setters below behave the same way.
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	};

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
		SharedpreferencesUtil.putString(context, FIELD_MOBILE, moblie);
	};

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	};

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
		SharedpreferencesUtil.putString(context, FIELD_EMPLOYEE_NAME,
				employeeName);
	}

	public String getTitleShopName() {
		return titleShopName;
	}

	public void setTitleShopName(String titleShopName) {
		this.titleShopName = titleShopName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getOfficeUrl() {
		return officeUrl;
	}

	public void setOfficeUrl(String officeUrl) {
		this.officeUrl = officeUrl;
	}

	public String getCustomServiceQQ() {
		return customServiceQQ;
	}

	public void setCustomServiceQQ(String customServiceQQ) {
		this.customServiceQQ = customServiceQQ;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}

	public String getHotLine() {
		return hotLine;
	}

	public void setHotLine(String hotLine) {
		this.hotLine = hotLine;
	}

	public boolean isOEM() {
		return isOEM;
	}

	public void setOEM(boolean oEM) {
		isOEM = oEM;
	}

	private UserInfo(Context context) {
		this.context = context;
	}

	/**
	 * Lazy singleton: loads from preferences once, then returns the cached instance.
	 */
	public static UserInfo getInstance(Context context) {
		if (userInfo == null) {
			userInfo = getUserInfo(context);
		}
		return userInfo;
	}

	/**
	 * Also assigns the static userInfo itself. name is not loaded here. isOEM defaults to true
	 * when the key was never saved, so a fresh install reports isOEM() true.
	 */
	private static UserInfo getUserInfo(Context context) {
		userInfo = new UserInfo(context);
		userInfo.shopCode = SharedpreferencesUtil.getString(context,
				FIELD_SHOP_CODE);
		userInfo.shopName = SharedpreferencesUtil.getString(context,
				FIELD_SHOP_NAME);
		userInfo.clientId = SharedpreferencesUtil.getString(context,
				FIELD_CLIENT_ID);
		userInfo.employeeName = SharedpreferencesUtil.getString(context,
				FIELD_EMPLOYEE_NAME);
		userInfo.moblie = SharedpreferencesUtil.getString(context, FIELD_MOBILE);
		userInfo.password = SharedpreferencesUtil.getString(context,
				FIELD_PASSWORD);
		userInfo.employeeCode = SharedpreferencesUtil.getString(context,
				FILED_EMPLOYEE_CODE);
		userInfo.titleShopName = SharedpreferencesUtil.getString(context,
				FILED_TITLE_SHOP_NAME);

		userInfo.logoUrl = SharedpreferencesUtil.getString(context, FILED_LOGO_URL);
		userInfo.officeUrl = SharedpreferencesUtil.getString(context,
				FILED_OFFICE_URL);
		userInfo.companyEmail = SharedpreferencesUtil.getString(context,
				FILED_COMPANY_EMAIL);
		userInfo.customServiceQQ = SharedpreferencesUtil.getString(context,
				FILED_CUSTOME_SERVICE_QQ);
		userInfo.hotLine = SharedpreferencesUtil.getString(context,
				FILED_HOTLINE);

		userInfo.isOEM = SharedpreferencesUtil.getBoolean(context, FILED_IS_OEM, true);
		return userInfo;
	}

	/**
	 * 保存用户数据
	 *
	 * @param context
	 * @param userEntity
	 */
	public static void setUserEntity(Context context, UserEntity userEntity) {
		// Loads the instance first if needed, then overwrites its login fields. Every getContent()
		// chain below must be non-null, and so must getData() when the shop is OEM. A null
		// anywhere throws NullPointerException before setIsLogin runs.
		userInfo = getInstance(context);
		userInfo.shopCode = userEntity.getContent().getAppLoginInfo()
				.getRegisterShopCode();
		userInfo.password = userEntity.getContent().getAppLoginInfo()
				.getPassword();
		userInfo.clientId = userEntity.getContent().getAppLoginInfo()
				.getClientId();
		userInfo.moblie = userEntity.getContent().getAppLoginInfo().getMoblie();
		 userInfo.isOEM=userEntity.getContent().getOemShopInfo().isIsOEM();

		// Saved under the same keys getUserInfo reads, so a restart restores these values;
		// employeeName, shopName and employeeCode are not touched here.
		SharedpreferencesUtil.putString(context, FIELD_SHOP_CODE,
				userInfo.shopCode);
		SharedpreferencesUtil.putString(context, FIELD_PASSWORD,
				userInfo.password);
		SharedpreferencesUtil.putString(context, FIELD_CLIENT_ID,
				userInfo.clientId);

		SharedpreferencesUtil.putString(context, FIELD_MOBILE, userInfo.moblie);

		SharedpreferencesUtil.putBoolean(context, FILED_IS_OEM, userEntity.getContent().getOemShopInfo().isIsOEM());
		// Branding is replaced only for OEM shops. For a non-OEM login the previous title, logo
		// and contact values stay in memory and preferences; for example, an OEM login followed by
		// a non-OEM one keeps the OEM logoUrl.
		if(userEntity.getContent().getOemShopInfo().isIsOEM()){//判断是否为OEM，true为oem
			userInfo.titleShopName = userEntity.getContent().getOemShopInfo()
					.getData().getShopName();
			userInfo.logoUrl = userEntity.getContent().getOemShopInfo().getData()
					.getLogoUrl();
			userInfo.officeUrl = userEntity.getContent().getOemShopInfo().getData()
					.getOfficeUrl();
			userInfo.companyEmail = userEntity.getContent().getOemShopInfo()
					.getData().getCompanyEmail();
			userInfo.customServiceQQ = userEntity.getContent().getOemShopInfo()
					.getData().getCustomServiceQQ();
			userInfo.hotLine = userEntity.getContent().getOemShopInfo().getData()
					.getHotLine();
			SharedpreferencesUtil.putString(context, FILED_TITLE_SHOP_NAME,
					userEntity.getContent().getOemShopInfo().getData().getShopName());
			SharedpreferencesUtil.putString(context,
					FILED_LOGO_URL, userEntity.getContent()
							.getOemShopInfo().getData().getLogoUrl());
			SharedpreferencesUtil.putString(context,
					FILED_OFFICE_URL, userEntity.getContent()
							.getOemShopInfo().getData().getOfficeUrl());
			SharedpreferencesUtil.putString(context,
					FILED_COMPANY_EMAIL, userEntity.getContent()
							.getOemShopInfo().getData().getCompanyEmail());
			SharedpreferencesUtil.putString(context,
					FILED_CUSTOME_SERVICE_QQ, userEntity.getContent()
							.getOemShopInfo().getData().getCustomServiceQQ());
			SharedpreferencesUtil.putString(context,
					FILED_HOTLINE, userEntity.getContent()
							.getOemShopInfo().getData().getHotLine());
		}
		// Runs last, so the flag turns true only after every field above was stored.
		setIsLogin(context, true);
	}

	public static void setIsLogin(Context context, boolean isLogin) {
		SharedpreferencesUtil.putBoolean(context, IS_LOGIN, isLogin);
	}

	public static boolean isLogin(Context context) {
		// Defaults to false when the key is absent, for example on a fresh install or after
		// MyApp.exit clears preferences.
		return SharedpreferencesUtil.getBoolean(context, IS_LOGIN, false);
	}

}
