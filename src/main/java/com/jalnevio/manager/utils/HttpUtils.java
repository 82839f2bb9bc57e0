/*
 * Static helpers that build xUtils request parameters for the manager app's server calls and send
 * them through x.http() as GET or POST. Most methods read the shop code and signed-in mobile from
 * the UserInfo singleton, using the context exposed by the PzfwCommonCallback passed in, so that
 * callback must have a usable context before the call. Some methods only forward caller-built
 * parameters. Every call returns right after dispatch; the server reply arrives later in the
 * callback. The returned Cancelable is dropped, so callers cannot cancel these requests. The class
 * holds no fields, so calls need no set order.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.util.Log;

import com.jalnevio.manager.activity.CustomerVisitingQueryActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.CustomerVisitingBean;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.PushMessageEntity;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注释：网络请求工具
 */
public class HttpUtils {
    /**
     * 外部数据同步
     *
     * @param commonCallback
     */
    public static void syncForData(PzfwCommonCallback commonCallback) {
        // Uses the SYNC_FOREIGN_DATA constant as the full URL. syncInnerData below puts
        // Constants.host in front of its path instead, so the two constants must differ in form,
        // one absolute and one relative.
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.SYNC_FOREIGN_DATA);
        UserInfo instance = UserInfo.getInstance(commonCallback.getContxt());
        params.addParameter("mobile", instance.getMoblie());
        params.addParameter("shopCode", instance.getShopCode());
        // The marker comes from Constants.getInitForDataLastModified for the callback's context.
        // Its key is spelled "lastModifieTicket", and the server matches keys by exact text, so
        // the spelling must stay as it is.
        params.addParameter("lastModifieTicket", Constants.getInitForDataLastModified(commonCallback.getContxt()));
        x.http().get(params, commonCallback);
    }

    /**
     * 内部数据同步
     *
     * @param commonCallback
     */
    public static void syncInnerData(PzfwCommonCallback commonCallback) {
        // Joins Constants.host and the relative SYNC_INNER_DATA path. The query keys and marker
        // source are the same as in syncForData, so the two methods differ only in the endpoint
        // they call.
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.host + Constants.SYNC_INNER_DATA);
        UserInfo instance = UserInfo.getInstance(commonCallback.getContxt());
        params.addParameter("mobile", instance.getMoblie());
        params.addParameter("shopCode", instance.getShopCode());
        params.addParameter("lastModifieTicket", Constants.getInitForDataLastModified(commonCallback.getContxt()));
        x.http().get(params, commonCallback);
    }

    /**
     * 展示好文列表
     *
     * @param callback
     */
    public static void getSharedList(RequestParams params, final Callback.CommonCallback callback) {
        // The caller supplies the full RequestParams, including the URL, and this only dispatches
        // them as POST. The same holds for login, addShareOrLogOrNotice, zan, collection, replay
        // and getCompanys below.
        x.http().post(params, callback);
    }

    /**
     * 登录
     *
     * @param callback
     */
    public static void login(RequestParams params, final Callback.CommonCallback callback) {
        x.http().post(params, callback);
    }

    /**
     * 新增  写好文   写日志  写通知
     */
    public static void addShareOrLogOrNotice(RequestParams params, Callback.CommonCallback callback) {
        x.http().post(params, callback);
    }

    /**
     * 点赞
     */
    public static void zan(RequestParams params, Callback.CommonCallback callback) {
        x.http().post(params, callback);
    }

    /**
     * 收藏
     */
    public static void collection(RequestParams params, Callback.CommonCallback callback) {
        x.http().post(params, callback);
    }

    /**
     * 回复
     */
    public static void replay(RequestParams params, Callback.CommonCallback callback) {
        x.http().post(params, callback);
    }

    /**
     * getCompanys
     */
    public static void getCompanys(RequestParams params, Callback.CommonCallback callback) {
        x.http().post(params, callback);
    }

    /**
     * Builds the params through the constructor rather than PzfwRequestParams.builder. It attaches
     * the client id and mobile as body parameters and sends them with a GET to a fixed endpoint.
     */
    public static void putClientId(String clientId, String number, Callback.CommonCallback callback) {
        PzfwRequestParams params = new PzfwRequestParams("http://ms.service.example/Interface/updateManagerClientid.aspx");
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("mobile", number);
        x.http().get(params, callback);
    }

    /**
     * The share code is added as a body parameter and sent by POST. The action selector sits in
     * the fixed URL's query string, so it is not part of the params.
     */
    public static void getInfoBySharedCode(String sharedCode, Callback.CommonCallback callback) {
        String url = "http://share.service.example/GetShareInfo.ashx?action=GETSHAREBYCODE";
        PzfwRequestParams params = new PzfwRequestParams(url);
        params.addBodyParameter("shareCode", sharedCode);
        x.http().post(params, callback);
    }

    /**
     * 登录
     */
    public static void login(String account, String password, final Callback.CommonCallback callback) {
        String url = Constants.LOGIN_URL;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("password", password);
        // The account goes under the key "moblie", not "mobile", and is matched by exact text on
        // the server. clientId is always sent blank here, and OS and OSVersion describe the
        // running device through SystemUtil.
        params.addParameter("moblie", account);
        params.addParameter("clientId", "");
        params.addParameter("OS", "android");
        params.addParameter("OSVersion", SystemUtil.getSDKVersion());
        x.http().get(params, callback);
    }

    /**
     * app版本信息更新
     *
     * @param commonCallback
     */
    public static void updateVersion(PzfwCommonCallback commonCallback) {
        String url = Constants.SERVER_UPDATE;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Sends the installed version code with the fixed terminal "manager" and branch "general".
        // The server's reply to this combination drives the upgrade check that the callback
        // handles.
        params.addParameter("versioncode", SystemUtil.getVersionCode(commonCallback.getContxt()));
        params.addParameter("terminal", "manager");
        params.addParameter("branch", "general");
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);

        // Logging after dispatch is harmless because the request runs asynchronously, so the
        // params object has already been handed to xUtils by this point.
        Log.i("mydata", "升级..." + params.toString());
    }

    /**
     * 获取本人
     *
     * @param commonCallback
     */
    public static void getEmployeeByMobile(PzfwCommonCallback commonCallback) {
        // Asks for the signed-in employee's own record. It identifies that employee by the shop
        // code and mobile that UserInfo currently holds.
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.GET_EMPLOYEE_BYMOBILE);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addParameter("mobile", UserInfo.getInstance(commonCallback.getContxt()).getMoblie());
        x.http().get(params, commonCallback);

    }

    /**
     * Only the shop code is sent. The endpoint comes from Constants.GET_IP as an absolute URL,
     * with no host prefix added here.
     */
    public static void getIp(PzfwCommonCallback commonCallback) {
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.GET_IP);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);

    }

    /**
     * 获取门店所有员工
     *
     * @param commonCallback
     */
    public static void getAllEmployee(PzfwCommonCallback commonCallback) {
        String url = Constants.ALL_EMPLOYEE_URL;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // The connect timeout is in milliseconds, so 6000 allows 6 seconds to connect. This is
        // shorter than the library default, so the employee list fails fast on a bad network.
        params.setConnectTimeout(6000);
        x.http().get(params, commonCallback);
    }

    public static void series(PzfwCommonCallback commonCallback) {
        String url = Constants.SERIES_URL;
        // String.replace swaps every literal occurrence of "shopCode" in the template, including
        // any in query keys. For example, a template a/shopCode/b with shop code S01 becomes
        // a/S01/b. The template must therefore not contain that word anywhere else.
        url = url.replace("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        x.http().get(params, commonCallback);
    }

    /**
     * 获取门店所有项目
     *
     * @param commonCallback
     */
    public static void getAllProject(PzfwCommonCallback commonCallback) {
        // Uses the same SERIES_URL template as series, with the shop code substituted into the
        // URL. It then also sends the shop code as a query parameter, so the server receives it in
        // both places.
        String url = Constants.SERIES_URL;
        url = url.replace("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);
    }

    public static void subscribeTime(PzfwCommonCallback commonCallback) {
        String url = Constants.SUBSCRIBE_TIME;
        // SUBSCRIBE_TIME is treated as a path relative to Constants.host, unlike the absolute
        // constants used by most other methods.
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.host + url);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);
    }

    /**
     * 同步权限
     *
     * @param callback
     */
    public static void permissionSync(PzfwCommonCallback callback) {
        String url = "http://employee.service.example/Interface/GetMobilePurview.aspx";
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("mobile", UserInfo.getInstance(callback.getContxt()).getMoblie());
        params.addParameter("shopCode", UserInfo.getInstance(callback.getContxt()).getShopCode());
        // The ticks value is always "-1", not a stored marker, so each permission sync asks with
        // the same fixed value no matter what was fetched before.
        params.addParameter("lastModifiedTicks", "-1");
        // Connect timeout of 6000 ms, the same short limit used for the employee list.
        params.setConnectTimeout(6000);
        x.http().get(params, callback);
    }

    /**
     * getMemberInfo
     *
     * @param callback
     */
    public static void getMembeInfo(Callback.CommonCallback callback) {
        String url = Constants.host + Constants.GET_MEMBER_INFO_BY_ZJM;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Unlike most methods, this sends no shop code or mobile. The only query value is the code
        // key, sent with a fixed value.
        params.addParameter("code", "");
        params.setConnectTimeout(6000);
        x.http().get(params, callback);
    }

    public static void getAdvertInfoList(PzfwCommonCallback commonCallback) {
        // The advert list is scoped to the current shop only. No mobile is sent, so every manager
        // of the shop gets the same list.
        String url = Constants.GET_MANAGER_ADVERTINFOLIST;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);
    }

    /**
     * getForumTitle
     *
     * @param callback
     */
    public static void getForumTitle(Callback.CommonCallback callback) {
        String url = Constants.URL_GetForumTitle;
        PzfwRequestParams params = PzfwRequestParams.builder(url);

        x.http().get(params, callback);
    }

    public static void getWorkAllocationByLastModifiedTicket(PzfwCommonCallback commonCallback) {
        String url = "http://ms.service.example/Interface/GetMessageByLastModifiedTicket.ashx";
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // A 60000 ms connect timeout, ten times the 6-second limit used elsewhere, gives this
        // message poll a full minute to connect.
        params.setConnectTimeout(60000);
        params.addParameter("mobile", UserInfo.getInstance(commonCallback.getContxt()).getMoblie());
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // The marker comes from Constants.getMyMessage, while getMsgByLastModifiedTicket below
        // reads Constants.getWorkAllocation. Each endpoint is paired with the marker getter named
        // here, so changing one pairing changes what the server treats as already seen.
        params.addParameter("lastmodifiedticket", Constants.getMyMessage(commonCallback.getContxt()));
        params.addParameter("consumptionType", "即时信息");
        params.addParameter("mobilePoint", "管理端");

        x.http().get(params, commonCallback);

    }

    /**
     * getMsgByLastModifiedTicket
     *
     * @param commonCallback
     */
    public static void getMsgByLastModifiedTicket(PzfwCommonCallback commonCallback) {
        String url = Constants.GET_MANAGER_WORK_CHECK;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.setConnectTimeout(60000);
        params.addParameter("shopcode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // The keys here are lowercase "shopcode" and "lastmodifiedticket". Keys are sent exactly
        // as written, so they cannot be changed to match the camel case used elsewhere.
        params.addParameter("lastmodifiedticket", Constants.getWorkAllocation(commonCallback.getContxt()));
        params.addParameter("mobilePoint", "管理端");
        x.http().get(params, commonCallback);
    }

    /**
     * 获取统一管理风格销售跟踪
     *
     * @param commonCallback
     */
    public static void getSaleFollowArchive(PzfwCommonCallback commonCallback) {
        String url = Constants.GET_SALE_FOLLOW_ARCHIVE;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // POST with the shop code as a form body parameter. This is the pattern used by all the
        // sale-plan and sale-follow methods that follow.
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().post(params, commonCallback);
    }


    /**
     * 任务分配详情(处理事项)
     *
     * @param callback
     */
    public static void getTaskingDistributionHandleEventRemind(String code, PzfwCommonCallback callback) {
        String url = Constants.GET_TASKING_DISTRIBUTION_HANDLER_EVENT_REMIND;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // The caller passes the message code to look up, and the shop comes from UserInfo. The
        // lowercase "shopcode" key is again kept exactly as written.
        params.addParameter("shopcode", UserInfo.getInstance(callback.getContxt()).getShopCode());
        params.addParameter("messageCode", code);
        x.http().get(params, callback);
    }

    /**
     * 获取销售方案下的跟踪信息
     *
     * @param memberCode
     * @param commonCallback
     */
    public static void getSaleFollow(String memberCode, PzfwCommonCallback commonCallback) {
        String url = Constants.GET_SALE_FOLLOW_FOR_PLAN;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Both the shop code and the member code travel in the POST body. memberCode is passed
        // through untouched, so a null or empty value reaches the server as given.
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addBodyParameter("memberCode", memberCode);
        x.http().post(params, commonCallback);
    }

    /**
     * 获取录音
     */
    public static void getMP3File(String filePath, Callback.CommonCallback callback) {
        // The caller's filePath is used as the complete URL, with no host prefix and no
        // parameters. It must therefore already be an absolute address that xUtils can fetch.
        String url = filePath;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        x.http().get(params, callback);

    }

    /**
     * 筛选销售跟踪信息
     *
     * @param employee
     * @param commonCallback
     */
    public static void getSaleFollowFilter(EmployeeAllBean.ContentEntity.EmployelistEntity employee, String startDate, String endDate, int planId, PzfwCommonCallback commonCallback) {
        String url = Constants.GET_SALE_FOLLOW_FILTER;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // Concatenating the int planId with an empty string turns it into text, so 12 is sent as
        // "12". The same conversion is used in getSalePlanDetailByPlanId and getSaleFollowRelated.
        params.addBodyParameter("planId", planId + "");
        params.addBodyParameter("startTime", startDate);
        params.addBodyParameter("endTime", endDate);
        // Only the employee's code is sent, read through getCode, so employee must not be null or
        // the call throws before anything is sent. The start and end dates go through as the
        // strings the caller formatted.
        params.addBodyParameter("serviceEmployeecode", employee.getCode());
        x.http().post(params, commonCallback);
    }

    /**
     * 获取销售方案的名称
     *
     * @param context
     * @param memberCode
     * @param callBack
     */
    public static void getSalePlanNameList(Context context, String memberCode, PzfwCommonCallback<String> callBack) {

        String url = Constants.GET_SALE_PLAN_NAME_LIST;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // The shop code is read through x.app(), the application context registered with xUtils,
        // rather than the callback's context. The result is typed to String by the callback's
        // generic parameter.
        params.addBodyParameter("shopCode", UserInfo.getInstance(x.app()).getShopCode());
        params.addBodyParameter("memberCode", memberCode);
        x.http().post(params, callBack);

    }

    /**
     * 获取销售方案详情
     *
     * @param memberCode
     * @param commonCallback
     */
    public static void getSalePlanDetail(String memberCode, PzfwCommonCallback commonCallback) {

        String url = Constants.GET_SALE_PLAN_DETAIL;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addBodyParameter("memberCode", memberCode);
        // The terminal is fixed to "employ". The date range, analyst code and status are sent as
        // blank strings, so no filters are applied, unlike getSalePlanCheck, which fills these
        // from its arguments with terminal "manager".
        params.addBodyParameter("terminal", "employ");
        params.addBodyParameter("startTime", "");
        params.addBodyParameter("endTime", "");
        params.addBodyParameter("analysispersonCode", "");
        params.addBodyParameter("sp_StatusState", "");
        x.http().post(params, commonCallback);
    }

    /**
     * 通过ID获取销售方案详情
     *
     * @param planId
     * @param commonCallback
     */
    public static void getSalePlanDetailByPlanId(int planId, PzfwCommonCallback commonCallback) {

        String url = Constants.GET_PLAN_DETAIL_BY_PLAN_ID;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // Only the plan id and shop identify the plan. No member code is sent, unlike
        // getSalePlanDetail, which looks plans up by member.
        params.addBodyParameter("planId", planId + "");
        x.http().post(params, commonCallback);
    }

    /**
     * 获取销售方案下的相关信息跟踪
     *
     * @param planId
     * @param memberCode
     * @param commonCallback
     */
    public static void getSaleFollowRelated(int planId, String memberCode, PzfwCommonCallback commonCallback) {
        String url = Constants.GET_SALE_FOLLOW_RELATED;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Sends planId first, but the order of body parameters does not matter to the server. What
        // matters is that each key name matches what the endpoint expects.
        params.addBodyParameter("planId", planId + "");
        params.addBodyParameter("memberCode", memberCode);
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().post(params, commonCallback);
    }

    /**
     * 客户回访:获取会员
     *
     * @param memberCode
     * @param commonCallback
     */
    public static void getCustomerInfoByMemberCodeAndEmployeeMobile(String memberCode, PzfwCommonCallback commonCallback) {
        // Appends a port and path to Constants.host, so host must be a bare scheme-and-name prefix
        // with no trailing port or path for the joined URL to be valid.
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.host + ":4100/AppVisit/GetMemberInfo.ashx");
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addParameter("memberCode", memberCode);
        x.http().get(params, commonCallback);
    }

    /**
     * 回复
     *
     * @param ReplyContent
     * @param employeeMobile
     * @param commonCallback
     */
    public static void sendMemberask(String ReplyContent, String employeeMobile, PzfwCommonCallback commonCallback) {
        String url = Constants.SEND_MEMBERASK;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // The employeeMobile key carries the signed-in user's mobile from UserInfo. The method
        // argument named employeeMobile is sent as targetMobile instead, and targetShop is always
        // the sender's own shop.
        params.addParameter("employeeMobile", UserInfo.getInstance(commonCallback.getContxt()).getMoblie());
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addParameter("replyContent", ReplyContent);
        params.addParameter("targetMobile", employeeMobile);
        params.addParameter("targetShop", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);
    }


    /**
     * 客户回访:获取员工拍照上传的照片
     *
     * @param callback
     */
    public static void getPictrue(PzfwCommonCallback callback) {
        String url = Constants.PHOTO;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(callback.getContxt()).getShopCode());
        // The key is "employMobile", without the "ee". It carries the signed-in user's mobile, so
        // only photos that user uploaded are asked for.
        params.addParameter("employMobile", UserInfo.getInstance(callback.getContxt()).getMoblie());
        x.http().get(params, callback);
    }

    /**
     * 客户回访:获取照片类型
     *
     * @param callback
     */
    public static void getMobilePhotoType(PzfwCommonCallback callback) {
        String url = Constants.GET_MOBILE_PHOTOTYPE;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(callback.getContxt()).getShopCode());
        x.http().get(params, callback);

    }

    /**
     * 客户回访:上传拍照
     *
     * @param oldPath
     */
    public static void uploadMobilePhoto(String mobile, String photoType, String photoTypeCode, String date, List<String> oldPath, PzfwCommonCallback callback) {
        String url = Constants.UPLOAD_MOBILE_PHOTO;
        // The text fields are added with addParameter and the photos with addBodyParameter. Adding
        // File values makes xUtils send the POST as a multipart upload.
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(callback.getContxt()).getShopCode());
        params.addParameter("uploadEmployeeMobile", UserInfo.getInstance(callback.getContxt()).getMoblie());
        params.addParameter("photoType", photoType);
        params.addParameter("photoTypeCode", photoTypeCode);
        params.addParameter("uploadDate", date);
        params.addParameter("memberMobile", mobile);

        // 遍历文件流
        for (int i = 0; i < oldPath.size(); i++) {
            // Parts are named from 1 upward, so three paths become photoFile1, photoFile2 and
            // photoFile3. An empty list still posts with no files. A null list throws at size().
            // Paths are wrapped in File without any existence check.
            params.addBodyParameter("photoFile" + (i + 1), new File(oldPath.get(i)));
        }
        x.http().post(params, callback);
    }

    public static void changeQueryService(PzfwRequestParams params, Callback.CommonCallback callback) {
        Log.i("mydata", "fuck-" + params.toString());
        // Replaces whatever connect timeout the caller set with 60000 ms before the GET is sent.
        params.setConnectTimeout(60000);
        x.http().get(params, callback);
    }


    /**
     * 修改密码
     *
     * @param moblie
     * @param oldPassword
     * @param newPassword
     * @param commonCallback
     */
    public static void updatePassword(String moblie, String oldPassword, String newPassword, PzfwCommonCallback commonCallback) {
        // The mobile comes from the argument, not UserInfo, so the caller picks which account to
        // change. Target is fixed to the manager-side label.
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.UPDATE_PASSWORD);
        params.addParameter("oldPassword", oldPassword);
        params.addParameter("newPassword", newPassword);
        params.addParameter("mobile", moblie);
        params.addParameter("Target", "管理端");
        x.http().get(params, commonCallback);
    }

    /**
     * 获取没有阅读的息信
     *
     * @param commonCallback
     */
    public static void getConsulationNoRead(PzfwCommonCallback commonCallback) {
        String url = Constants.GET_CONSULATION_NOREAD;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // Unread counts are asked for as receiver, so the signed-in mobile goes under
        // receiveMobile together with the shop code.
        params.addParameter("receiveMobile", UserInfo.getInstance(commonCallback.getContxt()).getMoblie());
        x.http().get(params, commonCallback);
    }


    /**
     * 获取信息内容
     *
     * @param pagecode
     * @param id
     * @param mobile
     * @param callback
     */
    public static void selectConsultationbymobile(int pagecode, String id, String mobile, PzfwCommonCallback callback) {
        String url = Constants.SELECT_CONSULTATION_BY_MOBILE;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("mobile", mobile);
        params.addParameter("shopCode", UserInfo.getInstance(callback.getContxt()).getShopCode());
        // pageSize is fixed at 10 and passed as an int, while pageCode is converted to text first.
        // Both reach the server as query text, so a caller paging through results steps pagecode
        // by one for each 10 records.
        params.addParameter("pageSize", 10);
        params.addParameter("pageCode", pagecode + "");
        params.addParameter("id", id);

        Log.i("mydata", "params-" + params.toString());

        x.http().get(params, callback);
    }


    /**
     * 更新信息状态
     *
     * @param senderMobile
     * @param commonCallback
     */
    public static void updateConsulationReadState(String senderMobile, PzfwCommonCallback commonCallback) {
        String url = Constants.UPDATE_CONSULATION_READ_STATE;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Marks as read the messages that senderMobile sent to the signed-in user. The receiver
        // comes from UserInfo, so one call clears only that one conversation.
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addParameter("senderMobile", senderMobile);
        params.addParameter("receiveMobile", UserInfo.getInstance(commonCallback.getContxt()).getMoblie());
        x.http().get(params, commonCallback);
    }

    /**
     * Sends the caller's prebuilt params as a GET without changing them. The log line only prints
     * them first.
     */
    public static void registerMobilesendcommand(PzfwRequestParams params, Callback.CommonCallback callback) {
        Log.i("mydata", "报表预约.." + params.toString());
        x.http().get(params, callback);
    }


    /**
     * 获取报表
     *
     * @param message
     * @param callback1
     */
    public static void getReportData(PushMessageEntity message, Callback.CommonCallback callback1) {
        String url = "http://report.service.example/Interface/MobileGetResult.aspx";
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // The ticket is read from message.getBody(), so both the push message and its body must be
        // non-null, or the call throws before dispatch.
        params.addParameter("ticket", message.getBody().getTicketCode());
        Log.i("mydata", ".." + params.toString());

        x.http().get(params, callback1);
    }


    /**
     * getForumByCode
     *
     * @param code
     * @param commonCallback
     */
    public static void getForumByCode(String code, PzfwCommonCallback commonCallback) {
        String url = Constants.URL_GetForumByCode;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // The forum code is the only parameter. No shop or user is added, so the lookup depends
        // only on the code passed in.
        params.addParameter("code", code);

        x.http().get(params, commonCallback);
    }

    /**
     * GetApplyDutyInfo
     *
     * @param shopCode
     * @param commonCallback
     */
    public static void GetApplyDutyInfo(String shopCode, PzfwCommonCallback commonCallback) {
        String url = Constants.URL_GetApplyDutyInfo;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Takes the shop code from the argument instead of UserInfo, so the caller may query a
        // shop other than the signed-in one.
        params.addParameter("shopCode", shopCode);
        x.http().get(params, commonCallback);
    }

    /**
     * ExamineChangeDutyInfo
     *
     * @param applyCode
     * @param isExamine
     * @param commonCallback
     */
    public static void ExamineChangeDutyInfo(String applyCode, boolean isExamine, PzfwCommonCallback commonCallback) {
        String url = Constants.URL_ExamineChangeDutyInfo;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // The boolean is handed to addParameter as is, and the library turns it into its text
        // form, true or false, when building the query.
        params.addParameter("isExamine", isExamine);
        params.addParameter("applyCode", applyCode);
        x.http().get(params, commonCallback);
    }

    /**
     * 获取销售方案信息
     *
     * @param commonCallback
     */
    public static void getSalePlanCheck(String start, String end, String
            analysispersonCode, String sp_StatusState, String memberCode, PzfwCommonCallback commonCallback) {
        String url = Constants.GET_SALE_PLAN_CHECK;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        // The terminal is "manager" here, against "employ" in getSalePlanDetail. This is the only
        // sale-plan call that passes caller-chosen date, analyst, status and member filters.
        params.addBodyParameter("terminal", "manager");
        params.addBodyParameter("startTime", start);
        params.addBodyParameter("endTime", end);
        params.addBodyParameter("analysispersonCode", analysispersonCode);
        params.addBodyParameter("sp_StatusState", sp_StatusState);
        params.addBodyParameter("memberCode", memberCode);
        x.http().post(params, commonCallback);
        Log.i("myurl", "获取销售方案审核的首界面信息--->" + Constants.GET_SALE_PLAN_CHECK + "?params=");
    }


    /**
     * 销售方案审核
     *
     * @param planId
     * @param reviewResult
     * @param pzfwCommonCallback
     */
    public static void getSaveSalePlanCheck(int planId, Boolean reviewResult, PzfwCommonCallback pzfwCommonCallback) {
        String url = Constants.SAVE_SALE_PLAN_CHECK;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addBodyParameter("planId", planId + "");
        // Concatenating a Boolean gives "true" or "false", and gives "null" if the argument is
        // null, so a missing decision is still sent.
        params.addBodyParameter("reviewResult", reviewResult + "");
        // The reviewer is the local employee record from EmployeeDao for this context. It must be
        // non-null, because getCode and getName are called on it before the POST.
        EmployeeAllBean.ContentEntity.EmployelistEntity employee = EmployeeDao.getMySelf(pzfwCommonCallback.getContxt());
        params.addBodyParameter("reviewerCode", employee.getCode());
        params.addBodyParameter("reviewerName", employee.getName());
        x.http().post(params, pzfwCommonCallback);
    }

    /**
     * 满意度收集
     *
     * @param startDate
     * @param endDate
     * @param employCode
     * @param commonCallback
     */
    public static void satisfactionCollect(String startDate, String endDate, String employCode, PzfwCommonCallback commonCallback) {
        String url = Constants.URL_SatisfactionCollect;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addParameter("startDate", startDate);
        params.addParameter("endDate", endDate);
        params.addParameter("employCode", employCode);
        // The connect timeout is 30000 ms, between the 6-second and 60-second limits used by other
        // calls in this class.
        params.setConnectTimeout(30000);
        x.http().get(params, commonCallback);
        Log.i("myurl", "获取满意度调查数据的接口--->" + params.toString());
    }

    /**
     * 修改客户回访状态
     *
     * @param realVisitEmploy
     * @param realVisitEmployCode
     * @param realVisitContent
     * @param preVisitContent
     * @param returnVisitCode
     * @param realVisiDate
     * @param preDate
     * @param isVisit
     * @param deleteState
     * @param employCode
     * @param employName
     * @param mobilePoint
     * @param commonCallback
     */
    public static void editReturnVisit(String realVisitEmploy, String realVisitEmployCode, String realVisitContent, String preVisitContent,
                                       String returnVisitCode, String realVisiDate, String preDate, String isVisit, String deleteState,
                                       String employCode, String employName, String mobilePoint, PzfwCommonCallback commonCallback) {
        String url = Constants.PUT_EDIT_RETURN_VISIT;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Each argument is sent under a server key that differs from its parameter name. For
        // example, realVisitEmploy goes as employeeName and employCode goes as
        // predictEmployeeCode, so callers must follow the parameter order, not the key names.
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        params.addParameter("employeeName", realVisitEmploy);
        params.addParameter("employeeCode", realVisitEmployCode);
        params.addParameter("realVisitContent", realVisitContent);//实际回访内容
        params.addParameter("visitCode", returnVisitCode);
        params.addParameter("realVisitDate", realVisiDate);
        params.addParameter("isVisit", isVisit);
        params.addParameter("deleteState", deleteState);
        params.addParameter("predictEmployeeName", employName);
        params.addParameter("predictEmployeeCode", employCode);
        params.addParameter("predictVisitDate", preDate);
        params.addParameter("predictVisitContent", preVisitContent);
        params.addParameter("mobilePoint", mobilePoint);
        Log.i("mydata", "-" + params.toString());
        x.http().get(params, commonCallback);
    }

    /**
     * 修改客户回访状态
     *
     * @param entity  回访记录对象
     * @param pzfwCommonCallback
     */
    public static void editReturnVisit(CustomerVisitingBean.ContentEntity entity, PzfwCommonCallback pzfwCommonCallback) {
        String url = Constants.PUT_EDIT_RETURN_VISIT;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Maps record fields positionally onto the 13-argument overload. visitEmployCode becomes
        // predictEmployeeCode, predictVisitEmploy becomes predictEmployeeName, and mobilePoint is
        // fixed to "manager". Since all are Strings, any reordering would silently swap fields.
        editReturnVisit(entity.realVisitEmploy, entity.realVisitEmployCode, entity.realVisitContent, entity.predictVisitContent,
                entity.returnVisitCode, entity.realVisitDate, entity.predictVisitDate, entity.isVisit, entity.deleteState,
                entity.visitEmployCode, entity.predictVisitEmploy, "manager", pzfwCommonCallback);
    }

    /**
     * 客户回访记录的查询
     *
     * @param entity
     * @param pzfwCommonCallback
     */
    public static void customerVisiting(CustomerVisitingQueryActivity.QueryEventEntity entity, PzfwCommonCallback pzfwCommonCallback) {
        String url = "http://ms.service.example/AppVisit/GetMemberVisitReport.ashx";
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("shopCode", UserInfo.getInstance(pzfwCommonCallback.getContxt()).getShopCode());
        params.addParameter("startTime", entity.startDate);
        params.addParameter("endTime", entity.endDate);
        // Always asks for the first page of 10 rows. entity.employee and entity.customer are
        // dereferenced for their codes, so both must be set.
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "10");
        params.addParameter("employeeCode", entity.employee.getCode());
        params.addParameter("isvisit", entity.isHandle);
        params.addParameter("membercode", entity.customer.getCode());
        Log.i("mydata", "http://ms.service.example/AppVisit/GetMemberVisitReport.ashx" + params.toString());
        x.http().get(params, pzfwCommonCallback);
    }


    /**
     * 投诉界面数据
     *
     * @param page_code
     * @param page_size
     * @param commonCallback
     */
    public static void getConplain(String page_code, String page_size, PzfwCommonCallback commonCallback) {
        String url = Constants.GETCONPLAIN;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Page number and size are passed as caller-supplied strings under lowercase keys, and the
        // shop code comes from UserInfo.
        params.addParameter("pagecode", page_code);
        params.addParameter("pagesize", page_size);
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        Log.i("mydata", "url" + params.toString());

        x.http().get(params, commonCallback);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param pzfwCommonCallback
     */
    public static void getCaptcha(String mobile, PzfwCommonCallback pzfwCommonCallback) {
        String url = Constants.GET_CAPTCHA;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Only the phone number is sent. The server is expected to deliver the code, which the
        // user then types into register or retrievePassword.
        params.addParameter("mobile", mobile);
        x.http().get(params, pzfwCommonCallback);
    }

    /**
     * 注册
     *
     * @param password           密码
     * @param memberPhone        电话号码
     * @param appKey             appKey
     * @param clientID           appId
     * @param masterSecret       masterSecret
     * @param shopCode           门店代码
     * @param verificationNumber 验证码
     * @param callback           回调
     */
    public static void register(String password, String memberPhone, String appKey, String clientID,
                                String masterSecret, String shopCode, String verificationNumber,
                                PzfwCommonCallback callback) {
        String url = "http://ms.service.example/Interface/NewManagerAppCodeRegister.aspx";
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("password", password);
        params.addParameter("memberPhone", memberPhone);
        params.addParameter("shopCode", shopCode);
        // clientId is always sent blank. The clientID argument goes under the appId key, and the
        // captcha value comes from verificationNumber.
        params.addParameter("clientId", "");
        params.addParameter("appKey", appKey);
        params.addParameter("appId", clientID);
        params.addParameter("masterSecret", masterSecret);
        params.addParameter("OS", "android");
        params.addParameter("OSVersion", SystemUtil.getSDKVersion());
        params.addParameter("captcha",verificationNumber);

        x.http().post(params, callback);
    }

    /**
     * 忘记密码
     *
     * @param password
     * @param phoneNumber
     * @param verificationNumber code
     * @param callBack
     */
    public static void retrievePassword(String password,String phoneNumber, String verificationNumber, PzfwCommonCallback callBack) {
        String url = Constants.RETRIEVE_PASSWORD;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        params.addParameter("password", password);
        params.addParameter("mobile", phoneNumber);
        // pointMobile is fixed to "manager", which ties the reset to the manager-side account for
        // that mobile.
        params.addParameter("pointMobile", "manager");
        params.addParameter("captcha",verificationNumber);
        x.http().get(params, callBack);
    }

    /**
     * getHandleResult
     */
    public static void getHandleResult(PzfwCommonCallback commonCallback) {
        String url = Constants.GET_WORK_HANDLE_RESULT;
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Like getSaleFollowArchive, this posts only the shop code, as a form body parameter.
        params.addBodyParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().post(params, commonCallback);
    }

    /**
     * 获取门店信息
     *
     * @param commonCallback
     */
    public static void getShopInfo(PzfwCommonCallback commonCallback) {
        PzfwRequestParams params = PzfwRequestParams.builder(Constants.GET_SHOPINFO);
        // Shop details are asked for by shop code alone, using the code that UserInfo currently
        // holds.
        params.addParameter("shopCode", UserInfo.getInstance(commonCallback.getContxt()).getShopCode());
        x.http().get(params, commonCallback);
    }

    /**
     * 下载apk
     *
     * @param savePath
     * @param url
     * @param commonCallback
     */
    public static void downLoadApk(String savePath, String url, PzfwCommonCallback commonCallback) {
        PzfwRequestParams params = PzfwRequestParams.builder(url);
        // Setting a save path makes xUtils write the response body to savePath as a file instead
        // of returning it as text. The URL comes straight from the caller.
        params.setSaveFilePath(savePath);
        x.http().get(params, commonCallback);
    }
}
