/*
 * Builds and sends the app's HTTP requests. Each static method fills an AjaxParams form from its
 * arguments and, where needed, from the shop code, mobile or client id stored in AppConfig. It
 * then creates a fresh FinalHttp, sometimes sets a timeout, and posts to an address taken from
 * Constant, from the shared host field or from a fixed string; serverUpdate uses GET instead. Most
 * results come back through the caller's callback, except that getuiSendState and submitCid use
 * the blocking postSync and the two connectivity checks return a boolean from NetworkUtil. Because
 * no FinalHttp is reused, a timeout set in one method affects only that request.
 */
package net.jalnevio.manager.Interface;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.Constant;
import net.jalnevio.manager.util.NetworkUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 *
 *接口访问类
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    /**
     * Base address of the store server, held in a plain static field that code outside this class
     * assigns. It is shared by every caller. The report, customer-visit, member-lookup and
     * inner-network methods prepend it to a port or path, so it must be assigned before any of
     * them runs.
     */
    public static String host;

    /**
     * 菜单获取
     * @param context
     * @param callBack
     */
    public static void getForumTitle(Context context,AjaxCallBackListener<String> callBack){
        // Posts with no form fields at all; the menu data reach the caller only through the
        // callback passed straight to FinalHttp.
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.URL_GetForumTitle, callBack);
    }
    /***
     * 获取权限
     * @param context
     * @param code
     * @param callBack
     */
    public static void getForumByCode(Context context, String code, AjaxCallBack<String> callBack){
        // The permission code is the only field sent, under the key code; the result arrives
        // through the plain AjaxCallBack the caller supplies.
        AjaxParams params = new AjaxParams();
        params.put("code", code);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.URL_GetForumByCode, params, callBack);
    }
    /***
     * 服务满意度
     * @param context
     * @param startDate
     * @param endDate
     * @param employCode
     * @param callBack
     */
    public static void satisfactionCollect(Context context, String startDate,String endDate,String employCode, AjaxCallBackListener<String> callBack){
        AjaxParams params = new AjaxParams();
        // The shop code is read from AppConfig rather than taken from the caller, so the query is
        // always scoped to the stored shop. The dates and employee code pass through as strings in
        // whatever format the caller chose.
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("employCode", employCode);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.URL_SatisfactionCollect, params, callBack);
    }
    /***
     * 按报表名称调用对应的报表接口
     * @param context
     * @param title 报表名称
     * @param params
     * @param callBack
     */
    public static void changeQueryService(Context context, String title, AjaxParams params, AjaxCallBackListener<String> callBack){

        // Picks the endpoint by matching the report title exactly. Four titles map to a service on
        // port 4100 of host, and the change-query title uses the path kept in Constant. A title
        // that matches none leaves url as the empty string, which is still handed to post.
        // Example: title 日报 with host H gives H:4100/Interface/DayReportService.aspx.
        String url="";
        if("日报".equals(title)){
        	url=ApiClient.host+":4100/Interface/DayReportService.aspx";
        }else if("客流人数分析".equals(title)){
        	url=ApiClient.host+":4100/Interface/CustomerTotalService.aspx";
        }else if("销售分类统计".equals(title)){
        	url=ApiClient.host+":4100/Interface/MarketClassService.aspx";
        }else if("异动查询".equals(title)){
        	url=ApiClient.host+Constant.SERVER_CHANGEQUERYSERVICE;
        }else if("员工产能查询".equals(title)){
        	url=ApiClient.host+":4100/Interface/CapacityForEmployeeService.aspx";
        }
        FinalHttp fh = new FinalHttp();
        // Report queries get a 30000 ms (30 s) timeout. The caller's AjaxParams are posted
        // unchanged, so the caller supplies every report-specific field.
        fh.configTimeout(30000);
        fh.post(url,params, callBack);
    }
    
    /**
     * Sends the credentials together with the fixed OS value android and the SDK version from
     * SystemUtil. The mobile number goes under the key moblie exactly as spelled here, and the
     * client id is passed through as given.
     */
    public static void login(Context context, String passWord, String moblie, String clientId, AjaxCallBackListener<String> callBack){
    	 AjaxParams params = new AjaxParams();
         params.put("password", passWord);
         params.put("moblie", moblie);
         params.put("clientId", clientId);
         params.put("OS", "android");
         params.put("OSVersion", SystemUtil.getSDKVersion());
         FinalHttp fh = new FinalHttp();
         fh.post(Constant.LOGIN_URL, params, callBack);
         
    }
    /**
     * 注册
     *
     * @param clientId
     * @param password
     * @param memberPhone
     * @param appKey
     * @param appId
     * @param masterSecret
     * @param shopCode
     * @param captcha
     * @param callBack
     */
    public static void register(final String clientId, final String password, final String memberPhone,
                                final String appKey, final String appId, final String masterSecret, final String shopCode, final String captcha, final AjaxCallBackListener<String> callBack) {

        // Registration posts to a fixed address held here rather than in Constant, so changing
        // Constant does not move this request.
        final String url = "http://ms.vendor.example/Interface/NewManagerAppCodeRegister.aspx";

        // The push credentials (appKey, appId, masterSecret, clientId) travel in one form with the
        // password, shop code, captcha and OS fields. Unlike login, the phone number goes under
        // memberPhone, and the shop code comes from the argument, not from AppConfig.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("password", password);
        ajaxParams.put("memberPhone", memberPhone);
        ajaxParams.put("shopCode", shopCode);
        ajaxParams.put("clientId", clientId);
        ajaxParams.put("appKey", appKey);
        ajaxParams.put("appId", appId);
        ajaxParams.put("masterSecret", masterSecret);
        ajaxParams.put("OS", "android");
        ajaxParams.put("OSVersion", SystemUtil.getSDKVersion());
        ajaxParams.put("captcha", captcha);

        FinalHttp fh = new FinalHttp();
        fh.post(url, ajaxParams, callBack);

    }

    /***
     *  找回密码
     * @param context
     * @param passWord
     * @param moblie
     * @param pointMobile
     * @param captcha
     * @param callBack
     */
    public static void retrievePassword(Context context, String passWord,String moblie, String pointMobile,String captcha, AjaxCallBack<String> callBack){
        // The key names differ from login: the phone number goes under mobile here, and
        // pointMobile carries a second number supplied by the caller. The captcha is expected to
        // have come from getCaptcha.
        AjaxParams params = new AjaxParams();
        params.put("password",passWord);
        params.put("mobile",moblie);
        params.put("pointMobile",pointMobile);
        params.put("captcha", captcha);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.RETRIEVE_PASSWORD, params, callBack);
    }
    /***
     * 查询各报表
     * @param params
     * @param callBack
     */
    public static void mobilesendcommand(AjaxParams params, AjaxCallBack<Object> callBack){
        // Posts the caller's AjaxParams as built to a fixed report address. It first logs that
        // address and the encoded form under the tag mydata.
        FinalHttp fh = new FinalHttp();
        Log.i("mydata", "报表查询预约http://report.vendor.example/Interface/MobileSendCommand.aspx?"+params.getParamString());
        fh.post("http://report.vendor.example/Interface/MobileSendCommand.aspx", params, callBack);
    }
    /***
     * 获得员工
     * @param context
     * @param callBack
     */
    public static void getAllEmployee(Context context,AjaxCallBackListener<String> callBack){
        FinalHttp fh = new FinalHttp();
        // Uses a 5000 ms timeout. The shop code from AppConfig is the only field, built with the
        // single-pair AjaxParams constructor.
        fh.configTimeout(5000);
        AjaxParams params = new AjaxParams("shopCode", AppConfig.getShopCode(context));
        fh.post(Constant.ALL_EMPLOYEE_URL, params, callBack);
    }
    /**
     * 员工更新
     * @param context
     * @param employeeData
     * @param callBack
     */
    public static void serverEmployeeUpdated(Context context,String employeeData,AjaxCallBackListener<String> callBack){
        FinalHttp fh = new FinalHttp();
        fh.configTimeout(5000);
        // The employee data travel as one string under employJson that the caller has already
        // serialized; this method neither builds nor checks it. The timeout is 5000 ms.
        AjaxParams params = new AjaxParams("employJson", employeeData);
        fh.post(Constant.SERVER_EMPLOYEE_UPDATED_URL,params,callBack);
    }
    /***
     * 查询应用更新
     * @param context
     * @param callBack
     */
    public static void serverUpdate(Context context,AjaxCallBack<Object> callBack){
        FinalHttp fh = new FinalHttp();
        // The version check is a GET with a 3000 ms timeout and no parameters, so a slow server
        // fails the check quickly.
        fh.configTimeout(3000);
        fh.get(Constant.SERVER_UPDATE,callBack);
    }

    /***
     * 判断外网是否联通
     * @param context
     * @return 是否联通
     */
    public static boolean checkConnectedOuter(Context context){
        // The result is whatever NetworkUtil.isConnect reports for the outer check address defined
        // in Constant.
        return NetworkUtil.isConnect(Constant.CHECK_CONNECTED_OUTER);
    }

    /***
     * 内网是否联通
     * @param context
     * @return
     */
    public static boolean getInnerConnected(Context context){
        // Returns false at once, with no probe, when AppConfig holds no IP (null or empty per
        // TextUtils.isEmpty). Otherwise it probes host plus the inner check path. The stored IP
        // therefore decides whether a check happens, while host supplies the address that is
        // checked.
        return TextUtils.isEmpty(AppConfig.getIp(context))?false: NetworkUtil.isConnect(host + Constant.CHECK_CONNECTION_INNER);
    }

    /***
     *获取投诉信息
     * @param context
     * @param pagecode
     * @param pagesize
     * @param callBack
     */
    public static void getConplain(Context context,String pagecode,String pagesize, AjaxCallBackListener<String> callBack){
        // The paging values are strings supplied by the caller, and the shop code is added from
        // AppConfig.
        AjaxParams params = new AjaxParams();
        params.put("pagecode", pagecode);
        params.put("pagesize", pagesize);
        params.put("shopCode", AppConfig.getShopCode(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.GETCONPLAIN, params, callBack);
    }
    /**
     * 获取员工工单查询数据
     * @param context
     * @param sendStartDate 开始时间
     * @param sendEndDate 结束时间
     * @param isFinsh
     * @param result
     * @param employCode 员工Mobile
     * @param callBack
     */
    public static void selectWorkDistribution(Context context,String sendStartDate, String sendEndDate, String isFinsh, String result,String employCode,String title,AjaxCallBack<String> callBack){
        // Sends the filter fields plus the stored shop code, with the title under messageTitile
        // spelled as written. It logs the target address under mydata before posting.
        AjaxParams params = new AjaxParams();
        params.put("sendStartDate", sendStartDate);
        params.put("sendEndDate", sendEndDate);
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("isFinsh", isFinsh);
        params.put("result", result);
        params.put("employCode", employCode);
        params.put("messageTitile", title);
        FinalHttp fh = new FinalHttp();
        Log.i("mydata", "去请求数据---"+Constant.SELECTWORKDISTRIBUTION);
        fh.post(Constant.SELECTWORKDISTRIBUTION, params, callBack);
    }
    /**
     * 获取员工工单查询数据
     * @param context
     * @param sendStartDate 开始时间
     * @param sendEndDate 结束时间
     * @param isFinsh
     * @param result
     * @param employCode 员工Mobile
     * @param callBack
     */
    public static void selectEmployWorkDistribution(Context context,String sendStartDate, String sendEndDate, String isFinsh, String result,String employCode,String title,AjaxCallBack<String> callBack){
        // Builds the same form as selectWorkDistribution field for field, but posts to the
        // employee work-distribution address and logs nothing.
        AjaxParams params = new AjaxParams();
        params.put("sendStartDate", sendStartDate);
        params.put("sendEndDate", sendEndDate);
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("isFinsh", isFinsh);
        params.put("result", result);
        params.put("employCode", employCode);
        params.put("messageTitile", title);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.SELECTEMPOLYEEWORKDISTRIBUTION, params, callBack);
    }
    
    /**
     * 修改密码
     * @param mobile
     * @param oldPassword
     * @param newPassword
     * @param callBack
     */
    public static void updatePassword(String mobile,String oldPassword,String newPassword,AjaxCallBackListener<String> callBack){
    	// Sends a fixed Target value of 管理端 alongside the mobile and both passwords. The request
    	// gets a 3000 ms timeout.
    	AjaxParams ajaxParams=new AjaxParams();
    	ajaxParams.put("oldPassword", oldPassword);
    	ajaxParams.put("newPassword", newPassword);
    	ajaxParams.put("mobile", mobile);
    	ajaxParams.put("Target", "管理端");
    	FinalHttp finalHttp=new FinalHttp();
    	finalHttp.configTimeout(3000);
    	finalHttp.post(Constant.UPDATE_PASSWORD, ajaxParams, callBack);
    }
    
  
    //通知服务端有消息推送
    public static void getuiSendState(String msgCode) {
        // postSync runs synchronously, so this blocks the calling thread until the request ends.
        // It must be called off the Android main thread, where network access is refused. The
        // message code is the only field, and the returned object is not used.
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.postSync("http://ms.vendor.example/interface/UpdateMessageSendState.aspx", new AjaxParams("code", msgCode));
    }

    /**
     * 提交cid  登录登出都要提交
     */
    public static String submitCid(Context context, Boolean isLogin) {
        // Synchronous like getuiSendState, so it must also run off the main thread. The response
        // object is returned as its toString text.
        FinalHttp finalHttp= new FinalHttp();
        AjaxParams ajaxParams= new AjaxParams();
        ajaxParams.put("mobile",  AppConfig.getMobile(context));
        // On logout the registration is cleared by sending an empty clientId; on login the client
        // id stored in AppConfig is sent. Both cases send the stored mobile.
        if (!isLogin) {//登出
            ajaxParams.put("clientId",  "");
        }else{
            ajaxParams.put("clientId", AppConfig.getClientId(context));
        }
        Object o = finalHttp.postSync("http://ms.vendor.example/Interface/updateManagerClientid.aspx", ajaxParams);
        return o.toString();
    }
    
    
    
    /**
     * @describe 权限同步
     * @param context
     * @param lastModifiedTicks
     * @param callBack
     */
    public static void permissionSync(Context context,long lastModifiedTicks,AjaxCallBackListener<String> callBack){

    	// Mobile and shop code both come from AppConfig, so they must already be stored for the
    	// server to match the request to an account.
    	String mobile=AppConfig.getMobile(context);
    	String shopCode=AppConfig.getShopCode(context);
    	AjaxParams ajaxParams = new AjaxParams();
    	ajaxParams.put("mobile", mobile);
    	ajaxParams.put("shopCode", shopCode);
    	// The tick count is sent as its decimal string; for example 638000000000000000L becomes
    	// "638000000000000000". The caller supplies the last value it synchronized.
    	ajaxParams.put("lastModifiedTicks", lastModifiedTicks+"");
    	FinalHttp finalHttp = new FinalHttp();
    	finalHttp.post("http://employee.vendor.example/Interface/GetMobilePurview.aspx", ajaxParams, callBack);
    }
    
    /**
     * @describe 获取业务报表数据
     * @param ticketCode
     * @param callBack
     */
    public static void getReportData(String ticketCode,AjaxCallBack<String> callBack){
    	// The ticket string is the only field, posted to a fixed report-result address.
    	AjaxParams ajaxParams = new AjaxParams();
    	ajaxParams.put("ticket", ticketCode);
    	FinalHttp finalHttp = new FinalHttp();
    	finalHttp.post("http://report.vendor.example/Interface/MobileGetResult.aspx", ajaxParams, callBack);
    }
    /**
     * 给会员发送留言
     * @param context
     * @param memberUserType
     * @param senderMobile
     * @param callBack
     */
    public static void sendMemberask(Context context,String memberUserType,String senderMobile, AjaxCallBack<String> callBack){
        // The stored mobile is the sender, TargetMobile is the recipient, and targetShop repeats
        // the stored shop code.
        AjaxParams params = new AjaxParams();
        params.put("EmployeeMobile", AppConfig.getMobile(context));
        params.put("shopCode", AppConfig.getShopCode(context));
        // The message text is sent under ReplyContent, taken from the argument named
        // memberUserType.
        params.put("ReplyContent", memberUserType);
        params.put("TargetMobile", senderMobile);
        params.put("targetShop", AppConfig.getShopCode(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.SEND_MEMBERASK, params, callBack);
    }
    /**
     * 通过手机号获取留言
     * @param context
     * @param pageSize
     * @param pageCode
     * @param id
     * @param senderMobile
     * @param callBack
     */

    public static void selectConsultationbymobile(Context context,int pageSize,int pageCode,String id,String senderMobile, AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("mobile", senderMobile);
        params.put("shopCode", AppConfig.getShopCode(context));
        // The int paging values become decimal strings; pageSize 20 and pageCode 1 are sent as
        // "20" and "1". The id and the sender's mobile pass through as given.
        params.put("pageSize",pageSize+"");
        params.put("pageCode", pageCode+"");
        params.put("id", id);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.SELECT_CONSULTATION_BY_MOBILE, params, callBack);
    }
    /**
     * 获取未读留言数
     * @param context
     * @param callBack
     */

    public static void getConsulationNoRead(Context context, AjaxCallBack<String> callBack){
        // The unread count is scoped by the stored shop code, with the stored mobile as the
        // receiver.
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("receiveMobile", AppConfig.getMobile(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.GET_CONSULATION_NOREAD, params, callBack);
    }
    /**
     * 修改阅读状态
     * @param context
     * @param senderMobile 阅读消息发送的手机号
     * @param callBack
     */
    public static void updateConsulationReadState(Context context, String senderMobile,AjaxCallBack<String> callBack){
        // Marks messages from senderMobile to the stored mobile as read, within the stored shop.
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("senderMobile",senderMobile);
        params.put("receiveMobile", AppConfig.getMobile(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.UPDATE_CONSULATION_READ_STATE, params, callBack);
    }
    /***
     * 获取专属点Mobile手机号
     * @param context
     * @param callBack
     */
    public static void getSetReceiveMobileByMobile(Context context,AjaxCallBack<String> callBack){
        // Both fields come from AppConfig, so the caller supplies only the callback.
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("mobile", AppConfig.getMobile(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.SET_RECEIVE_MOBILE_BY_MOBILE, params, callBack);
    }
    /***
     * 新验证码获取接口
     * @param context
     * @param mobiles 手机号码
     * @param callBack
     */
    public static void getCaptcha(Context context,String mobiles,AjaxCallBack<String> callBack){
    	// The mobiles string is sent as is under the single key mobile, with a 5000 ms timeout.
    	FinalHttp finalHttp=new FinalHttp();
    	finalHttp.configTimeout(5000);
    	finalHttp.post(Constant.GET_CAPTCHA, new AjaxParams("mobile", mobiles), callBack);
    }
    /***
     * 查看职位
     * @param context
     * @param callBack
     */
    public static void GetJobInfo(Context context,AjaxCallBack<String> callBack){
        // The shop code from AppConfig is the sole field. No timeout is set here, so FinalHttp's
        // default applies.
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams ajaxParams = new AjaxParams("shopCode", AppConfig.getShopCode(context));
        finalHttp.post(Constant.GET_JOB_INFO, ajaxParams, callBack);
    }

    /**
     * 获取图片类型（MobilePhotoType/GetList）
     * @param context
     * @param callBack
     */
    public static void getMobilePhotoType( Context context,AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.GET_MOBILE_PHOTOTYPE, params, callBack);

    }

    /**
     * 获取照片（MobilePhoto/GetList）
     * @param context
     * @param callBack
     */
    public static void  getPictrue(Context context,AjaxCallBack<String> callBack){
        // Logs the stored shop code and mobile under mydata, then posts them, with the mobile
        // under employMobile.
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams p = new AjaxParams();
        p.put("shopCode", AppConfig.getShopCode(context));
        p.put("employMobile", AppConfig.getMobile(context));
        Log.i("mydata"
                ,"shopCode="+ AppConfig.getShopCode(context)+"---employeMobile="+ AppConfig.getMobile(context));
        finalHttp.post(Constant.PHOTO, p, callBack);
    }

    /**
     * 上傳圖片 MobilePhoto/Upload
     *
     * @param context
     * @param customerMobile 顧客手機號
     * @param photoType      圖片類型名稱
     * @param photoTypeCode  圖片類型編碼
     * @param uploadDate     上傳時間
     * @param streamList     圖片流
     */

    public static void uploadMobilePhoto(Context context, String customerMobile, String photoType, String photoTypeCode, String uploadDate, ArrayList<ByteArrayInputStream> streamList, AjaxCallBack<String> callBack) {
        // Metadata fields are added first, then up to eight image streams as photoFile1 through
        // photoFile8 in list order; streams past the eighth are not sent. Example: a list of three
        // streams fills photoFile1 to photoFile3 and skips the other five. An empty list still
        // posts the form, with no files.
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("uploadEmployeeMobile", AppConfig.getMobile(context));
        params.put("photoType", photoType);
        params.put("photoTypeCode", photoTypeCode);
        params.put("uploadDate", uploadDate);
        params.put("memberMobile", customerMobile);
        // Each check compares an index with the list size before reading, so only existing entries
        // are read and no index goes out of range.
        if (streamList.size() > 0)
            params.put("photoFile1", streamList.get(0));
        if (1 < streamList.size())
            params.put("photoFile2", streamList.get(1));
        if (2 < streamList.size())
            params.put("photoFile3", streamList.get(2));
        if (3 < streamList.size())
            params.put("photoFile4", streamList.get(3));
        if (4 < streamList.size())
            params.put("photoFile5", streamList.get(4));
        if (5 < streamList.size())
            params.put("photoFile6", streamList.get(5));
        if (6 < streamList.size())
            params.put("photoFile7", streamList.get(6));
        if (7 < streamList.size())
            params.put("photoFile8", streamList.get(7));

        FinalHttp fh = new FinalHttp();
        fh.post(Constant.UPLOAD_MOBILE_PHOTO, params, callBack);
    }
    /***
     * 广告
     * @param context
     * @param callBack
     */
    public static void getManagerAdvertInfoList(Context context,AjaxCallBack<String> callBack){
        // The advert list is scoped by the stored shop code alone.
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.GET_MANAGER_ADVERTINFOLIST, new AjaxParams("shopCode", AppConfig.getShopCode(context)), callBack);
    }
    /**
     * 员工工单查询
     * @param context
     * @param startTime
     * @param endTime
     * @param employeeMobile  被查询的员工手机号
     * @param callBack
     */
    public static void selectWordDistributionByTitle(Context context,String startTime,String endTime,String employeeMobile,AjaxCallBack<String> callBack){
        // Queries by the stored shop, a time window and the mobile of the employee being looked
        // up. selectEmployeeWordDistributionByTitle sends the identical form to the real-time
        // address in Constant.
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("employeeMobile",employeeMobile);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.SELECT_WORDDISTRIBUTION_BYTITLE, params, callBack);
    }
    /**
     * 员工工单查询
     * @param context
     * @param startTime
     * @param endTime
     * @param employeeMobile  被查询的员工手机号
     * @param callBack
     */
    public static void selectEmployeeWordDistributionByTitle(Context context,String startTime,String endTime,String employeeMobile,AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("employeeMobile",employeeMobile);
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.SELECT_REALTIME_BYTITLE, params, callBack);
    }
    /**
     * 通过手机号获取员工信息
     * @param context
     * @param code
     * @param Mobile
     * @param callBack
     */
    public static void getEmployeeByMobile(Context context,String code,String Mobile, AjaxCallBack<String> callBack){
        // Unlike most methods here, the shop code comes from the caller's code argument and not
        // from AppConfig.
        AjaxParams p = new AjaxParams();
        p.put("shopCode",code);
        p.put("mobile",Mobile);
        FinalHttp f = new FinalHttp();
        f.post(Constant.GET_EMPLOYEE_BYMOBILE, p, callBack);
    }

    /***
     * 摇一摇 获取店铺信息
     * @param context
     * @param callBack
     */
    public static void getShopInfo(Context context,AjaxCallBack<String> callBack){
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(Constant.GET_SHOPINFO, new AjaxParams("shopCode",AppConfig.getShopCode(context)), callBack);
    }
    /***
     * 获取门店ip
     * @param context
     * @param callBack
     */
    public static void getIp(Context context,AjaxCallBack<String> callBack){
        // Asks for the store IP of the stored shop. The answer reaches only the callback; this
        // method stores nothing.
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(Constant.GET_IP, new AjaxParams("shopCode",AppConfig.getShopCode(context)), callBack);
    }

    /**
     * 客户回访
     * @param context
     */
    public static void customerVisiting(Context context,String startTime,String endTime,String employeeCode,String isvisit,String membercode, AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        params.put("shopCode", AppConfig.getShopCode(context));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Always asks for page 1 with 10 records, so later pages cannot be requested through this
        // method.
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        params.put("employeeCode", employeeCode);
        params.put("isvisit", isvisit);
        params.put("membercode", membercode);
        FinalHttp fh = new FinalHttp();
        // The path is appended to host, so this request goes to the store server and needs host
        // assigned first.
        fh.post(host+Constant.CUSTOMER_VISITING, params, callBack);
    }
    /**
     * 编辑回访记录
     */
    public static void editReturnVisit(Context context,String employeeName,String employeeCode,String realVisitContent,
                                       String visitCode,String realVisiDate,String isVisit,String deleteState,String predictEmployeeName,String predictEmployeeCode,String predictVisitDate,
                                       String predictVisitContent,String mobilePoint, AjaxCallBack<String> callBack){
        // All twelve caller values are posted as given, together with the stored shop code. The
        // argument realVisiDate is sent under the key realVisitDate.
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("shopCode",AppConfig.getShopCode(context));
        params.put("employeeName",employeeName);
        params.put("employeeCode",employeeCode);
        params.put("realVisitContent",realVisitContent);
        params.put("visitCode",visitCode);
        params.put("realVisitDate",realVisiDate);
        params.put("isVisit",isVisit);
        params.put("deleteState",deleteState);
        params.put("predictEmployeeName",predictEmployeeName);
        params.put("predictEmployeeCode",predictEmployeeCode);
        params.put("predictVisitDate",predictVisitDate);
        params.put("predictVisitContent",predictVisitContent);
        params.put("mobilePoint",mobilePoint);
        fh.post(host+Constant.PUT_EDIT_RETURN_VISIT,params,callBack);
    }

    /**
     *describe 高会查询
     */
    public static void getMembeInfo(Context context,String code, AjaxCallBack<String> callBack){
        // The member lookup goes to host plus a path from Constant, with code as the only field.
        FinalHttp finalHttp=new FinalHttp();
        String url=host+Constant.GET_MEMBER_INFO_BY_ZJM;
        AjaxParams params=new AjaxParams("code", code);
        finalHttp.post(url, params, callBack);
    }
    //获取即时工单、内部消息、店务信息
    public static void getMsgByLastModifiedTicket(Context context,AjaxCallBack<String> callBack){
        // Sends the stored shop code and the last-modified marker from AppConfig under the
        // lower-case keys shopcode and lastmodifiedticket. This method only reads the marker and
        // never updates it.
        AjaxParams params = new AjaxParams();
        params.put("shopcode", AppConfig.getShopCode(context));
        params.put("lastmodifiedticket", AppConfig.getLastModifiedWorkDistru(context));
        FinalHttp fh = new FinalHttp();
        fh.post(Constant.GET_MANAGER_WORK_CHECK, params, callBack);
        Log.i("myurl", "getMsgByLastModifiedTicket--->" + host + Constant.GET_MANAGER_WORK_CHECK + "?" + params.getParamString());
    }
    //获取即时工单、内部消息、店务信息
    public static void getMsgByLastModifiedTicket(Context context,String consumptionType,AjaxCallBack<String> callBack){
        // This overload adds the stored mobile and a consumptionType chosen by the caller. It
        // posts to a fixed address with a 30000 ms timeout, and its log line runs as soon as post
        // is called, before any response arrives.
        AjaxParams params = new AjaxParams();
        params.put("shopcode", AppConfig.getShopCode(context));
        params.put("mobile", AppConfig.getMobile(context));
        params.put("consumptionType", consumptionType);//即时信息 店务信息  内部消息
        params.put("lastmodifiedticket", AppConfig.getLastModifiedWorkDistru(context));
        FinalHttp fh = new FinalHttp();
        fh.configTimeout(30000);
        fh.post("http://ms.vendor.example/Interface/GetMessageByLastModifiedTicket.ashx", params, callBack);
        Log.i("myurl", "getMsgByLastModifiedTicket--->http://ms.vendor.example/Interface/GetMessageByLastModifiedTicket.ashx?" + params.getParamString());
    }


}
