/*
 * Collects the request addresses the app calls and wraps the values it keeps in shared
 * preferences. Most addresses are absolute. Those beginning with ':4100/' are only a port and a
 * path, and become usable once appended to a host such as the result of getHost, which picks the
 * saved shop ip or falls back to OUTER_HOST. The rest of the class is pairs of static getters and
 * setters over SharedpreferencesUtil, each bound to one private key. The ticket getters turn an
 * empty value into FIRST_TICKET, so callers always get a ticket string back.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 注释：接口地址常量及本地保存的配置（门店ip、增量ticket、头像、广告缓存等）
 * 以 ":4100/" 开头的地址拼在 {@link #host}（门店报表服务器）之后使用
 */
public final class Constants {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private Constants() {
    }

    /**
     * 门店报表服务器地址，如 "http://" + 门店ip，由 {@link #getHost(Context)} 得到
     */
    public static String host;

    /**
     * 没有可用的门店ip时使用的总部报表服务器
     */
    public static final String OUTER_HOST = "http://report.service.example";

    //---------------------------------- 登录 / 账号 ----------------------------------
    public static final String LOGIN_URL = "http://ms.service.example/Interface/ManagerLogin.aspx";
    /**
     * These account addresses are written out in full, like LOGIN_URL. Nothing here builds them
     * from a common base, so moving that service means editing each constant.
     */
    public static final String UPDATE_PASSWORD = "http://ms.service.example/Interface/UpdatePassword.aspx";
    public static final String GET_CAPTCHA = "http://ms.service.example/Interface/GetCaptcha.aspx";
    public static final String RETRIEVE_PASSWORD = "http://ms.service.example/Interface/RetrievePassword.aspx";
    public static final String SERVER_UPDATE = "http://ms.service.example/Interface/ServerUpdate.aspx";
    // 法律声明网页
    public static final String LAW_CONTENT = "http://ms.service.example/LawContent.html";

    //---------------------------------- 门店 / 同步 ----------------------------------
    public static final String GET_IP = "http://ms.service.example/Interface/GetIp.aspx";
    /**
     * Absolute addresses; unlike the ':4100/' paths further down, these must not be appended to
     * host.
     */
    public static final String GET_SHOPINFO = "http://ms.service.example/Interface/GetShopInfo.aspx";
    public static final String SYNC_FOREIGN_DATA = "http://ms.service.example/Interface/SyncForeignData.aspx";
    // "shopCode" 由调用处替换为门店代码
    public static final String SERIES_URL = "http://ms.service.example/Interface/Series.aspx?shopcode=shopCode";
    public static final String GET_MANAGER_ADVERTINFOLIST = "http://ms.service.example/Interface/GetManagerAdvertInfoList.aspx";

    //---------------------------------- 员工 ----------------------------------
    public static final String ALL_EMPLOYEE_URL = "http://employee.service.example/Interface/AllEmployee.aspx";
    /**
     * The employee addresses sit on their own host, so neither getHost nor host affects them.
     */
    public static final String GET_EMPLOYEE_BYMOBILE = "http://employee.service.example/Interface/GetEmployeeByMobile.aspx";
    public static final String URL_GetApplyDutyInfo = "http://employee.service.example/Interface/GetApplyDutyInfo.aspx";
    public static final String URL_ExamineChangeDutyInfo = "http://employee.service.example/Interface/ExamineChangeDutyInfo.aspx";
    public static final String PHOTO = "http://employee.service.example/Interface/Photo.aspx";
    public static final String GET_MOBILE_PHOTOTYPE = "http://employee.service.example/Interface/GetMobilePhotoType.aspx";
    public static final String UPLOAD_MOBILE_PHOTO = "http://employee.service.example/Interface/UploadMobilePhoto.aspx";

    //---------------------------------- 工作检查 / 消息 ----------------------------------
    public static final String GET_MANAGER_WORK_CHECK = "http://ms.service.example/Interface/GetManagerWorkCheck.ashx";
    public static final String GET_TASKING_DISTRIBUTION_HANDLER_EVENT_REMIND = "http://ms.service.example/Interface/GetTaskingDistributionHandlerEventRemind.ashx";
    public static final String GET_WORK_HANDLE_RESULT = "http://ms.service.example/Interface/GetWorkHandleResult.ashx";
    public static final String GET_CONSULATION_NOREAD = "http://ms.service.example/Interface/GetConsulationNoRead.aspx";
    public static final String SELECT_CONSULTATION_BY_MOBILE = "http://ms.service.example/Interface/SelectConsultationByMobile.aspx";
    public static final String UPDATE_CONSULATION_READ_STATE = "http://ms.service.example/Interface/UpdateConsulationReadState.aspx";
    public static final String SEND_MEMBERASK = "http://ms.service.example/Interface/SendMemberAsk.aspx";
    public static final String GETCONPLAIN = "http://ms.service.example/Interface/GetConplain.aspx";
    public static final String URL_SatisfactionCollect = "http://ms.service.example/Interface/SatisfactionCollect.aspx";
    public static final String URL_GetForumTitle = "http://ms.service.example/Interface/GetForumTitle.aspx";
    public static final String URL_GetForumByCode = "http://ms.service.example/Interface/GetForumByCode.aspx";

    //---------------------------------- 客户回访 ----------------------------------
    public static final String PUT_EDIT_RETURN_VISIT = "http://ms.service.example/AppVisit/PutEditReturnVisit.ashx";

    //---------------------------------- 销售方案 ----------------------------------
    public static final String GET_SALE_PLAN_CHECK = "http://ms.service.example/SalePlan/GetSalePlanCheck.ashx";
    public static final String SAVE_SALE_PLAN_CHECK = "http://ms.service.example/SalePlan/SaveSalePlanCheck.ashx";
    public static final String GET_SALE_PLAN_NAME_LIST = "http://ms.service.example/SalePlan/GetSalePlanNameList.ashx";
    public static final String GET_SALE_PLAN_DETAIL = "http://ms.service.example/SalePlan/GetSalePlanDetail.ashx";
    public static final String GET_PLAN_DETAIL_BY_PLAN_ID = "http://ms.service.example/SalePlan/GetPlanDetailByPlanId.ashx";
    public static final String GET_SALE_FOLLOW_ARCHIVE = "http://ms.service.example/SalePlan/GetSaleFollowArchive.ashx";
    public static final String GET_SALE_FOLLOW_FOR_PLAN = "http://ms.service.example/SalePlan/GetSaleFollowForPlan.ashx";
    public static final String GET_SALE_FOLLOW_FILTER = "http://ms.service.example/SalePlan/GetSaleFollowFilter.ashx";
    public static final String GET_SALE_FOLLOW_RELATED = "http://ms.service.example/SalePlan/GetSaleFollowRelated.ashx";

    //---------------------------------- 门店服务器（拼在host之后） ----------------------------------
    public static final String GET_MEMBER_INFO_BY_ZJM = ":4100/Interface/GetMemberInfoByZjm.aspx";
    public static final String SYNC_INNER_DATA = ":4100/Interface/SyncInnerData.aspx";
    public static final String SUBSCRIBE_TIME = ":4100/Interface/SubscribeTime.aspx";
    public static final String SERVER_EMPLOYEETOPTENREVIEWS = ":4100/Interface/EmployeeTopTenReviews.aspx";
    public static final String SERVER_CHANGEQUERYSERVICE = ":4100/Interface/ChangeQueryService.aspx";

    //---------------------------------- 网络检测 ----------------------------------
    public static final String CHECK_CONNECTION_INNER = ":4100/Interface/CheckConnection.aspx";
    /**
     * The outer check is absolute and points at the same server as OUTER_HOST.
     * CHECK_CONNECTION_INNER needs a host in front, so the two checks can reach different servers.
     */
    public static final String CHECK_CONNECTED_OUTER = "http://report.service.example/Interface/CheckConnection.aspx";

    //---------------------------------- 本地保存的键 ----------------------------------
    private static final String KEY_IP = "ip";
    /**
     * These key strings are what is stored on the device. Renaming one leaves values saved under
     * the old name unread.
     */
    private static final String KEY_IP_TYPE = "ip_type";
    private static final String KEY_SHOP_ADDRESS = "shop_address";
    private static final String KEY_SHOP_MOBILE = "shop_mobile";
    /**
     * The three lastModifiedTicket keys are read through getTicket, so an unset value comes back
     * as FIRST_TICKET.
     */
    private static final String KEY_MY_MESSAGE = "lastModifiedTicket_myMessage";
    private static final String KEY_WORK_ALLOCATION = "lastModifiedTicket_workAllocation";
    private static final String KEY_INIT_FOR_DATA = "lastModifiedTicket_initForData";
    private static final String KEY_HEAD_IMAGE = "head_image";
    private static final String KEY_ADVERT_INFO_LIST = "advert_info_list";
    // 还没有同步过时的ticket：取全部数据
    private static final String FIRST_TICKET = "0";

    /**
     * 门店服务器地址：ip类型为"1"且保存过ip时为 "http://" + ip，否则为总部报表服务器
     */
    public static String getHost(Context context) {
        String ip = getIP(context);
        // Calling equals on the literal tolerates a null type, and TextUtils.isEmpty treats a null
        // ip and an empty ip alike.
        if ("1".equals(getIPType(context)) && !TextUtils.isEmpty(ip)) {
            return ip.startsWith("http://") ? ip : "http://" + ip;
        }
        return OUTER_HOST;
    }

    public static String getIP(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_IP);
    }

    public static void saveIP(Context context, String ip) {
        SharedpreferencesUtil.putString(context, KEY_IP, ip);
    }

    /**
     * ip类型："1" 使用保存的门店ip；"0" 仅在服务端返回可用后才使用
     */
    public static String getIPType(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_IP_TYPE);
    }

    public static void saveIPType(Context context, String ipType) {
        SharedpreferencesUtil.putString(context, KEY_IP_TYPE, ipType);
    }

    /**
     * 保存门店联系信息（门店信息接口的返回：content 中的 address、mobile）
     */
    public static void saveShopContact(Context context, String result) {
        try {
            // If the text fails to parse or yields null, the resulting exception lands in the
            // catch and nothing is saved.
            JSONObject content = JSON.parseObject(result).getJSONObject("content");
            // Without a content object nothing is written, and the earlier values remain.
            if (content != null) {
                // A content without address or mobile stores null under that key.
                SharedpreferencesUtil.putString(context, KEY_SHOP_ADDRESS, content.getString("address"));
                SharedpreferencesUtil.putString(context, KEY_SHOP_MOBILE, content.getString("mobile"));
            }
        } catch (Exception e) {
            // Errors are only printed; the caller gets no sign that saving failed.
            e.printStackTrace();
        }
    }

    public static String getShopAddress(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_SHOP_ADDRESS);
    }

    public static String getShopMobile(Context context) {
        return SharedpreferencesUtil.getString(context, KEY_SHOP_MOBILE);
    }

    /**
     * 即时信息的最后ticket
     */
    public static String getMyMessage(Context context) {
        // Returns FIRST_TICKET when nothing has been saved yet.
        return getTicket(context, KEY_MY_MESSAGE);
    }

    public static void saveMyMessage(Context context, String lastModifiedTicket) {
        SharedpreferencesUtil.putString(context, KEY_MY_MESSAGE, lastModifiedTicket);
    }

    /**
     * 工作分配检查的最后ticket
     */
    public static String getWorkAllocation(Context context) {
        return getTicket(context, KEY_WORK_ALLOCATION);
    }

    public static void saveWorkAllocation(Context context, String lastModifiedTicket) {
        SharedpreferencesUtil.putString(context, KEY_WORK_ALLOCATION, lastModifiedTicket);
    }

    /**
     * 数据同步的最后ticket
     */
    public static String getInitForDataLastModified(Context context) {
        return getTicket(context, KEY_INIT_FOR_DATA);
    }

    private static String getTicket(Context context, String key) {
        String ticket = SharedpreferencesUtil.getString(context, key);
        // TextUtils.isEmpty covers both null and "", so either yields FIRST_TICKET. Any other
        // stored text, even whitespace, is returned unchanged.
        return TextUtils.isEmpty(ticket) ? FIRST_TICKET : ticket;
    }

    /**
     * 头像的本地路径
     */
    public static String getHeadImage(Context context) {
        // Only the path string is stored; the image file itself is not checked here.
        return SharedpreferencesUtil.getString(context, KEY_HEAD_IMAGE);
    }

    public static void setHeadImage(Context context, String path) {
        SharedpreferencesUtil.putString(context, KEY_HEAD_IMAGE, path);
    }

    /**
     * 广告信息缓存（接口返回的原文）
     */
    public static String getAdvertInfoListInfo(Context context) {
        // Holds the reply text unparsed, so readers must parse it again each time.
        return SharedpreferencesUtil.getString(context, KEY_ADVERT_INFO_LIST);
    }

    public static void saveAdvertInfoListInfo(Context context, String info) {
        SharedpreferencesUtil.putString(context, KEY_ADVERT_INFO_LIST, info);
    }
}
