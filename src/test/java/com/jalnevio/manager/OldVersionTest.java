/*
 * Drives the screens of the older package tree in Robolectric. Each screen is built from an
 * intent, clicked, and read back from a laid-out window, against a server whose store tables the
 * tests fill before a screen asks for them and inspect afterwards. Before each test, the static
 * singletons of the older DAOs, the database helper and the app context are nulled by reflection,
 * so each getInstance builds them fresh as in a new process. Flows that pass through several
 * screens are chained: follow picks up the activity a screen started, and handBack returns a
 * finished screen's result to the one that opened it.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.IsHandleActivity;
import com.jalnevio.manager.activity.LoginActivity;
import com.jalnevio.manager.activity.SatisfactionDetailActivity;
import com.jalnevio.manager.activity.SatisfactionSurveyActivity;
import com.jalnevio.manager.activity.ScreenResultActivity;
import com.jalnevio.manager.activity.SplashActivity;
import com.jalnevio.manager.entity.SubscribeParams;

import net.jalnevio.manager.app.*;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.CustomerDaoImpl;
import net.jalnevio.manager.dao.EmployeeDaoImpl;
import net.jalnevio.manager.dao.MessageDaoImpl;
import net.jalnevio.manager.dao.PermissionDaoImpl;
import net.jalnevio.manager.domain.CustomerVisitingBean;
import net.jalnevio.manager.domain.Permission;
import net.jalnevio.manager.domain.PushMsgBody;
import net.jalnevio.manager.service.MsgProcessService;
import net.jalnevio.manager.sync.SyncManagerHelper;

import com.jalnevio.server.ChainServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static com.jalnevio.server.ChainServer.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's screens (net tree), opened from their intents against the server stand-in. */
public class OldVersionTest extends AppTestBase {
    /**
     * Formatted once, when the class loads, in the default locale and time zone. The filter
     * screens are expected to open with this date filled in, and server rows dated today use it
     * too.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Runs before every test so data cached in static fields by an earlier test cannot leak into
     * this one.
     */
    @Before
    public void newProcessForTheOldClasses() throws Exception {
        // the old version's singletons start empty in a new process
        reset("net.jalnevio.manager.dao.DBHelper", "gloryDb", "database");
        // These DAOs keep their singleton in a field with this name. Each listed field must be
        // static, because reset writes it with a null target.
        reset("net.jalnevio.manager.dao.EmployeeDaoImpl", "employeeDb");
        reset("net.jalnevio.manager.dao.CustomerDaoImpl", "employeeDb");
        reset("net.jalnevio.manager.dao.PermissionDaoImpl", "permissionDaoImpl");
        reset("net.jalnevio.manager.dao.MessageDaoImpl", "msgDbUtil");
        reset("net.jalnevio.manager.app.AppContext", "appContext");
        // list is a public static field read later through ConsultOnlineListActivity.list.get(0),
        // so it is replaced with an empty list instead of being left with entries from an earlier
        // test.
        ConsultOnlineListActivity.list = new ArrayList<>();
    }

    @Test
    public void oldScreensOpenFromTheirIntentsAndShowWhatTheyCompute() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // the old sync fills the old SQLite tables (employees, customers) from the shop's server, then says it is done
        SyncManagerHelper sync = new SyncManagerHelper();
        // A one-element array, so the anonymous listener can flip a flag that the enclosing method
        // reads; a captured local must be effectively final.
        boolean[] done = {false};
        sync.setCompletedListener(new SyncManagerHelper.OnSyncCompletedListener() {
            public void OnSyncCompleted() {
                done[0] = true;
            }

            public void onSyncError() {
            }
        });
        sync.syncData(app);
        // Waits for both the completion callback and the rows the sync wrote. Here the server's
        // data is expected to give 3 employees and 2 customers in the old tables.
        waitFor(() -> done[0] && EmployeeDaoImpl.getInstance(app).queryAll(null, null).size() == 3
                && CustomerDaoImpl.getInstance(app).getAllCustomer().size() == 2);
        // This permission row is written straight through the DAO for the logged-in mobile, not
        // synced, so it exists before any screen below reads permissions.
        Permission surveyed = new Permission();
        surveyed.setsID("1");
        surveyed.setCode("11701");
        surveyed.setValue1("E002");
        surveyed.setIsPurview("true");
        surveyed.setLastModifiedTicks("1");
        surveyed.setMobile(MOBILE);
        PermissionDaoImpl.getInstance(app).insert(Collections.singletonList(surveyed));
        // The topic is added to the server before ForumActivity opens, so it can only appear if
        // the screen fetches it from the server.
        table(server.store(), "function_forums").add(row("code", "F9", "title", "旧版论坛话题", "addDate", "2024-05-01",
                "contents", "周末店长交流会"));
        PushMsgBody msg = new PushMsgBody();
        msg.setData("即时消息");
        msg.setMessage("请提交本周总结");
        // MessageDetailActivity reads the pushed body from a Bundle stored under "pushMsgBody",
        // which itself travels in the intent extra "bundle".
        Bundle bundle = new Bundle();
        bundle.putSerializable("pushMsgBody", msg);
        CustomerVisitingBean.ContentEntity visit = new CustomerVisitingBean.ContentEntity();
        visit.predictVisitDate = "2024-05-10";
        visit.predictVisitEmploy = "李美";
        visit.isVisit = "false";

        assertShows(open(DebugActivity.class, new Intent()), "S001");
        assertShows(open(EmployeeAllQueryActivity.class, new Intent()), "王经理");
        Activity picker = open(EmployeeQueryActivity.class, new Intent());
        assertShows(picker, "李美");
        // The picker must list one employee and leave out another, so it shows a filtered list
        // rather than every synced employee.
        assertTrue(!seen(picker, "王经理"));
        assertShows(open(QueryCustomerActivity.class, new Intent()), "赵女士");
        ForumActivity forum = open(ForumActivity.class, new Intent());
        assertShows(forum, "旧版论坛话题");
        ListView topics = (ListView) forum.findViewById(R.id.listv_forumList);
        // Clicks the last position, where the topic added above is expected to sit; the detail
        // screen it starts must show that topic's contents.
        topics.performItemClick(null, topics.getCount() - 1, 0);
        assertShows(follow(forum, com.jalnevio.manager.activity.ForumInfoActivity.class), "周末店长交流会");
        assertShows(open(MessageDetailActivity.class, new Intent().putExtra("bundle", bundle)), "请提交本周总结");
        assertShows(open(CustomerVisitingModificationActivity.class, new Intent().putExtra("contentEntity", visit)), "2024-05-10");
        // Each filter screen, opened with an empty intent, must show today's date as its default.
        for (Class<? extends Activity> filter : new Class[]{ScreenActivity.class, ScreenDateActivity1.class, ScreenCardTypeActivity.class,
                ScreenEmployeeCapacityActivity.class, ScreenSatisfactionSurveyActivity.class}) {
            assertShows(open(filter, new Intent()), TODAY);
        }
        // The survey filter flow: set both dates, choose an employee through the picker it opens,
        // pass the choice back with handBack, then confirm to open the survey result.
        ScreenSatisfactionSurveyActivity surveyFilter = open(ScreenSatisfactionSurveyActivity.class, new Intent());
        pickDate(surveyFilter, R.id.rl_start, "2024-05-01");
        pickDate(surveyFilter, R.id.rl_end, "2024-05-07");
        surveyFilter.findViewById(R.id.rl_follow).performClick();
        EmployeeQueryActivity employees = follow(surveyFilter, EmployeeQueryActivity.class);
        // Row 0 is checked to be the expected employee before it is clicked, so the click chooses
        // a known person.
        View liMei = row(employees, R.id.country_lvcountry, 0);
        assertTrue(shows(liMei, "李美"));
        ((ListView) employees.findViewById(R.id.country_lvcountry)).performItemClick(liMei, 0, 0);
        handBack(surveyFilter, employees);
        surveyFilter.findViewById(R.id.text_right).performClick();
        SatisfactionSurveyActivity survey = follow(surveyFilter, SatisfactionSurveyActivity.class);
        assertShows(survey, "员工姓名:李美");   // 5月4日的一次"一般"
        assertTrue(seen(survey, "调查总人数:1人") && seen(survey, "2024-05-01 ~ 2024-05-07"));
        // Confirming the date filter without changes finishes it with today as "startTime" in the
        // result intent.
        ScreenActivity screen = open(ScreenActivity.class, new Intent());
        screen.findViewById(R.id.text_right).performClick();
        assertEquals(TODAY, shadowOf(screen).getResultIntent().getStringExtra("startTime"));
        IsVisitingActivity isVisiting = open(IsVisitingActivity.class, new Intent());
        isVisiting.findViewById(R.id.rl_yes).performClick();
        // The yes choice finishes the screen with RESULT_OK as its result code.
        assertEquals(Activity.RESULT_OK, shadowOf(isVisiting).getResultCode());
        EmployeeClassify classify = open(EmployeeClassify.class, new Intent());
        classify.findViewById(R.id.rl_sales).performClick();
        // The sales choice comes back under the extra key "sales".
        assertEquals("销售", shadowOf(classify).getResultIntent().getStringExtra("sales"));
        WebViewActivity web = open(WebViewActivity.class, new Intent());
        // The web screen loads one fixed page; the shadow records the last URL that the WebView
        // was asked to load.
        assertEquals("http://m.manager-forum.example", shadowOf((WebView) web.findViewById(R.id.WV_show)).getLastLoadedUrl());
    }

    /**
     * Registration is rejected with a wrong captcha and accepted with the one the server recorded,
     * after which the server holds the shop code and password that were typed.
     */
    @Test
    public void registerWithACaptcha() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.et_phone_num, "13800000009");
        register.findViewById(R.id.btn_get_captcha).performClick();
        // toastRead clears the app's toast throttle before reading, so the captcha-error toast
        // below is not suppressed by this one.
        waitFor(() -> "验证码已发送".equals(toastRead()));
        type(register, R.id.et_shop_code, "010000000001");
        type(register, R.id.et_pass_word, "888888");
        type(register, R.id.et_pass_word_again, "888888");
        type(register, R.id.et_input_captcha, "000000");
        register.findViewById(R.id.bt_register).performClick();
        waitFor(() -> "验证码错误".equals(toastRead()));
        // The captcha is read back from what the server recorded as sent to this number, so the
        // second attempt uses the right one.
        type(register, R.id.et_input_captcha, captchaSentTo("13800000009"));
        register.findViewById(R.id.bt_register).performClick();
        // The screen finishes itself only after a successful registration, so waiting for
        // isFinishing waits for the server's reply.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Index 0 assumes this is the first registration the server received in this test.
        JSONObject registered = table(server.store(), "old_registrations").getJSONObject(0);
        assertEquals("010000000001", registered.getString("shopCode"));
        assertEquals("888888", registered.getString("password"));
    }

    @Test
    public void recoverAPasswordAndLogInWithIt() throws Exception {
        ForgetPassword forget = open(ForgetPassword.class, new Intent());
        type(forget, R.id.et_phone_num, MOBILE);
        forget.findViewById(R.id.btn_get_captcha).performClick();
        waitFor(() -> "验证码已发送".equals(toastRead()));
        // Same captcha round trip as registration, then a new password; the login below must
        // succeed with it.
        type(forget, R.id.et_input_captcha, captchaSentTo(MOBILE));
        type(forget, R.id.et_pass_word, "654321");
        forget.findViewById(R.id.bt_register).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // A fresh splash screen leads to the login screen; the login with the new password must
        // then start HomeActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = follow(splash, LoginActivity.class);
        submit(login, MOBILE, "654321");
        // The login check answers asynchronously, so the test waits until an activity has been
        // started before following it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, HomeActivity.class);
    }

    @Test
    public void oldWorkChecksCountTheTicketsByDayAndListThoseOfATitle() throws Exception {
        logIn();
        // Rows are one per day; the second row holds the day whose tickets are counted in the
        // comment below.
        CheckWorkAllActivity all = open(CheckWorkAllActivity.class, new Intent());
        waitFor(() -> seen(all, "2024-05-06"));
        View may6 = row(all, R.id.lv_checkWorkList, 1);
        assertTrue(shows(may6, "2/3"));             // g02 and g08 not handled, of 3
        // Each layoutN cell of a day row opens CheckWorkActivity for one title; layout1 gives the
        // birthday tickets and layout8 the appointment tickets.
        may6.findViewById(R.id.layout1).performClick();
        CheckWorkActivity birthdays = follow(all, CheckWorkActivity.class);
        waitFor(() -> seen(birthdays, "张女士今天生日"));
        assertTrue(seen(birthdays, "是否处理:是"));
        // The birthday ticket is shown as handled, so filtering to not-handled must remove it from
        // the list.
        filterIsHandle(birthdays, R.id.rl_no);
        waitFor(() -> !seen(birthdays, "张女士今天生日"));
        may6.findViewById(R.id.layout8).performClick();
        CheckWorkActivity appointments = follow(all, CheckWorkActivity.class);
        waitFor(() -> seen(appointments, "预约项目：面部护理"));

        CheckWorkRealTimeActivity realTime = open(CheckWorkRealTimeActivity.class, new Intent());
        // 1/2 reads as handled of total, like 2/3 above.
        waitFor(() -> seen(realTime, "1/2"));
        row(realTime, R.id.lv_checkWorkList, 0).findViewById(R.id.layout12).performClick();
        CheckRealTimeActivity stock = follow(realTime, CheckRealTimeActivity.class);
        waitFor(() -> seen(stock, "玫瑰精油库存不足"));
        filterIsHandle(stock, R.id.rl_no);
        waitFor(() -> !seen(stock, "玫瑰精油库存不足"));

        // the incremental work checks are kept in the old SQLite table and counted there
        table(server.store(), "work_checks").add(row("code", "W90", "shopCode", "S001", "type", "工作分配信息", "title", "g01",
                "message", "孙女士今天生日", "dateTime", TODAY + " 08:00:00", "isHandle", "false", "ticketCode", "", "modified", 90));
        WorkDistruCheckActivity distru = open(WorkDistruCheckActivity.class, new Intent());
        // 0/1 means today has one ticket and none of it handled.
        waitFor(() -> seen(distru, TODAY) && seen(distru, "0/1"));
        row(distru, R.id.lv_satisfaction, 0).findViewById(R.id.layout1).performClick();
        RealTimeCheckActivity today = follow(distru, RealTimeCheckActivity.class);
        assertShows(today, "孙女士今天生日");
        // The ticket is not handled, so filtering to handled leaves it out.
        filterIsHandle(today, R.id.rl_yes);
        assertFalse(seen(today, "孙女士今天生日"));
    }

    @Test
    public void oldChartsQueryTheShopServerAndShowItsFigures() throws Exception {
        logIn();
        // Filled before the filter confirms, because the chart screen queries the server as soon
        // as it opens.
        table(server.store(), "report_card_changes").add(row("shopCode", "S001", "date", TODAY, "employeeCode", "E001",
                "changeType", "会员卡异动", "memberName", "孙女士", "mobile", "13900000009", "entityCardCode", "C009",
                "operatorType", "会员卡充值", "content", "余额 0→2000", "operatorName", "王经理", "operatorTime", TODAY + " 09:00"));
        table(server.store(), "report_sales").add(row("shopCode", "S001", "date", TODAY, "employeeCode", "E001", "type", "项目", "value", 880));
        ScreenCardTypeActivity filter = open(ScreenCardTypeActivity.class, new Intent());
        filter.findViewById(R.id.text_right).performClick();
        ChartActivity changes = follow(filter, ChartActivity.class);
        waitFor(() -> seen(changes, "余额 0→2000"));
        assertTrue(seen(changes, "孙女士"));
        // the phone turned while the shop server is busy: the page made again shows the list it had
        ActivityController<ChartActivity> turned = Robolectric.buildActivity(ChartActivity.class, changes.getIntent()).setup();
        waitFor(() -> seen(turned.get(), "余额 0→2000"));
        // Once the first build has shown the list, the query endpoint is made to fail. The
        // recreated page can then only show the list from its saved state, not from a new query.
        server.on("ChangeQueryService.aspx", (r, s) -> ChainServer.fail("服务器忙"));
        assertShows(turned.recreate().get(), "余额 0→2000");
        // the line and bar charts are made again from what they had, too
        table(server.store(), "report_capacity").add(row("shopCode", "S001", "date", TODAY, "employeeCode", "E001", "type", "销售", "value", 880));
        // For each of the two report kinds the fragment must exist once loaded and must still have
        // a view after recreate, which depends on the chart kept in its arguments.
        for (String report : new String[]{"日报", "员工产能查询"}) {
            ActivityController<ChartActivity> chart = Robolectric.buildActivity(ChartActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ChartActivity.class).putExtra("params", new SubscribeParams(report, MOBILE, "S001", TODAY, TODAY).getParams())).setup();
            waitFor(() -> chart.get().getSupportFragmentManager().findFragmentById(R.id.ll_chart_parent) != null);
            assertNotNull(chart.recreate().get().getSupportFragmentManager().findFragmentById(R.id.ll_chart_parent).getView());
        }

        SubscribeParams sales = new SubscribeParams("销售分类统计", MOBILE, "S001", TODAY, TODAY);
        // The pie screen takes its query from the SubscribeParams map under "params", like the
        // chart screens above.
        EmpSalesActivity pie = open(EmpSalesActivity.class, new Intent().putExtra("params", sales.getParams()));
        waitFor(() -> seen(pie, "880.0"));
        assertTrue(seen(pie, "项目"));
        // the sales pie, too, is made again from what it had
        ActivityController<EmpSalesActivity> turnedPie = Robolectric.buildActivity(EmpSalesActivity.class, pie.getIntent()).setup();
        // A second instance of the same intent is loaded first, so the recreate below can reuse
        // what it loaded.
        waitFor(() -> seen(turnedPie.get(), "880.0"));
        assertTrue(seen(turnedPie.recreate().get(), "880.0"));
    }

    @Test
    public void pushedMessagesGoThroughTheOldHandlers() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // a satisfaction-details result the report server keeps under its ticket; the old push names the ticket in "message"
        table(server.store(), "report_results").add(row("ticket", "T9", "sender", MOBILE, "content", "[{\"employeeName\":\"王经理\","
                + "\"satisfact\":\"50\",\"addDate\":\"2024-05-02 10:00:00\",\"memberName\":\"张女士\",\"content\":\"很专业\"}]"));
        // The consultation's data field is JSON inside a JSON string, so its quotes are escaped
        // once for that string and once more for Java.
        push("{\"head\":\"pushConsultation\",\"body\":{\"code\":\"C1\",\"type\":\"40\",\"data\":"
                + "\"{\\\"sender\\\":\\\"13900000001\\\",\\\"senderName\\\":\\\"会员\\\",\\\"senderPersonName\\\":\\\"张女士\\\"}\"}}");
        push("{\"head\":\"pushMessage\",\"body\":{\"code\":\"M1\",\"ticketCode\":\"T10\",\"type\":\"10\",\"message\":\"今晚盘点\",\"dateTime\":\"2024-05-06 18:00:00\"}}");
        // A report push carries its ticket in "message", and the handler fetches the stored result
        // for that ticket.
        push("{\"head\":\"pushMessage\",\"body\":{\"code\":\"R1\",\"type\":\"113\",\"message\":\"T9\"}}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // each push is handled on a thread of its own: wait for what is read below, not only for the delivery reports
        waitFor(() -> table(server.store(), "old_delivered_pushes").size() == 3 && shadowOf(notifications).getAllNotifications().size() == 2
                && !MessageDaoImpl.getInstance(app).query().isEmpty() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the instant message is stored and notified; with no old screen on top the consultation opens the chat at once
        assertEquals("今晚盘点", MessageDaoImpl.getInstance(app).query().get(0).getMessage());
        // Picks the report's notification by its text, since the order of the two is not relied
        // on.
        Notification report = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "查看满意度明细预约查询结果".equals(shadowOf(n).getContentText().toString())).findFirst().get();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jalnevio.manager.activity.ConsultOnLineActivity.class.getName(), chat.getComponent().getClassName());
        assertShows(Robolectric.buildActivity(com.jalnevio.manager.activity.ConsultOnLineActivity.class, chat).setup().get(), "下午三点可以吗？");
        ConsultOnlineListActivity unread = open(ConsultOnlineListActivity.class, new Intent());
        assertShows(unread, "张女士");
        // One consultation push leaves an unread count of "1" on its sender's entry.
        assertEquals("1", ConsultOnlineListActivity.list.get(0).getNumber());
        // the satisfaction-details notification opens the details of its ticket
        report.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The details screen must show the date stored with ticket T9's result.
        assertShows(Robolectric.buildActivity(SatisfactionDetailActivity.class, tapped).setup().get(), "2024-05-02 10:00:00");
    }

    /** Sets 是否处理 in the filter the screen opens (the program's ScreenResultActivity) and confirms it. */
    private static void filterIsHandle(BaseActivity screen, int choice) {
        // The right icon opens the filter; each step waits for the started screen and returns
        // results with handBack, so the choice flows back from IsHandleActivity through the filter
        // into the screen.
        screen.getIv_right().performClick();
        ScreenResultActivity filter = follow(screen, ScreenResultActivity.class);
        filter.findViewById(R.id.rl_ishandle).performClick();
        IsHandleActivity isHandle = follow(filter, IsHandleActivity.class);
        isHandle.findViewById(choice).performClick();
        handBack(filter, isHandle);
        // The toolbar's right text confirms the filter, and the screen reloads with the chosen
        // setting.
        filter.getmToolBarHelper().getTvRight().performClick();
        handBack(screen, filter);
    }

    private void push(String message) throws Exception {
        // Hands the raw push JSON to the old message service under "messageNotification", then
        // creates and starts that service directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgProcessService.class).putExtra("messageNotification", message);
        Robolectric.buildService(MsgProcessService.class, intent).create().startCommand(0, 1);
    }

    /** The latest toast, read by the user before the next one (the app shows no two toasts within 0.5 s). */
    private static String toastRead() throws Exception {
        // The throttle time is a static field, so it is set with a null target.
        Field lastTime = Class.forName("com.jalnevio.manager.utils.ToastUtil").getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.set(null, 0L);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The last captcha the server recorded must be for this mobile; its value is returned to be
     * typed.
     */
    private String captchaSentTo(String mobile) {
        JSONArray sent = table(server.store(), "old_captchas");
        assertEquals(mobile, sent.getJSONObject(sent.size() - 1).getString("mobile"));
        return sent.getJSONObject(sent.size() - 1).getString("captcha");
    }

    /**
     * setClass points the intent at the screen, so callers pass an empty Intent with only their
     * extras. setup takes the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The text may appear only after background loading, so the check is repeated through waitFor.
     */
    private static void assertShows(Activity activity, String text) throws Exception {
        waitFor(() -> seen(activity, text));
    }

    /** Whether the screen, laid out as the phone would, shows the text. */
    private static boolean seen(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        // Measures at a fixed phone-sized window so list views create their row views; without a
        // layout pass a ListView has no children to search.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return shows(activity, text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown row of a list. */
    private static View row(Activity activity, int listId, int position) {
        // Called only for its layout side effect. The position counts the rows currently shown,
        // not the adapter's positions.
        seen(activity, "");
        return ((ListView) activity.findViewById(listId)).getChildAt(position);
    }

    /**
     * Keys sit at even indexes and values at the odd ones. JSONObject(true) keeps insertion order,
     * and an odd count of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static JSONObject row(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /**
     * Each named field must be static, because it is written with a null target; a name that does
     * not exist throws NoSuchFieldException and fails the test setup.
     */
    private static void reset(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
