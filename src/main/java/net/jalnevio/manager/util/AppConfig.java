/*
 * Static accessors over SharedPreferences through SharedpreferencesUtil, each reading or writing
 * one fixed key: shop code and name, mobile, password, client id, shop server ip, first-login flag
 * and the last work-distribution ticket. Only the ticket getter adds logic, turning an empty value
 * into "0".
 */
package net.jalnevio.manager.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalnevio.manager.utils.SharedpreferencesUtil;

/**
 * 本地保存的登录信息及配置（与 UserInfo 使用同一份 SharedPreferences）
 */
public final class AppConfig {

    /**
     * The key strings are the names stored in the preference file; changing any literal leaves
     * previously saved values unreachable.
     */
    private static final String KEY_SHOP_CODE = "shopCode";
    private static final String KEY_SHOP_NAME = "shopName";
    private static final String KEY_MOBILE = "moblie";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String KEY_IP = "ip";
    private static final String KEY_IS_FIRST = "isFirst";
    private static final String KEY_LAST_MODIFIED_WORK_DISTRU = "lastModifiedTicket_workDistru";

    private AppConfig() {
    }

    public static String getShopCode(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_SHOP_CODE);
    }

    public static void saveShopCode(Context context, String shopCode) {
        SharedpreferencesUtil.putString(context, KEY_SHOP_CODE, shopCode);
    }

    public static void saveShopName(Context context, String shopName) {
        SharedpreferencesUtil.putString(context, KEY_SHOP_NAME, shopName);
    }

    public static String getMobile(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_MOBILE);
    }

    public static void saveMobile(Context context, String mobile) {
        SharedpreferencesUtil.putString(context, KEY_MOBILE, mobile);
    }

    public static String getPassWord(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_PASSWORD);
    }

    public static String getClientId(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_CLIENT_ID);
    }

    /**
     * 门店ip
     */
    public static String getIp(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_IP);
    }

    /**
     * 是否是第一次登录（需要同步数据）
     */
    public static boolean getIsFirst(Context context, boolean defValue) {
        return SharedpreferencesUtil.getBoolean(context, KEY_IS_FIRST, defValue);
    }

    /**
     * 工作分配检查的最后ticket，还没有同步过时为 "0"
     */
    public static String getLastModifiedWorkDistru(Context context) {
        // null or "" gives "0", e.g. before the first save; any other stored text comes back
        // unchanged, so callers always get a non-empty ticket.
        String ticket = SharedpreferencesUtil.getString(context, KEY_LAST_MODIFIED_WORK_DISTRU);
        return TextUtils.isEmpty(ticket) ? "0" : ticket;
    }

    public static void saveLastModifiedWorkDistru(Context context, String lastModifiedTicket) {
        // Save the newest ticket after a sync so the next getLastModifiedWorkDistru starts from
        // it; saving "" makes the getter fall back to "0".
        SharedpreferencesUtil.putString(context, KEY_LAST_MODIFIED_WORK_DISTRU, lastModifiedTicket);
    }
}
