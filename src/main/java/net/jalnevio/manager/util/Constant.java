/*
 * Holds the service addresses as string constants in groups: absolute addresses for login and
 * accounts, shops, employees, and work checks and messages, and relative paths beginning with a
 * port for the shop server. The two connection-check entries pair a relative inner check with an
 * absolute outer one.
 */
package net.jalnevio.manager.util;

/**
 * 接口地址常量
 * 以 ":4100/" 开头的地址拼在 ApiClient.host（门店服务器）之后使用
 */
public final class Constant {

    /**
     * Private constructor; the class only carries constants.
     */
    private Constant() {
    }

    //---------------------------------- 登录 / 账号 ----------------------------------
    public static final String LOGIN_URL = "http://ms.service.example/Interface/ManagerLogin.aspx";
    /**
     * Constants with literal values are compile-time constants that Java inlines into calling
     * classes, so a changed address needs those classes rebuilt too.
     */
    public static final String UPDATE_PASSWORD = "http://ms.service.example/Interface/UpdatePassword.aspx";
    // 新验证码获取接口
    public static final String GET_CAPTCHA = "http://ms.service.example/Interface/GetNewCaptcha.aspx";
    public static final String RETRIEVE_PASSWORD = "http://ms.service.example/Interface/ManagerRetrievePassword.aspx";
    public static final String SERVER_UPDATE = "http://ms.service.example/Interface/ServerUpdate.aspx";

    //---------------------------------- 门店 ----------------------------------
    public static final String GET_IP = "http://ms.service.example/Interface/GetIp.aspx";
    public static final String GET_SHOPINFO = "http://ms.service.example/Interface/GetShopInfo.aspx";
    public static final String GET_MANAGER_ADVERTINFOLIST = "http://ms.service.example/Interface/GetManagerAdvertInfoList.aspx";

    //---------------------------------- 员工 ----------------------------------
    public static final String ALL_EMPLOYEE_URL = "http://employee.service.example/Interface/GetAllEmployeeInfo.aspx";
    /**
     * The employee group uses a different host than the login, shop and message groups, so moving
     * one service changes only its own group.
     */
    public static final String SERVER_EMPLOYEE_UPDATED_URL = "http://employee.service.example/Interface/ServerEmployeeUpdated.aspx";
    public static final String GET_EMPLOYEE_BYMOBILE = "http://employee.service.example/Interface/GetEmployeeByMobile.aspx";
    public static final String GET_JOB_INFO = "http://employee.service.example/Interface/GetJobInfo.aspx";
    public static final String PHOTO = "http://employee.service.example/Interface/Photo.aspx";
    public static final String GET_MOBILE_PHOTOTYPE = "http://employee.service.example/Interface/GetMobilePhotoType.aspx";
    public static final String UPLOAD_MOBILE_PHOTO = "http://employee.service.example/Interface/UploadMobilePhoto.aspx";

    //---------------------------------- 工作检查 / 消息 ----------------------------------
    public static final String SELECTWORKDISTRIBUTION = "http://ms.service.example/Interface/SelectWorkDistribution.aspx";
    public static final String SELECTEMPOLYEEWORKDISTRIBUTION = "http://ms.service.example/Interface/SelectEmployWorkDistribution.aspx";
    public static final String SELECT_WORDDISTRIBUTION_BYTITLE = "http://ms.service.example/Interface/SelectWordDistributionByTitle.aspx";
    public static final String SELECT_REALTIME_BYTITLE = "http://ms.service.example/Interface/SelectRealTimeByTitle.aspx";
    /**
     * This handler ends in .ashx, unlike the .aspx pages around it; the path must be copied
     * exactly.
     */
    public static final String GET_MANAGER_WORK_CHECK = "http://ms.service.example/Interface/GetManagerWorkCheck.ashx";
    public static final String GET_CONSULATION_NOREAD = "http://ms.service.example/Interface/GetConsulationNoRead.aspx";
    public static final String SELECT_CONSULTATION_BY_MOBILE = "http://ms.service.example/Interface/SelectConsultationByMobile.aspx";
    public static final String UPDATE_CONSULATION_READ_STATE = "http://ms.service.example/Interface/UpdateConsulationReadState.aspx";
    public static final String SEND_MEMBERASK = "http://ms.service.example/Interface/SendMemberAsk.aspx";
    public static final String SET_RECEIVE_MOBILE_BY_MOBILE = "http://ms.service.example/Interface/SetReceiveMobileByMobile.aspx";
    public static final String GETCONPLAIN = "http://ms.service.example/Interface/GetConplain.aspx";
    public static final String URL_SatisfactionCollect = "http://ms.service.example/Interface/SatisfactionCollect.aspx";
    public static final String URL_GetForumTitle = "http://ms.service.example/Interface/GetForumTitle.aspx";
    public static final String URL_GetForumByCode = "http://ms.service.example/Interface/GetForumByCode.aspx";

    //---------------------------------- 门店服务器（拼在host之后） ----------------------------------
    public static final String CUSTOMER_VISITING = ":4100/AppVisit/GetMemberVisitReport.ashx";
    /**
     * Relative entries start with a colon and port, so the host placed before them must end at the
     * host name, with no trailing slash or port of its own; a host ending in a slash would give
     * "/:4100/..." and a broken address.
     */
    public static final String PUT_EDIT_RETURN_VISIT = ":4100/AppVisit/PutEditReturnVisit.ashx";
    /**
     * The AppVisit entries use .ashx handlers while the Interface entries use .aspx pages on the
     * same port.
     */
    public static final String GET_MEMBER_INFO_BY_ZJM = ":4100/Interface/GetMemberInfoByZjm.aspx";
    public static final String SERVER_CHANGEQUERYSERVICE = ":4100/Interface/ChangeQueryService.aspx";

    //---------------------------------- 网络检测 ----------------------------------
    public static final String CHECK_CONNECTION_INNER = ":4100/Interface/CheckConnection.aspx";
    /**
     * Absolute, unlike CHECK_CONNECTION_INNER, so it can go straight to NetworkUtil.isConnect; the
     * inner one needs the shop host prefixed first.
     */
    public static final String CHECK_CONNECTED_OUTER = "http://report.service.example/Interface/CheckConnection.aspx";
}
